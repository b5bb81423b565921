package codepro;

/**
 * A key made of an id and a name.
 */
public abstract class BaseKey {
    /**
     * Subclasses supply both id and name; nothing is stored here.
     */
    public abstract int getId();

    public abstract String getName();
}
