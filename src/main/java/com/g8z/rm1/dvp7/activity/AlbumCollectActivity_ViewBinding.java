/*
 * Finds the video view for AlbumCollectActivity and routes the back button to onViewClicked
 * through a debounced listener. unbind clears both once and throws on a second call.
 */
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
 * Binds AlbumCollectActivity's video view and routes the back button to onViewClicked.
 */
public class AlbumCollectActivity_ViewBinding implements Unbinder {
  private AlbumCollectActivity target;

  private View ivAlbumBackView;

  @UiThread
  public AlbumCollectActivity_ViewBinding(AlbumCollectActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumCollectActivity_ViewBinding(final AlbumCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if vv_album is absent or is not a VideoView.
    target.vv_album = Utils.findRequiredViewAsType(source, R.id.vv_album, "field 'vv_album'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_album_back, "method 'onViewClicked'");
    ivAlbumBackView = view;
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
    AlbumCollectActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv_album = null;

    // Removing the listener drops the reference from the view back to the activity.
    ivAlbumBackView.setOnClickListener(null);
    ivAlbumBackView = null;
  }
}
