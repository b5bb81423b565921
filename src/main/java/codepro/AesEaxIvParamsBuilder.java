package codepro;

public final class AesEaxIvParamsBuilder {
    public int ivSize;

    public void v(int ivSize) {
        this.ivSize = ivSize;
    }

    public AesEaxIvParams s() {
        return new AesEaxIvParams(ivSize);
    }
}
