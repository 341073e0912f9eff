/*
 * Finds the birthday button in the fragment's root view and routes its clicks to onViewClicked
 * through a DebouncingOnClickListener. That listener drops repeat clicks arriving before the main
 * thread's next turn, so one burst of taps opens the dialog once. unbind may run only once; it
 * removes the listener and drops both references.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds BabyGuideFragment's birthday button to onViewClicked and releases it in unbind.
 */
public class BabyGuideFragment_ViewBinding implements Unbinder {
  private BabyGuideFragment target;

  private View btnGuideBirthdayView;

  @UiThread
  public BabyGuideFragment_ViewBinding(final BabyGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_guide_birthday, "method 'onViewClicked'");
    btnGuideBirthdayView = view;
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
    BabyGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listener holds target, so it is taken off the view.
    btnGuideBirthdayView.setOnClickListener(null);
    btnGuideBirthdayView = null;
  }
}
