/*
 * Seek map over an index table that answers each seek with one point. That point pairs the
 * requested time with a position that SeekMath.samplePosition derives from the index's sample for
 * that time and from the stored position and sample limits. All fields are set once in the
 * constructor, the static accessors expose the limits, and isSeekable reports true whatever the
 * index holds.
 */
package codepro;

public final class ChunkedSeekMap implements SeekMap {
    public final IndexTable index;
    public final long durationUs;
    public final long minPosition;
    public final long maxPosition;
    public final long firstSample;
    public final long lastSample;

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // The time is first mapped through the index, then bounded by SeekMath.samplePosition using the
        // position and sample limits.
        SeekPoint point = new SeekPoint(timeUs, SeekMath.samplePosition(index.timeUsToSample(timeUs), 0L, minPosition, maxPosition, firstSample, this.lastSample));
        // The same point fills both slots, so a seek never gets an earlier and a later point to
        // choose between.
        return new SeekPoints(point, point);
    }

    public ChunkedSeekMap(IndexTable indexTable, long duration, long mapTimeOffset, long minPosition, long maxPosition, long firstSample, long lastSample) {
        this.index = indexTable;
        this.durationUs = duration;
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
        this.firstSample = firstSample;
        this.lastSample = lastSample;
    }

    public static long getLastSample(ChunkedSeekMap chunkedSeekMap) {
        return chunkedSeekMap.lastSample;
    }

    public static long getFirstSample(ChunkedSeekMap chunkedSeekMap) {
        return chunkedSeekMap.firstSample;
    }

    public static long getMinPosition(ChunkedSeekMap chunkedSeekMap) {
        return chunkedSeekMap.minPosition;
    }

    public static long getMaxPosition(ChunkedSeekMap chunkedSeekMap) {
        return chunkedSeekMap.maxPosition;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    /**
     * Returns the index's raw answer, without the bounding that getSeekPoints applies.
     */
    public final long mapTime(long timeUs) {
        return this.index.timeUsToSample(timeUs);
    }
}
