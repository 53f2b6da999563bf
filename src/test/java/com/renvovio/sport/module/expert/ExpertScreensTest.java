/*
 * Tests the expert screens by building each one directly from an intent: expert home page, league
 * statistics, search, rank list, plan list, footprint and subscriptions. open() sets up the screen
 * and polls with ExpertTabTest.waitFor until an expected text appears. Assertions then compare the
 * bar-joined text from ExpertTabTest.texts against ordered runs of labels. A test can replace a
 * path's reply with backend.answer before opening a screen, and started() reads the next launched
 * activity.
 */
package com.renvovio.sport.module.expert;

import static com.renvovio.sport.module.expert.ExpertTabTest.started;
import static com.renvovio.sport.module.expert.ExpertTabTest.texts;
import static com.renvovio.sport.module.expert.ExpertTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.renvovio.sport.R;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiBackend;

/** The expert screens reached from the experts tab and from expert links, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExpertScreensTest {
    /**
     * Kept so tests can override a path's reply before a screen loads.
     */
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    /**
     * setClass points any intent at the given screen, including one captured from a tap. waitFor
     * does not fail on timeout, so a text that never appears shows up as a failed assertion
     * afterwards, and an empty until is satisfied at once.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent, String until) throws InterruptedException {
        Activity a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        waitFor(() -> shown(a).contains(until));
        return a;
    }

    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity expert() throws InterruptedException {
        // Waits for a plan title, so the page is only returned once its plans are shown.
        return open(ExpertHomePageActivity.class, new Intent().putExtra("expertId", "30001"), "西甲：皇马不败");
    }

    @Test // E9
    public void expertPageShowsProfilePlansAndSubscribesOnlyLoggedIn() throws Exception {
        Activity a = expert();
        String s = shown(a);
        assertTrue(s, s.contains("绿茵老炮|") && s.contains("专注五大联赛|") && s.contains("1280|") && s.contains("10中8|"));
        assertTrue(s, s.contains("英超焦点战：曼城主场稳胜|") && s.contains("英超|") && s.contains("5 连红|") && s.contains("订阅|"));
        // Before login is set, subscribing starts LoginActivity; after login it changes the label
        // and starts nothing.
        click(a, R.id.subscribeTv);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        SpUtils.setLoggedIn(true);
        click(a, R.id.subscribeTv);
        waitFor(() -> shown(a).contains("已订阅|"));
        assertTrue(shown(a).contains("已订阅|"));
        assertNull(started());
    }

    @Test // E9 error path: an expert the server does not give shows the empty page, no plans
    public void expertPageOfAnUnknownExpertShowsTheEmptyPage() throws Exception {
        // A nonzero code in the reply makes the page show its empty layout and no plans.
        backend.answer("/plan/expert/info/", 200, "{\"code\":100200001,\"message\":\"专家不存在\"}");
        Activity a = open(ExpertHomePageActivity.class, new Intent().putExtra("expertId", "1"), "暂无专家信息");
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyLayout).getVisibility());
        assertFalse(shown(a).contains("西甲：皇马不败"));
    }

    @Test // E10
    public void moreLeagueRecordOpensThePagedLeagueStatistics() throws Exception {
        click(expert(), R.id.moreLeagueRecordLayout);
        Intent next = started();
        assertEquals("30001", next.getStringExtra("expertId"));
        String s = shown(open(ExpertLeagueStatisticDetailActivity.class, next, "西甲"));
        // Expects the header text first, then each league followed by two numbers.
        assertTrue(s, s.startsWith("赛事|") && s.contains("英超|6|5|") && s.contains("西甲|4|3|"));
    }

    @Test // E10: the hit rate of each league
    public void leagueStatisticsShowTheHitRateInPercent() throws Exception {
        String s = shown(open(ExpertLeagueStatisticDetailActivity.class, new Intent().putExtra("expertId", "30001"), "西甲"));
        // The third value is hits over plans as a percentage, for example 3 of 4 gives 75%.
        assertTrue(s, s.contains("西甲|4|3|75%|"));
    }

    @Test // E5
    public void searchListsExpertsAndOpensTheOneTapped() throws Exception {
        Activity a = open(ExpertSearchActivity.class, new Intent(), "");
        EditText input = a.findViewById(R.id.search_content_input);
        input.setText("冷门");
        // Sends the keyboard's search action as the user would. The keyword is then expected at
        // the front of the saved history.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(a).contains("冷门猎手"));
        assertTrue(shown(a), shown(a).contains("冷门猎手|擅长冷门|"));
        assertTrue(SpUtils.getString("history_label", "").startsWith("冷门"));
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started();
        assertEquals(ExpertHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30003", next.getStringExtra("expertId"));
    }

    @Test // E5 rule: only a Chinese keyword is searched
    public void searchOfANonChineseKeywordSendsNoSearch() throws Exception {
        Activity a = open(ExpertSearchActivity.class, new Intent(), "");
        EditText input = a.findViewById(R.id.search_content_input);
        input.setText("abc");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A condition that is never true runs the full poll of about three seconds. That gives any
        // late reply time to arrive before the test checks that nothing was shown.
        waitFor(() -> false);
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());
        assertFalse(shown(a).contains("冷门猎手"));
    }

    @Test // E4 (GallopListActivity)
    public void rankListShowsPrizeRankedExperts() throws Exception {
        String s = shown(open(GallopListActivity.class, new Intent(), "绿茵老炮"));
        // All these labels must appear in this order as one run.
        assertTrue(s, s.contains("足球|篮球|盈利榜|连红榜|命中榜|绿茵老炮|"));
    }

    @Test // E8
    public void planListShowsRecommendedPlans() throws Exception {
        String s = shown(open(PlanListActivity.class, new Intent(), "NBA"));
        assertTrue(s, s.contains("英超焦点战：曼城主场稳胜|") && s.contains("NBA：湖人让分胜|"));
    }

    @Test // E6
    public void footprintShowsPlanHistoryWhenLoggedIn() throws Exception {
        SpUtils.setLoggedIn(true);
        String s = shown(open(HistoryFootprintActivity.class, new Intent(), "国米"));
        assertTrue(s, s.contains("意甲：国米客场不败|") && s.contains("已购买|"));
    }

    @Test // E7
    public void subscriptionListsSubscribedExpertsWhenLoggedIn() throws Exception {
        SpUtils.setLoggedIn(true);
        String s = shown(open(MySubscriptionActivity.class, new Intent(), "绿茵老炮"));
        assertTrue(s, s.contains("我的订阅|绿茵老炮|专注五大联赛|"));
    }
}
