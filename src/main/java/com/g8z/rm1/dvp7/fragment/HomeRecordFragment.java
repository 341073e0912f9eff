/*
 * Hosts a two-page ViewPager, with HomeFragment at page 0 and RemakeFragment at page 1, and two
 * tab labels above it. pos records the selected page, and titleChange colours the tabs and gives
 * the selected one the theme background held in resourceId. That background is chosen from the
 * "theme" preference each time the view is set up, resumed or unhidden. onResume refreshes
 * HomeFragment's card adapters when the number of CardItem rows changes or a refresh flag is set,
 * and onHiddenChanged refreshes RemakeFragment and restores the selected tab. Several public
 * methods forward to homeFragment.
 */
package com.g8z.rm1.dvp7.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MFragmentPagerAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;

import org.litepal.LitePal;

public class HomeRecordFragment extends BaseFragment {

    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.iv_vp_bg)
    ConstraintLayout iv_vp_bg;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    /**
     * Created with this fragment, so the forwarding methods and onResume use the same instances
     * that the pager shows.
     */
    private HomeFragment homeFragment = new HomeFragment();
    public RemakeFragment remakeFragment = new RemakeFragment();
    private ArrayList<Fragment> pageFragments;
    private MFragmentPagerAdapter homeViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_record;
    }

    /**
     * Snapshot of the CardItem row count that onResume compares against to detect changes.
     */
    int cardCount;
    /**
     * Stays 0 until a theme is stored, and keeps its previous value while the theme preference is
     * empty; setBackgroundResource(0) shows no background.
     */
    int resourceId;
    int pos = 0;

    @Override
    public void finishCreateView(Bundle state) {

        // Raises iv_vp_bg above its siblings in drawing order.
        iv_vp_bg.bringToFront();
        cardCount = LitePal.findAll(CardItem.class).size();
        initFragment();
    }

    private void initFragment() {
        // The theme must be read before titleChange(0), or the first tab highlight would use
        // resourceId 0.
        themeInit();
        Log.e("aadds", "ssa");
        titleChange(0);
        vp_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // pos is kept in step with the pager so onHiddenChanged and the tab clicks know
                // the current page.
                HomeRecordFragment.this.pos = position;
                Log.e("aadds", "ssa" + position);
                titleChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pageFragments = new ArrayList<>();
        pageFragments.add(homeFragment);
        pageFragments.add(remakeFragment);

        homeViewPagerAdapter = new MFragmentPagerAdapter(getChildFragmentManager(), pageFragments);
        vp_home.setAdapter(homeViewPagerAdapter);
        vp_home.setCurrentItem(0);

        // With only two pages, a limit of 1 keeps both child fragments alive while either page is
        // shown.
        vp_home.setOffscreenPageLimit(1);
    }

    public void updateCard() {
        homeFragment.updateCard();
    }

    @Override
    public void onResume() {
        super.onResume();


        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                resourceId = R.drawable.bg_vp_red;
            } else if (theme.equals("blue")) {
                resourceId = R.drawable.bg_vp_blue;
            } else {
                resourceId = R.drawable.bg_vp_yellow;
            }
        }
        int currentCardCount = LitePal.findAll(CardItem.class).size();
        // Refreshes when the row count differs or the one-shot "needPushAddTemp" flag is set; the
        // flag is cleared and the count re-read. This assumes homeFragment has already built both
        // card adapters.
        if (cardCount != currentCardCount || PreferenceUtil.getBoolean("needPushAddTemp", false)) {
            PreferenceUtil.put("needPushAddTemp", false);
            Log.e("11add", "ads");
            cardCount = LitePal.findAll(CardItem.class).size();
            homeFragment.mCardAdapterVertical.updateData();
            homeFragment.mCardAdapterVertical.notifyDataSetChanged();
            homeFragment.mCardAdapter.updateData();
            homeFragment.mCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The one-shot "pushRemake" flag triggers a full pushUI and is then cleared; otherwise
            // only the background is refreshed.
            if (PreferenceUtil.getBoolean("pushRemake", false)) {
                remakeFragment.pushUI();
                PreferenceUtil.put("pushRemake", false);
            } else {
                remakeFragment.pushBg();
            }

            String theme = PreferenceUtil.getString("theme", "");
            if (!"".equals(theme)) {
                if (theme.equals("red")) {
                    resourceId = R.drawable.bg_vp_red;
                } else if (theme.equals("blue")) {
                    resourceId = R.drawable.bg_vp_blue;
                } else {
                    resourceId = R.drawable.bg_vp_yellow;
                }
            }

            // Reapplying the page and tab highlight lets a theme changed while this fragment was
            // hidden show on the selected tab.
            vp_home.setCurrentItem(pos);
            titleChange(pos);
        }
    }

    /**
     * Returns whatever homeFragment reports, unchanged.
     */
    public boolean cancelCardDetele() {
        return homeFragment.cancelCardDetele();

    }

    public void updateUi() {
        homeFragment.updateUi();
    }

    public void hidePro() {
        homeFragment.hidePro();
    }

    public void notifyDataSetChanged() {
        homeFragment.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_card, R.id.tv_remake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card:
                // Tapping the tab that is already selected does nothing; otherwise setCurrentItem
                // triggers onPageSelected, which updates pos and the tabs.
                if (pos != 0) {
                    vp_home.setCurrentItem(0);
                }
                break;
            case R.id.tv_remake:
                if (pos != 1) {
                    vp_home.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * Page 0 highlights the card tab; any other value highlights the remake tab.
     */
    public void titleChange(int position) {
        if (position == 0) {
            tv_card.setTextColor(Color.WHITE);
            tv_remake.setTextColor(Color.BLACK);
            tv_card.setBackgroundResource(resourceId);
            tv_remake.setBackground(null);
        } else {
            tv_remake.setTextColor(Color.WHITE);
            tv_card.setTextColor(Color.BLACK);
            tv_remake.setBackgroundResource(resourceId);
            tv_card.setBackground(null);

        }
    }


    /**
     * "red" and "blue" map to their own drawables, any other non-empty value maps to yellow, and
     * an empty value leaves resourceId unchanged.
     */
    public void themeInit() {
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                resourceId = R.drawable.bg_vp_red;
            } else if (theme.equals("blue")) {
                resourceId = R.drawable.bg_vp_blue;
            } else {
                resourceId = R.drawable.bg_vp_yellow;
            }
        }

    }
}
