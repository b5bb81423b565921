/*
 * Pairs a key type manager with the key format class it accepts, and only stores both.
 */
package codepro;

public final class AesEaxKeyFactory implements KeyFactory {
    public final KeyTypeManager manager;
    public final Class<?> formatClass;

    public AesEaxKeyFactory(KeyTypeManager manager, Class<?> formatClass) {
        this.manager = manager;
        this.formatClass = formatClass;
    }
}
