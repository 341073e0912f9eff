package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.MattingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RewardCallBack2;

import java.util.List;

/**
 * Template thumbnails of one category on the matting screen. The selected template wears a frame,
 * a locked VIP template a badge. A tap applies the template through MattingActivity.pushMb; a
 * locked one is first unlocked by watching a reward video.
 */
public class CutMbAdapter extends RecyclerView.Adapter<CutMbAdapter.ViewHolder> {
    private Context context;
    private List<MbData> mbData;
    /**
     * Index into the current list, or -1 for no selection.
     */
    private int select = -1;

    public CutMbAdapter(Context context, List<MbData> mbData) {
        this.context = context;
        this.mbData = mbData;
    }

    /**
     * Shows list and selects the item at select (-1: none).
     */
    public void pushData(List<MbData> list, int select) {
        // The list is replaced together with the selection, so the index refers to the new list.
        this.mbData = list;
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Selects the item at select (-1: none) in the current list.
     */
    public void pushData(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Drops the selection.
     */
    public void cancelSelect() {
        select = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cut_mb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MbData item = mbData.get(position);
        holder.iv_mb.setImageResource(item.getSmallSrc());
        holder.iv_select.setVisibility(position == select ? View.VISIBLE : View.INVISIBLE);
        // The badge shows only for a VIP template that CommonUtil.isImageVIP does not report as
        // unlocked.
        holder.iv_vip.setVisibility(item.isVip() && !CommonUtil.isImageVIP(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, and a tap that follows too quickly is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || BaseActivity.isFastClick()) {
                return;
            }
            MbData clicked = mbData.get(pos);
            if (clicked.isVip() && !CommonUtil.isImageVIP(clicked)) {
                // A locked template is unlocked for good by a watched reward video, then applied.
                NotifyUtil.setFreeUseDialog((BaseActivity) context, CommonUtil.getLocalVideoJson(), new RewardCallBack2() {
                    @Override
                    public void onRewardSuccessShow() {
                        // The unlock time is stored under the template's name. The same time is
                        // set on the listed item.
                        long time = System.currentTimeMillis();
                        DataUtil.setDataVIP(clicked.getName(), time);
                        clicked.setTime(time);
                        choose(pos, clicked);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, 0);
                return;
            }
            choose(pos, clicked);
        });
    }

    // Selects the template here, applies it on the matting screen and makes the other category
    // pages drop their selection (message 2 spares the page stored under "myClasses"). It becomes
    // the stored template ("classes", "name") that "edit again" after saving re-applies.
    private void choose(int pos, MbData item) {
        select = pos;
        // A full rebind moves the frame from the old item to the new one.
        notifyDataSetChanged();
        PreferenceUtil.put("myClasses", item.getClasses());
        PreferenceUtil.put("classes", item.getClasses());
        PreferenceUtil.put("name", item.getName());
        // pushMb is called only on the matting screen. The casts to BaseActivity here and in the
        // click handler require the context to be a BaseActivity.
        if (context instanceof MattingActivity) {
            ((MattingActivity) context).pushMb(item);
        }
        ((BaseActivity) context).postEventBus(MessageEvent.PushItem);
    }

    @Override
    public int getItemCount() {
        // mbData must not be null; both setters store the given list as it is.
        return mbData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_mb;
        ImageView iv_select;
        ImageView iv_vip;

        ViewHolder(View itemView) {
            super(itemView);
            iv_mb = itemView.findViewById(R.id.iv_mb);
            iv_select = itemView.findViewById(R.id.iv_select);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }
}
