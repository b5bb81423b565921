package codepro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Kept scores: the reading test's high score, and the full test's per-question marks
 * (1 right, 0 wrong, -1 none) keyed by page index.
 */
public class ScoreStore {
    public static final String HIGH_SCORE = "high_score";
    public final SharedPreferences preferences;

    public ScoreStore(Context context) {
        preferences = context.getSharedPreferences("scores", Context.MODE_PRIVATE);
    }

    /** The high score, 0 until one is saved. */
    public int getHighScore() {
        return preferences.getInt(HIGH_SCORE, 0);
    }

    /** Saves the high score. */
    public void saveHighScore(int highScore) {
        put(HIGH_SCORE, highScore);
    }

    /**
     * The full test's keys are page indices as strings, such as "0".
     */
    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later, so an immediate get
     * sees the new value.
     */
    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
