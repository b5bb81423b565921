package codepro;

public final class LookupKey extends BaseKey {
    public final int id;
    public final String name;

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof LookupKey)) {
            LookupKey other = (LookupKey) obj;
            // Two keys are equal only when both the name and the id match.
            return Objects.equalsNullSafe(this.name, other.name) && Objects.equalsNullSafe(this.id, other.id);
        }
        return false;
    }

    /**
     * The name may be null; equals compares names through Objects.equalsNullSafe.
     */
    public LookupKey(String str, int i) {
        this.name = str;
        this.id = i;
    }

    @Override
    public final int a() {
        return this.id;
    }

    @Override
    public final String b() {
        return this.name;
    }
}
