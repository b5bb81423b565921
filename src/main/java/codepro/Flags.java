package codepro;

public final class Flags {
    /** How long signal collection may take, in milliseconds. */
    public static final String SIGNAL_TIMEOUT_MS = "signal_timeout_ms";
}
