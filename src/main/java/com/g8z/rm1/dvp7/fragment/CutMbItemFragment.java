/*
 * Shows the MbData rows whose "classes" column equals this page's class in a RecyclerView through
 * CutMbAdapter. finishCreateView reads the class and start position from the arguments, builds the
 * adapter on the mbData list and calls lazyLoad. lazyLoad runs only when the view-created and
 * visible flags from BaseFragment are both set; it queries LitePal and, after a short delay,
 * pushes the rows and scrolls. A single event-bus listener handles PushItem, PushCancelItem and
 * UpdateVIP by clearing the selection or reloading, depending on whether the "myClasses" or
 * "myClasses2" preference matches this page's class.
 */
package com.g8z.rm1.dvp7.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.CutMbAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CutMbItemFragment extends BaseFragment {

    @BindView(R.id.rl_mb)
    RecyclerView rl_mb;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private CutMbAdapter cutMbAdapter;
    private List<MbData> mbData = new ArrayList<>();
    /**
     * Replaced by the "name" argument in finishCreateView; "热门" is also the one class that
     * UpdateVIP reloads without selecting a row.
     */
    private String classes = "热门";
    /**
     * Row to select and scroll near: it starts as the "pos" argument and lazyLoad may replace it
     * with the "savePos" preference.
     */
    private int initPos;
    public boolean eventBusCreated;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cut_mb_item;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Setting this flag before lazyLoad lets an already-visible page load now; otherwise a
        // later visible hint triggers the load.
        isViewCreated = true;
        Bundle args = getArguments();
        // Arguments must carry a "name" string and a "pos" int; without a Bundle, getArguments
        // returns null and this line throws.
        classes = args.getString("name");
        initPos = args.getInt("pos");
        initRecyclerView();
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setTextColor(Color.WHITE);
        tv_tips.setText("加载中");
        lazyLoad();
        // eventBusCreated keeps the event-bus listener to one registration per instance, even when
        // the view is rebuilt.
        if (eventBusCreated) {
            return;
        }

        eventBusCreated = true;

        createEventBus(event -> {

            // Events can arrive after the fragment is detached, so nothing is touched unless it is
            // still added.
            if (!isAdded()) {
                return;
            }
            if (event.getMessage() == MessageEvent.PushItem) {
                if (cutMbAdapter == null) {
                    return;
                }
                // A selection made on another class's page clears this page's selection, so that
                // only the page named by "myClasses" keeps one.
                if (!PreferenceUtil.getString("myClasses", "").equals(classes)) {
                    cutMbAdapter.cancelSelect();
                }
            }
            if (event.getMessage() == MessageEvent.PushCancelItem) {
                if (cutMbAdapter == null) {
                    return;
                }
                // A cancel applies only to the page whose class is the stored "myClasses".
                if (PreferenceUtil.getString("myClasses", "").equals(classes)) {
                    cutMbAdapter.cancelSelect();
                }
            }
            if (event.getMessage() == MessageEvent.UpdateVIP) {
                if (cutMbAdapter == null) {
                    return;
                }
                // The page named by "myClasses2" reloads and selects "select_position_ad"; for
                // example, 7 scrolls to row 5. The "热门" page reloads with no selection (-1), and
                // any other page only clears its selection.
                if (PreferenceUtil.getString("myClasses2", "").equals(classes)) {
                    mbData = LitePal.where("classes= ?", classes).find(MbData.class);
                    cutMbAdapter.pushData(mbData, PreferenceUtil.getInt("select_position_ad", 0));
                    if (PreferenceUtil.getInt("select_position_ad", 0) > 3) {
                        rl_mb.scrollToPosition(PreferenceUtil.getInt("select_position_ad", 0) - 2);
                    }
                } else if (classes.equals("热门")) {
                    mbData = LitePal.where("classes= ?", classes).find(MbData.class);
                    cutMbAdapter.pushData(mbData, -1);
                } else {
                    cutMbAdapter.pushData(-1);
                }
            }
        });
    }

    private void initRecyclerView() {
        cutMbAdapter = new CutMbAdapter(requireContext(), mbData);
        rl_mb.setAdapter(cutMbAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleHint) {
        // Becoming visible always calls lazyLoad, which does nothing until the view has been
        // built.
        if (isVisibleHint) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    // Loads the templates once the view exists and the page is visible
    private void lazyLoad() {
        // Both flags are reset below, so each view creation loads at most once, and only after it
        // has also been made visible.
        if (isViewCreated && isUIVisible && isAdded()) {
            tv_tips.setText("加载中...");
            // "savePos" is a one-shot override that is set back to -1 after use. If the preference
            // was never stored, the default 0 is not -1, so initPos becomes 0 regardless of the
            // "pos" argument.
            if (PreferenceUtil.getInt("savePos", 0) != -1) {
                initPos = PreferenceUtil.getInt("savePos", 0);
                PreferenceUtil.put("savePos", -1);
            }
            mbData = LitePal.where("classes= ?", classes).find(MbData.class);
            // The no-argument Handler posts to the calling thread's looper; the runnable checks
            // the adapter for null but uses tv_tips and rl_mb directly.
            new Handler().postDelayed(
                    () -> {
                        if (cutMbAdapter != null) {
                            cutMbAdapter.pushData(mbData, initPos);
                        }
                        tv_tips.setVisibility(View.INVISIBLE);
                        // Only positions past 3 scroll: initPos 5 scrolls to row 3, so two rows
                        // stay above the selected one.
                        if (initPos > 3) {
                            rl_mb.scrollToPosition(initPos - 2);
                        }
                    },
                    700);

            isViewCreated = false;
            isUIVisible = false;
        }
    }

}
