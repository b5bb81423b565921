package codepro;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/**
 * A ChaCha20 key as eight little-endian words.
 */
public abstract class ChaCha20Base {
    public final int[] key;

    public ChaCha20Base(byte[] key, int initialCounter) throws InvalidKeyException {
        // Only 32-byte (256-bit) keys are accepted.
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = new int[8];
        // Each four bytes become one word, low byte first: bytes 01 00 00 00 give word 1.
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.key);
    }

    /** The nonce length in bytes. */
    public abstract int nonceSizeInBytes();

    /** The initial state for a nonce and a block counter. */
    public abstract int[] createInitialState(int[] nonce, int counter);
}
