package com.renvovio.sport.module.discover;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renvovio.sport.R;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.InteractiveMessageDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.Serializable;
import java.time.Duration;
import backend.ApiBackend;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home tab (D1), platform article (D3), comment share card (D4), full-screen editor (D5), comment thread (D6), comment dialog (D7). */
@RunWith(RobolectricTestRunner.class)
public class HomeAndArticleTest {
    @Before public void setUp() throws Exception { ApiBackend.startForApp(); SpUtils.setLoggedIn(true); }

    static void idle() throws Exception {
        for (int i = 0; i < 12; i++) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
    }
    static <T extends Activity> T start(Class<T> cls, Serializable... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], extras[i + 1]);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }
    static void see(View root, String... parts) {
        String shown = "|" + texts(root);
        for (String part : parts) assertTrue(shown, shown.contains(part));
    }
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
    static void click(View v) throws Exception { assertNotNull(v); v.performClick(); idle(); }
    static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    @Test public void homeTabShowsEachPartAndItsHeadlineOpensTheArticle() throws Exception {
        MainActivity main = start(MainActivity.class);
        see(main.getWindow().getDecorView(), "|头条|英超第16轮前瞻", "|推荐赛事|", "|曼城|", "|热门专家|足球|篮球|", "|绿茵老炮|", "|全部|", "|英超焦点战：曼城主场稳胜|");
        next();
        click(withText(main.findViewById(R.id.headline_marquee_view), "英超第16轮前瞻：曼城主场迎战利物浦"));
        Intent article = next();
        assertEquals(PlatformArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(5013L, article.getLongExtra("textId", 0));
    }

    @Test public void bannerTapRoutesByLinkType() throws Exception {
        MainActivity main = start(MainActivity.class);
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        next();
        click(pages.getChildAt(0)); // URL
        Intent web = next();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.gallop.example/activity/101", web.getStringExtra("url"));
        click(pages.getChildAt(1)); // APP_PAGE PLAN
        Intent plan = next();
        assertEquals(PlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("66001", plan.getStringExtra("planId"));
        click(withText(main.findViewById(R.id.headline_marquee_view), "CBA常规赛：广东队客场力克辽宁")); // NOT_LINKED
        assertNull(next());
    }

    @Test public void leagueFilterShowsTheChosenLeague() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.event_type_football_layout));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = popup.findViewById(R.id.root_rlv);
        grid.measure(0, 0); grid.layout(0, 0, 1080, 600);
        View item = withText(grid, "西甲");
        while (item.getParent() != grid) item = (View) item.getParent();
        click(item);
        assertEquals("西甲", ((TextView) main.findViewById(R.id.event_type_football_tv)).getText().toString());
    }

    @Test public void articleShowsCommentsAndPublishesOne() throws Exception {
        PlatformArticleDetailActivity a = start(PlatformArticleDetailActivity.class, "textId", 5013L);
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "https://h5.gallop.example/paper/5013");
        idle();
        see(a.getWindow().getDecorView(), "|全部评论|", "|曼城主场优势明显|", "|12|");
        click(a.findViewById(R.id.input_comment_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_input)).setText("曼城必胜");
        click(d.findViewById(R.id.public_comment_btn));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        see(a.getWindow().getDecorView(), "|曼城必胜|", "|3|");
    }

    @Test public void commentInputNeedsLoginAndOpensTheFullScreenEditor() throws Exception {
        SpUtils.setLoggedIn(false);
        PlatformArticleDetailActivity a = start(PlatformArticleDetailActivity.class, "textId", 5013L);
        click(a.findViewById(R.id.input_comment_tv));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SpUtils.setLoggedIn(true);
        click(a.findViewById(R.id.input_comment_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_input)).setText("草稿");
        click(d.findViewById(R.id.full_screen_iv));
        Intent editor = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FullScreenInputActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("草稿", editor.getStringExtra("content"));
    }

    @Test public void fullScreenEditorReturnsTheTextToPublish() throws Exception {
        FullScreenInputActivity a = start(FullScreenInputActivity.class, "isReply", false, "hint", "文明发言，理性评论", "content", "草稿");
        see(a.getWindow().getDecorView(), "|评论|", "|草稿|");
        ((EditText) a.findViewById(R.id.comment_input)).append("，加油");
        click(withText(a.getWindow().getDecorView(), "发布"));
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("草稿，加油", result.getStringExtra("content"));
        assertTrue(result.getBooleanExtra("publishNow", false));
    }

    @Test public void shareCardShowsTheCommentWithQrCodeAndShares() throws Exception {
        ArticleCommentShareActivity a = start(ArticleCommentShareActivity.class, "title", "英超第16轮前瞻", "authorName", "球迷小林",
                "authorAvatar", "", "commentContent", "曼城主场优势明显", "textId", 5013L);
        see(a.getWindow().getDecorView(), "|英超第16轮前瞻|", "|球迷小林|", "|曼城主场优势明显|");
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.qrcodeIv)).getDrawable());
        click(a.findViewById(R.id.moreIv));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test public void commentThreadShowsHostAndRepliesAndLikesAReply() throws Exception {
        InteractiveMessageDetailActivity a = start(InteractiveMessageDetailActivity.class, "textId", 5001L, "hostCommentId", 701L, "currentCommentId", 601L);
        see(a.getWindow().getDecorView(), "欧冠十六强抽签结果出炉|", "|这签运太好了|", "|压力就是动力|", "|1条|");
        RecyclerView list = a.findViewById(R.id.rv_comment);
        list.scrollToPosition(1);
        idle();
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        see(reply, "|下半区更难打|", "2");
        click(reply.findViewById(R.id.like_layout));
        see(list.findViewHolderForAdapterPosition(1).itemView, "5");
    }
}
