package com.syvemex.learnukrainian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * What the host does around the app in the tests: AsyncTask work inline, media info for the voice clips,
 * idling the main looper, and a finger tap on a list row.
 */
public final class TestSupport {

    /**
     * Call before building any activity; both settings are read when the app starts work.
     */
    public static void setUpHost() {
        // AsyncTask bodies run on the calling thread, so data loads finish before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every clip reports 1000 ms and no preparation delay, so players can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public static void idle() {
        // Two seconds is enough to pass the 1000 ms clips and queued animations on the paused main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static void tap(RecyclerView list, int position) {
        View child = list.getLayoutManager().findViewByPosition(position);
        // Touches the middle of the row so both events land inside it.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, short enough to count as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
