package com.g8z.rm1.dvp7.view.splash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * The splash screen's brand row: the app icon beside the app name. It stays empty until
 * setSplashUI() fills it.
 */
public class SplashDirtyView extends LinearLayout {

    public SplashDirtyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the app icon and name; a second call replaces the first.
     */
    public void setSplashUI() {
        // Without this, a second call would add a second icon and name beside the first.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // 44 dp in pixels, truncated: at density 3 the icon is 132 px square.
        int iconSize = (int) (44 * density);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(CommonUtil.getAppIcon());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(iconSize, iconSize));

        TextView name = new TextView(getContext());
        name.setText(R.string.app_name);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 10 dp gap after the icon; at density 2.75 that is (int) 27.5 = 27 px.
        nameParams.leftMargin = (int) (10 * density);
        addView(name, nameParams);
    }
}
