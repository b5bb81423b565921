/*
 * Marker implementation with no members, adding neither state nor behaviour.
 */
package codepro;

public final class EmptyMarkerImpl implements Marker {
}
