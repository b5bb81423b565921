/*
 * Base for the manager of one key type: the constructor stores the key class and the factory for
 * its primitives, and subclasses name the type, parse keys, check them and supply a KeyFactory.
 */
package codepro;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

/**
 * Reads, checks and makes the keys of one key type.
 */
public abstract class KeyTypeManager {
    public final Class<?> keyClass;
    public final AesEaxPrimitiveFactory primitiveFactory;

    public KeyTypeManager(Class<?> keyClass, AesEaxPrimitiveFactory primitiveFactory) {
        this.keyClass = keyClass;
        this.primitiveFactory = primitiveFactory;
    }

    public abstract String getKeyType();

    /** The key material type. */
    public abstract int keyMaterialType();

    public abstract ProtoMessage parseKey(ByteString serialized);

    /**
     * Throws when a key fails the subclass's checks and returns normally otherwise.
     */
    public abstract void validateKey(ProtoMessage key) throws GeneralSecurityException;

    public abstract KeyFactory keyFactory();
}
