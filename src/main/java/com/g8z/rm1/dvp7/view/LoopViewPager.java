package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can turn its pages by itself. Every LOOP_DELAY ms it moves to the next page and
 * from the last page back to the first. A finger on the pager pauses the turning until it lifts.
 */
public class LoopViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;

    /**
     * The main-looper handler runs nextPage on the UI thread, where setCurrentItem may be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looperPic;
    private OnDispatchTouchEventListener onDispatchTouchEventListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages nothing turns. With 4 pages, from page 3 next is (3 + 1) % 4 = 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                // Sliding back over every page to the first looks odd, so the wrap jumps.
                setCurrentItem(next, next != 0);
            }
            // Reposts itself every time, so turning continues until removeCallbacks in
            // setLooperPic(false), a touch or detach.
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the automatic page turning on or off. Calling it again restarts the delay.
     */
    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        // Removing first leaves at most one pending nextPage; repeated calls would otherwise turn
        // pages faster.
        handler.removeCallbacks(nextPage);
        if (looperPic) {
            handler.postDelayed(nextPage, LOOP_DELAY);
        }
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener onDispatchTouchEventListener) {
        this.onDispatchTouchEventListener = onDispatchTouchEventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event before paging, even when looping is off.
        if (onDispatchTouchEventListener != null) {
            onDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        if (looperPic) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Lifting restarts the full LOOP_DELAY counted from the lift.
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, LOOP_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop that onDetachedFromWindow stopped, as long as looping is still on.
        if (looperPic) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, LOOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turning while the pager is off screen, e.g. after its dialog was dismissed.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * Sees every touch event the pager receives, before the pager handles it.
     */
    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }
}
