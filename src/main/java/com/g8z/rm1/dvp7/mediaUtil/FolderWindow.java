/*
 * The constructor inflates the popup layout, puts a FolderAdapter over the folders list and wraps
 * both in a full-width focusable PopupWindow. showWindows refreshes the adapter and then drops the
 * list down under the anchor. The list is kept by reference, so changes the caller makes to that
 * same list before showing appear on screen. A row tap first closes the popup and then hands the
 * row's adapter position, which is its index in folders, to the listener. Counts and covers skip
 * entries whose path is null or empty.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;

import java.util.List;

/**
 * Drop-down list of the picture folders: cover, name and number of pictures of each. A tap closes
 * the list and reports the folder's position.
 */
public class FolderWindow {
    private Context context;
    /**
     * This is the caller's own list object and may be null; getItemCount treats null as no rows.
     */
    private List<MediaSelectorFolder> folders;
    private PopupWindow popupWindow;
    private OnPopupItemClickListener onPopupItemClickListener;

    public FolderWindow(Context context, List<MediaSelectorFolder> folders) {
        this.context = context;
        this.folders = folders;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_folder, null);
        RecyclerView rv_folder = contentView.findViewById(R.id.rv_folder);
        rv_folder.setLayoutManager(new LinearLayoutManager(context));
        rv_folder.setAdapter(new FolderAdapter());
        // The fourth argument makes the popup focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // A touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    /**
     * Shows the list below anchor, with the current folders.
     */
    public void showWindows(View anchor) {
        // The RecyclerView is found again from the popup's content view rather than kept in a
        // field.
        RecyclerView rv_folder = popupWindow.getContentView().findViewById(R.id.rv_folder);
        if (rv_folder.getAdapter() != null) {
            // Rebinds every row, so names, counts and covers match the list as it is at show time.
            rv_folder.getAdapter().notifyDataSetChanged();
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissWindows() {
        popupWindow.dismiss();
    }

    public PopupWindow getFolderWindow() {
        return popupWindow;
    }

    // Pictures of a folder, without the camera entry of folder 0.
    private static int pictureCount(MediaSelectorFolder folder) {
        // For example, folder 0 from MediaHelper holds the "" camera entry plus 3 pictures, which
        // gives 3.
        int count = 0;
        for (MediaSelectorFile file : folder.fileData) {
            if (file.filePath != null && !file.filePath.equals("")) {
                count++;
            }
        }
        return count;
    }

    /**
     * This is the first real path. Folders are newest first, so it is the newest picture. It is
     * null when only the camera entry is present or the folder is empty.
     */
    private static String coverPath(MediaSelectorFolder folder) {
        for (MediaSelectorFile file : folder.fileData) {
            if (file.filePath != null && !file.filePath.equals("")) {
                return file.filePath;
            }
        }
        return null;
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // folders is not null here, because getItemCount returns 0 for a null list.
            MediaSelectorFolder folder = folders.get(position);
            holder.tv_folder_name.setText(folder.folderName);
            holder.tv_folder_count.setText(pictureCount(folder) + "张");
            String cover = coverPath(folder);
            if (cover != null) {
                Glide.with(context).load(cover).centerCrop().into(holder.iv_folder_cover);
            } else {
                // Clearing cancels any Glide load still running for a recycled row, so an old
                // cover cannot replace the empty-folder icon later.
                Glide.with(context).clear(holder.iv_folder_cover);
                holder.iv_folder_cover.setImageResource(R.drawable.icon_folder_empty);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time instead of using the bound position, since rows
                // can move after binding. It is NO_POSITION while the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The popup closes before the listener runs.
                dismissWindows();
                if (onPopupItemClickListener != null) {
                    onPopupItemClickListener.onItemClick(v, pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The folders are still loading when the caller passes none.
            return folders == null ? 0 : folders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_folder_cover;
            TextView tv_folder_name;
            TextView tv_folder_count;

            ViewHolder(View itemView) {
                super(itemView);
                iv_folder_cover = itemView.findViewById(R.id.iv_folder_cover);
                tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
                tv_folder_count = itemView.findViewById(R.id.tv_folder_count);
            }
        }
    }

    public interface OnPopupItemClickListener {
        void onItemClick(View v, int position);
    }
}
