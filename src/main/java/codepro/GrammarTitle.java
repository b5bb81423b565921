package codepro;

/**
 * One grammar topic in the list: its title and id.
 */
public final class GrammarTitle {
    public final String title;
    /**
     * The grammar row's _id, which is shown in the list and read back from it.
     */
    public final int id;

    public GrammarTitle(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
