/*
 * Shows a guide with one button that opens the date dialog. The picked date is stored under the
 * "year", "month" and "day" keys that BabyFragment reads back.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

/**
 * 时光页引导：还没有宝宝生日时先让用户选择生日，保存后切换到时光轴(BabyFragment)
 */
public class BabyGuideFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_guide;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_guide_birthday)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_birthday:
                // The dialog calls saveBirthday through the method reference with the chosen year,
                // month and day.
                InputInfoActivity.showDateDialog(requireContext(), -1, 0, 0, this::saveBirthday);
                break;
        }
    }

    private void saveBirthday(int year, int month, int day) {
        PreferenceUtil.put("year", year);
        PreferenceUtil.put("month", month);
        PreferenceUtil.put("day", day);
        // With "year" stored, HomeActivity now shows the timeline in place of this guide, and the
        // home header the baby's age.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).notifychange();
            ((HomeActivity) getActivity()).toggleFragment(2);
        }
    }
}
