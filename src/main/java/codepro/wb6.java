package codepro;

/**
 * Immutable bytes.
 */
public final class wb6 {
    public final byte[] bytes;

    public wb6(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The number of bytes. */
    public int o() {
        return bytes.length;
    }
}
