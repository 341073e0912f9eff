/*
 * Builds one ImageView for each ProBean2 page when the ViewPager asks for it, and fills it from
 * the bean's uri through Glide. The view is removed when the page leaves, and the view itself
 * serves as the page's key object.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.bean.ProBean2;

import java.util.List;

/**
 * Pages of the settings screen's "more apps" banner: each page loads its picture from
 * ProBean2.uri with Glide.
 */
public class MoreAppAdapter extends PagerAdapter {
    private List<ProBean2> proBeans;
    private Context context;

    public MoreAppAdapter(List<ProBean2> proBeans, Context context) {
        this.proBeans = proBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return proBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the ImageView that instantiateItem returned, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view goes into the container before the load starts; Glide fills it asynchronously,
        // and CENTER_CROP makes the picture cover the whole page.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(proBeans.get(position).getUri()).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returned the ImageView itself as the page object.
        container.removeView((View) object);
    }
}
