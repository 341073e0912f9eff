/*
 * Start screen that loops the raw resource video_start in a VideoView until the user taps
 * tv_start_record, which opens InputInfoActivity and closes this screen. Playback is paused in
 * onPause and restarted in onResume, and the swipe-back gesture is turned off.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @BindView(R.id.videoview)
    VideoView mVideoView;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置视频URI
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/video_start"));
        mVideoView.start();

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // The URI is set again before start on each completion so that playback repeats. Any
            // exception is printed and playback stops.
            @Override
            public void onCompletion(MediaPlayer mp) {
                //在视频结束的时候，重新加载播放资源
                try {
                    mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/video_start"));
                    mVideoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Without this the screen could be swiped away instead of using the start button.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @OnClick(R.id.tv_start_record)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_start_record) {
            startActivity(new Intent(this, InputInfoActivity.class));
            // Finishing means Back from InputInfoActivity does not return to this video.
            finish();
        }
    }
}
