/*
 * Shows the baby's birthday and every record stored with LitePal, oldest first. loadRecords reads
 * the birthday from PreferenceUtil and all UserRecordInfo rows into the shared records list, sorts
 * it and refreshes the inner TimeAdapter. TimeAdapter binds each row from that same list and from
 * the stored birthday fields. The reload runs after the view is built, on each resume, and
 * whenever the fragment is shown again after being hidden, so records saved on other screens
 * appear when the user comes back.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 时光页：按日期排列的记录时间轴，每条显示标题、日期、图片和当天宝宝的年龄
 */
public class BabyFragment extends BaseFragment {

    @BindView(R.id.tv_baby_birthday)
    TextView tv_baby_birthday;
    @BindView(R.id.rv_baby_time)
    RecyclerView rv_baby_time;
    @BindView(R.id.ll_baby_empty)
    LinearLayout ll_baby_empty;

    /**
     * The one list that loadRecords fills and TimeAdapter binds from; each reload clears it and
     * refills it in place.
     */
    private final List<UserRecordInfo> records = new ArrayList<>();
    private TimeAdapter timeAdapter;
    /**
     * Birthday as stored under "year", "month" and "day"; a year of -1 means no birthday is set.
     * These also feed each row's age.
     */
    private int year, month, day;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        timeAdapter = new TimeAdapter();
        rv_baby_time.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv_baby_time.setAdapter(timeAdapter);
        loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so records saved on another screen show when the user returns
        // here.
        loadRecords();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched by hide and show, onResume does not fire as the fragment
        // reappears, so the reload is repeated here.
        if (!hidden) {
            loadRecords();
        }
    }

    /**
     * Reads the birthday and every record again. LitePal returns rows in insert order, so
     * they are sorted by timeNum here (oldest first; equal dates keep their insert order).
     */
    private void loadRecords() {
        // The bound views exist only while the view is alive; a reload before binding, or after
        // unbind has set them to null, does nothing.
        if (rv_baby_time == null) return;
        year = PreferenceUtil.getInt("year", -1);
        // month and day default to 1 but are shown only when year is set. For example, 2020, 3, 5
        // gives 宝宝生日：2020年3月5日, while year -1 leaves the label empty.
        month = PreferenceUtil.getInt("month", 1);
        day = PreferenceUtil.getInt("day", 1);
        tv_baby_birthday.setText(year == -1 ? "" : "宝宝生日：" + year + "年" + month + "月" + day + "日");

        records.clear();
        records.addAll(LitePal.findAll(UserRecordInfo.class));
        // Integer.compare avoids the overflow that subtracting two large timeNum values could
        // cause.
        Collections.sort(records, (a, b) -> Integer.compare(a.getTimeNum(), b.getTimeNum()));
        // A full refresh, since any part of the list may have changed.
        timeAdapter.notifyDataSetChanged();

        boolean empty = records.isEmpty();
        // Exactly one of the empty message and the list is visible at a time.
        ll_baby_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv_baby_time.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_time, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UserRecordInfo info = records.get(position);
            holder.tv_time_title.setText(info.getTitle());
            holder.tv_time_date.setText(info.getTime());
            // The age text comes from CommonUtil.getBabyAge, fed with the stored birthday fields
            // and this record's timeNum; year may still be -1 here when no birthday is stored.
            holder.tv_time_age.setText(CommonUtil.getBabyAge(year, month, day, info.getTimeNum()));
            String photo = info.getPhotoAddress();
            // Null and empty both mean the record has no picture.
            if (photo != null && !photo.equals("")) {
                holder.iv_time_photo.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView).load(photo).into(holder.iv_time_photo);
            } else {
                // Clearing cancels any load still pending for an earlier row this recycled holder
                // showed, so an old picture cannot land in it later.
                Glide.with(holder.itemView).clear(holder.iv_time_photo);
                holder.iv_time_photo.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_time_date;
            TextView tv_time_age;
            TextView tv_time_title;
            ImageView iv_time_photo;

            ViewHolder(View itemView) {
                super(itemView);
                tv_time_date = itemView.findViewById(R.id.tv_time_date);
                tv_time_age = itemView.findViewById(R.id.tv_time_age);
                tv_time_title = itemView.findViewById(R.id.tv_time_title);
                iv_time_photo = itemView.findViewById(R.id.iv_time_photo);
            }
        }
    }
}
