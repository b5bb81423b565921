package codepro;

/**
 * Makes the given primitive from an AES-EAX key.
 */
public final class AesEaxPrimitiveFactory {
    /**
     * The class of the primitive this factory makes, such as Aead.
     */
    public final Class<?> primitiveClass;

    public AesEaxPrimitiveFactory(Class<?> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}
