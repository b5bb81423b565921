package codepro;

/**
 * Makes new keys from a key format.
 */
public interface KeyFactory {
}
