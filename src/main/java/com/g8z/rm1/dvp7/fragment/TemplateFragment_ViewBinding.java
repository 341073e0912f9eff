/*
 * The constructor looks up the fragment's two RecyclerViews by id and stores them in its fields,
 * and unbind sets them back to null. findRequiredViewAsType throws when the id is missing or the
 * view is not a RecyclerView, so the source view must already hold the inflated layout.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds TemplateFragment's category tab list and template grid, and clears them in unbind.
 */
public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    target.rv_template_tab = Utils.findRequiredViewAsType(source, R.id.rv_template_tab, "field 'rv_template_tab'", RecyclerView.class);
    target.rv_template = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rv_template'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind reaches the throw
    // above.
    this.target = null;

    target.rv_template_tab = null;
    target.rv_template = null;
  }
}
