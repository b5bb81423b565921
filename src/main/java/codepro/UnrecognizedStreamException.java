package codepro;

import android.net.Uri;

/**
 * No extractor recognised the stream at uri.
 */
public class UnrecognizedStreamException extends Exception {
    /**
     * The stream the sniffer gave up on; the message lists the extractors it tried.
     */
    public final Uri uri;

    public UnrecognizedStreamException(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}
