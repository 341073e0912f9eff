/*
 * Butter Knife binding for OwnPhotoActivity. The constructor looks up each required view in the
 * given root, writes it into the activity's package-visible fields, and attaches click listeners
 * that forward to the activity's onViewClicked. Each clicked view is also kept in a field of this
 * object so unbind can later detach its listener. unbind may run only once after construction. It
 * clears the target first, then the activity's fields, then the listeners, and a second call
 * throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds OwnPhotoActivity's photo grid, header and banner views, and routes the header
 * buttons and the banner close button to onViewClicked.
 */
public class OwnPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, and that is how a repeated
   * unbind is detected.
   */
  private OwnPhotoActivity target;

  /**
   * This field and the five below are set once in the constructor. They exist only so unbind can
   * remove the click listeners they carry.
   */
  private View ivCloseView;

  private View tvCameraView;

  private View ivAllCancelView;

  private View ivAllCancelTwoView;

  private View tvGetTitleView;

  private View ivGetTitleView;

  @UiThread
  public OwnPhotoActivity_ViewBinding(OwnPhotoActivity target) {
    // Binds against the whole window decor view, so the activity's content view must already be
    // set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnPhotoActivity_ViewBinding(final OwnPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string is used only in that error message.
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    // A field that is also clicked is found as a plain View, cast, and kept so unbind can
    // detach its listener; the debouncing listener drops a second tap that comes too soon.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked can tell the six clickable views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the close button: find, cast into the field, remember the view, then attach
    // the debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sky_tips = Utils.findRequiredViewAsType(source, R.id.tv_sky_tips, "field 'tv_sky_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_cancel, "field 'iv_all_cancel' and method 'onViewClicked'");
    target.iv_all_cancel = Utils.castView(view, R.id.iv_all_cancel, "field 'iv_all_cancel'", ImageView.class);
    ivAllCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two' and method 'onViewClicked'");
    target.iv_all_cancel_two = Utils.castView(view, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two'", ImageView.class);
    ivAllCancelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    tvGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without clicks are looked up and cast in one call and need no entry in this
    // object.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.cl_photo_test = Utils.findRequiredViewAsType(source, R.id.cl_photo_test, "field 'cl_photo_test'", ImageView.class);
    target.fl_banner_ad = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'fl_banner_ad'", FrameLayout.class);
    // This view is only clicked and has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_get_title, "method 'onViewClicked'");
    ivGetTitleView = view;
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
    // The target is copied to a local and the field is cleared before anything else. A second call
    // then fails the null check and throws instead of repeating the work.
    OwnPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that runs after unbind
    // must not use them unchecked.
    target.rc_all_photo = null;
    target.iv_close = null;
    target.tv_camera = null;
    target.tv_sky_tips = null;
    target.iv_all_cancel = null;
    target.iv_all_cancel_two = null;
    target.tv_get_title = null;
    target.cl_top = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;

    // Listeners are cleared so the views no longer hold a reference to the target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    ivAllCancelView.setOnClickListener(null);
    ivAllCancelView = null;
    ivAllCancelTwoView.setOnClickListener(null);
    ivAllCancelTwoView = null;
    tvGetTitleView.setOnClickListener(null);
    tvGetTitleView = null;
    ivGetTitleView.setOnClickListener(null);
    ivGetTitleView = null;
  }
}
