/*
 * Marker type for a reward item; it declares no methods.
 */
package codepro;

public interface RewardItemInterface {
}
