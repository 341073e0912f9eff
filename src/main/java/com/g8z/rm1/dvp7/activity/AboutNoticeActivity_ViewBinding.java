/*
 * Binds AboutNoticeActivity's two text fields and routes taps on the back icon to onViewClicked
 * through ButterKnife. unbind reverses both, and only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  private AboutNoticeActivity target;

  private View ivBackView;

  @UiThread
  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onViewClicked once.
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
    AboutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_disclaimer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
