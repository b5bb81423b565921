/*
 * Picks the first extractor in a fixed array that recognizes a stream and remembers it. sniff
 * tries the candidates in order and rewinds the peek position after each try. It initializes the
 * winner with the shared output and returns it, and later calls return the cached one without
 * reading input until reset clears it. If nothing matches, it throws with the candidates' names.
 */
package codepro;

import android.net.Uri;

import java.io.EOFException;

public final class ExtractorSniffer {
    public Extractor cachedExtractor;
    public final Extractor[] extractors;
    public final ExtractorOutput output;

    public ExtractorSniffer(Extractor[] extractors, ExtractorOutput output) {
        this.extractors = extractors;
        this.output = output;
    }

    public final void reset() {
        if (this.cachedExtractor != null) {
            this.cachedExtractor = null;
        }
    }

    /**
     * Array order is priority: a stream that two extractors accept goes to the earlier one.
     */
    public final Extractor sniff(ExtractorInput extractorInput, Uri uri) throws UnrecognizedStreamException, InterruptedException {
        Extractor extractor = this.cachedExtractor;
        if (extractor != null) {
            return extractor;
        }
        Extractor[] candidates = this.extractors;
        int length = candidates.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Extractor candidate = candidates[i];
            try {
                if (candidate.sniff(extractorInput)) {
                    this.cachedExtractor = candidate;
                    break;
                }
            } catch (EOFException ignored) {
            } finally {
                // Runs after every attempt, matched or not, so the next candidate and the chosen
                // extractor start reading from the unpeeked position.
                extractorInput.resetPeekPosition();
            }
            i++;
        }
        if (this.cachedExtractor != null) {
            // Reached only on a fresh selection, because the cached path returns earlier, so init
            // runs once per chosen extractor.
            this.cachedExtractor.init(this.output);
            return this.cachedExtractor;
        }
        throw new UnrecognizedStreamException("None of the available extractors (" + ArrayUtil.getCommaSeparatedSimpleNames(this.extractors) + ") could read the stream.", uri);
    }
}
