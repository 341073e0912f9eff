/*
 * Binds SplashActivity's four view fields from its layout, each of which must exist with the
 * stated class, and clears them again in unbind.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call throws.
     */
    private SplashActivity target;

    /**
     * Searches the whole window through its decor view, so the content view must already be set.
     */
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ll_splash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'll_splash'", ImageView.class);
        target.iv_splash_bg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'iv_splash_bg'", ImageView.class);
        // The splash_container id fills the field named container, typed here as ViewGroup.
        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
        target.splashDirtyView = Utils.findRequiredViewAsType(source, R.id.splashDirtyView, "field 'splashDirtyView'", SplashDirtyView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // SplashActivity's null checks in loadSplash and onRequestPermissionsResult detect these
        // cleared fields.
        target.ll_splash = null;
        target.iv_splash_bg = null;
        target.container = null;
        target.splashDirtyView = null;
    }
}
