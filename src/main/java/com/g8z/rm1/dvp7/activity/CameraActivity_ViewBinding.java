/*
 * Binds CameraActivity's sample row into its field. It gives the close button, the take button and
 * the three sample images debounced listeners that call onViewClicked. unbind clears the field and
 * the listeners once and throws if called again.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds CameraActivity's sample row and routes the close, take-photo and sample views to onViewClicked.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Each click view is kept only so unbind can detach it.
   */
  private View ivCameraCloseView;

  private View btnCameraTakeView;

  private View ivCameraSample1View;

  private View ivCameraSample2View;

  private View ivCameraSample3View;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Binds against the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the row is missing or is not a LinearLayout, naming the field from the quoted
    // text.
    target.ll_camera_sample = Utils.findRequiredViewAsType(source, R.id.ll_camera_sample, "field 'll_camera_sample'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_close, "method 'onViewClicked'");
    ivCameraCloseView = view;
    // The debouncing listener drops a second click that comes too fast, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_take, "method 'onViewClicked'");
    btnCameraTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three samples share onViewClicked, which picks the sample number from the id.
    view = Utils.findRequiredView(source, R.id.iv_camera_sample_1, "method 'onViewClicked'");
    ivCameraSample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_sample_2, "method 'onViewClicked'");
    ivCameraSample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_sample_3, "method 'onViewClicked'");
    ivCameraSample3View = view;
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
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views, so a second call fails the check above.
    this.target = null;

    target.ll_camera_sample = null;

    // Detaching removes each view's reference to the activity.
    ivCameraCloseView.setOnClickListener(null);
    ivCameraCloseView = null;
    btnCameraTakeView.setOnClickListener(null);
    btnCameraTakeView = null;
    ivCameraSample1View.setOnClickListener(null);
    ivCameraSample1View = null;
    ivCameraSample2View.setOnClickListener(null);
    ivCameraSample2View = null;
    ivCameraSample3View.setOnClickListener(null);
    ivCameraSample3View = null;
  }
}
