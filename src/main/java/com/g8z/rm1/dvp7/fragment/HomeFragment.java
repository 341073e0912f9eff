/*
 * Home page with a baby header and two record-card lists, a horizontal one and a vertical one,
 * that show the same cards through one shared listener. finishCreateView attaches both adapters,
 * hides the pro entry for VIP users, applies the theme, and then fills the header and the cards.
 * Delete mode is always switched on both adapters together, and any tap on the page or a card ends
 * delete mode before it does anything else. The card count drives the add hint here and on
 * HomeActivity. A record saved in AddDetailActivity comes back through onActivityResult and is
 * handed to HomeActivity.intentGo.
 */
package com.g8z.rm1.dvp7.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.util.Calendar;

/**
 * 首页（HomeRecordFragment 第 0 页）：宝宝信息头部和记录卡片列表。
 */
public class HomeFragment extends BaseFragment {
    /** AddDetailActivity answers with the saved record, which goes on to HomeActivity.intentGo. */
    private static final int REQUEST_ADD_DETAIL = 1;

    /**
     * ButterKnife fills these in onCreateView, and the unbind in onDestroyView clears them, so the
     * public refresh methods below check a view for null before they touch anything.
     */
    @BindView(R.id.rc_card_list)
    RecyclerView rc_card_list;
    @BindView(R.id.rc_vertical_list)
    RecyclerView rc_vertical_list;
    @BindView(R.id.iv_change_list)
    ImageView iv_change_list;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.tv_home_birth)
    TextView tv_home_birth;
    @BindView(R.id.iv_home_default_head)
    ImageView iv_home_default_head;
    @BindView(R.id.rl_home_head)
    RelativeLayout rl_home_head;
    @BindView(R.id.iv_home_head)
    ImageView iv_home_head;
    @BindView(R.id.csl_home_top)
    ConstraintLayout csl_home_top;
    @BindView(R.id.tv_album_memory)
    TextView tv_album_memory;
    @BindView(R.id.tv_home_remake)
    TextView tv_home_remake;
    @BindView(R.id.iv_home_go)
    ImageView iv_home_go;
    @BindView(R.id.tv_mu_ban)
    TextView tv_mu_ban;
    @BindView(R.id.iv_home_show_add)
    ImageView iv_home_show_add;
    @BindView(R.id.cl_into_pro)
    ConstraintLayout cl_into_pro;

    /**
     * One listener serves both adapters, so a long-press or delete in either list affects both
     * lists.
     */
    private final CardAdapter.OnCardListener cardListener = new CardAdapter.OnCardListener() {
        @Override
        public void onCardClick(CardItem cardItem) {
            // A tap while cards are marked only ends delete mode.
            if (cancelCardDetele()) return;
            // Only the title goes to AddDetailActivity; what it saves comes back in
            // onActivityResult under REQUEST_ADD_DETAIL.
            Intent intent = new Intent(getContext(), AddDetailActivity.class);
            intent.putExtra("title", cardItem.getTitle());
            startActivityForResult(intent, REQUEST_ADD_DETAIL);
        }

        @Override
        public void onDeleteMode() {
            // Both adapters switch together, so the marks stay in place when the user toggles
            // between the two layouts.
            mCardAdapter.setDeleteMode(true);
            mCardAdapterVertical.setDeleteMode(true);
        }

        @Override
        public void onCardDeleted() {
            // Both lists show the same cards: reload both, and leave delete mode with the last one.
            mCardAdapter.updateData();
            mCardAdapterVertical.updateData();
            // The horizontal adapter's count stands for both lists, since updateData above
            // reloaded them from the same cards.
            if (mCardAdapter.getItemCount() == 0) {
                mCardAdapter.setDeleteMode(false);
                mCardAdapterVertical.setDeleteMode(false);
            } else {
                // With cards left, both lists are redrawn in delete mode; with none left, only
                // delete mode is switched off.
                mCardAdapter.notifyDataSetChanged();
                mCardAdapterVertical.notifyDataSetChanged();
            }
            showAddHint();
        }
    };

    /**
     * The adapters are created with the fragment rather than with its view, so they outlive a view
     * rebuild; cardListener is declared above them so it already holds its value when passed in
     * here.
     */
    public CardAdapter mCardAdapter = new CardAdapter(false, cardListener);
    public CardAdapter mCardAdapterVertical = new CardAdapter(true, cardListener);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The horizontal list is shown first; iv_change_list swaps which of the two lists is
        // visible.
        rc_card_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rc_card_list.setAdapter(mCardAdapter);
        rc_vertical_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rc_vertical_list.setAdapter(mCardAdapterVertical);
        // VIP users never see the pro entry; hidePro can also be called later from outside once
        // the user becomes VIP.
        if (CommonUtil.isVip()) {
            hidePro();
        }
        // Theme first, then the header and the cards; notifyDataSetChanged ends in updateCard,
        // which also sets the add hint.
        updateUi();
        notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // HomeRecordFragment.onResume (run just before) reloads the lists after a card was added.
        showAddHint();
    }

    @OnClick({R.id.iv_change_list, R.id.tv_album_memory, R.id.tv_home_remake, R.id.tv_mu_ban, R.id.cl_into_pro, R.id.ll_home_title, R.id.cl_home_fragment})
    public void onViewClicked(View view) {
        // While cards are marked, any tap here only ends delete mode (a tap on cl_home_fragment
        // does nothing else anyway).
        if (cancelCardDetele()) return;
        switch (view.getId()) {
            case R.id.iv_change_list:
                // The icon always shows the other layout, the one the next tap switches to.
                if (rc_card_list.getVisibility() == View.VISIBLE) {
                    rc_card_list.setVisibility(View.GONE);
                    rc_vertical_list.setVisibility(View.VISIBLE);
                    iv_change_list.setImageResource(R.drawable.pic_list_horizontal);
                } else {
                    rc_vertical_list.setVisibility(View.GONE);
                    rc_card_list.setVisibility(View.VISIBLE);
                    iv_change_list.setImageResource(R.drawable.pic_list_vertical);
                }
                break;
            case R.id.tv_album_memory:
                // The same rule as SettingFragment's iv_setting_album.
                if (PreferenceUtil.getBoolean("isAlbumSet", false) && albumExists()) {
                    Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                    Bundle bd = new Bundle();
                    // The stored preference and the extra are both set to false, so
                    // AlbumCollectActivity reads the same answer either way.
                    PreferenceUtil.put("firstinto", false);
                    bd.putBoolean("firstinto", false);
                    intent.putExtras(bd);
                    startActivity(intent);
                } else {
                    CommonUtil.showToast(getContext(), "暂未拥有相册集");
                }
                break;
            case R.id.tv_home_remake:
                // Page 1 of the parent pager is the record list; the tap does nothing unless this
                // page sits inside HomeRecordFragment.
                if (getParentFragment() instanceof HomeRecordFragment) {
                    ((HomeRecordFragment) getParentFragment()).vp_home.setCurrentItem(1);
                }
                break;
            case R.id.tv_mu_ban:
                // Acts as a tap on HomeActivity's template tab. The tab's ButterKnife listener
                // ignores clicks until the current one is over, so the tap is posted.
                View tab = requireActivity().findViewById(R.id.iv_muban_tab);
                if (tab != null) {
                    tab.post(tab::performClick);
                }
                break;
            case R.id.cl_into_pro:
                // Opens the pro dialog through the hosting HomeActivity; the tap is ignored under
                // any other host.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).showProDialog(false);
                }
                break;
            case R.id.ll_home_title:
                startActivity(new Intent(requireContext(), AmendInfoActivity.class));
                break;
            case R.id.cl_home_fragment:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for this request, with data, under HomeActivity is forwarded; a
        // cancel or an empty result is dropped.
        if (requestCode == REQUEST_ADD_DETAIL && resultCode == Activity.RESULT_OK && data != null
                && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).intentGo(data.getStringExtra("Title"), data.getStringExtra("Remake"),
                    data.getStringExtra("PhotoAddress"), data.getStringExtra("RemakeAddress"),
                    data.getStringExtra("Time"), data.getIntExtra("photoShareType", 0));
        }
    }

    /**
     * Ends delete mode; true only when it was on.
     */
    public boolean cancelCardDetele() {
        // Either adapter being in delete mode counts; the caller uses the return value to swallow
        // the tap that ended it.
        if (!mCardAdapter.isDeleteMode() && !mCardAdapterVertical.isDeleteMode()) {
            return false;
        }
        mCardAdapter.setDeleteMode(false);
        mCardAdapterVertical.setDeleteMode(false);
        return true;
    }

    public void hidePro() {
        if (cl_into_pro != null) {
            cl_into_pro.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads both card lists and the add hint.
     */
    public void updateCard() {
        mCardAdapter.updateData();
        mCardAdapter.notifyDataSetChanged();
        mCardAdapterVertical.updateData();
        mCardAdapterVertical.notifyDataSetChanged();
        showAddHint();
    }

    /**
     * Applies the saved theme ("yellow", "blue", "red") to the header.
     */
    public void updateUi() {
        // Any value other than "red" or "blue", including the empty default, gets the yellow
        // header #FFE082.
        if (csl_home_top == null) return;
        String theme = PreferenceUtil.getString("theme", "");
        if (theme.equals("red")) {
            csl_home_top.setBackgroundColor(Color.parseColor("#F8BBD0"));
        } else if (theme.equals("blue")) {
            csl_home_top.setBackgroundColor(Color.parseColor("#B3E5FC"));
        } else {
            csl_home_top.setBackgroundColor(Color.parseColor("#FFE082"));
        }
    }

    /**
     * Reloads the header (name, age, head photo) and the card lists.
     */
    public void notifyDataSetChanged() {
        if (tv_home_name == null) return;
        String name = PreferenceUtil.getString("babyName", "");
        // An empty stored name falls back to the default label.
        tv_home_name.setText("".equals(name) ? "宝宝" : name);
        int year = PreferenceUtil.getInt("year", -1);
        // A year of -1 means no birthday is saved yet, so the row shows a prompt instead of an
        // age.
        if (year == -1) {
            tv_home_birth.setText("点击填写宝宝生日");
        } else {
            Calendar ca = Calendar.getInstance();
            // Today is packed as year*10000 + month*100 + day; Calendar months count from 0, hence
            // the +1, so the fourth month and the ninth day add 409.
            int today = ca.get(Calendar.YEAR) * 10000 + (ca.get(Calendar.MONTH) + 1) * 100 + ca.get(Calendar.DATE);
            // A missing month or day is read as 1.
            tv_home_birth.setText(CommonUtil.getBabyAge(year, PreferenceUtil.getInt("month", 1), PreferenceUtil.getInt("day", 1), today));
        }
        // The stored head photo path goes to InputInfoActivity.showHead, which chooses between
        // iv_home_head and the default head.
        InputInfoActivity.showHead(iv_home_head, iv_home_default_head, PreferenceUtil.getString("babyHead", ""));
        updateCard();
    }

    /**
     * The add hint shows (here and on HomeActivity) while there is no card.
     */
    private void showAddHint() {
        if (iv_home_show_add == null) return;
        // The horizontal adapter's count serves both lists, since they hold the same cards.
        boolean empty = mCardAdapter.getItemCount() == 0;
        iv_home_show_add.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof HomeActivity) {
            if (empty) {
                ((HomeActivity) getActivity()).showAddHint();
            } else {
                ((HomeActivity) getActivity()).closeAddHint();
            }
        }
    }

    /**
     * The album video SettingFragment checks for: test1.mp4 after the music step, else test8.mp4.
     */
    private boolean albumExists() {
        // The musicSuccess flag decides which of the two files counts as the album.
        String fileName = PreferenceUtil.getBoolean("musicSuccess", false) ? "test1.mp4" : "test8.mp4";
        return new File(CommonUtil.getAppPath(requireContext()), fileName).exists();
    }
}
