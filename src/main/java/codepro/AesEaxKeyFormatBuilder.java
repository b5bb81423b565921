/*
 * Holds a key size and IV parameters until build() makes an AesEaxKeyFormat; unset fields stay 0
 * and null.
 */
package codepro;

public final class AesEaxKeyFormatBuilder {
    public int keySize;
    public AesEaxIvParams params;

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public void setParams(AesEaxIvParams params) {
        this.params = params;
    }

    public AesEaxKeyFormat build() {
        return new AesEaxKeyFormat(keySize, params);
    }
}
