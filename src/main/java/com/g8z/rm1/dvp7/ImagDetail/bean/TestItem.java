/*
 * Pairs one MbData item with an optional ad View so a single list can mix both kinds of entry.
 * isAdVideoView checks only whether the View is non-null, so an entry may carry both values.
 */
package com.g8z.rm1.dvp7.ImagDetail.bean;

import android.view.View;

import com.g8z.rm1.dvp7.bean.MbData;

public class TestItem {

    private MbData normalVideo;
    private View drawAdView;

    public TestItem(MbData normalVideo,View drawAdView) {
        this.normalVideo = normalVideo;
        this.drawAdView = drawAdView;
    }

    public boolean isAdVideoView() {
        return drawAdView != null;
    }

    public MbData getNormalVideo() {
        return normalVideo;
    }

    public void setNormalVideo(MbData normalVideo) {
        this.normalVideo = normalVideo;
    }

    public View getDrawAdView() {
        return drawAdView;
    }

    public void setDrawAdView(View drawAdView) {
        this.drawAdView = drawAdView;
    }
}
