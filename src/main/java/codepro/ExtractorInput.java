package codepro;

/**
 * Input is read by peeking, and resetPeekPosition returns peeking to the start.
 */
public interface ExtractorInput {
    /** Moves the peek position back to the start. */
    void resetPeekPosition();
}
