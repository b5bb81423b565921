/*
 * Key identified by a name and an integer id; two keys are equal only when both match, with a null
 * name equal only to another null name.
 */
package codepro;

public final class LookupKey extends BaseKey {
    public final int id;
    public final String name;

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test makes other BaseKey subclasses unequal even with the same name and
        // id.
        if (obj != null && (obj instanceof LookupKey)) {
            LookupKey other = (LookupKey) obj;
            return Objects.equalsNullSafe(this.name, other.name) && Objects.equalsNullSafe(this.id, other.id);
        }
        return false;
    }

    /**
     * The name may be null; equals compares names through Objects.equalsNullSafe.
     */
    public LookupKey(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
