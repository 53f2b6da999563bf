/*
 * Tests the home tab of MainActivity and the platform article screens under Robolectric by tapping
 * views and then checking the text shown, the activities started, toasts, dialogs and the requests
 * ApiBackend recorded. Before each test, setUp starts the backend and marks the user logged in.
 * The helpers start, idle and texts come from CommunityScreensTest, and the ones here build on
 * them to find views by text, tap them and read started intents. Started intents wait in an
 * application-wide queue, so a test drains it with next() before a tap whose intent it wants to
 * read.
 */
package com.renvovio.sport.module.discover;
import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.renvovio.sport.R;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import backend.ApiBackend;
import static com.renvovio.sport.module.community.CommunityScreensTest.idle;
import static com.renvovio.sport.module.community.CommunityScreensTest.start;
import static com.renvovio.sport.module.community.CommunityScreensTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home tab and platform articles: jobs D1, D3 (with the comment thread), D4, D5, D7. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndArticleTest {
    /**
     * Logged in by default so like, publish and share run their real paths;
     * commentDialogNeedsLoginAndExpands turns this off itself.
     */
    @Before public void setUp() throws Exception { ApiBackend.startForApp(); SpUtils.setLoggedIn(true); }

    /**
     * Takes a ready intent, such as one captured from a tap, rather than a class plus extras. The
     * idle after setup runs posted work before the caller looks at the screen.
     */
    static <T extends Activity> T launch(Class<T> cls, Intent in) throws Exception {
        T a = Robolectric.buildActivity(cls, in).setup().get();
        idle();
        return a;
    }
    /**
     * Failure messages show the whole collected text. The leading bar lets an expected part that
     * starts with a bar match the very first text, not only later ones.
     */
    static void see(View root, String... parts) {
        String shown = "|" + texts(root);
        for (String part : parts) assertTrue(shown, shown.contains(part));
    }
    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none matches; contentEquals compares against any CharSequence, styled text included.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        View found = null;
        // The loop ends as soon as a child subtree yields a match, and a view that is not a
        // ViewGroup has no children to search.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = withText(((ViewGroup) v).getChildAt(i), text);
        return found;
    }
    static View root(Activity a) { return a.getWindow().getDecorView(); }
    /**
     * Fails unless the intent targets cls, then returns the intent so a test can read its extras
     * in one expression; a null intent fails with an exception.
     */
    static Intent opened(Class<?> cls, Intent i) { assertEquals(cls.getName(), i.getComponent().getClassName()); return i; }
    /**
     * assertNotNull gives a clear failure when withText found nothing, and idle lets the click's
     * effects settle before the next check.
     */
    static void click(View v) throws Exception { assertNotNull(v); v.performClick(); idle(); }

    /** Taps the row labelled text in the filter popup that is showing. */
    static void pickInPopup(String text) throws Exception {
        // Reads the most recently shown popup through the application shadow and finds its
        // RecyclerView.
        RecyclerView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.root_rlv);
        // A layout pass is what makes the RecyclerView create and bind its rows; without it
        // withText would find no children. Measure specs of 0 are unspecified.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 600);
        View item = withText(grid, text);
        while (item.getParent() != grid) item = (View) item.getParent();
        click(item);
    }
    /**
     * Pops the next started-activity intent from the application queue, or null when none is left.
     */
    static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }
    /** Article 5013 with its page loaded (which shows its comments). */
    static PlatformArticleDetailActivity article() throws Exception {
        PlatformArticleDetailActivity a = start(PlatformArticleDetailActivity.class, "textId", 5013L);
        // Fires the page-finished callback on the activity's own WebViewClient by hand, because
        // the test WebView loads nothing.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "");
        idle();
        return a;
    }
    /**
     * Position i must already be laid out, or the view holder lookup returns null.
     */
    static View row(Activity a, int list, int i) { return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView; }

    @Test public void homeTabPartsAndHeadline() throws Exception {
        MainActivity main = start(MainActivity.class);
        see(root(main), "|头条|英超第16轮前瞻", "|曼城|", "|热门专家|足球|篮球|", "|绿茵老炮|", "|英超焦点战");
        // Drains the intent queued while the tab started, so the next read returns the headline
        // tap's intent.
        next();
        click(withText(main.findViewById(R.id.headline_marquee_view), "英超第16轮前瞻：曼城主场迎战利物浦"));
        assertEquals(5013L, opened(PlatformArticleDetailActivity.class, next()).getLongExtra("textId", 0));
    }

    @Test public void bannerTapRoutesByLinkType() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The banner's first child holds one view per page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        next();
        click(pages.getChildAt(0));
        // The first banner page opens the web screen with its link and the second opens plan
        // detail. A headline with no route starts nothing.
        assertEquals("https://www.gallop.example/activity/101", opened(CommonWebViewActivity.class, next()).getStringExtra("url"));
        click(pages.getChildAt(1));
        assertEquals("66001", opened(PlanDetailActivity.class, next()).getStringExtra("planId"));
        click(withText(main.findViewById(R.id.headline_marquee_view), "CBA常规赛：广东队客场力克辽宁"));
        assertNull(next());
    }

    @Test public void leagueFilter() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.event_type_football_layout));
        pickInPopup("西甲");
        assertEquals("西甲", ((TextView) main.findViewById(R.id.event_type_football_tv)).getText().toString());
    }

    /**
     * After the league popup is dismissed without a choice, a play-type choice still reloads the
     * list. The request carries matchSelectType=1 and no field=1.
     */
    @Test public void dismissedLeagueFilterLeavesTheSportOutOfTheNextLoad() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.event_type_football_layout));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        click(main.findViewById(R.id.play_type_layout));
        pickInPopup("命中");
        // lastRequest reads the most recent request sent to this path.
        String sent = ApiBackend.startForApp().lastRequest("/plan/recommend/list/v2/");
        assertTrue(sent, sent.contains("matchSelectType=1") && !sent.contains("field=1"));
    }

    @Test public void articleCommentsAndPublish() throws Exception {
        PlatformArticleDetailActivity a = article();
        see(root(a), "|全部评论|", "|12|");
        View row = row(a, R.id.comment_recycler_view, 0);
        // The time text is checked only by its prefix. The like count reads 3 here and 5 after the
        // tap.
        see(row, "|球迷小林|", "|12-15 ", "|曼城主场优势明显|", "|3|", "|1回复|");
        click(row.findViewById(R.id.like_layout));
        see(row, "|5|");
        click(a.findViewById(R.id.input_comment_tv));
        // The comment input dialog that the tap opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_input)).setText("曼城必胜");
        click(d.findViewById(R.id.public_comment_btn));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        see(root(a), "|曼城必胜|");
        // After publishing, the new comment is in the list and the count view reads 3.
        assertEquals("3", ((TextView) a.findViewById(R.id.comment_count_tv)).getText().toString());
    }

    @Test public void likeAndPublishAnsweredWithoutDataKeepTheArticleWorking() throws Exception {
        PlatformArticleDetailActivity a = article();
        // Sets the reply for that path: status 200, code 0 and no data field. The like button must
        // still be clickable afterwards, and publishing must still toast without closing the
        // activity.
        ApiBackend.startForApp().answer("/background/text/like/text/", 200, "{\"code\":0}");
        click(a.likeLayout);
        assertTrue(a.likeLayout.isClickable());
        ApiBackend.startForApp().answer("/background/text/commit/comment/", 200, "{\"code\":0}");
        click(a.findViewById(R.id.input_comment_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_input)).setText("曼城必胜");
        click(d.findViewById(R.id.public_comment_btn));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /**
     * With login off, the input tap opens LoginActivity. Once logged in, the same tap opens the
     * dialog, and its full-screen icon starts the editor for a result, carrying the draft as
     * content.
     */
    @Test public void commentDialogNeedsLoginAndExpands() throws Exception {
        SpUtils.setLoggedIn(false);
        PlatformArticleDetailActivity a = start(PlatformArticleDetailActivity.class, "textId", 5013L);
        click(a.findViewById(R.id.input_comment_tv));
        opened(LoginActivity.class, shadowOf(a).getNextStartedActivity());
        SpUtils.setLoggedIn(true);
        click(a.findViewById(R.id.input_comment_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_input)).setText("草稿");
        click(d.findViewById(R.id.full_screen_iv));
        assertEquals("草稿", opened(FullScreenInputActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).getStringExtra("content"));
    }

    @Test public void fullScreenEditorReturnsText() throws Exception {
        FullScreenInputActivity a = start(FullScreenInputActivity.class, "isReply", false, "hint", "文明发言，理性评论", "content", "a");
        see(root(a), "|评论|", "|a|");
        ((EditText) a.findViewById(R.id.comment_input)).append(" b");
        click(withText(root(a), "发布"));
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("a b", result.getStringExtra("content"));
        // Publishing from the editor finishes it with publishNow true, so the caller can post at
        // once.
        assertTrue(result.getBooleanExtra("publishNow", false));
    }

    @Test public void fullScreenEditorOpensWithoutExtras() throws Exception {
        // The editor must open and show its title even when no extras are passed.
        see(root(start(FullScreenInputActivity.class)), "|评论|");
    }

    @Test public void shareCardWithQrCode() throws Exception {
        click(row(article(), R.id.comment_recycler_view, 0).findViewById(R.id.share_iv));
        ArticleCommentShareActivity a = launch(ArticleCommentShareActivity.class, opened(ArticleCommentShareActivity.class, next()));
        see(root(a), "|英超第16轮前瞻", "|球迷小林|", "|曼城主场优势明显|");
        assertNotNull(((ImageView) a.findViewById(R.id.qrcodeIv)).getDrawable());
        click(a.findViewById(R.id.moreIv));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The more button starts a chooser whose wrapped EXTRA_INTENT shares an image/jpeg.
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test public void shareCardCancelReportsNoShare() throws Exception {
        click(row(article(), R.id.comment_recycler_view, 0).findViewById(R.id.share_iv));
        ArticleCommentShareActivity a = launch(ArticleCommentShareActivity.class, opened(ArticleCommentShareActivity.class, next()));
        // Keeps the last share-task request from before the cancel. assertSame then proves that
        // cancelling recorded no new one.
        String before = ApiBackend.startForApp().lastRequest("/tasks/finish/share");
        click(a.findViewById(R.id.cancelTv));
        assertTrue(a.isFinishing());
        assertSame(before, ApiBackend.startForApp().lastRequest("/tasks/finish/share"));
    }

    @Test public void commentThreadLikesReply() throws Exception {
        click(row(article(), R.id.comment_recycler_view, 0).findViewById(R.id.comment_layout));
        Intent thread = opened(PlatformArticleCommentDetailActivity.class, next());
        // The thread screen gets the tapped comment's id as hostCommentId.
        assertEquals(801L, thread.getLongExtra("hostCommentId", 0));
        PlatformArticleCommentDetailActivity a = launch(PlatformArticleCommentDetailActivity.class, thread);
        View reply = row(a, R.id.rv_comment, 1);
        // Row 1 of the thread list is checked. These parts have no bars, so the 2 and then the 5
        // may match anywhere in the row's text.
        see(reply, "|下半区更难打|", "2");
        click(reply.findViewById(R.id.like_layout));
        see(reply, "5");
    }
}
