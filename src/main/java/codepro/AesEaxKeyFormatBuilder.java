package codepro;

public final class AesEaxKeyFormatBuilder {
    public int keySize;
    public AesEaxIvParams params;

    public void v(int keySize) {
        this.keySize = keySize;
    }

    public void w(AesEaxIvParams params) {
        this.params = params;
    }

    public AesEaxKeyFormat s() {
        return new AesEaxKeyFormat(keySize, params);
    }
}
