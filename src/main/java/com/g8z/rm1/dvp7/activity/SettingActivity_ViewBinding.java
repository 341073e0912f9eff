/*
 * Connects SettingActivity to its layout. The constructor finds fourteen views and stores them in
 * the activity's fields, then attaches click listeners to ten views. Every listener forwards to
 * target.onViewClicked, so that single method must tell the clicks apart by the view it receives.
 * Three of the ten clickable views are also stored as fields. unbind reverses both steps and can
 * run only once per binding.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private SettingActivity target;

    /**
     * Each of these ten fields keeps one clickable view so that unbind can remove its listener
     * later. Which view each field holds is set only by the assignments in the constructor.
     */
    private View view7f0a01f8;
    private View view7f0a0269;
    private View view7f0a016f;
    private View view7f0a03b5;
    private View view7f0a03b6;
    private View view7f0a03b7;
    private View view7f0a03b8;
    private View view7f0a04ff;
    private View view7f0a03b9;
    private View view7f0a03b4;

    /**
     * Uses the window's decor view as the search root, so the whole window is searched. The
     * content view must already be set, or every required lookup fails.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup searches under source. A missing id or a view of the wrong class stops binding
     * with an exception that quotes the description string, so the layout and these ids must stay
     * in step. target is final because every listener below captures it.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is found untyped, cast for the
        // field where there is one, and remembered for unbind.
        View view;
        target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
        target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
        target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
        target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
        target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
        // Found untyped first because the same view serves both as a field and as a click source.
        // castView then checks that it is a ConstraintLayout before the field is set.
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        view7f0a016f = view;
        // DebouncingOnClickListener hands the click to doClick but drops rapid repeats. The
        // clicked view is passed on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
        view7f0a03b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
        target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
        // A TextView that is also clickable, bound the same way as the two views above.
        view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
        target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
        view7f0a04ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        target.cl_more_1 = Utils.findRequiredViewAsType(source, R.id.cl_more_1, "field 'cl_more_1'", ConstraintLayout.class);
        target.cl_banner = Utils.findRequiredViewAsType(source, R.id.cl_banner, "field 'cl_banner'", ConstraintLayout.class);
        target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
        // From here on the views are click-only. The activity keeps no field for them, so only the
        // view7f0a… fields here still reach them.
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        view7f0a03b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        view7f0a03b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        view7f0a03b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        view7f0a03b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
        view7f0a03b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        view7f0a01f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the ten listeners. Adding another clickable view needs a new field here, a
        // listener in this constructor and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.iv_more_app_close, "method 'onViewClicked'");
        view7f0a0269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and nulls the field before clearing anything, so a repeated call sees
        // null and throws instead of clearing twice.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all fourteen fields set in the constructor, so the activity holds no views after
        // unbinding.
        target.tv_setting_theme = null;
        target.tv_setting_suggestion = null;
        target.tv_setting_reputation = null;
        target.tv_setting_share = null;
        target.tv_setting_about = null;
        target.csl_setting_pro = null;
        target.rly_moreapp = null;
        target.tv_setting_price = null;
        target.tv_setting_theme_one = null;
        target.tv_restore = null;
        target.banner_more = null;
        target.cl_more_1 = null;
        target.cl_banner = null;
        target.iv_policy_tips = null;

        // Removing each listener drops the anonymous class that captured the activity, so the
        // views no longer keep it reachable; each field is then nulled. The order differs from the
        // constructor, but all ten views are covered.
        view7f0a016f.setOnClickListener(null);
        view7f0a016f = null;
        view7f0a03b6.setOnClickListener(null);
        view7f0a03b6 = null;
        view7f0a04ff.setOnClickListener(null);
        view7f0a04ff = null;
        view7f0a03b5.setOnClickListener(null);
        view7f0a03b5 = null;
        view7f0a03b8.setOnClickListener(null);
        view7f0a03b8 = null;
        view7f0a03b7.setOnClickListener(null);
        view7f0a03b7 = null;
        view7f0a03b4.setOnClickListener(null);
        view7f0a03b4 = null;
        view7f0a03b9.setOnClickListener(null);
        view7f0a03b9 = null;
        view7f0a01f8.setOnClickListener(null);
        view7f0a01f8 = null;
        view7f0a0269.setOnClickListener(null);
        view7f0a0269 = null;
    }
}
