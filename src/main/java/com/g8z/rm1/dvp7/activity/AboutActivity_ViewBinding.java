/*
 * Connects AboutActivity's annotated fields and its onViewClicked handler to views in the layout
 * using ButterKnife. The constructor looks up seven views by id into the activity's fields and
 * wires six clickable views to onViewClicked, keeping each clicked view in a private field. unbind
 * later clears both in one pass. The constructor must run after the layout is set, because lookups
 * fail on missing ids, and unbind may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivAboutBackView;

  private View rlSettingScoreView;

  private View rlSettingInvitedView;

  private View rlAboutUpdateView;

  private View rlTestGoogleView;

  private View rlAboutNoticeView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
    target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
    target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    // One View variable is reused for each click target. The private field keeps the reference so
    // unbind can detach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    ivAboutBackView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread runs
    // its posted re-enable, so rapid taps reach onViewClicked once. Each row forwards the tapped
    // view so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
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
    AboutActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_score_en = null;
    target.tv_about_invited_en = null;
    target.tv_update_en = null;
    target.tv_about_title_en = null;
    target.iv_icon_app = null;
    target.iv_policy_tips = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    ivAboutBackView.setOnClickListener(null);
    ivAboutBackView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlAboutUpdateView.setOnClickListener(null);
    rlAboutUpdateView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
  }
}
