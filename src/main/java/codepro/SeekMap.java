package codepro;

public interface SeekMap {
    /** The seek points for a time in microseconds. */
    SeekPoints f(long timeUs);

    /** The duration in microseconds. */
    long c();

    /** Whether seeking is supported. */
    boolean e();
}
