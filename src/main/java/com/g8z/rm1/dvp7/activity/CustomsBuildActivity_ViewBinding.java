/*
 * Fills CustomsBuildActivity's two bound fields from the window's views and gives the date label,
 * the back icon and the save button debouncing click listeners that all call onViewClicked. Views
 * that get a listener are also kept here, because unbind must reach them to detach it after the
 * activity's fields are cleared. Binding runs once on the UI thread; unbinding twice throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds CustomsBuildActivity's title field and date, and routes back, date and save to
 * onViewClicked.
 */
public class CustomsBuildActivity_ViewBinding implements Unbinder {
  private CustomsBuildActivity target;

  private View tvBuildTimeView;
  private View ivBackView;
  private View tvBuildSaveView;

  @UiThread
  public CustomsBuildActivity_ViewBinding(CustomsBuildActivity target) {
    // The decor view covers the whole window, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomsBuildActivity_ViewBinding(final CustomsBuildActivity target, View source) {
    this.target = target;

    target.et_build_title = Utils.findRequiredViewAsType(source, R.id.et_build_title, "field 'et_build_title'", EditText.class);
    View view;
    // tv_build_time is both a field and a click target: it is found once as a plain View, then
    // cast, so the field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.tv_build_time, "field 'tv_build_time' and method 'onViewClicked'");
    target.tv_build_time = Utils.castView(view, R.id.tv_build_time, "field 'tv_build_time'", TextView.class);
    tvBuildTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_build_save, "method 'onViewClicked'");
    tvBuildSaveView = view;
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
    CustomsBuildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped; the views themselves stay in the layout.
    target.et_build_title = null;
    target.tv_build_time = null;

    tvBuildTimeView.setOnClickListener(null);
    tvBuildTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBuildSaveView.setOnClickListener(null);
    tvBuildSaveView = null;
  }
}
