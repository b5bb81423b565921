package codepro;

import java.io.EOFException;

/**
 * Reads media input: sniff says whether it can, and init gives it the output.
 */
public interface Extractor {
    /** Whether this extractor recognises the input; reading past its end throws EOFException. */
    boolean sniff(ExtractorInput input) throws EOFException, InterruptedException;

    /** Gives the extractor the output it writes to. */
    void init(ExtractorOutput output);
}
