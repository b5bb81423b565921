package codepro;

/**
 * One category of words, shown as a cell of the topic grid.
 */
public final class Topic {
    public final String name;
    public final int id;
    /**
     * Name of a drawable resource, looked up by name when the cell is bound.
     */
    public final String thumbnail;

    public Topic(String name, int id, String thumbnail) {
        this.name = name;
        this.id = id;
        this.thumbnail = thumbnail;
    }
}
