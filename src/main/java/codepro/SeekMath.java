package codepro;

public final class SeekMath {

    /**
     * The byte position of a sample: placed linearly between minPosition (firstSample) and
     * maxPosition (lastSample), less the offset, and kept within [minPosition, maxPosition - 1].
     */
    public static long samplePosition(long sample, long offset, long minPosition, long maxPosition, long firstSample, long lastSample) {
        long samples = lastSample - firstSample;
        // Sample 500 of 0..1000 over bytes 100..1100, with offset 0, gives 600. An empty sample
        // range gives minPosition and avoids dividing by zero.
        long position = samples <= 0 ? minPosition
                : minPosition + (sample - firstSample) * (maxPosition - minPosition) / samples - offset;
        // Sample 5000 would give 5100, which is clamped to 1099.
        return Math.max(minPosition, Math.min(position, maxPosition - 1));
    }
}
