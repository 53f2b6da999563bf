/*
 * Tests the experts tab, which MainActivity opens when the tab extra is 1: the titles and entries
 * it shows, its three pages, the follow button and the entry taps. It also holds the static
 * helpers that the other expert tests import: waitFor polls the main looper, texts flattens
 * visible text, and started reads the next launched activity.
 */
package com.renvovio.sport.module.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.sport.R;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiBackend;

/** The experts tab (MainActivity tab 1) with its pages and entries, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTabTest {
    /**
     * A fresh MainActivity is built for every test.
     */
    private Activity main;

    @Before
    public void openTab() throws Exception {
        ApiBackend.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 1);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Sleeps 20 ms and idles the main looper up to 150 times (about three seconds), so replies
     * from other threads get delivered. It returns without failing when time runs out, and always
     * idles once more at the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first: each visible TextView adds its text followed by a bar, and a hidden group adds
     * nothing for its whole subtree. For example, a visible layout holding texts a, b (gone) and c
     * gives "a|c|".
     */
    static String texts(View v) {
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Switches the pager, runs a full poll so the page can load, then returns the view of the
     * fragment the adapter gives for that position.
     */
    private View page(int i) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.expert_tab_view_pager);
        pager.setCurrentItem(i);
        waitFor(() -> false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test // E1
    public void tabShowsItsTitlesEntriesAndThreePages() {
        // The root view takes in the entries outside the pager as well as the pager's pages.
        String shown = texts(main.findViewById(R.id.expert_tab_view_pager).getRootView());
        for (String t : new String[]{"专家榜", "关注专家", "关注方案", "红单榜", "全部方案", "我的订阅", "历史足迹"})
            assertTrue(t, shown.contains(t));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.expert_tab_view_pager)).getAdapter().getCount());
    }

    @Test // E4
    public void rankPageListsPrizeRankedExpertsAndFollowsOnlyLoggedIn() throws Exception {
        View page = page(0);
        String shown = texts(page);
        assertTrue(shown, shown.contains("日榜") && shown.contains("绿茵老炮"));
        View follow = ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.fl_follow);
        assertEquals("关注|", texts(follow));
        follow.performClick();
        // A follow while logged out starts LoginActivity; once logged in, the label turns to
        // followed and nothing is started.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        SpUtils.setLoggedIn(true);
        follow.performClick();
        waitFor(() -> texts(follow).equals("已关注|"));
        assertEquals("已关注|", texts(follow));
        assertNull(started());
    }

    @Test // E2
    public void followedPageListsFollowedExperts() throws Exception {
        assertTrue(texts(page(1)).contains("绿茵老炮|专注五大联赛"));
    }

    @Test // E3
    public void followedPlansPageOpensThePlan() throws Exception {
        View page = page(2);
        assertTrue(texts(page).contains("西甲：皇马不败"));
        ((RecyclerView) page.findViewById(R.id.planRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started();
        assertEquals(PlanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("66003", next.getStringExtra("planId"));
    }

    @Test // E5, E4 (GallopListActivity), E8, E7, E6
    public void entriesOpenSearchRankPlansSubscriptionAndFootprint() {
        int[] ids = {R.id.expert_tab_search_iv, R.id.expert_tab_rank_tv, R.id.expert_tab_plans_tv,
                R.id.expert_tab_subscription_tv, R.id.expert_tab_footprint_tv};
        Class<?>[] screens = {ExpertSearchActivity.class, GallopListActivity.class, PlanListActivity.class,
                MySubscriptionActivity.class, HistoryFootprintActivity.class};
        // started() pops one intent, so each pass reads only the intent from its own tap.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent next = started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
