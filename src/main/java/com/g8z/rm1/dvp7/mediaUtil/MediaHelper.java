package com.g8z.rm1.dvp7.mediaUtil;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the pictures of the device from MediaStore.
 */
public class MediaHelper {
    private static final String ALL_FOLDER_NAME = "所有图片";

    private Activity activity;

    public MediaHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the device's pictures off the main thread and answers on it with the folders: folder 0
     * "所有图片" starts with an empty entry standing for the camera and then holds every picture;
     * one folder per album follows, in the order of its newest picture. Pictures are newest first.
     * Only pictures are read (image must be true to get any); video is not listed by this app.
     */
    public void loadMedia(boolean image, boolean video, ILoadMediaResult result) {
        // Bound to the main looper, not the caller's, so loadMedia may be called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so answers to overlapping calls can arrive in either
        // order.
        new Thread(() -> {
            // video is never read. Without image, only folder 0 with its camera entry is returned.
            List<MediaSelectorFolder> folders = image ? readImages() : allFolder(new ArrayList<>());
            mainHandler.post(() -> result.mediaResult(folders));
        }).start();
    }

    private List<MediaSelectorFolder> readImages() {
        List<String> paths = new ArrayList<>();
        // LinkedHashMap keeps albums in the order they first appear in the newest-first cursor.
        // That makes them ordered by their newest picture.
        Map<String, MediaSelectorFolder> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        // try-with-resources closes the cursor. query may return null, which the check below
        // handles.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                // Throws if the provider has no such column.
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a path are skipped, so only the camera entry has an empty path.
                    if (path == null || path.equals("")) {
                        continue;
                    }
                    String bucket = cursor.getString(bucketIndex);
                    if (bucket == null) {
                        // Without an album name the picture goes under its directory's name.
                        File parent = new File(path).getParentFile();
                        // A path with no parent directory goes into an album with an empty name.
                        bucket = parent != null ? parent.getName() : "";
                    }
                    // Every kept picture across all albums, newest first, for folder 0.
                    paths.add(path);
                    MediaSelectorFolder folder = buckets.get(bucket);
                    if (folder == null) {
                        folder = new MediaSelectorFolder(bucket);
                        buckets.put(bucket, folder);
                    }
                    folder.fileData.add(new MediaSelectorFile(path));
                }
            }
        }
        List<MediaSelectorFolder> folders = allFolder(paths);
        folders.addAll(buckets.values());
        return folders;
    }

    // The list with only folder 0: the camera entry, then the given pictures.
    private List<MediaSelectorFolder> allFolder(List<String> paths) {
        MediaSelectorFolder all = new MediaSelectorFolder(ALL_FOLDER_NAME);
        // The camera entry comes first, so a picture sits in folder 0 at its index in paths plus
        // 1. The newest picture is at 1.
        all.fileData.add(new MediaSelectorFile(""));
        for (String path : paths) {
            all.fileData.add(new MediaSelectorFile(path));
        }
        List<MediaSelectorFolder> folders = new ArrayList<>();
        folders.add(all);
        return folders;
    }
}
