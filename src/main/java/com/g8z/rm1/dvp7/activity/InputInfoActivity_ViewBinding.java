/*
 * Binds InputInfoActivity's view fields by id and routes clicks on six views to its single
 * onViewClicked method, which tells them apart by the clicked view. btn_complete is both a field
 * and a click source; the other five click views are kept only here. Their references let unbind
 * remove the listeners. Each listener is a DebouncingOnClickListener, which ignores a click that
 * follows another too closely. Calling unbind twice throws IllegalStateException.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class InputInfoActivity_ViewBinding implements Unbinder {
  private InputInfoActivity target;

  /**
   * Kept so unbind can detach the click listener, since the activity holds no field for these
   * views apart from btn_complete.
   */
  private View btnCompleteView;
  private View clsInputNameView;
  private View clsInputBirthView;
  private View clsInputSexView;
  private View tvSkipInputView;
  private View llHeadInputView;

  @UiThread
  public InputInfoActivity_ViewBinding(InputInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    this.target = target;

    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // Passes the raw clicked view through, so onViewClicked must switch on its id to tell the six
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_name, "method 'onViewClicked'");
    clsInputNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_birth, "method 'onViewClicked'");
    clsInputBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_sex, "method 'onViewClicked'");
    clsInputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_input, "method 'onViewClicked'");
    tvSkipInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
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
    InputInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.iv_my_head = null;
    target.iv_default_head = null;
    target.rl_my_head = null;
    target.tv_input_sex = null;
    target.tv_input_name = null;
    target.tv_input_birth = null;
    target.btn_complete = null;

    // Removing each listener releases the anonymous listener's reference to the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    tvSkipInputView.setOnClickListener(null);
    tvSkipInputView = null;
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
  }
}
