/*
 * Drives HomeActivity under Robolectric through the home tab: the baby header and its edit screen,
 * the card list with its add hints and long-press delete mode, theme colours, adding a card or a
 * record, and the record page. Each test seeds preferences or LitePal rows through the static
 * helpers, opens HomeActivity with home(), and follows any activity the app starts through Host.
 * tap() idles the main looper after each click so that work posted by the click has run before the
 * next assertion. Dialogs are read back as the latest ShadowDialog, so pickDate and enterName must
 * come right after the tap that opened their dialog.
 */
package com.g8z.rm1.dvp7;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** The home tab's card page, adding a card or a record, and the record page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * %tF gives a four-digit year, then a two-digit month and a two-digit day, joined by hyphens.
     * The build and detail screens are expected to show this text as their default date.
     */
    static final String TODAY = String.format("%tF", new Date());
    /**
     * Kept in a field so that a test can pause and resume the same HomeActivity, which runs its
     * onResume refresh again.
     */
    ActivityController<HomeActivity> ctl;

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The guide done and the one-month offer just shown, so no dialog covers the tabs. */
    static void quiet() {
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("guideShow", true);
        // The date is formatted zero-padded and then every "-0" is dropped, so only a leading zero
        // of the month or day is removed: year-05-07 becomes year-5-7. Tens digits never follow a
        // hyphen directly, so a day such as 30 is left unchanged.
        PreferenceUtil.put("one_month_pro_time", String.format("%tY-%<tm-%<td", new Date()).replace("-0", "-"));
    }

    /** HomeActivity as the app opens it after the info screen. */
    HomeActivity home() {
        quiet();
        // setup() runs create, start, resume and makes the window visible. Host.run(300) then lets
        // work that was posted with a delay run before the test reads the screen.
        ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.run(300);
        return ctl.get();
    }

    static void tap(View view) {
        view.performClick();
        // idle() runs only the tasks that are already due. Callers follow it with Host.run when
        // the app posts its updates with a delay.
        shadowOf(getMainLooper()).idle();
    }

    /** How many views with this id are shown under root. */
    static int shown(View root, int id) {
        // root counts itself when its id matches and isShown() holds, which requires every
        // ancestor to be visible as well. The loop ends at once for a view that is not a
        // ViewGroup.
        int n = root.getId() == id && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += shown(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    static void save(String title, String time) {
        UserRecordInfo r = new UserRecordInfo();
        r.setTitle(title);
        r.setTime(time);
        // timeNum is derived in the same way the app's dates are compared, for example "2021-3-5"
        // gives 20210305. recordPage relies on this to expect the later record above the earlier
        // one.
        r.setTimeNum(CommonUtil.getTimeNum(time));
        // An empty photo address stands for a record without a picture. addRecordUnderCard expects
        // the same value after saving a record with no image.
        r.setPhotoAddress("");
        r.save();
    }

    static void card(String title, String time) {
        CardItem card = new CardItem();
        card.setTitle(title);
        card.setTime(time);
        card.save();
    }

    static void pickDate(int y, int m, int d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so m - 1 converts the calendar month. For example,
        // pickDate(2024, 5, 20) sets month index 4, and the card is then saved as "2024-05-20".
        dialog.updateDate(y, m - 1, d);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Types the name into the open name dialog and confirms it. */
    static void enterName(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void headerShowsBabyAndAmendInfoEditsIt() {
        PreferenceUtil.put("babyName", "小米");
        Calendar birth = Calendar.getInstance();
        // The birthday is fourteen months back. month is stored one-based (+1), and the header is
        // expected to show the age as one year and two months.
        birth.add(Calendar.MONTH, -14);
        PreferenceUtil.put("year", birth.get(Calendar.YEAR));
        PreferenceUtil.put("month", birth.get(Calendar.MONTH) + 1);
        PreferenceUtil.put("day", birth.get(Calendar.DATE));
        HomeActivity a = home();
        assertTrue(Host.visibleTexts(a).containsAll(Arrays.asList("小米", "1岁2个月")));
        assertTrue(a.findViewById(R.id.iv_home_default_head).isShown());

        tap(a.findViewById(R.id.ll_home_title));
        Activity amend = Host.followNext();
        assertTrue(Host.visibleTexts(amend).contains("小米"));
        tap(amend.findViewById(R.id.cls_amend_name));
        enterName("大米");
        tap(amend.findViewById(R.id.tv_amend_save));
        assertTrue(amend.isFinishing());
        // Leaving and returning makes HomeActivity resume, which is when the header is expected to
        // show the name changed on the amend screen.
        ctl.pause().resume();
        assertTrue(Host.visibleTexts(a).containsAll(Arrays.asList("大米", "1岁2个月")));
    }

    @Test
    public void cardListsAddHintAndDeleteMode() {
        HomeActivity a = home();
        View decor = a.getWindow().getDecorView();
        // Both hints (the page's and HomeActivity's) show while there is no card.
        assertEquals(2, shown(decor, R.id.iv_home_show_add));
        card("第一次走路", "2024-03-01");
        // The card is written straight to LitePal, so HomeActivity must be asked to reload.
        // Host.run(100) then lets the list lay out the new row.
        a.updateCard();
        Host.run(100);
        assertEquals(0, shown(decor, R.id.iv_home_show_add));
        assertTrue(Host.visibleTexts(a).containsAll(Arrays.asList("第一次走路", "2024-03-01")));

        // iv_change_list swaps the card pager rc_card_list for the vertical list, which holds one
        // row per card.
        tap(a.findViewById(R.id.iv_change_list));
        Host.run(100);
        RecyclerView vertical = a.findViewById(R.id.rc_vertical_list);
        assertFalse(a.findViewById(R.id.rc_card_list).isShown());
        assertEquals(1, vertical.getChildCount());

        // A long press marks the cards; a tab tap only ends that mode.
        vertical.getChildAt(0).performLongClick();
        Host.run(100);
        assertEquals(1, shown(vertical, R.id.iv_card_delete));
        tap(a.findViewById(R.id.iv_time_tab));
        Host.run(100);
        assertEquals(0, shown(vertical, R.id.iv_card_delete));
        // The tap on the time tab only ended delete mode. The guide fragment was not added and the
        // tab did not stay checked.
        assertFalse(a.babyGuideFragment.isAdded() || ((CompoundButton) a.findViewById(R.id.iv_time_tab)).isChecked());
        // A tap elsewhere ends it too.
        vertical.getChildAt(0).performLongClick();
        tap(a.findViewById(R.id.cl_home_fragment));
        Host.run(100);
        assertEquals(0, shown(vertical, R.id.iv_card_delete));

        vertical.getChildAt(0).performLongClick();
        Host.run(100);
        // The delete button sits inside the row itself. After Host.run(500), no CardItem row is
        // left and both add hints show again.
        tap(vertical.getChildAt(0).findViewById(R.id.iv_card_delete));
        Host.run(500);
        assertEquals(0, LitePal.findAll(CardItem.class).size());
        assertFalse(Host.visibleTexts(a).contains("第一次走路"));
        assertEquals(2, shown(decor, R.id.iv_home_show_add));
    }

    @Test
    public void cancelCardDeteleIsTrueOnlyWhenDeleteModeWasOn() {
        card("A", "2024-03-01");
        HomeActivity a = home();
        // With no long press, the call returns false. A long press turns the mode on
        // synchronously, the next call returns true and ends it, and a further call returns false
        // again.
        assertFalse(a.homeFragment.cancelCardDetele());
        ((RecyclerView) a.findViewById(R.id.rc_card_list)).getChildAt(0).performLongClick();
        assertTrue(a.homeFragment.cancelCardDetele());
        assertFalse(a.homeFragment.cancelCardDetele());
    }

    @Test
    public void linksAndTheme() {
        PreferenceUtil.put("theme", "blue");
        HomeActivity a = home();
        assertEquals(0xFFB3E5FC, ((ColorDrawable) a.findViewById(R.id.csl_home_top).getBackground()).getColor());
        // A theme change made elsewhere is applied when HomeActivity shows again.
        PreferenceUtil.put("theme", "red");
        // The new theme and the isChange flag are both set before the resume, and the red colour
        // is checked after it.
        PreferenceUtil.put("isChange", true);
        ctl.pause().resume();
        assertEquals(0xFFF8BBD0, ((ColorDrawable) a.findViewById(R.id.csl_home_top).getBackground()).getColor());

        // tv_home_remake moves the ViewPager to page 1. tv_card and tv_mu_ban then swap the card
        // fragment for the template fragment.
        tap(a.findViewById(R.id.tv_home_remake));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_home)).getCurrentItem());
        tap(a.findViewById(R.id.tv_card));
        tap(a.findViewById(R.id.tv_mu_ban));
        assertTrue(a.templateFragment.isVisible());
        assertFalse(a.homeFragment.isVisible());
    }

    @Test
    public void addCard() {
        HomeActivity a = home();
        tap(a.findViewById(R.id.iv_home_add));
        Activity build = Host.followNext();
        assertTrue(Host.visibleTexts(build).contains(TODAY));
        tap(build.findViewById(R.id.tv_build_save));
        // Saving without a title shows this toast and leaves the build screen open. Only the save
        // that follows, with a title, finishes it.
        assertEquals("请输入卡片名称", ShadowToast.getTextOfLatestToast());
        assertFalse(build.isFinishing());

        ((EditText) build.findViewById(R.id.et_build_title)).setText("第一次走路");
        tap(build.findViewById(R.id.tv_build_time));
        pickDate(2024, 5, 20);
        tap(build.findViewById(R.id.tv_build_save));
        assertTrue(build.isFinishing());
        // findLast returns the most recently saved row. Its time is stored zero-padded, as chosen
        // in the picker.
        assertEquals("2024-05-20", LitePal.findLast(CardItem.class).getTime());
        ctl.pause().resume();
        Host.run(100);
        assertTrue(Host.visibleTexts(a).containsAll(Arrays.asList("第一次走路", "2024-05-20")));
        assertEquals(0, shown(a.getWindow().getDecorView(), R.id.iv_home_show_add));
    }

    @Test
    public void addRecordUnderCard() {
        card("第一次走路", "2024-03-01");
        HomeActivity a = home();
        tap(((RecyclerView) a.findViewById(R.id.rc_card_list)).getChildAt(0));
        IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        // Robolectric only records the started intent, so Host.start runs the detail screen as a
        // separate activity.
        Activity detail = Host.start(add.intent);
        assertTrue(Host.visibleTexts(detail).containsAll(Arrays.asList("第一次走路", TODAY)));
        tap(detail.findViewById(R.id.tv_detail_save));
        // A save with no picture, place or note is refused: a toast appears and no record is
        // written.
        assertEquals("请添加图片、地点或备注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(UserRecordInfo.class).size());

        ((EditText) detail.findViewById(R.id.et_detail_address)).setText("公园");
        ((EditText) detail.findViewById(R.id.et_detail_remake)).setText("会走了");
        tap(detail.findViewById(R.id.tv_detail_save));
        UserRecordInfo saved = LitePal.findLast(UserRecordInfo.class);
        assertEquals("", saved.getPhotoAddress());
        assertEquals(CommonUtil.getTimeNum(TODAY), saved.getTimeNum());
        // The detail screen's result is handed back to HomeActivity. HomeActivity then starts the
        // screen for the saved record with request code 111.
        shadowOf(a).receiveResult(add.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        IntentForResult success = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(111, success.requestCode);
        Activity shown = Host.start(success.intent);
        assertTrue(Host.visibleTexts(shown).containsAll(Arrays.asList("第一次走路", TODAY, "公园", "会走了")));
        tap(shown.findViewById(R.id.iv_back));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void recordPage() {
        PreferenceUtil.put("theme", "red");
        HomeActivity a = home();
        tap(a.findViewById(R.id.tv_remake));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_home)).getCurrentItem());
        // Under the red theme the record page gets its own background colour, and the empty view
        // shows because no record exists yet.
        assertEquals(0xFFFDE7EE, ((ColorDrawable) a.findViewById(R.id.cl_remake_bg).getBackground()).getColor());
        assertTrue(a.findViewById(R.id.cl_no_remake).isShown());

        save("A", "2024-01-01");
        save("B", "2024-05-01");
        // The records are saved, pushRemake is set, and the tabs are switched away and back, which
        // is what makes the record list reload.
        PreferenceUtil.put("pushRemake", true);
        tap(a.findViewById(R.id.iv_muban_tab));
        tap(a.findViewById(R.id.iv_home_tab));
        Host.run(300);
        java.util.List<String> texts = Host.visibleTexts(a);
        // B has the later date and so the larger timeNum. It must appear above A.
        assertTrue(texts.indexOf("B") >= 0 && texts.indexOf("B") < texts.indexOf("A"));

        // Swiping a row reveals its delete item.
        View row = ((RecyclerView) a.findViewById(R.id.rc_remake_event)).getChildAt(0);
        // The delete item of the swipe menu is looked up by id 0. The first tap removes B, the top
        // row; the second tap removes A, leaving the empty view.
        tap(row.findViewById(0));
        Host.run(300);
        assertEquals("A", LitePal.findLast(UserRecordInfo.class).getTitle());
        assertEquals(1, LitePal.findAll(UserRecordInfo.class).size());
        tap(((RecyclerView) a.findViewById(R.id.rc_remake_event)).getChildAt(0).findViewById(0));
        Host.run(300);
        assertTrue(a.findViewById(R.id.cl_no_remake).isShown());
        tap(a.findViewById(R.id.tv_card));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void timeNumOrdersDatesInEitherForm() {
        assertEquals(20210305, CommonUtil.getTimeNum("2021-3-5"));
        assertEquals(20210305, CommonUtil.getTimeNum("2021-03-05"));
        // The values compare as numbers. Plain string order would put "2021-2-28" after
        // "2021-10-01", but 20210228 is less than 20211001.
        assertTrue(CommonUtil.getTimeNum("2020-12-31") < CommonUtil.getTimeNum("2021-1-1"));
        assertTrue(CommonUtil.getTimeNum("2021-2-28") < CommonUtil.getTimeNum("2021-10-01"));
    }
}
