/*
 * Looks up three display views of ContactUsActivity by id, stores them in its fields, and wires
 * the back icon and the feedback text to its onViewClicked through debouncing click listeners. The
 * constructor must run on the UI thread after the layout is set, and unbind undoes each step once.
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
 * Binds ContactUsActivity's icon, app name and company, and routes back and feedback to onViewClicked.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View ivContactBackView;

  private View tvContactFeedbackView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // With no root given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.iv_contact_icon = Utils.findRequiredViewAsType(source, R.id.iv_contact_icon, "field 'iv_contact_icon'", ImageView.class);
    target.tv_contact_app = Utils.findRequiredViewAsType(source, R.id.tv_contact_app, "field 'tv_contact_app'", TextView.class);
    target.tv_contact_company = Utils.findRequiredViewAsType(source, R.id.tv_contact_company, "field 'tv_contact_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contact_back, "method 'onViewClicked'");
    ivContactBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked tells back from feedback by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_feedback, "method 'onViewClicked'");
    tvContactFeedbackView = view;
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
    ContactUsActivity target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_contact_icon = null;
    target.tv_contact_app = null;
    target.tv_contact_company = null;

    ivContactBackView.setOnClickListener(null);
    ivContactBackView = null;
    tvContactFeedbackView.setOnClickListener(null);
    tvContactFeedbackView = null;
  }
}
