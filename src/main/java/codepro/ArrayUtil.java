package codepro;

public final class ArrayUtil {

    /** The simple class names of the objects, joined by ", ". */
    public static String getCommaSeparatedSimpleNames(Object[] objects) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            // No separator goes before the first name. An empty array gives "", and a null element
            // throws.
            names.append(i == 0 ? "" : ", ").append(objects[i].getClass().getSimpleName());
        }
        return names.toString();
    }
}
