/*
 * Binds SettingFragment's view fields to views in an inflated layout and routes clicks on eleven
 * views to its onViewClicked. unbind undoes the same binding. The constructor uses required
 * lookups, so a layout missing any of these ids fails at binding time, not later. Each click view
 * is also kept in a private field, so unbind can still remove its listener after the fragment's
 * fields are nulled. unbind may run only once per instance.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.LoopViewPager;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. A null value marks the bindings as already cleared.
     */
    private SettingFragment target;

    /**
     * Click views are kept here so their listeners can be detached. This includes the seven that
     * have no field in the fragment.
     */
    private View viewMoreAppClose;

    private View viewSettingPro;

    private View viewScore;

    private View viewFeedback;

    private View viewAbout;

    private View viewShare;

    private View viewMoreApp;

    private View viewThemeChange;

    private View viewRestore;

    private View viewAlbum;

    private View viewAmendInfo;

    /**
     * Each clickable view follows the same steps: find it, cast it into the fragment field if
     * there is one, keep it, then attach a listener that forwards to onViewClicked.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
        target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
        // The description text appears in the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_more_app_close, "field 'iv_more_app_close' and method 'onViewClicked'");
        target.iv_more_app_close = Utils.castView(view, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
        viewMoreAppClose = view;
        // The library's debouncing listener sits in front of the fragment's own 1000 ms gate, so a
        // tap must pass both.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
        target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
        target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
        target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
        target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
        target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
        target.tv_setting_more = Utils.findRequiredViewAsType(source, R.id.tv_setting_more, "field 'tv_setting_more'", TextView.class);
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        viewSettingPro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", RelativeLayout.class);
        viewMoreApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
        target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
        target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
        viewRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vp_more_app = Utils.findRequiredViewAsType(source, R.id.vp_more_app, "field 'vp_more_app'", LoopViewPager.class);
        // From here on, the views are bound for clicks only, so there is no cast and no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        viewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
        viewThemeChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_album, "method 'onViewClicked'");
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_amend_info, "method 'onViewClicked'");
        viewAmendInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It clears target first, then nulls all 16
     * fragment fields, then detaches the 11 listeners.
     */
    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_policy_tips = null;
        target.cl_more = null;
        target.iv_more_app_close = null;
        target.iv_more_app_ad = null;
        target.tv_setting_theme = null;
        target.tv_setting_suggestion = null;
        target.tv_setting_reputation = null;
        target.tv_setting_share = null;
        target.tv_setting_about = null;
        target.tv_setting_more = null;
        target.csl_setting_pro = null;
        target.rly_moreapp = null;
        target.tv_setting_price = null;
        target.tv_setting_theme_one = null;
        target.tv_restore = null;
        target.vp_more_app = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous click classes.
        viewMoreAppClose.setOnClickListener(null);
        viewMoreAppClose = null;
        viewSettingPro.setOnClickListener(null);
        viewSettingPro = null;
        viewMoreApp.setOnClickListener(null);
        viewMoreApp = null;
        viewRestore.setOnClickListener(null);
        viewRestore = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewScore.setOnClickListener(null);
        viewScore = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewThemeChange.setOnClickListener(null);
        viewThemeChange = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewAmendInfo.setOnClickListener(null);
        viewAmendInfo = null;
    }
}
