package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.OwnPhotoActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.List;

/**
 * The picture grid of OwnPhotoActivity. Three kinds of entries: the sample entry (path "a0".."a2",
 * opens the in-app camera), the ad slot (path "", at index 9, full width: shows the ad view if one
 * was set, else takes no room) and a photo of the device.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_SAMPLE = 1;
    private static final int TYPE_AD = 2;

    private Context context;
    private List<PhotoInfo> photoInfos;
    private View adView;

    /**
     * type is the caller's mode (1: OwnPhotoActivity); every mode shows the same grid.
     */
    public PhotoAdapter(Context context, List<PhotoInfo> photoInfos, int type) {
        this.context = context;
        this.photoInfos = photoInfos;
    }

    /**
     * Sets the view shown in the ad slot (null: the slot stays empty) and redraws the grid.
     */
    public void setAdView(View adView) {
        this.adView = adView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String path = photoInfos.get(position).getPath();
        // Both null and "" mark the ad slot.
        if (path == null || path.equals("")) {
            return TYPE_AD;
        }
        // matches() checks the whole string, so only "a0", "a1" or "a2" count as samples. "a10" or
        // "xa1" are photos.
        if (path.matches("a[0-2]")) {
            return TYPE_SAMPLE;
        }
        return TYPE_PHOTO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.item_photo_ad, parent, false));
        } else if (viewType == TYPE_SAMPLE) {
            return new SampleViewHolder(inflater.inflate(R.layout.item_photo_sample, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            FrameLayout fl_photo_ad = ((AdViewHolder) holder).fl_photo_ad;
            // The frame is emptied first so a recycled holder never keeps an old child. With no ad
            // view, the slot stays empty.
            fl_photo_ad.removeAllViews();
            if (adView != null) {
                // A view can have only one parent. Without this detach, addView would throw
                // IllegalStateException when the ad moves to another holder.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                fl_photo_ad.addView(adView);
            }
            // The ad slot gets no click listener.
            return;
        }
        String path = photoInfos.get(position).getPath();
        if (holder instanceof PhotoViewHolder) {
            // Sample holders load no image here; they only get the click below.
            Glide.with(context).load(path).centerCrop().into(((PhotoViewHolder) holder).iv_photo);
        }
        // The listener is replaced on every bind, so it always carries the path of the current
        // row.
        holder.itemView.setOnClickListener(v -> choose(path));
    }

    // Hands the chosen path to the screen: as the new background when it is choosing one,
    // otherwise to the cut-out with the photo's EXIF rotation.
    private void choose(String path) {
        // Only an OwnPhotoActivity context handles the choice. Any other host ignores the tap.
        if (!(context instanceof OwnPhotoActivity)) {
            return;
        }
        OwnPhotoActivity activity = (OwnPhotoActivity) context;
        if (PreferenceUtil.getBoolean("chooseBg", false)) {
            activity.changeBg(path);
        } else {
            // Samples are given rotation 0; only device photos have their degree read.
            activity.startFace(path, path.matches("a[0-2]") ? 0 : activity.readPictureDegree(path));
        }
    }

    @Override
    public int getItemCount() {
        return photoInfos.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        PhotoViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }

    static class SampleViewHolder extends RecyclerView.ViewHolder {
        SampleViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_photo_ad;

        AdViewHolder(View itemView) {
            super(itemView);
            fl_photo_ad = itemView.findViewById(R.id.fl_photo_ad);
        }
    }
}
