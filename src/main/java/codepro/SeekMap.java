package codepro;

/**
 * Maps a time to byte positions in the stream.
 */
public interface SeekMap {
    /** The seek points for a time in microseconds. */
    SeekPoints getSeekPoints(long timeUs);

    /** The duration in microseconds. */
    long getDurationUs();

    /** Whether seeking is supported. */
    boolean isSeekable();
}
