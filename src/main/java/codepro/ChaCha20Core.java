package codepro;

public final class ChaCha20Core {
    /** "expand 32-byte k" as four little-endian words. */
    public static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    /** Puts the constants in words 0 to 3 and the eight key words in words 4 to 11. */
    public static void initializeState(int[] state, int[] key) {
        System.arraycopy(SIGMA, 0, state, 0, SIGMA.length);
        // key needs at least eight words. Words from 12 on are not touched here.
        System.arraycopy(key, 0, state, SIGMA.length, 8);
    }
}
