/*
 * Wires AboutFragment's views for ButterKnife. The constructor finds each required view in source,
 * assigns the fragment's fields, and gives every clickable view a DebouncingOnClickListener that
 * forwards to onViewClicked. Click views are kept in fields so unbind can detach their listeners
 * later. unbind nulls the fragment's fields and the stored views, and works only once.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private AboutFragment target;

  /**
   * These view references exist only so unbind can remove their click listeners. They are never
   * read otherwise.
   */
  private View cslSettingProView;

  private View tvRestoreView;

  private View rlyThemeChangeView;

  private View rlAboutUpdateView;

  private View rlSettingScoreView;

  private View rlSettingInvitedView;

  private View rlTestGoogleView;

  private View rlAboutNoticeView;

  /**
   * Each lookup is required, and the quoted description strings go into the error ButterKnife
   * raises when an id is missing from the inflated layout.
   */
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    // csl_setting_pro is both a field and a click target. It is fetched as a plain View first,
    // reused for the listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    // ButterKnife's debouncing listener adds its own short click filter in front of the fragment's
    // 1000 ms check. Both must pass for an action to run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
    // tv_restore follows the same field-plus-click pattern as csl_setting_pro, which lets
    // setProVisible toggle it and onViewClicked react to it.
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
    target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The remaining click targets have no field in the fragment. They are looked up only to attach
    // the listener and are remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
    rlyThemeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. A second unbind call therefore
    // hits the null check and throws instead of clearing twice.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_policy_tips = null;
    // Nulling csl_setting_pro makes setProVisible return early if it is called after unbind.
    target.csl_setting_pro = null;
    target.tv_setting_theme_one = null;
    target.tv_restore = null;
    target.iv_icon_app = null;
    target.tv_about_title_en = null;
    target.tv_about_version = null;
    target.iv_new_update = null;

    // Removing each listener drops the path from the views back to this binding and the fragment
    // before the references are nulled.
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    rlyThemeChangeView.setOnClickListener(null);
    rlyThemeChangeView = null;
    rlAboutUpdateView.setOnClickListener(null);
    rlAboutUpdateView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
  }
}
