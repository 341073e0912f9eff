/*
 * Pages that each show one local resource image from the ProBean list, scaled to fit inside the
 * page without cropping. The ViewPager creates and removes pages on demand, and each page's
 * ImageView doubles as its key object in isViewFromObject and destroyItem.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.g8z.rm1.dvp7.bean.ProBean;

import java.util.List;

/**
 * Pages of the purchase dialog's privilege pictures, one picture (ProBean.src) per page.
 */
public class ProAdapter extends PagerAdapter {
    private List<ProBean> proBeans;
    private Context context;

    public ProAdapter(List<ProBean> proBeans, Context context) {
        this.proBeans = proBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference; its size at each call is the page count.
        return proBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getSrc is used as a resource id and decoded right away on the calling thread, unlike
        // MoreAppAdapter, which loads through Glide.
        imageView.setImageResource(proBeans.get(position).getSrc());
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
