/*
 * Tests the expert plan flow under Robolectric. A football match is picked in SelectMatchActivity,
 * the selection is confirmed, and PlanEditActivity is built from the intent that the selection
 * starts. Network answers land on other threads and are posted back to the main looper, so every
 * check goes through waitFor, which polls while idling that looper. firstRow forces a layout so a
 * list has a child row to click. The refusal test scripts the match-check answer before the
 * selection opens, so its first click already gets that answer.
 */
package com.renvovio.sport.module.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.sport.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ApiBackend;

/**
 * Publishing a plan from the My tab: matches picked in SelectMatchActivity reach PlanEditActivity,
 * which posts the plan; the server's check of a picked match decides whether it is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanEditTest {
    /**
     * Replaced before every test; only the refusal test uses it, to script one answer.
     */
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, roughly five seconds, and each round idles the main looper so
        // callbacks posted from background threads can run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never came true, instead of letting later assertions
        // run on stale views.
        assertTrue(done.getAsBoolean());
    }

    private static View firstRow(RecyclerView list) throws InterruptedException {
        // The adapter fills only after the server answers, so the wait comes before any layout.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed 480x800 makes the RecyclerView create child views
        // for its items; without this getChildAt(0) can be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Straight after a layout from the top, child 0 is the row for adapter position 0.
        return list.getChildAt(0);
    }

    private SelectMatchActivity openSelection() {
        return Robolectric.buildActivity(SelectMatchActivity.class).setup().get();
    }

    @Test
    public void pickedMatchesReachTheEditor() throws Exception {
        SelectMatchActivity select = openSelection();
        firstRow(select.footballRecyclerView).performClick();
        // The pick shows in the count text only after the server's check answers, so the click
        // alone is not enough.
        waitFor(() -> "已选1场比赛".equals(select.selectInfoTv.getText().toString()));

        select.confirmBtn.performClick();
        // The confirm button's debouncing listener re-enables itself (for every view) on the looper.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so a second call would not return it again.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PlanEditActivity.class.getName(), next.getComponent().getClassName());

        // Built from the exact intent the selection produced, so the picked match reaches the
        // editor only through its extras.
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class, next).setup().get();
        View row = firstRow(edit.footballMatchRecyclerView);
        assertEquals("曼城  VS  利物浦", ((TextView) row.findViewById(R.id.tv_home)).getText().toString());
        // Only a football match was picked, so the basketball list stays hidden.
        assertEquals(View.GONE, edit.basketballMatchRecyclerView.getVisibility());
        assertEquals("单关", edit.planModeTv.getText().toString());
    }

    @Test
    public void publishingPostsThePlanAndClosesTheSelection() throws Exception {
        SelectMatchActivity select = openSelection();
        // Skips the picking and hands the editor one match as a JSON array; the selection is still
        // opened first so the test can see the editor close it.
        Intent intent = new Intent().putExtra(PlanEditActivity.EXTRA_FOOTBALL_MATCHES,
                "[{\"matchId\":880101,\"matchNum\":\"周二001\",\"leagueShortName\":\"英超\",\"hostName\":\"曼城\","
                        + "\"awayName\":\"利物浦\",\"matchTime\":\"2026-12-16 03:00:00\"}]");
        intent.setClassName("com.renvovio.sport", PlanEditActivity.class.getName());
        PlanEditActivity edit = Robolectric.buildActivity(PlanEditActivity.class, intent).setup().get();
        // The price text appearing serves as the sign that the editor has finished loading.
        waitFor(() -> "0 金币".equals(edit.priceTv.getText().toString()));

        edit.titleInput.setText("英超焦点");
        edit.contentInput.setText("主队状态更好");
        // The header's right-hand text is the publish action.
        edit.header.findViewById(R.id.header_right_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("方案已提交", ShadowToast.getTextOfLatestToast());
        // Publishing finishes the selection screen as well as the editor.
        assertTrue(select.isFinishing());
    }

    @Test
    public void aMatchTheServerRefusesIsNotPicked() throws Exception {
        // A 200 reply whose body carries a nonzero code and a message; the test expects that
        // message as a toast and the match left unpicked.
        backend.answer("/check/plan/match/", 200, "{\"code\":300001,\"message\":\"该比赛不可发布方案\",\"data\":null}");
        SelectMatchActivity select = openSelection();
        firstRow(select.footballRecyclerView).performClick();
        waitFor(() -> "该比赛不可发布方案".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已选0场比赛", select.selectInfoTv.getText().toString());

        select.confirmBtn.performClick();
        // The idle lets the confirm button's debounce run, after which no activity may have been
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals("请先选择比赛", ShadowToast.getTextOfLatestToast());
    }
}
