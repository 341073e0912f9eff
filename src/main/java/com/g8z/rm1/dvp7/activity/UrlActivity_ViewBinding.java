/*
 * Butter Knife binding for UrlActivity. It stores the title and web view in the activity's fields
 * and sends back-button taps to onViewClicked. The back button is held here only so unbind can
 * remove its listener. A second unbind throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds UrlActivity's title and web view, and routes the back button to onViewClicked.
 */
public class UrlActivity_ViewBinding implements Unbinder {
  private UrlActivity target;

  private View ivUrlBackView;

  @UiThread
  public UrlActivity_ViewBinding(UrlActivity target) {
    // Uses the window decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlActivity_ViewBinding(final UrlActivity target, View source) {
    this.target = target;

    View view;
    target.tv_url_title = Utils.findRequiredViewAsType(source, R.id.tv_url_title, "field 'tv_url_title'", TextView.class);
    target.web_url = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'web_url'", WebView.class);
    // The back button has no field on the activity and is only clicked. A missing id throws here.
    view = Utils.findRequiredView(source, R.id.iv_url_back, "method 'onViewClicked'");
    ivUrlBackView = view;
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
    UrlActivity target = this.target;
    // The target is cleared on the first call, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_url_title = null;
    target.web_url = null;

    ivUrlBackView.setOnClickListener(null);
    ivUrlBackView = null;
  }
}
