/*
 * Record list that reads every UserRecordInfo row from LitePal, sorts them so the newest date
 * comes first, and shows them in a SwipeRecyclerView with a red delete item in each row's right
 * swipe menu. Deleting removes the row from the database and then reloads the whole list through
 * pushUI, which also switches between the list and the empty state. pushUI and pushBg run once the
 * view is built and again on every resume, so records added on other screens and theme changes
 * show up. The adapter keeps a reference to the fragment's records list, and pushUI refills that
 * same list in place.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 记录列表（HomeRecordFragment 第 1 页）：最新日期在前，左滑删除。
 */
public class RemakeFragment extends BaseFragment {
    @BindView(R.id.cl_no_remake)
    ConstraintLayout cl_no_remake;
    @BindView(R.id.cl_remake_bg)
    ConstraintLayout cl_remake_bg;
    @BindView(R.id.cl_has_remake)
    ConstraintLayout cl_has_remake;
    @BindView(R.id.rc_remake_event)
    SwipeRecyclerView rc_remake_event;

    /**
     * Refilled in place and never replaced, because recordAdapter holds this exact list instance.
     */
    private final List<UserRecordInfo> records = new ArrayList<>();
    private final RecordAdapter recordAdapter = new RecordAdapter(records);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remake;
    }

    @Override
    public void finishCreateView(Bundle state) {
        Context context = requireContext();
        // The 70dp menu width is converted to pixels; at a density of 3 it is 210px.
        int menuWidth = (int) (70 * context.getResources().getDisplayMetrics().density);
        rc_remake_event.setLayoutManager(new LinearLayoutManager(context));
        // The menu and its listener must be set before the adapter.
        rc_remake_event.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setBackgroundColor(Color.parseColor("#F0524F"))
                    .setWidth(menuWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });
        // The menu is closed first; a position outside the current list is ignored, so a stale
        // index from a reload can't pick the wrong row.
        rc_remake_event.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();
            if (adapterPosition < 0 || adapterPosition >= records.size()) return;
            // The row is deleted from LitePal, then the whole list is reread rather than removing
            // one item from the adapter.
            records.get(adapterPosition).delete();
            pushUI();
        });
        rc_remake_event.setAdapter(recordAdapter);
        pushUI();
        pushBg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records are added from other screens; reload on the way back.
        pushUI();
        pushBg();
    }

    /**
     * Reloads the records, newest date first, and shows the list or the empty state.
     */
    public void pushUI() {
        if (rc_remake_event == null) return;
        List<UserRecordInfo> all = LitePal.findAll(UserRecordInfo.class);
        // Reversed first so that, on the same date, the record added last comes first.
        Collections.reverse(all);
        // b before a sorts descending, so a timeNum of 20 comes before one of 10; Collections.sort
        // is stable, so equal timeNum values keep the reversed order.
        Collections.sort(all, (a, b) -> Integer.compare(b.getTimeNum(), a.getTimeNum()));
        records.clear();
        records.addAll(all);
        recordAdapter.notifyDataSetChanged();
        // Exactly one of the two panes shows: the list when there is any record, the empty state
        // otherwise.
        cl_has_remake.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        cl_no_remake.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the saved theme ("yellow", "blue", "red") to the page background.
     */
    public void pushBg() {
        if (cl_remake_bg == null) return;
        // Any value other than "red" or "blue", including the empty default, gets the yellow
        // background #FFF8E1.
        String theme = PreferenceUtil.getString("theme", "");
        if (theme.equals("red")) {
            cl_remake_bg.setBackgroundColor(Color.parseColor("#FDE7EE"));
        } else if (theme.equals("blue")) {
            cl_remake_bg.setBackgroundColor(Color.parseColor("#E3F4FD"));
        } else {
            cl_remake_bg.setBackgroundColor(Color.parseColor("#FFF8E1"));
        }
    }

    /**
     * Static, so it keeps no reference to the fragment, only to the list it was given.
     */
    private static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
        private final List<UserRecordInfo> records;

        RecordAdapter(List<UserRecordInfo> records) {
            this.records = records;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remake_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UserRecordInfo record = records.get(position);
            holder.tv_record_title.setText(record.getTitle());
            holder.tv_record_time.setText(record.getTime());
            setOptional(holder.tv_record_address, record.getRecordAddress());
            setOptional(holder.tv_record_remake, record.getRemake());
            String photo = record.getPhotoAddress();
            // A recycled row may still show an earlier picture, so the Glide load is cleared
            // before the image is hidden.
            if (TextUtils.isEmpty(photo)) {
                Glide.with(holder.iv_record_picture).clear(holder.iv_record_picture);
                holder.iv_record_picture.setVisibility(View.GONE);
            } else {
                holder.iv_record_picture.setVisibility(View.VISIBLE);
                Glide.with(holder.iv_record_picture).load(photo).centerCrop().into(holder.iv_record_picture);
            }
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so a record without an address or a note
         * leaves no blank line.
         */
        private static void setOptional(TextView textView, String text) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_record_title;
            TextView tv_record_time;
            TextView tv_record_address;
            TextView tv_record_remake;
            ImageView iv_record_picture;

            ViewHolder(View itemView) {
                super(itemView);
                tv_record_title = itemView.findViewById(R.id.tv_record_title);
                tv_record_time = itemView.findViewById(R.id.tv_record_time);
                tv_record_address = itemView.findViewById(R.id.tv_record_address);
                tv_record_remake = itemView.findViewById(R.id.tv_record_remake);
                iv_record_picture = itemView.findViewById(R.id.iv_record_picture);
            }
        }
    }
}
