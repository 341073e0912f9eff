package com.g8z.rm1.dvp7.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds the views, then initView; initAnylayerShow runs
 * once the window is attached, so dialog layers can be shown from it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    // Clicks closer than this to the last accepted one count as fast clicks.
    private static final long FAST_CLICK_GAP = 500;
    /**
     * This is static, so it is shared by every screen. A tap on a new screen right after one on
     * the previous screen counts as fast.
     */
    private static long lastClickTime;

    protected ImmersionBar mImmersionBar;
    // The screen's current dialog layer (OwnPhotoActivity keeps its progress dialog here).
    protected AnyLayer mAnyLayer;
    // Gets every onRequestPermissionsResult of this screen.
    public PermissionsListener permissionsListener;

    private Unbinder unbinder;
    private SwipeBackLayout swipeBackLayout;
    private final List<EventSubscriber> eventSubscribers = new ArrayList<>();

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding comes after setContentView so the views exist, and before initView so the fields
        // are set.
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initView(savedInstanceState);
        // Posted so it runs after onCreate returns and the window is attached. It is skipped if
        // finish() was called in the meantime.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                initAnylayerShow();
            }
        });
    }

    /**
     * Runs once after the window is attached; screens show their first dialogs here.
     */
    protected void initAnylayerShow() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            // Created on first use; the same instance is returned from then on.
            swipeBackLayout = new SwipeBackLayout();
        }
        return swipeBackLayout;
    }

    /**
     * Shrinks the view a little while it is pressed; clicks still reach it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        if (view == null) return;
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is handled too, so dragging off the view still restores its size.
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            // Returns false so the touch still reaches the view's click listener.
            return false;
        });
    }

    /**
     * Makes the view exactly as tall as the status bar.
     */
    public void setStatusHeight(View view) {
        if (view == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) return;
        // Only the height is changed; the width stays as laid out.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets one click listener on each view of these ids that this screen holds.
     */
    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                // Ids that are not in this screen's layout are skipped.
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * True when called within 500 ms of the last accepted click; otherwise accepts this one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        // A lastClickTime of 0 means no click yet. Example: clicks at 1000 and 1300 ms make the
        // second fast; a click at 1600 ms is accepted, because rejected clicks do not move
        // lastClickTime.
        if (lastClickTime != 0 && gap >= 0 && gap < FAST_CLICK_GAP) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void postEventBus(int message) {
        EventBus.getDefault().post(new MessageEvent(message));
    }

    /**
     * Calls the listener on the main thread with every MessageEvent posted until this screen is
     * destroyed.
     */
    public void createEventBus(OnEventListener listener) {
        EventSubscriber subscriber = new EventSubscriber(listener);
        // Each call registers a new subscriber; onDestroy unregisters them all.
        EventBus.getDefault().register(subscriber);
        eventSubscribers.add(subscriber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is still called, so fragments also get the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsListener != null) {
            permissionsListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this destroyed screen through its listeners.
        for (EventSubscriber subscriber : eventSubscribers) {
            EventBus.getDefault().unregister(subscriber);
        }
        eventSubscribers.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface OnEventListener {
        void onEvent(MessageEvent event);
    }

    /**
     * The object registered on EventBus for one listener (shared with BaseFragment).
     */
    public static class EventSubscriber {
        private final OnEventListener listener;

        public EventSubscriber(OnEventListener listener) {
            this.listener = listener;
        }

        /**
         * ThreadMode.MAIN delivers every event on the main thread, whatever thread posted it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(MessageEvent event) {
            listener.onEvent(event);
        }
    }
}
