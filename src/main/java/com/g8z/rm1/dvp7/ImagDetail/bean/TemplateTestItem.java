/*
 * Pairs one TemplateData item with an optional ad View so a single list can hold both kinds of
 * entry. A non-null ad View is the only thing that marks an entry as an ad, whatever normalVideo
 * holds.
 */
package com.g8z.rm1.dvp7.ImagDetail.bean;

import android.view.View;

import com.g8z.rm1.dvp7.bean.TemplateData;

public class TemplateTestItem {

    private TemplateData normalVideo;
    private View drawAdView;

    public TemplateTestItem(TemplateData normalVideo,View drawAdView) {
        this.normalVideo = normalVideo;
        this.drawAdView = drawAdView;
    }

    public boolean isAdVideoView() {
        return drawAdView != null;
    }

    public TemplateData getNormalVideo() {
        return normalVideo;
    }

    public void setNormalVideo(TemplateData normalVideo) {
        this.normalVideo = normalVideo;
    }

    public View getDrawAdView() {
        return drawAdView;
    }

    public void setDrawAdView(View drawAdView) {
        this.drawAdView = drawAdView;
    }
}
