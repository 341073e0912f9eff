/*
 * Builds a new full-size, centre-cropped ImageView on each call and fills it from that page's
 * data.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: one picture, given by its drawable or mipmap id or by its address.
 */
public class MoreAppHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Integer data is taken as a resource id and set at once; anything else, such as a String
        // or Uri, is left to Glide to load asynchronously.
        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else {
            Glide.with(context).load(data).into(imageView);
        }
        return imageView;
    }
}
