/*
 * Shows the MbData entries of one class from the launching intent in a vertical RecyclerView,
 * opening at a given position. DataInit loads the source list before RecyclerViewInit uses it.
 * RecyclerViewInit sizes the adapter's total, fills mDrawList up to just past the start position
 * and scrolls there. Further batches are appended from the index start when the list can scroll no
 * further. EventBus messages either close the screen or copy collect and time values onto shown
 * items. Tapping an item stores its choices in preferences and, once storage permission is
 * granted, opens OwnPhotoActivity.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.ImagDetail.adapter.ImageDetailAdapter;
import com.g8z.rm1.dvp7.ImagDetail.bean.TestItem;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ImageDetailActivity extends BaseActivity {

    private static final String TAG = "ImageDetailActivity";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ban_click)
    ConstraintLayout ban_click;

    @BindView(R.id.cl_top)
    ImageView cl_top;


    /**
     * Source list that mDrawList is filled from in order; the event handler can replace it, but
     * start keeps its value, so paging continues at the same index in the new list.
     */
    private List<MbData> mbDataList = new ArrayList<>();
    private String type = "";
    private int position;
    private int height;
    private List<TestItem> mDrawList = new ArrayList<>();
    private ImageDetailAdapter imageDetailAdapter;
    public boolean isLoad = true;
    public static final int ITEMS_COUNT = 2;
    /**
     * Batch size for each load step, indexed by batchIndex; past the last entry the last size is
     * used again.
     */
    private int[] size = new int[]{2, 3, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Position thresholds: the first index whose value exceeds the start position becomes the
     * first batchIndex. For example, position 10 passes 2 and 6 and stops at 17, giving 2. A
     * position of 127 or more leaves batchIndex at 0.
     */
    private int[] sizePosition = new int[]{2, 6, 17, 28, 39, 50, 61, 72, 83, 94, 105, 116, 127};
    private int[] sizePositionVIP = new int[]{2, 5, 15, 25, 35, 45, 55, 65, 75, 85, 95, 105, 115};
    private int batchIndex = 0;
    /**
     * Item count handed to the adapter: the source list size plus, for non-VIP users, the extra
     * count worked out in RecyclerViewInit.
     */
    private int total = 0;
    /**
     * Keeps the bottom-of-list loader off until the first fill in RecyclerViewInit is done.
     */
    private boolean mIsLoading = true;
    private ViewPagerLayoutManager mLayoutManager;
    private int targetPosition = 0;
    /**
     * Index in mbDataList of the next entry to append; every loader advances it by one per added
     * item.
     */
    private int start = 0;
    /**
     * Adapter position whose animation runs, or -1 once a selected page has no animatable item.
     */
    private int newPos = 0;

    public ImageDetailActivity() {
    }

    /**
     * Its extras "classes" and "position" are the ones DataInit reads back.
     */
    public static void startActivity(Context context, String classes, int position) {
        Intent starter = new Intent(context, ImageDetailActivity.class);
        starter.putExtra("classes", classes);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_image_detail;
    }

    private String[] permission;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        DataInit();
        RecyclerViewInit();
        initListener();
        createClick();
        createEventBus(event -> {
            if (event.getMessage() == MessageEvent.SaveSuccess) {
                finish();
            }
            // Reloads the source list, then copies the collect value of the last record named by
            // the "ab_name" preference onto every shown item with that name. An empty value leaves
            // the items unchanged.
            if (event.getMessage() == MessageEvent.UpdateCollect) {
                if (!type.equals("收藏")) {
                    mbDataList = DataUtil.getAllData(type);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }
                List<MbData> mbData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                String collect = "";
                if (mbData.size() != 0) {
                    for (MbData item : mbData) {
                        collect = item.getCollect();
                    }
                }
                if (mDrawList != null && mDrawList.size() != 0) {
                    for (TestItem item : mDrawList) {
                        if (item.getNormalVideo() != null && item.getNormalVideo().getName() != null) {
                            if (item.getNormalVideo().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                if (!collect.equals("")) {
                                    item.getNormalVideo().setCollect(collect);
                                }
                            }
                        }
                    }
                }
                imageDetailAdapter.setmDataList(mDrawList);
                imageDetailAdapter.notifyDataSetChanged();


            }
            // Same flow as UpdateCollect, but copies the time field; a time of 0 is not copied.
            if (event.getMessage() == MessageEvent.UpdateVIP) {
                if (!type.equals("收藏")) {
                    mbDataList = DataUtil.getAllData(type);
                } else {
                    mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
                }
                List<MbData> mbData = LitePal.where("name= ?", PreferenceUtil.getString("ab_name", "")).find(MbData.class);
                long time = 0;
                if (mbData.size() != 0) {
                    for (MbData item : mbData) {
                        time = item.getTime();
                    }
                }
                if (mDrawList != null && mDrawList.size() != 0) {
                    for (TestItem item : mDrawList) {
                        if (item.getNormalVideo() != null && item.getNormalVideo().getName() != null) {
                            if (item.getNormalVideo().getName().equals(PreferenceUtil.getString("ab_name", ""))) {
                                if (time != 0) {
                                    item.getNormalVideo().setTime(time);
                                }
                            }
                        }
                    }
                }
                imageDetailAdapter.setmDataList(mDrawList);
                imageDetailAdapter.notifyDataSetChanged();
            }
        });
    }


    private void createClick() {
        // tv_title and ban_click get a listener that does nothing, so taps on them are consumed.
        // ban_click therefore blocks touches until it is hidden 700 ms after setup.
        addClick(new int[]{R.id.iv_back, R.id.tv_title,R.id.ban_click}, view -> {
            if (isFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.iv_back) {
                finish();
            }
        });
    }


    private void RecyclerViewInit() {

        // Adapter height source: for example a 2000 px window at density 3 gives 2000 - 852 =
        // 1148, and the adapter receives 1148 * 9 / 16 = 645 after integer division.
        height = CommonUtil.getWindowHeight(this) - SizeUtils.dp2px(284);
        for (int i = 0; i < sizePosition.length; i++) {
            if (position < sizePosition[i]) {
                batchIndex = i;
                break;
            }
        }
        // For non-VIP users, total gains one for each batch in size that can be subtracted from
        // the items after position while leaving more than zero. For example, 20 items at position
        // 3 leave 16: 16 - 2 = 14, 14 - 3 = 11 and 11 - 10 = 1 each count, and 1 - 10 stops. total
        // becomes 3 + 20 = 23.
        if (!CommonUtil.isVip()) {

            int num = mbDataList.size() - position - 1;

            for (int i = 0; i < size.length; i++) {
                num = num - size[i];
                if (num > 0) {
                    total++;
                } else {
                    break;
                }

            }
        }
        total += mbDataList.size();
        Log.e(TAG, "RecyclerViewInit: " + total);

        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        imageDetailAdapter = new ImageDetailAdapter(ImageDetailActivity.this, mDrawList, height * 9 / 16, total, pos -> {
            // backgroundAd is cleared first and set again only for a VIP item the user cannot use.
            // The other branches instead clear backgroundVip and mattingIntoVip.
            PreferenceUtil.put("backgroundAd", false);
            if (mDrawList.get(pos).getNormalVideo().isVip()) {
                if (!CommonUtil.isImageVIP(mDrawList.get(pos).getNormalVideo())) {
                    PreferenceUtil.put("backgroundAd", true);
                    PreferenceUtil.put("mattingIntoVip", true);
                    PreferenceUtil.put("mattingIntoName", mDrawList.get(pos).getNormalVideo().getName());
                    ClickReCall(pos);
                } else {
                    PreferenceUtil.put("backgroundVip", false);
                    PreferenceUtil.put("mattingIntoVip", false);
                    ClickReCall(pos);
                }
            } else {
                PreferenceUtil.put("backgroundVip", false);
                PreferenceUtil.put("mattingIntoVip", false);
                ClickReCall(pos);
            }
        });


        // An out-of-range start position closes the screen before the adapter is attached.
        if (position >= mbDataList.size()) {
            finish();
            return;
        }
        newPos = position;

        mRecyclerView.setAdapter(imageDetailAdapter);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!mIsLoading) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //判断RecyclerView是否已经到了最底部，不能再向下滑动
                        if (!recyclerView.canScrollVertically(1)) {
                            mIsLoading = true;
                            initListData();//加载数据
                            mIsLoading = false;
                        }
                    }
                }
            }
        });
        // Prefills the sum of all batch sizes before batchIndex. For position 10 (batchIndex 2)
        // that is 2 + 3 = 5 items, and initListDataFirst then adds 12 more, so items 0 to 16
        // exist. Returning here also skips everything below in this method.
        if (batchIndex != 0) {
            int end = imageDetailAdapter.getItemCount();
            if (end >= total) {
                return;
            }
            int add = 0;
            for (int i = 0; i < batchIndex; i++) {
                add += size[i];
            }
            for (int i = 0; i < add; i++) {
                if (start < mbDataList.size()) {
                    mDrawList.add(new TestItem(mbDataList.get(start), null));

                    // Insert positions count from the adapter item count read on entry, plus the
                    // loop index.
                    imageDetailAdapter.notifyItemInserted(end + i);
                    start++;
                } else {
                    break;
                }
            }
        }
        mIsLoading = false;
        initListDataFirst();

        // Picks the first shown item whose name equals the start item's name. With duplicate names
        // this can be an earlier index than position.
        for (int i = 0; i < mDrawList.size(); i++) {//利用自己数据进行判断
            if (mDrawList.get(i).getNormalVideo().getName().equals(mbDataList.get(position).getName())) {
                targetPosition = i;
                break;
            }
        }
        // Scrolls once after 100 ms and again after 700 ms. The second run also removes the
        // ban_click overlay and starts the animation at the start position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(targetPosition);
                        }
                    }
                });
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null) {
                            mRecyclerView.scrollToPosition(targetPosition);
                            ban_click.setVisibility(View.GONE);
                            imageDetailAdapter.startAnimal(newPos);
                        }
                    }
                });
            }
        }, 700);
    }

    /**
     * Sets a fixed group of preference flags and stores the item's class and name before asking
     * for storage permission.
     */
    private void ClickReCall(int pos) {
        MbData mbData = mDrawList.get(pos).getNormalVideo();
        if (mbData != null) {
            PreferenceUtil.put("mainInto", true);
            PreferenceUtil.put("chooseBg", false);
            PreferenceUtil.put("aiFace", true);
            PreferenceUtil.put("changeHead", false);
            PreferenceUtil.put("changeFace", false);
            PreferenceUtil.put("chooseTemplate", false);

            // An item from the 收藏 list stores the class of its single same-named record outside
            // 收藏. With zero or several such records the tap does nothing.
            if (mbData.getClasses().equals("收藏")) {
                List<MbData> temp = LitePal.where("name= ? and classes!= ?", mbData.getName(), "收藏").find(MbData.class);
                if (temp.size() != 1) {
                    return;
                }
                PreferenceUtil.put("classes", temp.get(0).getClasses());
            } else {
                PreferenceUtil.put("classes", mbData.getClasses());
            }
            PreferenceUtil.put("name", mbData.getName());

            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            NotifyUtil.permissionRequest(ImageDetailActivity.this, "babyPhotoAlbumQuest2", 1063, CommonUtil.getTips(3), permission, new NotifyUtil.IHomePermissionCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        Intent intent = new Intent(ImageDetailActivity.this, OwnPhotoActivity.class);
                        // The extra named "classes" carries the int adapter position, not a class
                        // name.
                        intent.putExtra("classes", pos);
                        startActivityForResult(intent, 158);
                    } else {
                        CommonUtil.showToast(ImageDetailActivity.this, "请到设置-应用-权限管理中开启存储权限");
                    }
                }
            });
        }

    }


    /**
     * Appends position + 2 entries from start, so the start item plus one more after it are
     * present. batchIndex advances only if entries remain and more than two follow position.
     */
    private void initListDataFirst() {
        int end = imageDetailAdapter.getItemCount();
        if (end >= total) {
            return;
        }
        for (int i = 0; i < position + 2; i++) {
            if (start < mbDataList.size()) {
                mDrawList.add(new TestItem(mbDataList.get(start), null));
                imageDetailAdapter.notifyItemInserted(end + i);
                start++;
            } else {
                break;
            }
        }
        if ((start < mbDataList.size()) && (mbDataList.size() - position > 2)) {
            batchIndex++;
        }
    }

    /**
     * Appends one batch of size[batchIndex] items and advances the batch index only while source
     * items remain.
     */
    private void initListData() {
        // Unlike initListDataFirst, this stops only once the count exceeds total, not when it
        // equals it.
        int end = imageDetailAdapter.getItemCount();
        if (end > total) {
            return;
        }
        // Clamping reuses the last batch size of 10 once batchIndex passes the end of size.
        for (int i = 0; i < size[Math.min(batchIndex, size.length - 1)]; i++) {
            if (start < mbDataList.size()) {
                mDrawList.add(new TestItem(mbDataList.get(start), null));
                imageDetailAdapter.notifyItemInserted(end + i);
                start++;
            } else {
                break;
            }
        }
        if (start < mbDataList.size()) {
            batchIndex++;
        }
    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.d(TAG, "初始化完成");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d(TAG, "释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // newPos stays -1 unless the selected item has data. The bounds check uses
                // mbDataList's size, and a null tv_title means the views are already unbound.
                newPos = -1;
                if (position >= 0 && position < mbDataList.size() && tv_title != null) {
                    if (mDrawList.get(position).getNormalVideo() != null) {
                        newPos = position;
                        imageDetailAdapter.startAnimal(newPos);
                    } else {
                        imageDetailAdapter.stopAnimal();
                    }
                    Log.d(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                } else {
                    if (imageDetailAdapter != null) {
                        imageDetailAdapter.stopAnimal();
                    }
                }
            }
        });

    }

    private void DataInit() {
        Intent intent = getIntent();
        type = intent.getStringExtra("classes");
        position = intent.getIntExtra("position", 0);

        if (null == type || type.equals("收藏")) {
            mbDataList = LitePal.where("collect= ? and classes!= ?", "1", "热门").find(MbData.class);
        } else {
            mbDataList = DataUtil.getAllData(type);
        }

    }

    /**
     * Parses response as JSON text and reads the field named key.
     * The literal string "null" is returned on empty input, a missing field or a parse error,
     * never Java null.
     */
    public static String parseJson(String response, String key) {

        if (TextUtils.isEmpty(response) || TextUtils.isEmpty(key)) {
            return "null";
        }

        String result = null;
        try {
            JSONObject object = new JSONObject(response);
            // getString throws when the key is absent, which the catch below turns into "null".
            // Non-string values come back as their text, for example 5 becomes "5".
            result = object.getString(key);
            if (TextUtils.isEmpty(result)) {
                return "null";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "null";
        }
        return result;
    }
}
