/*
 * Finds the three views by id in the fragment's root view and assigns them to its fields; a
 * missing or wrongly typed view fails at bind time, naming the field. unbind may run only once. It
 * drops the fragment reference first and then sets the fields to null, which is what loadRecords'
 * null check catches.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds BabyFragment's birthday line, timeline list and empty state, and clears them in unbind.
 */
public class BabyFragment_ViewBinding implements Unbinder {
  private BabyFragment target;

  @UiThread
  public BabyFragment_ViewBinding(BabyFragment target, View source) {
    this.target = target;

    target.tv_baby_birthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'tv_baby_birthday'", TextView.class);
    target.rv_baby_time = Utils.findRequiredViewAsType(source, R.id.rv_baby_time, "field 'rv_baby_time'", RecyclerView.class);
    target.ll_baby_empty = Utils.findRequiredViewAsType(source, R.id.ll_baby_empty, "field 'll_baby_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_baby_birthday = null;
    target.rv_baby_time = null;
    target.ll_baby_empty = null;
  }
}
