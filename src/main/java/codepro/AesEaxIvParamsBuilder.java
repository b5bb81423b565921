/*
 * Collects an IV size and builds AesEaxIvParams from it; an unset size stays 0.
 */
package codepro;

public final class AesEaxIvParamsBuilder {
    public int ivSize;

    public void setIvSize(int ivSize) {
        this.ivSize = ivSize;
    }

    public AesEaxIvParams build() {
        return new AesEaxIvParams(ivSize);
    }
}
