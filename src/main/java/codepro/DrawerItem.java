package codepro;

/**
 * One drawer row: its title, its id and its icon.
 */
public final class DrawerItem {
    public final String title;
    /**
     * An id kept as text, separate from the title that is shown.
     */
    public final String id;
    public final int iconRes;

    public DrawerItem(String title, String id, int iconRes) {
        this.title = title;
        this.id = id;
        this.iconRes = iconRes;
    }
}
