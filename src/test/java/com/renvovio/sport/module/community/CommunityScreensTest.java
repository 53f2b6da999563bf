package com.renvovio.sport.module.community;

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
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.discover.PlatformArticleCommentDetailActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.ApiBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community screens (jobs C1..C14) and the article comment detail (D3) on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {

    @Before
    public void setUp() throws Exception {
        ApiBackend.startForApp();
        SpUtils.setLoggedIn(true);
        SpUtils.setToken("tk");
        SpUtils.setUserId("20544");
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T extends Activity> T start(Class<T> cls, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Long) intent.putExtra((String) extras[i], (Long) v);
            else if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof ArrayList) intent.putStringArrayListExtra((String) extras[i], (ArrayList<String>) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps a list row (childId 0) or a view in it. */
    static void clickRow(Activity a, int listId, int position, int childId) throws InterruptedException {
        View row = ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    /** Types into the comment dialog that the screen opened and publishes. */
    static void publish(String text) throws InterruptedException {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.comment_input) != null) dialog = shown;
        ((EditText) dialog.findViewById(R.id.comment_input)).setText(text);
        dialog.findViewById(R.id.public_comment_btn).performClick();
        idle();
    }

    static Intent next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) System.out.println("NO NEXT; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return next;
    }

    @Test
    public void communityTabShowsHotAndSquareAndOpensSearch() throws Exception {
        MainActivity main = start(MainActivity.class, "tab", 2);
        assertTrue(texts(main), texts(main).contains("热门|广场|") && texts(main).contains("周末约球，城东体育公园有人一起吗"));
        click(main, R.id.iv_community_search);
        assertEquals(CommunitySearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void hotPostOpensPostDetail() throws Exception {
        MainActivity main = start(MainActivity.class, "tab", 2);
        clickRow(main, R.id.recyclerView_2, 1, 0);
        assertEquals(10231L, next(main).getLongExtra("postId", 0));
    }

    @Test
    public void squarePostIsLiked() throws Exception {
        MainActivity main = start(MainActivity.class, "tab", 2);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.community_view_pager)).setCurrentItem(1);
        idle();
        clickRow(main, R.id.recycle_view, 0, R.id.iv_like);
        assertTrue(texts(main), texts(main).contains("|9|"));
    }

    @Test
    public void searchShowsMatchingPostsAndKeepsHistory() throws Exception {
        CommunitySearchActivity search = start(CommunitySearchActivity.class);
        EditText input = search.findViewById(R.id.search_content_input);
        input.setText("世界杯");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(texts(search), texts(search).contains("世界杯小组赛第三轮前瞻"));
        assertEquals("世界杯", SpUtils.getString("community_search_history_label", ""));
    }

    @Test
    public void topicDetailShowsTopicAndOpensNewPostForIt() throws Exception {
        CommunityTopicDetailActivity topic = start(CommunityTopicDetailActivity.class, "topicId", 6L);
        assertTrue(texts(topic), texts(topic).contains("一起聊聊世界杯的每一场比赛"));
        click(topic, R.id.fab);
        assertEquals(6L, next(topic).getLongExtra("topicId", 0));
    }

    @Test
    public void newPostIsCreatedAndOpened() throws Exception {
        CommunityNewPostActivity post = start(CommunityNewPostActivity.class, "topicId", 6L);
        ((EditText) post.findViewById(R.id.title_input)).setText("周末看球约起来");
        EditText words = ((RecyclerView) post.findViewById(R.id.edit_recycler_view)).getChildAt(0).findViewById(R.id.edit_content);
        words.requestFocus();
        words.setText("城东体育公园见");
        post.findViewById(R.id.header_right_tv).performClick();
        idle();
        assertEquals(10232L, next(post).getLongExtra("postId", 0));
        assertTrue(post.isFinishing());
    }

    @Test
    public void postDetailShowsPostAndPublishesComment() throws Exception {
        CommunityPostDetailActivity detail = start(CommunityPostDetailActivity.class, "postId", 10231L);
        assertTrue(texts(detail), texts(detail).contains("世界杯小组赛第三轮前瞻：谁能拿到出线权？"));
        click(detail, R.id.inputCommentTv);
        publish("德国必胜");
        assertTrue(texts(detail), texts(detail).contains("德国必胜"));
    }

    @Test
    public void postCommentNeedsLogin() throws Exception {
        SpUtils.logout();
        CommunityPostDetailActivity detail = start(CommunityPostDetailActivity.class, "postId", 10231L);
        click(detail, R.id.inputCommentTv);
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void commentDetailShowsRepliesAndPublishesReply() throws Exception {
        CommunityPostCommentDetailActivity detail = start(CommunityPostCommentDetailActivity.class, "hostCommentId", 501L);
        assertTrue(texts(detail), texts(detail).contains("德国队这次压力很大") && texts(detail).contains("压力就是动力"));
        click(detail, R.id.inputCommentTv);
        publish("拭目以待");
        assertTrue(texts(detail), texts(detail).contains("拭目以待|") && texts(detail).contains("2条"));
    }

    @Test
    public void articleCommentDetailShowsRepliesAndPublishesReply() throws Exception {
        PlatformArticleCommentDetailActivity detail = start(PlatformArticleCommentDetailActivity.class, "hostCommentId", 701L);
        assertTrue(texts(detail), texts(detail).contains("这签运太好了") && texts(detail).contains("下半区更难打"));
        click(detail, R.id.input_tv);
        publish("冠军相");
        assertTrue(texts(detail), texts(detail).contains("冠军相|") && texts(detail).contains("2条"));
    }

    @Test
    public void messageReplyThreadShowsHostAndReply() throws Exception {
        Activity thread = start(CommunityMessageCommentReplyDetailActivity.class, "postId", 10231L, "hostCommentId", 501L, "currentCommentId", 601L);
        assertTrue(texts(thread), texts(thread).contains("德国队这次压力很大") && texts(thread).contains("压力就是动力"));
    }

    @Test
    public void commentShareCardShowsComment() throws Exception {
        Activity card = start(PostCommentShareActivity.class, "title", "世界杯前瞻", "authorName", "绿茵老张", "commentContent", "压力就是动力", "postId", 10231L);
        assertTrue(texts(card), texts(card).contains("压力就是动力"));
    }

    @Test
    public void imageBrowserShowsPosition() throws Exception {
        Activity browser = start(ImageBrowserActivity.class, "position", 0, "imagePaths", new ArrayList<>(Collections.singletonList("https://img.gallop.example/a.jpg")));
        assertTrue(texts(browser), texts(browser).contains("1/1"));
    }

    @Test
    public void userPageShowsCountsAndOpensFans() throws Exception {
        CommunityUserDetailActivity user = start(CommunityUserDetailActivity.class, "authorUserId", 20017L);
        assertTrue(texts(user), texts(user).contains("粉丝 326"));
        click(user, R.id.fans_count_tv);
        assertEquals(CommunityUserFansListActivity.class.getName(), next(user).getComponent().getClassName());
    }

    @Test
    public void followListUnfollowsUser() throws Exception {
        CommunityUserFollowListActivity follows = start(CommunityUserFollowListActivity.class, "homeUserId", 20544L);
        assertTrue(texts(follows), texts(follows).contains("已关注"));
        clickRow(follows, R.id.recyclerView, 0, R.id.tvFollow);
        assertTrue(texts(follows), !texts(follows).contains("已关注"));
    }

    @Test
    public void privateSpaceShowsHiddenPost() throws Exception {
        Activity space = start(CommunityUserPrivateSpaceActivity.class, "authorUserId", 20544L);
        assertTrue(texts(space), texts(space).contains("这条帖子因违规已被隐藏"));
    }
}
