/*
 * Robolectric tests that open the football and basketball match detail screens with the intent
 * extras their callers use. They check the score, the tab chosen, the live and index rows, the
 * intelligence tab and the screens those rows open. Each test starts ApiBackend in setUp; some
 * then change one path's reply with answer(...) before the screen asks for it. start runs an
 * activity through setup and then settle, so replies from other threads are bound before any
 * check. find, tapRow and page locate shown text, click its list row and reach the visible pager
 * fragment, and MatchTabTest imports these helpers statically.
 */
package com.renvovio.sport.module.matchs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchDetailIntelligenceSubstituteSquadListAdapter;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.matchs.details.*;
import com.renvovio.sport.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiBackend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Match detail jobs M9-M12: started with the extras their callers pass, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins with ApiBackend started for the app; tests
        // that need another reply call answer(...) on the value startForApp() returns.
        ApiBackend.startForApp();
    }

    /**
     * Builds the activity from the given intent and drives it through setup (create, start,
     * resume, visible), then settles so the first replies are shown before the caller reads any
     * view.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Extras come as string key/value pairs: intent(X, "matchId", "1001", "defaultTab", "直播") puts
     * two extras, and an odd count would read past the end of the array. Non-string extras such as
     * isShowPlanTab are added by the caller afterwards.
     */
    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * Advances the paused main looper by 40 ms sixty times (2400 ms of looper time) and sleeps 25
     * ms of real time between steps (about 1.5 s), so work on other threads can post back and both
     * posted callbacks and delayed ones run.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            Thread.sleep(25);
        }
    }

    /** The shown TextView with this text, or null. */
    static TextView find(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, so text in a hidden tab
        // or folded section is not found; the tests that assert content has gone depend on this.
        if (!view.isShown()) return null;
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Depth-first in child order, so the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the list row holding the text rather than the TextView itself. From the match it
     * climbs parents until the next parent is a RecyclerView, which leaves the row's item view.
     * Returns the next activity the app started, or null if the click started none.
     */
    static Intent tapRow(View root, String text) throws InterruptedException {
        View row = find(root, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Takes the fragment at the pager's current position from its FragmentPagerAdapter and returns
     * that fragment's view; another adapter type would fail the cast.
     */
    static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void m9FootballDetailShowsScoreAndLiveTabAndOpensRunningOdds() throws Exception {
        // as the instant list opens a running match
        Intent in = intent(MatchDetailActivity.class, "matchId", "1001", "defaultTab", "直播");
        // intent() only adds string extras, so the boolean goes in here.
        in.putExtra("isShowPlanTab", true);
        Activity detail = start(MatchDetailActivity.class, in);
        View root = detail.getWindow().getDecorView();
        assertNotNull(find(root, "1 - 0"));
        assertNotNull(find(root, "专家方案"));
        assertNotNull(find(page(detail), "哈兰德"));
        // The row showing 35 is a live odds row; its tap must start the running odds screen with
        // company 3 as asiaCompanyId.
        Intent next = tapRow(page(detail), "35");
        assertEquals(MatchDetailLiveIndexChangeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("asiaCompanyId"));
        // The screen that intent opens must list a row with this time text.
        assertNotNull(find(start(MatchDetailLiveIndexChangeDetailActivity.class, next).getWindow().getDecorView(), "20:40"));
    }

    @Test
    public void m9LiveOddsRowWithEmptyTrailingChangeStatusesShows() throws Exception {
        // The change-status fields hold three comma-separated parts with the last two empty; the
        // row must still show its instant odds value 0.88.
        ApiBackend.startForApp().answer("/match/live/odds/list/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"oddsDTO\":[{\"companyId\":\"3\","
                + "\"oddsType\":\"1\",\"oddsList\":[{\"matchTime\":\"35\",\"hostScore\":\"1\",\"awayScore\":\"0\",\"startOdds\":\"0.95,0.5,0.89\","
                + "\"instantOdds\":\"0.88,0.5,0.96\",\"startOddsChangeStatus\":\"-1,,\",\"changeStatus\":\"-1,,\"}]}]}}");
        Activity detail = start(MatchDetailActivity.class, intent(MatchDetailActivity.class, "matchId", "1001", "defaultTab", "直播"));
        assertNotNull(find(page(detail), "0.88"));
    }

    @Test
    public void m9RunningOddsTabWithoutRowsShowsNoRowsOfTheOtherTab() throws Exception {
        // as the live tab opens it
        Activity change = start(MatchDetailLiveIndexChangeDetailActivity.class, intent(MatchDetailLiveIndexChangeDetailActivity.class,
                "matchId", "1001", "asiaCompanyId", "3", "bigSmallCompanyId", "3", "oddsType", "1"));
        assertNotNull(find(change.getWindow().getDecorView(), "20:40"));
        // Set after the first screen is shown, so only the request made by the tab switch below
        // gets an empty data array.
        ApiBackend.startForApp().answer("/match/odds/running/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":[]}");
        change.findViewById(R.id.big_small_ball_handicap_tv).performClick();
        settle();
        // The rows loaded for the first tab must not stay on screen once the other tab's empty
        // list arrives.
        assertNull(find(change.getWindow().getDecorView(), "20:40"));
    }

    @Test
    public void m9PushIdAsNumberAndUnknownTabLabelOpenFirstTab() throws Exception {
        // matchId goes in as an int extra here, not a String, and the test expects the tab label
        // to match no tab, so the pager must stay at position 0 and still show a team name.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class)
                .putExtra("matchId", 1001).putExtra("defaultTab", "分析");
        Activity detail = start(MatchDetailActivity.class, in);
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        assertNotNull(find(detail.getWindow().getDecorView(), "曼城"));
    }

    @Test
    public void m9NotStartedMatchFromInstantListOpensOnTheTabTheListNames() throws Exception {
        // Sport 1 is the value MatchTabTest's m1 switches away from when it picks basketball (2),
        // so the lists start as football.
        SpUtils.putInt("current_match_type", 1);
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3));
        ViewPager lists = main.findViewById(R.id.viewPager);
        // Item 0 of MainActivity's list pager is the first list; the detail it starts must open
        // with its pager on position 1 and show that page's content.
        Intent next = tapRow(((androidx.fragment.app.FragmentPagerAdapter) lists.getAdapter()).getItem(0).getView(), "皇家马德里");
        Activity detail = start(MatchDetailActivity.class, next);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        assertNotNull(find(page(detail), "罗德里"));
    }

    @Test
    public void m10IndexTabOpensCompanyHandicapChange() throws Exception {
        Activity detail = start(MatchDetailActivity.class, intent(MatchDetailActivity.class, "matchId", "1001", "defaultTab", "指数"));
        // The company row on the index page must start the handicap change screen with companyId 3
        // and oddsType 1.
        Intent next = tapRow(page(detail), "皇冠");
        assertEquals(MatchDetailIndexHandicapChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("companyId"));
        assertEquals("1", next.getStringExtra("oddsType"));
        View change = start(MatchDetailIndexHandicapChangeActivity.class, next).getWindow().getDecorView();
        // The change screen must list another company and a row with this time text.
        assertNotNull(find(change, "澳门"));
        assertNotNull(find(change, "12-15 20:05"));
    }

    @Test
    public void m11BasketballDetailShowsScoreTextLiveAndIntelligence() throws Exception {
        Activity detail = start(BasketballMatchDetailActivity.class, intent(BasketballMatchDetailActivity.class, "matchId", "3001"));
        assertNotNull(find(detail.getWindow().getDecorView(), "78 - 81"));
        assertNotNull(find(page(detail), "库里 三分球命中"));
        // the 情报 tab: each section with its rows from the stand-in's data
        find(detail.getWindow().getDecorView(), "情报").performClick();
        settle();
        View intel = page(detail);
        // One string from each section; a null find puts the missing string in the failure
        // message.
        for (String shown : new String[]{"湖人-2.5", "库里近5场三分命中率45%", "赛前速递", "三分投射", "出战成疑",
                "60%", "2 胜", "118.2", "卢卡·东契奇", "布兰丁·波杰姆斯基", "凯文·卢尼"}) {
            assertNotNull(shown, find(intel, shown));
        }
        // the 球队情报 toggle beside its title folds the section's content and unfolds it again
        View toggle = ((ViewGroup) find(intel, "球队情报").getParent()).getChildAt(1);
        assertTrue(toggle.isShown() && toggle.getHeight() > 0);
        toggle.performClick();
        settle();
        // Folding hides the team section's lines while 出战成疑 from another section stays shown, so
        // find's isShown check tells them apart.
        assertNull(find(intel, "库里近5场三分命中率45%"));
        assertNotNull(find(intel, "出战成疑"));
        toggle.performClick();
        settle();
        assertNotNull(find(intel, "库里近5场三分命中率45%"));
    }

    @Test
    public void m11SubstituteRowOfAPlayerMissingFromTheMapShowsNoOtherPlayer() throws Exception {
        // A bare Activity hosts the list, so the adapter is tested alone, without a detail screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        BasketballMatchDetailIntelligenceSubstituteSquadListAdapter adapter = new BasketballMatchDetailIntelligenceSubstituteSquadListAdapter();
        // The map is keyed by player id as a string, while the list is then fed the id as a Long.
        adapter.setPlayerMap(new Gson().fromJson("{\"1630559\":{\"name\":\"加布·文森特\",\"num\":\"7\"}}",
                new TypeToken<Map<String, PlayerBean>>() {}.getType()));
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(1630559L)));
        settle();
        assertNotNull(find(list, "加布·文森特"));
        // This id has no entry in the map; after the row rebinds, the name from the previous
        // binding must be gone.
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(1631108L)));
        settle();
        assertNull(find(list, "加布·文森特"));
    }

    @Test
    public void m11IntelligenceRefreshKeepsTheScoreMarginOfTheTeamChosen() throws Exception {
        Activity detail = start(BasketballMatchDetailActivity.class, intent(BasketballMatchDetailActivity.class, "matchId", "3001"));
        find(detail.getWindow().getDecorView(), "情报").performClick();
        settle();
        View intel = page(detail);
        // Picks the host team in the score margin statistic before refreshing.
        intel.findViewById(R.id.score_diff_statistic_host_tv).performClick();
        settle();
        // pulled down to refresh
        View pull = intel.findViewById(R.id.swipe_layout);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // obtain(downTime, eventTime, action, x, y, metaState): y runs 0, 300, 600, 600 for down,
        // move, move, up, a 600 px drag downward at x 10 that triggers the swipe refresh.
        for (int i = 0; i < actions.length; i++) pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, Math.min(i, 2) * 300, 0));
        settle();
        // After the refresh the margin must still name the team picked before it.
        assertEquals("洛杉矶湖人", ((TextView) intel.findViewById(R.id.score_DIff_team_name_tv)).getText().toString());
    }

    @Test
    public void m12BasketballIndexOpensCompanyOddsChange() throws Exception {
        Activity detail = start(BasketballMatchDetailActivity.class, intent(BasketballMatchDetailActivity.class, "matchId", "3001"));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        Intent next = tapRow(page(detail), "皇冠");
        assertEquals(BasketballMatchDetailIndexHandicapChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("companyId"));
        // Basketball company rows carry oddsType 0, where the football index row in m10 carries 1.
        assertEquals("0", next.getStringExtra("oddsType"));
        View change = start(BasketballMatchDetailIndexHandicapChangeActivity.class, next).getWindow().getDecorView();
        assertNotNull(find(change, "澳门"));
        assertNotNull(find(change, "12-16 07:50"));
    }
}
