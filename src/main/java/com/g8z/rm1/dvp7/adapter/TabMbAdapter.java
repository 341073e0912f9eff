/*
 * Shows a row of string tabs and tracks one selected index. A tap goes through the listener set in
 * the full bind: it reads the holder's current position, calls selectItem, then reports that
 * position. selectItem stores the new index and posts a PAYLOAD_SELECT change for the old and the
 * new position. The payload bind then redraws only the colour, weight and underline, so the tab
 * text is not set again.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;

import java.util.List;

/**
 * The row of template category tabs. The selected tab is drawn bold and coloured with a bar under
 * it; a tap selects the tab and reports its position to the listener.
 */
public class TabMbAdapter extends RecyclerView.Adapter<TabMbAdapter.ViewHolder> {
    /** Payload that redraws only the selection of an item. */
    private static final int PAYLOAD_SELECT = 102;

    private Context context;
    private List<String> tabList;
    private OnTabClickListener listener;
    /**
     * Index of the selected tab; it starts at 0, so the first tab is highlighted before any tap.
     * It is never checked against the list size.
     */
    private int selectPosition = 0;

    public TabMbAdapter(Context context, List<String> tabList, OnTabClickListener listener) {
        this.context = context;
        this.tabList = tabList;
        this.listener = listener;
    }

    /**
     * Marks the tab at position as selected and redraws the old and the new selection.
     */
    public void selectItem(int position) {
        int old = selectPosition;
        selectPosition = position;
        // Example: selecting 3 while 1 is selected redraws item 1 grey and item 3 highlighted. If
        // position equals old, the same item is simply notified twice.
        notifyItemChanged(old, PAYLOAD_SELECT);
        notifyItemChanged(position, PAYLOAD_SELECT);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab_mb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView may merge several payloads into one list, so contains is used. Without the
        // payload, the super call falls through to the two-argument full bind below.
        if (payloads.contains(PAYLOAD_SELECT)) {
            showSelect(holder, position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_tab.setText(tabList.get(position));
        showSelect(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured from the bind, because the list may
            // have shifted since. NO_POSITION means the holder is mid-layout or removed, so the
            // tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectItem(pos);
            if (listener != null) {
                listener.onClick(pos);
            }
        });
    }

    private void showSelect(ViewHolder holder, int position) {
        // Only the tab whose index equals selectPosition is highlighted. The others get grey
        // regular text, and their bar is INVISIBLE rather than GONE, so it still takes its space
        // and the row height stays the same.
        boolean selected = position == selectPosition;
        holder.tv_tab.setTextColor(Color.parseColor(selected ? "#FFC107" : "#999999"));
        holder.tv_tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.v_tab_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tab;
        View v_tab_line;

        ViewHolder(View itemView) {
            super(itemView);
            tv_tab = itemView.findViewById(R.id.tv_tab);
            v_tab_line = itemView.findViewById(R.id.v_tab_line);
        }
    }

    public interface OnTabClickListener {
        void onClick(int pos);
    }
}
