/*
 * Robolectric tests that open MainActivity on its matches tab (tab 3) for football or basketball.
 * They check the match lists, the header sport switch, the followed list's login gate, the filter
 * screens and the match settings. openTab stores the login flag and sport in SpUtils before
 * building the activity, so both are in place when it starts. Pages, clicks and started intents
 * are then handled with this class's helpers and those imported from MatchDetailTest. Request
 * checks read the last request ApiBackend saw for a path.
 */
package com.renvovio.sport.module.matchs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvovio.sport.R;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.ApiBackend;

import static com.renvovio.sport.module.matchs.MatchDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Match tab jobs M1-M8: MainActivity opened on its matches tab (tab 3), lists from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabTest {
    /**
     * Reassigned by each openTab call; a test that calls it twice works on the second MainActivity
     * afterwards.
     */
    private Activity main;
    /**
     * Kept so a test can pause and resume MainActivity around another screen, as the football
     * filter test does.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * The backend started in setUp, used to set replies and to read the last request sent to a
     * path.
     */
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    /**
     * sport is stored as current_match_type, 1 for football and 2 for basketball, as m1's switch
     * from 1 to 2 shows.
     */
    private void openTab(boolean loggedIn, int sport) throws Exception {
        SpUtils.setLoggedIn(loggedIn);
        SpUtils.putInt("current_match_type", sport);
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        settle();
        main = mainController.get();
    }

    private View listPage(int index) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Selects the page and settles first, so its fragment has created its view and loaded its
        // list before the view is returned.
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Clicks a MainActivity view by id and returns the activity that click started, or null.
     */
    private Intent tap(int viewId) throws Exception {
        main.findViewById(viewId).performClick();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertDetail(Intent next, String matchId) {
        assertEquals(MatchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(matchId, next.getStringExtra("matchId"));
    }

    @Test
    public void m1HeaderSwitchesToBasketballLists() throws Exception {
        openTab(false, 1);
        find(main.findViewById(R.id.headerIndicator), "篮球").performClick();
        settle();
        // The default 1 only applies if the key is absent; the header tap must have stored 2.
        assertEquals(2, SpUtils.getInt("current_match_type", 1));
        assertNotNull(find(listPage(0), "湖人"));
    }

    @Test
    public void m2InstantMatchOpensDetailOnLiveTab() throws Exception {
        openTab(false, 1);
        // Position 0 is the instant list; tapping a row there must ask the detail to open on the
        // live tab.
        Intent next = tapRow(listPage(0), "曼城");
        assertDetail(next, "1001");
        assertEquals("直播", next.getStringExtra("defaultTab"));
    }

    @Test
    public void m3ScheduleMatchOpensDetail() throws Exception {
        openTab(false, 1);
        Intent next = tapRow(listPage(1), "拜仁慕尼黑");
        assertDetail(next, "1004");
        // Schedule rows must ask the detail to show the plan tab.
        assertTrue(next.getBooleanExtra("isShowPlanTab", false));
    }

    @Test
    public void m3ScheduleDayWithoutMatchesSaysSo() throws Exception {
        openTab(false, 1);
        View page = listPage(1);
        // Both empty replies are set after the page first loads, so only the reload that tapping
        // today's date starts gets an empty list; football and basketball use different paths and
        // reply shapes (matchList versus matches.unStarts).
        backend.answer("/match/schedules/list", 200, "{\"code\":0,\"data\":{\"matchList\":[]}}");
        find(page, "今天").performClick();
        settle();
        assertNotNull(find(page, "暂无赛程"));
        // Opening the tab again with sport 2 builds a new MainActivity whose schedule page asks
        // the basketball path.
        openTab(false, 2);
        page = listPage(1);
        backend.answer("/basketball/match/unStarts", 200, "{\"code\":0,\"data\":{\"matches\":{\"unStarts\":[]}}}");
        find(page, "今天").performClick();
        settle();
        assertNotNull(find(page, "暂无赛程"));
    }

    @Test
    public void m4ResultMatchOpensDetail() throws Exception {
        openTab(false, 1);
        assertDetail(tapRow(listPage(2), "国际米兰"), "1005");
    }

    @Test
    public void m4BasketballDayPickedFromCalendarAsksWithoutFilter() throws Exception {
        openTab(false, 2);
        listPage(2).findViewById(R.id.calendar_iv).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String sent = backend.lastRequest("/basketball/match/ends");
        // (?s) lets . match line breaks in the request text, and the \b marks require type=0 as a
        // whole field: subtype=0 or type=01 would not match.
        assertTrue(sent, sent.matches("(?s).*\\btype=0\\b.*"));
    }

    @Test
    public void m5FollowedListNeedsLoginThenOpensDetail() throws Exception {
        openTab(false, 1);
        // Logged out, tapping the followed label must start the login screen instead of showing
        // the list.
        find(main.findViewById(R.id.indicator), "关注").performClick();
        settle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A second, logged-in MainActivity shows the followed list at pager position 3.
        openTab(true, 1);
        assertDetail(tapRow(listPage(3), "皇家马德里"), "1002");
    }

    @Test
    public void m6FootballFilterLeagueTappedOnDefaultTabFiltersTheList() throws Exception {
        openTab(false, 1);
        Intent next = tap(R.id.filterIv);
        assertEquals("0", next.getStringExtra("pageType"));
        // Pausing MainActivity before the filter screen and resuming it afterwards lets the resume
        // reload the list with the saved leagues, as coming back from the filter would.
        mainController.pause();
        Activity filter = start(MatchFilterActivity.class, next);
        View screen = filter.getWindow().getDecorView();
        // the 全部 tab shows its letter side bar beside the league list
        assertTrue(filter.findViewById(R.id.side_bar_view).isShown());
        // tapRow's returned intent is unused here; the tap only toggles the league row.
        tapRow(screen, "中超(2)");
        find(screen, "确定").performClick();
        // Confirm writes the chosen league ids to SpUtils as one comma-joined string, which the
        // instant list request then sends as league=.
        assertEquals("36,31,8", SpUtils.getString("football_filter_instant_league", ""));
        assertTrue(filter.isFinishing());

        mainController.resume();
        settle();
        assertTrue(backend.lastRequest("/match/instant/list/").contains("league=36,31,8"));
    }

    @Test
    public void m7BasketballFilterSavesEventsAndNeedsOne() throws Exception {
        openTab(false, 2);
        Intent next = tap(R.id.filterIv);
        assertEquals(BasketballMatchFilterActivity.class.getName(), next.getComponent().getClassName());
        Activity filter = start(BasketballMatchFilterActivity.class, next);
        View list = filter.getWindow().getDecorView();
        // These two taps leave no event chosen, so confirm keeps the screen open and shows the
        // toast.
        tapRow(list, "CBA(4)");
        tapRow(list, "NBA(8)");
        filter.findViewById(R.id.confirm_btn).performClick();
        assertFalse(filter.isFinishing());
        assertEquals("请至少选择一个赛事", ShadowToast.getTextOfLatestToast());

        // Tapping NBA again chooses one event, so the save now succeeds and the screen finishes.
        tapRow(list, "NBA(8)");
        filter.findViewById(R.id.confirm_btn).performClick();
        assertEquals("2", SpUtils.getString("basketball_filter_instant_league", ""));
        assertTrue(filter.isFinishing());
    }

    /** A tab whose events fail to load leaves the list shown, and the type saved is that list's. */
    @Test
    public void m7BasketballFilterSavesTheTypeOfTheEventsShown() throws Exception {
        openTab(false, 2);
        Activity filter = start(BasketballMatchFilterActivity.class, tap(R.id.filterIv));
        // Only requests made after the screen has loaded get this failure, so it hits the tab
        // selected next.
        backend.answer("/basketball/match/filter/events", 500, "{\"code\":500,\"message\":\"服务器繁忙\"}");
        ((TabLayout) filter.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        filter.findViewById(R.id.confirm_btn).performClick();
        assertTrue(filter.isFinishing());
        // The -1 default tells a missing value apart; 0 is the type of the first tab, whose list
        // stayed shown.
        assertEquals(0, SpUtils.getInt("basketball_filter_instant_match_type", -1));
    }

    @Test
    public void m8SettingsSaveAFlippedSwitch() throws Exception {
        openTab(true, 1);
        Intent next = tap(R.id.settingIv);
        assertEquals(MatchSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = start(MatchSettingActivity.class, next);
        // find returns a TextView, and the switch with this label is a CompoundButton, so the cast
        // holds.
        CompoundButton vibration = (CompoundButton) find(settings.getWindow().getDecorView(), "进球震动");
        assertFalse(vibration.isChecked());
        // The click is made while the button reports itself pressed, as a finger tap would, and
        // this click is expected to send the setting.
        vibration.setPressed(true);
        vibration.performClick();
        vibration.setPressed(false);
        settle();
        assertTrue(vibration.isChecked());
        String sent = backend.lastRequest("/goal/set/settings/");
        // Only shake flips to 1; sound=1 and showRange=0 must be sent with it unchanged.
        assertTrue(sent, sent.contains("shake=1") && sent.contains("sound=1") && sent.contains("showRange=0"));
    }
}
