/*
 * Keeps one process-wide map of flag values by name, filled with defaults in the constructor;
 * getValue returns null for a flag it lacks.
 */
package codepro;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag values in force, each starting at its default.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public final Map<String, Object> values = new HashMap<>();

    private ConfigManager() {
        // The value is stored as a Long, so readers cast it to Long.
        values.put(Flags.SIGNAL_TIMEOUT_MS, 1000L);
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Object getValue(String flag) {
        return values.get(flag);
    }
}
