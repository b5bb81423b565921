package codepro;

/**
 * Authenticated encryption with associated data: the primitive an AES-EAX key makes.
 */
public interface Aead {
}
