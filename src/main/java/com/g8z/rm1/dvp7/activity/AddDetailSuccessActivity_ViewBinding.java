/*
 * Wires AddDetailSuccessActivity to its layout. The constructor looks up five display views and
 * the pro entry into the activity's fields. It also attaches debounced click listeners that call
 * onViewClicked for the pro entry, back and share. unbind reverses this once, nulling the fields
 * and detaching the listeners, and a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds AddDetailSuccessActivity's share card and routes back, share and the pro entry to
 * onViewClicked.
 */
public class AddDetailSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a repeated call.
   */
  private AddDetailSuccessActivity target;

  /**
   * These click views are kept here only so unbind can remove their listeners.
   */
  private View clSuccessProView;
  private View ivBackView;
  private View tvSuccessShareView;

  @UiThread
  public AddDetailSuccessActivity_ViewBinding(AddDetailSuccessActivity target) {
    // Binds against the whole window, so the layout must already be set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetailSuccessActivity_ViewBinding(final AddDetailSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.tv_success_title = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tv_success_title'", TextView.class);
    target.tv_success_time = Utils.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tv_success_time'", TextView.class);
    target.tv_success_address = Utils.findRequiredViewAsType(source, R.id.tv_success_address, "field 'tv_success_address'", TextView.class);
    target.tv_success_remake = Utils.findRequiredViewAsType(source, R.id.tv_success_remake, "field 'tv_success_remake'", TextView.class);
    target.iv_success_picture = Utils.findRequiredViewAsType(source, R.id.iv_success_picture, "field 'iv_success_picture'", ImageView.class);
    View view;
    // The pro entry is both a field and a click target, so it is found once, then cast and given
    // its listener.
    view = Utils.findRequiredView(source, R.id.cl_success_pro, "field 'cl_success_pro' and method 'onViewClicked'");
    target.cl_success_pro = Utils.castView(view, R.id.cl_success_pro, "field 'cl_success_pro'", ConstraintLayout.class);
    clSuccessProView = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and share have no field in the activity and are held only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success_share, "method 'onViewClicked'");
    tvSuccessShareView = view;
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
    AddDetailSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind call fails the check above.
    this.target = null;

    target.tv_success_title = null;
    target.tv_success_time = null;
    target.tv_success_address = null;
    target.tv_success_remake = null;
    target.iv_success_picture = null;
    target.cl_success_pro = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    clSuccessProView.setOnClickListener(null);
    clSuccessProView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSuccessShareView.setOnClickListener(null);
    tvSuccessShareView = null;
  }
}
