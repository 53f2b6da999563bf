/*
 * Robolectric tests for the football and basketball data screens against ApiBackend. Here start
 * does not idle, and answers arrive on another thread, so tests wait through until and await,
 * which poll the main looper until a condition or a text shows. texts and collect flatten the
 * shown text views. tap climbs from a text to its clickable ancestor, and next checks the class of
 * the started screen. backend.answer overrides a route before the request it should answer.
 * pickSecondLeague and pick drive the league picker.
 */
package com.renvovio.sport.module.datas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ApiBackend;
import com.renvovio.sport.R;
import com.renvovio.sport.module.datas.league.BasketballLeagueDetailActivity;
import com.renvovio.sport.module.datas.league.LeagueDetailActivity;
import com.renvovio.sport.module.datas.player.PlayerDetailActivity;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data screens (jobs DA1, DA3..DA8) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {
    /**
     * Set again for each test by setUp.
     */
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    private static Activity start(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are string pairs, so ids such as leagueId travel as strings and are read back
        // with getStringExtra.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the answers come from another thread). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of 100 ms looper time plus a 50 ms sleep (about 3 s real, 6 s
        // virtual). The condition is checked before each round, and the method returns quietly on
        // timeout, so callers assert afterwards. until(() -> false) always runs all 60 rounds as a
        // fixed wait.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static String await(Activity a, String text) throws InterruptedException {
        // Returns the shown text even when the wait timed out, so the caller's assertion reports
        // the failure.
        until(() -> texts(a.getWindow().getDecorView()).contains(text));
        return texts(a.getWindow().getDecorView());
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown also requires every ancestor to be visible; each shown text is followed by '|'.
        for (View t : collect(v, TextView.class, new ArrayList<>())) if (t.isShown()) sb.append(((TextView) t).getText()).append('|');
        return sb.toString();
    }

    private static List<View> collect(View v, Class<?> type, List<View> out) {
        // Pre-order: a parent is added before its children, matching on-screen top-down order
        // within a group.
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /** Taps the shown text as a person does: the tap goes to the nearest clickable view around it (a list row, a link). */
    private static void tap(Activity a, String text) {
        for (View t : collect(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (t.isShown() && text.contentEquals(((TextView) t).getText())) {
                while (!t.isClickable()) t = (View) t.getParent();
                t.performClick();
                return;
            }
        }
        // Reached only when no shown text view has exactly this text.
        fail("no " + text);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity gives null when nothing was started, which fails at getComponent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void dataHomeOpensLeagueAndWorldRank() throws Exception {
        Activity a = start(HomePageDataActivity.class);
        assertTrue(await(a, "德甲").contains("国际赛事"));
        tap(a, "德甲");
        // Each tap consumes its own started intent, so the next call checks the following tap.
        assertEquals("8", next(a, LeagueDetailActivity.class).getStringExtra("leagueId"));
        tap(a, "世界足球排名");
        next(a, WorldFootballRankActivity.class);
    }

    @Test
    public void areaTapShowsThatAreasCountriesWhateverItsId() throws Exception {
        // Two areas with ids 1 and 2, each with one country, so a tap on the first area must show
        // only its country.
        backend.answer("/data/football/leagues", 200, "{\"code\":0,\"data\":{\"footballAreas\":["
                + "{\"areaId\":1,\"name\":\"欧洲\",\"countries\":[{\"name\":\"英格兰\"}]},"
                + "{\"areaId\":2,\"name\":\"亚洲\",\"countries\":[{\"name\":\"日本\"}]}]}}");
        Activity a = start(HomePageDataActivity.class);
        await(a, "德甲");
        // Waits for the second area as well, so both are listed before the tap.
        await(a, "亚洲");
        tap(a, "欧洲");
        String shown = await(a, "英格兰");
        assertTrue(shown.contains("英格兰") && !shown.contains("日本"));
    }

    @Test
    public void searchFindsLeague() throws Exception {
        Activity a = search("英");
        String all = await(a, "阿森纳");
        // The search list shows three leagues and then a see-all link; one team means no see-all
        // link for teams.
        assertTrue(all.contains("联赛|英超|英冠|英甲|查看全部联赛|球队|"));
        assertFalse(all.contains("英乙") || all.contains("查看全部球队"));
        tap(a, "查看全部联赛");
        // See-all lists the fourth league right after the third.
        assertTrue(await(a, "英乙").contains("英甲|英乙|"));
        tap(a, "英乙");
        assertEquals("39", next(a, LeagueDetailActivity.class).getStringExtra("leagueId"));
    }

    @Test
    public void searchWithoutPlayersShowsNoNoDataAndAFailedSearchNoOldResults() throws Exception {
        // The answer has teams but no players, and the no-data text must not appear.
        backend.answer("/data/football/search", 200, "{\"code\":0,\"data\":{\"teams\":{\"teams\":[{\"teamId\":\"19\",\"teamName\":\"阿森纳\"}]}}}");
        Activity a = search("阿");
        assertFalse(await(a, "阿森纳").contains("暂无数据"));
        // A failing second search must clear the earlier results.
        backend.answer("/data/football/search", 500, "{}");
        ((EditText) a.findViewById(R.id.searchContentInput)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(await(a, "暂无数据").contains("阿森纳"));
    }

    @Test
    public void searchAnswerWithoutTheCategoryEmptiesItsPage() throws Exception {
        Activity a = search("英");
        await(a, "阿森纳");
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        await(a, "英乙");
        pager.setCurrentItem(0);
        // A one-element array serves as a counter the lambda can change; the check is true at its
        // sixth call, so five looper rounds run as a short fixed wait.
        int[] rounds = {0};
        until(() -> ++rounds[0] > 5); // the league page asked twice on showing; both answers are in
        // An empty data object has no league category, so showing the league page again must empty
        // it.
        backend.answer("/data/football/search", 200, "{\"code\":0,\"data\":{}}");
        pager.setCurrentItem(1);
        until(() -> !texts(a.getWindow().getDecorView()).contains("英乙"));
        assertFalse(texts(a.getWindow().getDecorView()).contains("英乙"));
    }

    @Test
    public void leagueDetailShowsIntegralScheduleAndOpensMatch() throws Exception {
        Activity a = start(LeagueDetailActivity.class, "leagueId", "36");
        String shown = await(a, "切尔西");
        // The header and the integral table texts must both be shown.
        assertTrue(shown.contains("英超|") && shown.contains("2026-2027|") && shown.contains("33/9"));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(await(a, "第17轮").contains("第16轮"));
        // Tapping the schedule time opens that match with the upcoming tab preselected.
        tap(a, "12-20 23:00");
        Intent match = next(a, MatchDetailActivity.class);
        assertEquals("3001", match.getStringExtra("matchId"));
        assertEquals(a.getString(R.string.upcoming), match.getStringExtra("defaultTab"));
    }

    @Test
    public void leagueHeaderFailureShowsEmptyAndNoTabs() throws Exception {
        // A failed header request must show the empty layout and never give the pager an adapter.
        backend.answer("/data/football/leagues/details", 500, "{}");
        Activity a = start(LeagueDetailActivity.class, "leagueId", "36");
        View empty = a.findViewById(R.id.empty_layout);
        until(empty::isShown);
        assertTrue(empty.isShown());
        assertNull(((ViewPager) a.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void basketballLeagueShowsStandings() throws Exception {
        Activity a = start(BasketballLeagueDetailActivity.class, "leagueId", "1");
        assertTrue(await(a, "凯尔特人").contains("NBA"));
    }

    @Test
    public void teamDetailBasicInfoAndLeagueChangeReloadsIntegral() throws Exception {
        Activity a = start(TeamDataDetailActivity.class, "teamId", "19");
        assertTrue(await(a, "酋长球场").contains("阿尔特塔"));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(a, "切尔西");
        assertTrue(pickSecondLeague(a, "2026-2027 英超").contains("2026-2027 欧冠"));
    }

    @Test
    public void teamLeagueNameWithASpaceStillOpensThePicker() throws Exception {
        // The league names contain a space, so the label "2026-2027 Premier League" holds two
        // spaces and must still open the picker.
        backend.answer("/data/football/team/integral", 200, "{\"code\":0,\"data\":{\"currSeason\":\"2026-2027\",\"leagueName\":\"Premier League\",\"leagueId\":36,\"type\":1,"
                + "\"teamSeasons\":[{\"leagueName\":\"Premier League\",\"seasons\":[\"2026-2027\"],\"type\":1,\"leagueId\":36},"
                + "{\"leagueName\":\"欧冠\",\"seasons\":[\"2026-2027\"],\"type\":2,\"leagueId\":3}]}}");
        Activity a = start(TeamDataDetailActivity.class, "teamId", "19");
        await(a, "酋长球场");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(a, "2026-2027 Premier League");
        assertTrue(pickSecondLeague(a, "2026-2027 Premier League").contains("2026-2027 欧冠"));
    }

    @Test
    public void teamScheduleWithAFullFirstPageLoadsTheNextPage() throws Exception {
        StringBuilder matches = new StringBuilder();
        // Twenty matches with ids 4000 to 4019, joined by commas, make one full first page.
        for (int i = 0; i < 20; i++) matches.append(i == 0 ? "" : ",").append("{\"matchId\":").append(4000 + i).append(",\"matchStatus\":0,\"hostName\":\"阿森纳\",\"guestName\":\"对手").append(i).append("\"}");
        backend.answer("/team/match/", 200, "{\"code\":0,\"data\":[{\"leagueId\":36,\"leagueName\":\"英超\",\"matchList\":[" + matches + "]}]}");
        Activity a = start(TeamDataDetailActivity.class, "teamId", "19");
        await(a, "酋长球场");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        await(a, "对手0");
        // Only the shown list with more than 20 items (the 20 matches and at least one other row)
        // is scrolled to its end to trigger loading the next page.
        for (View v : collect(a.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>()))
            if (v.isShown() && ((RecyclerView) v).getAdapter().getItemCount() > 20) ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        // Waits until the backend has received a request asking for page 2.
        until(() -> backend.lastRequest("/team/match/").contains("page=2"));
        assertTrue(backend.lastRequest("/team/match/").contains("page=2"));
    }

    @Test
    public void teamScheduleOfOneShortPageAsksForNoSecondPage() throws Exception {
        Activity a = start(TeamDataDetailActivity.class, "teamId", "19");
        await(a, "酋长球场");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        await(a, "曼城");
        // A fixed full wait, so a late request for page 2 would have been sent before the check.
        until(() -> false);
        assertTrue(backend.lastRequest("/team/match/").contains("page=1"));
    }

    /**
     * No wait here; callers await the text they expect.
     */
    private static Activity search(String word) {
        Activity a = start(DataFootballSearchActivity.class);
        EditText input = a.findViewById(R.id.searchContentInput);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    /** Taps the team's league label, picks its second league and waits for that league's table. */
    private String pickSecondLeague(Activity a, String label) throws InterruptedException {
        // Set before the tap, so the table for the picked league is this one-row answer.
        backend.answer("/data/football/integral", 200, "{\"code\":0,\"data\":{\"integrals\":[{\"rank\":1,\"teamName\":\"拜仁\"}]}}");
        tap(a, label);
        // Option 1 is the second entry in the picker's first column.
        pick(a, 1);
        return await(a, "拜仁");
    }

    /** Picks the first-column option in the shown picker and submits. */
    private static void pick(Activity a, int option) {
        ((NumberPicker) collect(a.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0)).setValue(option);
        for (View t : collect(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // Every text view with this label is clicked, shown or not.
            if ("确定".contentEquals(((TextView) t).getText())) t.performClick();
        }
    }

    @Test
    public void playerDataTabShowsSeasonStatsAndSwitchesLeague() throws Exception {
        Activity a = start(PlayerDetailActivity.class, "teamId", "19", "playerId", "1001");
        await(a, "萨卡");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(await(a, "1380").contains("2026-2027 英超"));
        // Set before switching, so the picked league's stats are this answer.
        backend.answer("/player/tech/", 200, "{\"code\":0,\"data\":{\"goals\":4,\"playingTime\":777}}");
        tap(a, "2026-2027 英超");
        pick(a, 1);
        assertTrue(await(a, "777").contains("2026-2027 欧冠"));
    }

    @Test
    public void worldRankShowsRanksOrEmptyOnFailure() throws Exception {
        Activity a = start(WorldFootballRankActivity.class);
        assertTrue(await(a, "西班牙").contains("更新时间：2026-12-10"));
        // After the first screen loaded, the rank route is made to fail for a second screen, which
        // must show the no-data text.
        backend.answer("/data/football/rank", 500, "{}");
        Activity failed = start(WorldFootballRankActivity.class);
        assertTrue(await(failed, "暂无数据").contains("暂无数据"));
    }
}
