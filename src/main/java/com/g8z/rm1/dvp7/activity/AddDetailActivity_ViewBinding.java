/*
 * Connects AddDetailActivity's fields and onViewClicked to the layout with ButterKnife. Seven
 * views are only looked up. Four (the time text, the upload-picture container, save and cancel)
 * are stored in fields and also wired to onViewClicked, and the binding keeps its own reference to
 * each of those four so unbind can detach them. Lookups throw on missing ids or wrong types, and
 * unbind may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AddDetailActivity_ViewBinding implements Unbinder {
  private AddDetailActivity target;

  private View tvAddDetailTimeView;

  private View ccDetailUploadPictureView;

  private View tvDetailSaveView;

  private View tvDetailCancelView;

  @UiThread
  public AddDetailActivity_ViewBinding(AddDetailActivity target) {
    // Uses the decor view as the search root, so the activity must have its content view set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetailActivity_ViewBinding(final AddDetailActivity target, View source) {
    this.target = target;

    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once untyped and then cast, so the
    // same instance serves as the field and as the listener's host. The description names both
    // roles for error messages.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    tvAddDetailTimeView = view;
    // All four click targets forward to the same onViewClicked, which must tell them apart by id.
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    // The container is cast to ConstraintLayout, so castView throws if the layout declares another
    // type for this id.
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    ccDetailUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    tvDetailSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    tvDetailCancelView = view;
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
    AddDetailActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eleven fields lets the views be released even if the activity object lives on.
    target.tv_detail_title = null;
    target.tv_detail_upload_picture = null;
    target.et_detail_address = null;
    target.tv_add_detail_time = null;
    target.et_detail_remake = null;
    target.iv_detail_upload_picture = null;
    target.csl_add_detail_main = null;
    target.cc_detail_upload_picture = null;
    target.slv_add_detail = null;
    target.tv_detail_save = null;
    target.tv_detail_cancel = null;

    // Listeners are cleared through the binding's own references, because the activity fields
    // above are already nulled.
    tvAddDetailTimeView.setOnClickListener(null);
    tvAddDetailTimeView = null;
    ccDetailUploadPictureView.setOnClickListener(null);
    ccDetailUploadPictureView = null;
    tvDetailSaveView.setOnClickListener(null);
    tvDetailSaveView = null;
    tvDetailCancelView.setOnClickListener(null);
    tvDetailCancelView = null;
  }
}
