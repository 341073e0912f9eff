/*
 * Butter Knife binding for SaveActivity. It finds the picture and name views and stores them in
 * the activity, then wires the back, done and edit-again controls to onViewClicked. Those three
 * controls have no activity fields. They are held here only so unbind can detach their listeners.
 * unbind may be called once, and a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds SaveActivity's saved picture and file name, and routes back, done and edit-again to onViewClicked.
 */
public class SaveActivity_ViewBinding implements Unbinder {
  private SaveActivity target;

  private View ivSaveBackView;

  private View tvSaveDoneView;

  private View tvSaveAgainView;

  @UiThread
  public SaveActivity_ViewBinding(SaveActivity target) {
    // Binds against the window decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveActivity_ViewBinding(final SaveActivity target, View source) {
    this.target = target;

    View view;
    target.iv_save_picture = Utils.findRequiredViewAsType(source, R.id.iv_save_picture, "field 'iv_save_picture'", ImageView.class);
    target.tv_save_name = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tv_save_name'", TextView.class);
    // Click-only views are found without a cast. A missing id throws during binding, so the layout
    // must contain all three.
    view = Utils.findRequiredView(source, R.id.iv_save_back, "method 'onViewClicked'");
    ivSaveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked can tell the three controls apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_done, "method 'onViewClicked'");
    tvSaveDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_again, "method 'onViewClicked'");
    tvSaveAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's two view fields are null.
    target.iv_save_picture = null;
    target.tv_save_name = null;

    ivSaveBackView.setOnClickListener(null);
    ivSaveBackView = null;
    tvSaveDoneView.setOnClickListener(null);
    tvSaveDoneView = null;
    tvSaveAgainView.setOnClickListener(null);
    tvSaveAgainView = null;
  }
}
