/*
 * Adapter over CardItem rows read from the LitePal database. updateData swaps in a fresh list,
 * onBindViewHolder fills in the title, time and delete mark, and the row handlers call back to the
 * owner. Delete mode is a single flag for the whole list, and changing it rebinds every row.
 * Deleting removes a card from the database first and then from the in-memory list, so the two
 * stay in step.
 */
package com.g8z.rm1.dvp7.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 首页卡片列表（横向或纵向）。A tap reports the card; a long press asks for delete mode, in which
 * each card shows a delete mark that deletes that card.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    public interface OnCardListener {
        /** A card was tapped. */
        void onCardClick(CardItem cardItem);

        /** A card was long-pressed: delete mode should start. */
        void onDeleteMode();

        /** A card was deleted from the database and from this list. */
        void onCardDeleted();
    }

    private final boolean vertical;
    private final OnCardListener listener;
    /**
     * Starts empty, so getItemCount is 0 until the first updateData.
     */
    private List<CardItem> cardItems = new ArrayList<>();
    private boolean deleteMode = false;

    public CardAdapter(boolean vertical, OnCardListener listener) {
        this.vertical = vertical;
        this.listener = listener;
    }

    /**
     * Reloads the cards from the database; the caller notifies the change.
     */
    public void updateData() {
        // Replaces the list object. Rows bound before the caller notifies still refer to positions
        // in the old list.
        cardItems = LitePal.findAll(CardItem.class);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds every row so each delete mark follows the new flag.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(vertical ? R.layout.item_home_card_vertical : R.layout.item_home_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardItem cardItem = cardItems.get(position);
        holder.tv_card_title.setText(cardItem.getTitle());
        holder.tv_card_time.setText(cardItem.getTime());
        holder.iv_card_delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Listeners are reset on every bind, so a recycled row reports its current card and not
        // the previous one.
        holder.itemView.setOnClickListener(v -> listener.onCardClick(cardItem));
        // Returning true consumes the long press, so it does not also fire the click.
        holder.itemView.setOnLongClickListener(v -> {
            listener.onDeleteMode();
            return true;
        });
        holder.iv_card_delete.setOnClickListener(v -> {
            // The position is read at tap time, because earlier deletions shift rows. For example,
            // after deleting position 0 of 3, the card bound at 1 now sits at 0. NO_POSITION means
            // the row is already leaving the list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            cardItems.get(pos).delete();
            cardItems.remove(pos);
            // Only this row is notified. The other holders keep their bound positions, which is
            // why the tap handler asks the holder.
            notifyItemRemoved(pos);
            listener.onCardDeleted();
        });
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_title;
        TextView tv_card_time;
        ImageView iv_card_delete;

        ViewHolder(View itemView) {
            super(itemView);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            tv_card_time = itemView.findViewById(R.id.tv_card_time);
            iv_card_delete = itemView.findViewById(R.id.iv_card_delete);
        }
    }
}
