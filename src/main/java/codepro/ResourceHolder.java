/*
 * Base class holding a keyed object cache and a set of closeables that releaseAll closes together,
 * each collection under its own lock. releaseAll marks the holder closed, closes the cache's
 * Closeable values, then the closeables, then calls onRelease.
 */
package codepro;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class ResourceHolder {
    public final Map<String, Object> cache = new HashMap();
    /**
     * LinkedHashSet keeps insertion order and drops duplicates, so each closeable is closed once
     * per release, in the order it was added.
     */
    public final Set<Closeable> closeables = new LinkedHashSet();
    public volatile boolean closed = false;

    /**
     * Non-Closeable values are skipped; an IOException is rethrown wrapped, which ends releaseAll
     * before the remaining resources and onRelease.
     */
    public static void closeQuietly(Object value) {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void releaseAll() {
        this.closed = true;
        Map<String, Object> map = this.cache;
        if (map != null) {
            synchronized (map) {
                for (Object value : this.cache.values()) {
                    ResourceHolder.closeQuietly(value);
                }
            }
        }
        Set<Closeable> set = this.closeables;
        if (set != null) {
            synchronized (set) {
                for (Closeable closeable : this.closeables) {
                    ResourceHolder.closeQuietly(closeable);
                }
            }
        }
        onRelease();
    }

    /**
     * Returns null for an absent key; the cast is unchecked, so a wrong T fails at the caller's
     * use site.
     */
    public <T> T get(String key) {
        Map<String, Object> map = this.cache;
        if (map == null) {
            return null;
        }
        synchronized (map) {
            return (T) this.cache.get(key);
        }
    }

    public void onRelease() {
    }
}
