package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds MainActivity's video view and its start button, and releases them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvStartRecordView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when videoview is missing or not a VideoView; the field is named mVideoView while the
    // id is videoview.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    // This view is only clicked and has no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_start_record, "method 'onViewClicked'");
    tvStartRecordView = view;
    // The debouncing listener drops a second tap that comes too soon.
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
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field lets the activity let go of the video view.
    target.mVideoView = null;

    // Listeners are cleared so the views no longer hold a reference to the target.
    tvStartRecordView.setOnClickListener(null);
    tvStartRecordView = null;
  }
}
