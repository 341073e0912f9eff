/*
 * Plays one video file from the app folder on a loop and stops it when the screen is destroyed.
 * The "musicSuccess" preference chooses between two file names.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.ProDialog;

import java.io.File;

/**
 * 相册集：播放生成的相册视频(与 SettingFragment.hasAlbumVideo 检查的是同一个文件)
 */
public class AlbumCollectActivity extends BaseActivity {

    @BindView(R.id.vv_album)
    VideoView vv_album;

    private final ProDialog proDialog = new ProDialog(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_album_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // true picks test1.mp4; false or unset picks test8.mp4.
        String name = PreferenceUtil.getBoolean("musicSuccess", false) ? "test1.mp4" : "test8.mp4";
        File video = new File(CommonUtil.getAppPath(this), name);
        vv_album.setVideoPath(video.getPath());
        // Looping is set on the player in the prepared callback, once the player exists.
        vv_album.setOnPreparedListener(mp -> mp.setLooping(true));
        vv_album.start();
    }

    @OnClick(R.id.iv_album_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_album_back:
                finish();
                break;
        }
    }

    /**
     * Both this and hideAnyLayer pass straight through to the ProDialog created with this
     * activity.
     */
    public void showProDialog(boolean isTask) {
        proDialog.show(isTask);
    }

    public void hideAnyLayer() {
        proDialog.hide();
    }

    @Override
    protected void onDestroy() {
        // vv_album is null once the bindings are cleared, hence the check. Playback is stopped
        // before the activity is torn down.
        if (vv_album != null) {
            vv_album.stopPlayback();
        }
        super.onDestroy();
    }
}
