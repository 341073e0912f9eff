/*
 * Connects HomeActivity's fields to the views of its window and sends clicks from twelve views to
 * its single onViewClicked, which must tell them apart by view id. The four tab radio buttons, the
 * four csl_*_tab views, the add button and the three guide steps are clickable; tb, rl_guide_card
 * and the iv_home_show_add, iv_new_update, iv_red_tip and iv_red_tips images are only held. Each
 * clickable view is also stored here so unbind can detach its listener after nulling the
 * activity's fields.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds HomeActivity's tab bar, add button, red dots and first-run guide, and routes every
 * tab, the add button and each guide step to onViewClicked.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here is the sign that bindings were already
   * cleared.
   */
  private HomeActivity target;

  /**
   * One kept reference per clickable view, twelve in all, used only so unbind can remove the
   * listener.
   */
  private View ivHomeTabView;

  private View ivHomeSettingView;

  private View ivTimeTabView;

  private View ivMubanTabView;

  private View ivHomeAddView;

  private View cslGuideOneView;

  private View cslGuideTwoView;

  private View cslGuideThreeView;

  private View cslHomeTabView;

  private View cslSettingTabView;

  private View cslTimeTabView;

  private View cslMubanTabView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binding against the decor view searches the whole window, so this form works only after the
    // activity's layout is set; any missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The frame, like the plain image views below, is bound without a listener, and unbind only
    // nulls its field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    // A field that is also clicked is found as a plain View, cast, and kept so unbind can
    // detach its listener; the debouncing listener drops a second tap that comes too soon.
    view = Utils.findRequiredView(source, R.id.iv_home_tab, "field 'iv_home_tab' and method 'onViewClicked'");
    // castView checks that the found view is a RadioButton, throwing with the quoted description
    // if the layout gives it another type.
    target.iv_home_tab = Utils.castView(view, R.id.iv_home_tab, "field 'iv_home_tab'", RadioButton.class);
    ivHomeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the view it received, so the handler can tell the tabs apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClicked'");
    target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", RadioButton.class);
    ivHomeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_tab, "field 'iv_time_tab' and method 'onViewClicked'");
    target.iv_time_tab = Utils.castView(view, R.id.iv_time_tab, "field 'iv_time_tab'", RadioButton.class);
    ivTimeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muban_tab, "field 'iv_muban_tab' and method 'onViewClicked'");
    target.iv_muban_tab = Utils.castView(view, R.id.iv_muban_tab, "field 'iv_muban_tab'", RadioButton.class);
    ivMubanTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add button is both a field and a click target; iv_home_show_add, bound next, is only a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'onViewClicked'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    ivHomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These images get fields but no listener; they are still required, so the layout must contain
    // each of them.
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.iv_red_tip = Utils.findRequiredViewAsType(source, R.id.iv_red_tip, "field 'iv_red_tip'", ImageView.class);
    // rl_guide_card has no listener itself; only the three guide steps bound after it do.
    target.rl_guide_card = Utils.findRequiredViewAsType(source, R.id.rl_guide_card, "field 'rl_guide_card'", ConstraintLayout.class);
    // Each guide step, like each tab, is found once and used both for the field and for the
    // listener, so both refer to the same view object.
    view = Utils.findRequiredView(source, R.id.csl_guide_one, "field 'csl_guide_one' and method 'onViewClicked'");
    target.csl_guide_one = Utils.castView(view, R.id.csl_guide_one, "field 'csl_guide_one'", ConstraintLayout.class);
    cslGuideOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_two, "field 'csl_guide_two' and method 'onViewClicked'");
    target.csl_guide_two = Utils.castView(view, R.id.csl_guide_two, "field 'csl_guide_two'", ConstraintLayout.class);
    cslGuideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_three, "field 'csl_guide_three' and method 'onViewClicked'");
    target.csl_guide_three = Utils.castView(view, R.id.csl_guide_three, "field 'csl_guide_three'", ConstraintLayout.class);
    cslGuideThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_red_tips is bound separately from iv_red_tip; both are required and each gets its own
    // field.
    target.iv_red_tips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'iv_red_tips'", ImageView.class);
    // These views are only clicked and have no field on the target.
    view = Utils.findRequiredView(source, R.id.csl_home_tab, "method 'onViewClicked'");
    cslHomeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_tab, "method 'onViewClicked'");
    cslSettingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_time_tab, "method 'onViewClicked'");
    cslTimeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_muban_tab, "method 'onViewClicked'");
    cslMubanTabView = view;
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
    // The target is read into a local and the field cleared first, so a second call throws at the
    // check below instead of nulling twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; every field set in the constructor has
    // a line here, fourteen in all.
    target.tb = null;
    target.iv_home_tab = null;
    target.iv_home_setting = null;
    target.iv_time_tab = null;
    target.iv_muban_tab = null;
    target.iv_home_add = null;
    target.iv_home_show_add = null;
    target.iv_new_update = null;
    target.iv_red_tip = null;
    target.rl_guide_card = null;
    target.csl_guide_one = null;
    target.csl_guide_two = null;
    target.csl_guide_three = null;
    target.iv_red_tips = null;

    // Listeners are cleared so the views no longer hold a reference to the target.
    ivHomeTabView.setOnClickListener(null);
    ivHomeTabView = null;
    ivHomeSettingView.setOnClickListener(null);
    ivHomeSettingView = null;
    ivTimeTabView.setOnClickListener(null);
    ivTimeTabView = null;
    ivMubanTabView.setOnClickListener(null);
    ivMubanTabView = null;
    ivHomeAddView.setOnClickListener(null);
    ivHomeAddView = null;
    cslGuideOneView.setOnClickListener(null);
    cslGuideOneView = null;
    cslGuideTwoView.setOnClickListener(null);
    cslGuideTwoView = null;
    cslGuideThreeView.setOnClickListener(null);
    cslGuideThreeView = null;
    // The four csl_*_tab views had no activity field, so these kept references are the only way to
    // reach their listeners.
    cslHomeTabView.setOnClickListener(null);
    cslHomeTabView = null;
    cslSettingTabView.setOnClickListener(null);
    cslSettingTabView = null;
    cslTimeTabView.setOnClickListener(null);
    cslTimeTabView = null;
    cslMubanTabView.setOnClickListener(null);
    // After this every stored view is null, so the binding holds no views either.
    cslMubanTabView = null;
  }
}
