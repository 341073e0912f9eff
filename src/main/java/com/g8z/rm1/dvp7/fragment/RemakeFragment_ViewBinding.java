/*
 * Assigns RemakeFragment's four layout fields from an inflated root and clears them again in
 * unbind; no click handlers are attached. Each lookup throws during construction if its id is
 * absent or the view has a different type.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeFragment_ViewBinding implements Unbinder {
  private RemakeFragment target;

  public RemakeFragment_ViewBinding(RemakeFragment target, View source) {
    this.target = target;

    target.cl_no_remake = Utils.findRequiredViewAsType(source, R.id.cl_no_remake, "field 'cl_no_remake'", ConstraintLayout.class);
    target.cl_remake_bg = Utils.findRequiredViewAsType(source, R.id.cl_remake_bg, "field 'cl_remake_bg'", ConstraintLayout.class);
    target.cl_has_remake = Utils.findRequiredViewAsType(source, R.id.cl_has_remake, "field 'cl_has_remake'", ConstraintLayout.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    RemakeFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_no_remake = null;
    target.cl_remake_bg = null;
    target.cl_has_remake = null;
    target.rc_remake_event = null;
  }
}
