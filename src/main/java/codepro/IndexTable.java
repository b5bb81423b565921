package codepro;

public interface IndexTable {
    /** Maps a time in microseconds to a sample index. */
    long timeUsToSample(long timeUs);
}
