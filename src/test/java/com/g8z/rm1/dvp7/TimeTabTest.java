/*
 * Checks the time tab of HomeActivity. With no stored birthday the tab shows babyGuideFragment,
 * whose date pick stores year, month and day in PreferenceUtil and swaps in babyFragment with the
 * records timeline. Records saved through HomeTabTest.save are listed by date, each with the
 * baby's age on that date. The list is rebuilt each time the tab is shown again. A birthday
 * entered on the info screen means the guide is never added, and babyAgeBranches checks
 * CommonUtil.getBabyAge directly.
 */
package com.g8z.rm1.dvp7;

import static com.g8z.rm1.dvp7.HomeTabTest.pickDate;
import static com.g8z.rm1.dvp7.HomeTabTest.save;
import static com.g8z.rm1.dvp7.HomeTabTest.tap;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.List;

/** The time tab's birthday guide and the records timeline. */
@RunWith(RobolectricTestRunner.class)
public class TimeTabTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void guideStoresBirthdayThenShowsTimeline() {
        HomeActivity a = new HomeTabTest().home();
        tap(a.findViewById(R.id.iv_time_tab));
        assertTrue(a.babyGuideFragment.isVisible());
        tap(a.findViewById(R.id.btn_guide_birthday));
        // Month 10 is stored as 10 and shown as 10月, so months here are 1-based.
        pickDate(2025, 10, 1);
        assertEquals(Arrays.asList(2025, 10, 1), Arrays.asList(PreferenceUtil.getInt("year", -1),
                PreferenceUtil.getInt("month", -1), PreferenceUtil.getInt("day", -1)));
        Host.run(100);
        assertFalse(a.babyGuideFragment.isVisible());
        assertTrue(a.babyFragment.isVisible());
        assertTrue(Host.visibleTexts(a).containsAll(Arrays.asList("宝宝生日：2025年10月1日",
                "还没有记录，快去添加宝宝的第一条成长记录吧")));
        // Back on the home tab the header shows the age in place of the birthday prompt.
        tap(a.findViewById(R.id.iv_home_tab));
        // The expected age is computed from LocalDate.now() at run time, not fixed.
        Period p = Period.between(LocalDate.of(2025, 10, 1), LocalDate.now());
        assertEquals(p.getYears() + "岁" + p.getMonths() + "个月",
                ((TextView) a.findViewById(R.id.tv_home_birth)).getText().toString());
    }

    @Test
    public void birthdayFromInfoScreenSkipsGuide() {
        HomeTabTest.quiet();
        Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), InputInfoActivity.class));
        tap(info.findViewById(R.id.cls_input_name));
        HomeTabTest.enterName("小米");
        tap(info.findViewById(R.id.cls_input_birth));
        pickDate(2024, 1, 15);
        tap(info.findViewById(R.id.btn_complete));
        HomeActivity a = (HomeActivity) Host.followNext();
        tap(a.findViewById(R.id.iv_time_tab));
        assertTrue(a.babyFragment.isVisible());
        // isAdded being false shows the guide fragment was never attached, not merely hidden.
        assertFalse(a.babyGuideFragment.isAdded());
        assertTrue(Host.visibleTexts(a).contains("宝宝生日：2024年1月15日"));
    }

    @Test
    public void timelineInDateOrderWithAgesAndReloadsWhenShown() {
        // The birthday 2024-01-15 is stored directly, and the records are saved out of date order,
        // C before A, so the timeline must sort them.
        PreferenceUtil.put("year", 2024);
        PreferenceUtil.put("month", 1);
        PreferenceUtil.put("day", 15);
        save("C", "2025-03-20");
        save("A", "2024-01-20");
        HomeActivity a = new HomeTabTest().home();
        tap(a.findViewById(R.id.iv_time_tab));
        Host.run(100);
        List<String> texts = Host.visibleTexts(a);
        int at = texts.indexOf("2024-01-20");
        // Each record shows date, age and text; A is 5 days after the birthday, and C is 1 year, 2
        // months and 5 days after, shown as 1岁2个月 with the days dropped once a year is reached.
        assertEquals(Arrays.asList("2024-01-20", "5天", "A", "2025-03-20", "1岁2个月", "C"), texts.subList(at, at + 6));

        tap(a.findViewById(R.id.iv_home_tab));
        save("B", "2024-06-01");
        tap(a.findViewById(R.id.iv_time_tab));
        Host.run(100);
        texts = Host.visibleTexts(a);
        // B, saved while the home tab is shown, must appear between A and C once the time tab is
        // shown again; from 2024-01-15 to 2024-06-01 is 4 months, to 05-15, and 17 days.
        assertEquals(Arrays.asList("A", "2024-06-01", "4个月17天", "B", "2025-03-20"), texts.subList(at + 2, at + 7));
    }

    @Test
    public void babyAgeBranches() {
        // The last argument is the date as a yyyymmdd integer; a day before the birthday gives
        // 未出生, and the birthday itself gives 0天.
        assertEquals("未出生", CommonUtil.getBabyAge(2024, 1, 15, 20240114));
        assertEquals("0天", CommonUtil.getBabyAge(2024, 1, 15, 20240115));
        assertEquals("1个月15天", CommonUtil.getBabyAge(2024, 1, 15, 20240301));
        // The month is counted only once its day is reached.
        assertEquals("1岁1个月", CommonUtil.getBabyAge(2024, 1, 15, 20250314));
        // Exactly two years on gives 2岁0个月, so a zero month count is still shown after a year
        // count.
        assertEquals("2岁0个月", CommonUtil.getBabyAge(2024, 1, 15, 20260115));
    }
}
