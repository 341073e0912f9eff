/*
 * Exercises the template grid on the home screen and the vertical detail pager of
 * ImageDetailActivity. Tests open the pager through open, which passes a category name and a start
 * index as the classes and position extras. They read the page the pager rests on through page.
 * They identify that page by its people-count text, compared with the text used builds from the
 * one PeopleNumBean row stored for a template name. swipeUp feeds a drag gesture to the pager to
 * scroll it and make it load more at the bottom. Other tests cover the VIP marks, the animated
 * template, the storage-permission gate of the make-same button and parseJson.
 */
package com.g8z.rm1.dvp7;

import static com.g8z.rm1.dvp7.HomeTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageDetailActivity;
import com.g8z.rm1.dvp7.activity.OwnPhotoActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.PeopleNumBean;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The template tab and the template detail pager. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    @Before
    public void setUp() {
        // Runs before every test; the counts asserted below assume the fresh template data, e.g.
        // six templates under 热门.
        Host.reset();
    }

    private static Activity open(String classes, int position) {
        // Starts the detail screen for a category and index, then calls Host.run(1500) before
        // returning it, so the pager has laid out items when page reads it.
        Activity detail = Host.start(new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("classes", classes).putExtra("position", position));
        Host.run(1500);
        return detail;
    }

    private static RecyclerView pager(Activity detail) {
        return detail.findViewById(R.id.recycler_view);
    }

    /** The page the pager rests on. */
    private static View page(Activity detail) {
        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION when no item is
        // fully visible, and findViewByPosition then returns null.
        LinearLayoutManager lm = (LinearLayoutManager) pager(detail).getLayoutManager();
        return lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The "today used" text stored for that template, checking it is stored once. */
    private static String used(String name) {
        // The assertion, with the name as its message, fails if the count was stored for that name
        // zero times or more than once. The text is built as the page is expected to show it, e.g.
        // number 123 gives 今日已有123人使用.
        List<PeopleNumBean> rows = LitePal.where("name = ?", name).find(PeopleNumBean.class);
        assertEquals(name, 1, rows.size());
        return "今日已有" + rows.get(0).getNumber() + "人使用";
    }

    private static void swipeUp(View v) {
        // Synthesises an upward drag along the view's vertical centre line: DOWN at three quarters
        // of the height, five MOVE events 10 ms apart, and UP at one eighth at 60 ms. E.g. for an
        // 800 px view, DOWN is at y 600, the MOVE events are at 500, 400, 300, 200 and 100, and UP
        // is at 100.
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2, y0 = v.getHeight() * 3 / 4, y1 = v.getHeight() / 8;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
        // Gives the scroll and any loading the gesture starts 1500 ms of Host.run before the
        // caller reads the adapter.
        Host.run(1500);
    }

    @Test
    public void templateTabOpensTheTappedTemplateAndBackClosesIt() {
        HomeTabTest.quiet();
        Activity home = Host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home.findViewById(R.id.iv_muban_tab));
        RecyclerView tabs = home.findViewById(R.id.rv_template_tab);
        RecyclerView grid = home.findViewById(R.id.rv_template);
        // Before any category is tapped, the tab must list the category names and templates from
        // different categories.
        assertTrue(Host.visibleTexts(home).containsAll(List.of("热门", "节日", "风景", "卡通", "新年快乐", "蓝色海边")));
        // Tab position 1 is the category 节日, as the classes extra checked below shows; its grid
        // must hold exactly two templates, VIP at 0 and free at 1.
        tap(tabs.findViewHolderForAdapterPosition(1).itemView);
        Host.run(500);
        assertTrue(Host.visibleTexts(home).containsAll(List.of("新年快乐", "生日派对")));
        assertEquals(2, grid.getAdapter().getItemCount());
        // The VIP template carries its mark, the free one none; the thumbnails load.
        View vipItem = grid.findViewHolderForAdapterPosition(0).itemView;
        View freeItem = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, vipItem.findViewById(R.id.iv_template_vip).getVisibility());
        assertEquals(View.GONE, freeItem.findViewById(R.id.iv_template_vip).getVisibility());
        // The thumbnail may arrive after layout, so this polls at most 50 times with Host.run(200)
        // between checks, about 10 s, and stops once the free item's image has a drawable.
        for (int i = 0; i < 50 && ((ImageView) freeItem.findViewById(R.id.iv_template)).getDrawable() == null; i++) {
            Host.run(200);
        }
        assertNotNull(((ImageView) freeItem.findViewById(R.id.iv_template)).getDrawable());

        tap(freeItem);
        // The tap must start an intent whose classes extra is the tapped category; the test then
        // starts that intent itself instead of following it.
        Intent intent = Host.nextStarted();
        assertEquals("节日", intent.getStringExtra("classes"));
        Activity detail = Host.start(intent);
        Host.run(1500);
        View page = page(detail);
        // The count text shows that the pager rests on the tapped free template.
        assertEquals(used("生日派对"), text(page, R.id.tv_number));
        // A still template shows its layers and the collect icon.
        for (int id : new int[]{R.id.iv_image, R.id.iv_people, R.id.iv_foreground, R.id.iv_collage}) {
            ImageView layer = page.findViewById(id);
            assertTrue(layer.isShown() && layer.getDrawable() != null);
        }
        // ban_click must stay GONE on this free template, and back must finish the screen.
        assertEquals(View.GONE, detail.findViewById(R.id.ban_click).getVisibility());
        tap(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void laterPositionOfTheHotCategoryLandsOnIt() {
        // Position 4 lies past the first batch: the batches before it are loaded first.
        Activity detail = open("热门", 4);
        // The count text identifies the page: 绿野森林 is expected at index 4 of 热门.
        assertEquals(used("绿野森林"), text(page(detail), R.id.tv_number));
    }

    @Test
    public void batchesLoadAtTheBottomUpToTheCategorySize() {
        Activity detail = open("热门", 0);
        RecyclerView pager = pager(detail);
        // 热门 loads 2 items first; one swipe from the first page brings 5, and four more stop at 6,
        // the category's size, so the batches seen are 2, 3 and 1.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("上滑查看更多", text(page(detail), R.id.tv_scroll_up));
        swipeUp(pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            swipeUp(pager);
        }
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(used("童话城堡"), text(page(detail), R.id.tv_number));
        // On the last item the hint under the page changes from the swipe-up prompt to the end
        // marker.
        assertEquals("—— 已经到底啦 ——", text(page(detail), R.id.tv_scroll_up));
    }

    @Test
    public void aCategoryLongerThanTheBatchSizesLoadsToItsEnd() {
        // Saves 130 rows in a new category 长列表 through LitePal, more than the 115 the batch sizes
        // add up to; each row has drawable resources and empty URLs.
        for (int i = 0; i < 130; i++) {
            MbData row = new MbData();
            row.setClasses("长列表");
            row.setName("森林" + i);
            row.setSrc(R.drawable.mb_forest_bg);
            row.setUrl("");
            row.setForegroundSrc(R.drawable.mb_forest_fg);
            row.setForegroundUrl("");
            row.setPeopleSrc(R.drawable.mb_people);
            row.setPeopleUrl("");
            row.setCollect("0");
            row.save();
        }
        RecyclerView pager = pager(open("长列表", 0));
        // The batch sizes add up to 115; the batches after that take the last size again.
        for (int count = 0; count != pager.getAdapter().getItemCount(); ) {
            count = pager.getAdapter().getItemCount();
            pager.scrollToPosition(count - 1);
            Host.run(300);
            swipeUp(pager);
        }
        // All 15 rows past 115 must arrive through batches of the repeated last size.
        assertEquals(130, pager.getAdapter().getItemCount());
    }

    @Test
    public void lockedVipTemplateShowsTheBadgeUntilUnlocked() {
        // Index 1 of 卡通 is 童话城堡, a VIP template that must show both badges while locked.
        Activity detail = open("卡通", 1);
        View page = page(detail);
        assertEquals(used("童话城堡"), text(page, R.id.tv_number));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_bottom_vip).getVisibility());
        tap(detail.findViewById(R.id.iv_back));

        // The unlock is stored for the name with the current time; the same template reached as
        // index 5 of 热门 then shows neither badge, so the unlock follows the name, not the
        // category.
        DataUtil.setDataVIP("童话城堡", System.currentTimeMillis());
        page = page(open("热门", 5));
        assertEquals(View.GONE, page.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_bottom_vip).getVisibility());
    }

    @Test
    public void peopleCountIsStoredOnceAndShownAgain() {
        // The first visit stores the count. Later visits through 热门 and again through 风景 must show
        // the same text, and used must still find one row, so no visit adds a second one.
        Activity detail = open("风景", 0);
        String shown = text(page(detail), R.id.tv_number);
        assertEquals(used("蓝色海边"), shown);
        tap(detail.findViewById(R.id.iv_back));
        // The same template under "热门" and on a second visit keeps its count.
        assertEquals(shown, text(page(open("热门", 1)), R.id.tv_number));
        assertEquals(shown, text(page(open("风景", 0)), R.id.tv_number));
        assertEquals(used("蓝色海边"), shown);
    }

    @Test
    public void animatedTemplatePlaysItsFrames() {
        // Index 0 of 卡通 is animated: the still layer group is GONE, and the gif group holds an
        // AnimationDrawable with three frames that is already running.
        View page = page(open("卡通", 0));
        assertEquals(used("彩虹乐园"), text(page, R.id.tv_number));
        assertEquals(View.GONE, page.findViewById(R.id.csl_image).getVisibility());
        assertTrue(page.findViewById(R.id.csl_gif).isShown());
        AnimationDrawable frames = (AnimationDrawable) ((ImageView) page.findViewById(R.id.iv_image_gif_src)).getDrawable();
        assertEquals(3, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        // Each of the three frames comes on screen in turn.
        java.util.Set<Object> shown = new java.util.HashSet<>();
        // Eight samples with 60 ms of main-looper time between them span 420 ms and must catch
        // each of the three frames at least once; the HashSet counts distinct Drawables returned
        // by getCurrent.
        for (int i = 0; i < 8; i++) {
            shown.add(frames.getCurrent());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
        }
        assertEquals(3, shown.size());
    }

    @Test
    public void makeSameAsksForStorageThenOpensThePhotoScreen() {
        // Index 1 of 节日 is 生日派对; without storage permission, make-same opens a prompt whose deny
        // button must show the settings toast and start nothing.
        Activity detail = open("节日", 1);
        tap(page(detail).findViewById(R.id.tv_make_up_identical));
        View decor = detail.getWindow().getDecorView();
        tap(decor.findViewById(R.id.tvDeny));
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // Allowed later in the settings: the next tap opens the photo screen for this template.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant and Host.run(600), a second tap must start the photo screen for a result
        // with the int classes extra 1, equal to the opened index, and must store the template's
        // name and category in PreferenceUtil.
        Host.run(600);
        tap(page(detail).findViewById(R.id.tv_make_up_identical));
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(OwnPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("classes", -1));
        assertEquals("生日派对", PreferenceUtil.getString("name", ""));
        assertEquals("节日", PreferenceUtil.getString("classes", ""));
    }

    @Test
    public void parseJsonReadsTheKeyOfTheResponse() {
        // parseJson returns the key's string value, and the text null both for a missing key and
        // for input that is not JSON.
        assertEquals("abc", ImageDetailActivity.parseJson("{\"body_image\":\"abc\"}", "body_image"));
        assertEquals("null", ImageDetailActivity.parseJson("{\"other\":\"x\"}", "body_image"));
        assertEquals("null", ImageDetailActivity.parseJson("not json", "body_image"));
    }
}
