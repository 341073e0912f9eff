/*
 * Connects AmendInfoActivity to its layout. Five display views go into the activity's fields, and
 * six views get a debounced listener that calls onViewClicked, which tells them apart by id.
 * unbind undoes all of this exactly once.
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
 * Binds AmendInfoActivity's views and routes its six clicks to onViewClicked.
 */
public class AmendInfoActivity_ViewBinding implements Unbinder {
  private AmendInfoActivity target;

  /**
   * These six views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;
  private View clsAmendNameView;
  private View clsAmendBirthView;
  private View clsAmendSexView;
  private View llAmendHeadView;
  private View tvAmendSaveView;

  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    // Looks the views up in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendInfoActivity_ViewBinding(final AmendInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another type, using the quoted text to name
    // the field.
    target.tv_amend_name = Utils.findRequiredViewAsType(source, R.id.tv_amend_name, "field 'tv_amend_name'", TextView.class);
    target.tv_amend_birth = Utils.findRequiredViewAsType(source, R.id.tv_amend_birth, "field 'tv_amend_birth'", TextView.class);
    target.tv_amend_sex = Utils.findRequiredViewAsType(source, R.id.tv_amend_sex, "field 'tv_amend_sex'", TextView.class);
    target.iv_amend_head = Utils.findRequiredViewAsType(source, R.id.iv_amend_head, "field 'iv_amend_head'", ImageView.class);
    target.iv_amend_default_head = Utils.findRequiredViewAsType(source, R.id.iv_amend_default_head, "field 'iv_amend_default_head'", ImageView.class);
    View view;
    // The click views are not stored in the activity; the id passed to onViewClicked selects the
    // action.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too fast, so a quick double tap
    // on save runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_amend_name, "method 'onViewClicked'");
    clsAmendNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_amend_birth, "method 'onViewClicked'");
    clsAmendBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_amend_sex, "method 'onViewClicked'");
    clsAmendSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amend_head, "method 'onViewClicked'");
    llAmendHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save, like the other five, reaches onViewClicked only through this listener.
    view = Utils.findRequiredView(source, R.id.tv_amend_save, "method 'onViewClicked'");
    tvAmendSaveView = view;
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
    AmendInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated call is caught by the check.
    this.target = null;

    target.tv_amend_name = null;
    target.tv_amend_birth = null;
    target.tv_amend_sex = null;
    target.iv_amend_head = null;
    target.iv_amend_default_head = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // classes hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clsAmendNameView.setOnClickListener(null);
    clsAmendNameView = null;
    clsAmendBirthView.setOnClickListener(null);
    clsAmendBirthView = null;
    clsAmendSexView.setOnClickListener(null);
    clsAmendSexView = null;
    llAmendHeadView.setOnClickListener(null);
    llAmendHeadView = null;
    tvAmendSaveView.setOnClickListener(null);
    tvAmendSaveView = null;
  }
}
