package codepro;

/**
 * A type used only as a tag.
 */
public interface Marker {
}
