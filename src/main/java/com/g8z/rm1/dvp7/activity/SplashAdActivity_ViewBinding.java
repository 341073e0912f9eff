/*
 * Binds SplashAdActivity's four views from its layout. Here container must be a FrameLayout, while
 * SplashActivity accepts any ViewGroup from the same splash_container id.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

public class SplashAdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so reusing the binding afterwards throws.
     */
    private SplashAdActivity target;

    /**
     * Uses the decor view as the root, so the content view must have been set first.
     */
    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
        this.target = target;

        target.ll_splash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'll_splash'", ImageView.class);
        target.iv_splash_bg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'iv_splash_bg'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
        target.splashDirtyView = Utils.findRequiredViewAsType(source, R.id.splashDirtyView, "field 'splashDirtyView'", SplashDirtyView.class);
    }

    /**
     * Throws when called a second time; otherwise nulls the four fields so the activity holds no
     * views.
     */
    @Override
    public void unbind() {
        SplashAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_splash = null;
        target.iv_splash_bg = null;
        target.container = null;
        target.splashDirtyView = null;
    }
}
