/*
 * Plays a staggered fade-and-slide-up entrance on each visible child whenever the list is laid
 * out, and ignores touches until that stagger reaches the last child. onLayout drives both steps:
 * it animates each child, then schedules the flag change through the view's Handler.
 */
package com.syvemex.learnukrainian.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    /**
     * While false (the starting value), dispatchTouchEvent consumes touches without delivering
     * them. Once true, touches reach the list normally.
     */
    public boolean touchLocked = false;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Resets the view to 100 pixels below its place and fully transparent, then animates it back
     * over 300 ms after a delay of position × 100 ms. For position 2, the item starts moving at
     * 200 ms and is in place at 500 ms. Cancelling first stops an animation left from an earlier
     * layout from competing with the new one.
     */
    public final void animateItem(View view, int position) {
        view.animate().cancel();
        view.setTranslationY(100);
        view.setAlpha(0);
        view.animate().alpha(1.0f).translationY(0)
                .setDuration(300)
                .setStartDelay(position * 100);
    }

    /**
     * Replays the animation for every child on each layout pass, not only the first. The flag is
     * set i × 100 ms after the layout, where i is the last child's index, which is when that child
     * starts animating. With 9 children, touches resume at 800 ms while the last item moves until
     * 1100 ms. The flag is never cleared afterwards, so later layouts do not block touches.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            this.animateItem(view, i);
            if (i == this.getChildCount() - 1) {
                this.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchLocked = true;
                    }
                }, i * 100);
            }
        }
    }

    // Touch events are swallowed until the flag is set after the item animations.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return !touchLocked || super.dispatchTouchEvent(e);
    }
}
