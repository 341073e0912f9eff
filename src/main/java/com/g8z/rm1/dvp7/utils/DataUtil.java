package com.g8z.rm1.dvp7.utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.MbData;

import java.util.List;

import org.litepal.LitePal;

/**
 * The matting templates: their categories, the MbData rows and the frames of animated ones.
 */
public class DataUtil {

    // Template categories as tabs; "热门" lists every template again.
    public static final String[] AI_BACKGROUND_TAG = {"热门", "节日", "风景", "卡通"};

    /**
     * HOT must equal the first tab of AI_BACKGROUND_TAG, because addTemplate files every template
     * a second time under this category.
     */
    private static final String HOT = "热门";
    private static final String RAINBOW = "彩虹乐园";
    // Frame time of the animated template in ms.
    private static final int GIF_FPS = 120;

    /**
     * The templates of that category, in insert order.
     */
    public static List<MbData> getAllData(String classes) {
        // Matches the stored category text exactly, so tab names have to equal the classes strings
        // used in initData.
        return LitePal.where("classes = ?", classes).find(MbData.class);
    }

    /**
     * Background frames of an animated template; null for any other name.
     */
    public static int[] getGifSrc(String name) {
        if (RAINBOW.equals(name)) {
            return new int[]{R.drawable.mb_rainbow_frame1, R.drawable.mb_rainbow_frame2, R.drawable.mb_rainbow_frame3};
        }
        return null;
    }

    /**
     * Foreground frames of an animated template; null for any other name.
     */
    public static int[] getGifForegroundSrc(String name) {
        if (RAINBOW.equals(name)) {
            return new int[]{R.drawable.mb_rainbow_fg};
        }
        return null;
    }

    /**
     * Stores the unlock time on every row (every category) of that template.
     */
    public static void setDataVIP(String name, long time) {
        // Each template has two rows, its own category and HOT, so both get the time. An unknown
        // name changes nothing.
        for (MbData mbData : LitePal.where("name = ?", name).find(MbData.class)) {
            mbData.setTime(time);
            mbData.save();
        }
    }

    /**
     * Fills the MbData table on first run (when it is empty): each template in its category and
     * again under "热门".
     */
    public static void initData() {
        // Any existing row skips seeding, so templates added to this list never reach an install
        // that already has data.
        if (LitePal.findLast(MbData.class) != null) {
            return;
        }
        addTemplate("节日", "新年快乐", R.drawable.mb_newyear_bg, R.drawable.mb_newyear_small, R.drawable.mb_newyear_fg, true, false);
        addTemplate("风景", "蓝色海边", R.drawable.mb_beach_bg, R.drawable.mb_beach_small, R.drawable.mb_beach_fg, false, false);
        // The animated template's src is its first frame, which newRow also stores as gifSrc.
        addTemplate("卡通", RAINBOW, R.drawable.mb_rainbow_frame1, R.drawable.mb_rainbow_small, R.drawable.mb_rainbow_fg, false, true);
        addTemplate("节日", "生日派对", R.drawable.mb_birthday_bg, R.drawable.mb_birthday_small, R.drawable.mb_birthday_fg, false, false);
        addTemplate("风景", "绿野森林", R.drawable.mb_forest_bg, R.drawable.mb_forest_small, R.drawable.mb_forest_fg, false, false);
        addTemplate("卡通", "童话城堡", R.drawable.mb_castle_bg, R.drawable.mb_castle_small, R.drawable.mb_castle_fg, true, false);
    }

    private static void addTemplate(String classes, String name, int src, int smallSrc, int foregroundSrc, boolean vip, boolean gif) {
        newRow(classes, name, src, smallSrc, foregroundSrc, vip, gif).save();
        newRow(HOT, name, src, smallSrc, foregroundSrc, vip, gif).save();
    }

    /**
     * Rows start as local (empty URLs), not collected ("0") and with time 0, before any
     * setDataVIP.
     */
    private static MbData newRow(String classes, String name, int src, int smallSrc, int foregroundSrc, boolean vip, boolean gif) {
        MbData mbData = new MbData();
        mbData.setClasses(classes);
        mbData.setName(name);
        mbData.setSrc(src);
        mbData.setSmallSrc(smallSrc);
        mbData.setSmallUrl("");
        mbData.setForegroundSrc(foregroundSrc);
        mbData.setPeopleSrc(R.drawable.mb_people);
        mbData.setUrl("");
        mbData.setForegroundUrl("");
        mbData.setPeopleUrl("");
        mbData.setCollect("0");
        mbData.setVip(vip);
        mbData.setTime(0);
        mbData.setGif(gif);
        // Only animated rows get gifSrc and fps; the other rows keep MbData's defaults for them.
        if (gif) {
            mbData.setGifSrc(src);
            mbData.setFps(GIF_FPS);
        }
        return mbData;
    }
}
