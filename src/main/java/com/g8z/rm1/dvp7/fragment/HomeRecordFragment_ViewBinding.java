/*
 * Connects HomeRecordFragment's pager, background layout and two tab labels to views found in an
 * inflated root, and sends clicks on both tabs to onViewClicked. A missing id or a view of the
 * wrong type makes Butter Knife's Utils throw during construction. unbind clears the fragment's
 * fields and detaches both listeners, and it may run only once.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeRecordFragment_ViewBinding implements Unbinder {
  private HomeRecordFragment target;

  /**
   * Both tab views are kept here only so unbind can remove their click listeners.
   */
  private View tvCardView;

  private View tvRemakeView;

  public HomeRecordFragment_ViewBinding(HomeRecordFragment target, View source) {
    this.target = target;

    View view;
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    target.iv_vp_bg = Utils.findRequiredViewAsType(source, R.id.iv_vp_bg, "field 'iv_vp_bg'", ConstraintLayout.class);
    // The tab is looked up once and then cast, so the field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tv_card' and method 'onViewClicked'");
    target.tv_card = Utils.castView(view, R.id.tv_card, "field 'tv_card'", TextView.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remake, "field 'tv_remake' and method 'onViewClicked'");
    target.tv_remake = Utils.castView(view, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    tvRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecordFragment target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_home = null;
    target.iv_vp_bg = null;
    target.tv_card = null;
    target.tv_remake = null;

    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvRemakeView.setOnClickListener(null);
    tvRemakeView = null;
  }
}
