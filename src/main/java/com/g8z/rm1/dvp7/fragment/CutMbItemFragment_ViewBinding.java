package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds CutMbItemFragment's template list and its loading tip; the page has no click
 * handlers, so unbind just clears the references.
 */
public class CutMbItemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on it.
   */
  private CutMbItemFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from fragment_cut_mb_item or has another
   * type, so the layout and this binding must change together.
   */
  public CutMbItemFragment_ViewBinding(CutMbItemFragment target, View source) {
    this.target = target;

    target.rl_mb = Utils.findRequiredViewAsType(source, R.id.rl_mb, "field 'rl_mb'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    CutMbItemFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on.
    target.rl_mb = null;
    target.tv_tips = null;
  }
}
