/*
 * Static checks on key settings; each throws a GeneralSecurityException kind when a value is out
 * of range and returns normally otherwise.
 */
package codepro;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class KeyValidators {

    /** Rejects a version outside 0 to maxExpected. */
    public static void validateVersion(int version, int maxExpected) throws GeneralSecurityException {
        // Both ends count: with maxExpected 0, version 0 passes, while version 1 or -1 throws.
        if (version < 0 || version > maxExpected) {
            throw new GeneralSecurityException("key has version " + version + "; only versions 0 to " + maxExpected + " are supported");
        }
    }

    /** Rejects an AES key size other than 16 or 32 bytes. */
    public static void validateAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        // Only 128-bit and 256-bit keys pass; a 24-byte key throws as well.
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("invalid key size " + sizeInBytes + "; only 16-byte and 32-byte AES keys are supported");
        }
    }
}
