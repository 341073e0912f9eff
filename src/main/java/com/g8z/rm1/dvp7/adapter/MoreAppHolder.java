package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: one picture, given by its drawable or mipmap id.
 */
public class MoreAppHolder implements BannerViewHolder<Integer> {

    @Override
    public View createView(Context context, int position, Integer data) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(data);
        return imageView;
    }
}
