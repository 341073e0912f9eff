/*
 * Gives MattingActivity its twenty view fields and sends taps from nine views to its
 * onViewClicked. Seven of those nine are also fields and are found once, cast to their type and
 * shared by field and listener; iv_close and iv_save only get listeners. Every lookup is required,
 * so a layout without one of these ids, or with a different view type, fails the bind. Unbind
 * clears the fields in binding order, then removes the nine listeners.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds MattingActivity's canvas, sticker edit frame, template pager and bottom buttons, and
 * routes the clickable ones to onViewClicked.
 */
public class MattingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there relies on it to refuse a second call.
   */
  private MattingActivity target;

  /**
   * Kept only for unbind; these nine fields are the sole route back to the listeners once the
   * activity's fields are nulled.
   */
  private View tvAddUserPictureView;

  private View tvCustomBgView;

  private View ivCancelWaterView;

  private View clCancelView;

  private View ivLeftView;

  private View ivRightView;

  private View ivBLeftView;

  private View ivCloseView;

  private View ivSaveView;

  @UiThread
  public MattingActivity_ViewBinding(MattingActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MattingActivity_ViewBinding(final MattingActivity target, View source) {
    this.target = target;

    View view;
    // The first five views are fields only; none of them gets a listener here, so taps on them are
    // not routed by this class.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_bg_foreground = Utils.findRequiredViewAsType(source, R.id.iv_bg_foreground, "field 'iv_bg_foreground'", ImageView.class);
    // A field that is also clicked is found as a plain View, cast, and kept so unbind can
    // detach its listener; the debouncing listener drops a second tap that comes too soon.
    view = Utils.findRequiredView(source, R.id.tv_add_user_picture, "field 'tv_add_user_picture' and method 'onViewClicked'");
    // tv_add_user_picture is cast to ConstraintLayout, not TextView; a layout that changes its
    // type makes castView throw.
    target.tv_add_user_picture = Utils.castView(view, R.id.tv_add_user_picture, "field 'tv_add_user_picture'", ConstraintLayout.class);
    tvAddUserPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward the tapped view, so onViewClicked must branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_bg, "field 'tv_custom_bg' and method 'onViewClicked'");
    // tv_custom_bg is a TextView that doubles as a button.
    target.tv_custom_bg = Utils.castView(view, R.id.tv_custom_bg, "field 'tv_custom_bg'", TextView.class);
    tvCustomBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_water_2 is bound as an ImageView and tv_water as a TextView, both without listeners.
    target.cl_water_2 = Utils.findRequiredViewAsType(source, R.id.cl_water_2, "field 'cl_water_2'", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    ivCancelWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_picture = Utils.findRequiredViewAsType(source, R.id.cl_picture, "field 'cl_picture'", ConstraintLayout.class);
    // cl_cancel is a ConstraintLayout, so the whole container, not a single icon, receives the
    // tap.
    view = Utils.findRequiredView(source, R.id.cl_cancel, "field 'cl_cancel' and method 'onViewClicked'");
    target.cl_cancel = Utils.castView(view, R.id.cl_cancel, "field 'cl_cancel'", ConstraintLayout.class);
    clCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLeft, ivRight and ivBLeft each get a listener; ivBRight, bound after them, is a field
    // only.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBLeft, "field 'ivBLeft' and method 'onViewClicked'");
    target.ivBLeft = Utils.castView(view, R.id.ivBLeft, "field 'ivBLeft'", ImageView.class);
    ivBLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to cl_black_left all five views are fields only, with no listener to detach later.
    target.ivBRight = Utils.findRequiredViewAsType(source, R.id.ivBRight, "field 'ivBRight'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.ivUserTest = Utils.findRequiredViewAsType(source, R.id.ivUserTest, "field 'ivUserTest'", ImageView.class);
    target.cl_edit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'cl_edit'", ConstraintLayout.class);
    target.cl_black_left = Utils.findRequiredViewAsType(source, R.id.cl_black_left, "field 'cl_black_left'", ConstraintLayout.class);
    // These views are only clicked and have no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_save is the last view bound; if any earlier lookup throws, the constructor stops and no
    // listener after it is set.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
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
    MattingActivity target = this.target;
    // The local copy lets the field be nulled at once, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled in the order they were bound, listeners or not.
    target.iv_screen = null;
    target.recyclerview_tab = null;
    target.viewPager = null;
    target.iv_bg = null;
    target.iv_bg_foreground = null;
    target.tv_add_user_picture = null;
    target.tv_custom_bg = null;
    target.cl_water_2 = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.cl_picture = null;
    target.cl_cancel = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivBLeft = null;
    target.ivBRight = null;
    target.flRoot = null;
    target.ivUserTest = null;
    target.cl_edit = null;
    target.cl_black_left = null;

    // Listeners are cleared so the views no longer hold a reference to the target.
    tvAddUserPictureView.setOnClickListener(null);
    // Each kept view is nulled right after its listener is removed, leaving this object holding no
    // views.
    tvAddUserPictureView = null;
    tvCustomBgView.setOnClickListener(null);
    tvCustomBgView = null;
    ivCancelWaterView.setOnClickListener(null);
    ivCancelWaterView = null;
    clCancelView.setOnClickListener(null);
    clCancelView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBLeftView.setOnClickListener(null);
    ivBLeftView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
