/*
 * Builds the 16-word ChaCha20 block state. ChaCha20Core.initializeState fills it from the key,
 * word 12 then takes the 32-bit block counter, and words 13 to 15 take the three nonce words.
 */
package codepro;

import java.security.InvalidKeyException;

/**
 * ChaCha20 state setup for the IETF variant, which uses 96-bit nonces.
 */
public final class ChaCha20IetfState extends ChaCha20Base {

    @Override
    public int nonceSizeInBytes() {
        return 12;
    }

    public ChaCha20IetfState(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public int[] createInitialState(int[] nonce, int largeCounter) {
        // The message reports the size in bits, so a two-word nonce is reported as a 64-bit nonce.
        if (nonce.length != 3)
            throw new IllegalArgumentException(String.format(
                    "ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        int[] state = new int[16];
        ChaCha20Core.initializeState(state, key);
        state[12] = largeCounter;
        System.arraycopy(nonce, 0, state, 13, 3);
        return state;
    }
}
