package codepro;

/**
 * What a new AES-EAX key is made with: its size in bytes and its parameters.
 */
public final class AesEaxKeyFormat implements ProtoMessage {
    /**
     * Size in bytes; validateAesKeySize accepts only 16 or 32.
     */
    public final int keySize;
    public final AesEaxIvParams params;

    public AesEaxKeyFormat(int keySize, AesEaxIvParams params) {
        this.keySize = keySize;
        this.params = params;
    }

    public static AesEaxKeyFormatBuilder newBuilder() {
        return new AesEaxKeyFormatBuilder();
    }
}
