/*
 * Robolectric tests that drive the community screens and the article comment detail against
 * ApiBackend. The backend is restarted before each test and kept in a static field, so static
 * helpers such as lastBlock can read the requests the app sent. start builds an activity from
 * key/value extras and idles. see and texts flatten the visible text into '|'-terminated pieces.
 * click, clickRow, tapMenu and publish each act and then idle, so the next assertion sees the
 * answered request. Replies overridden with backend.answer must be set before the screen that
 * requests them is started.
 */
package com.renvovio.sport.module.community;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityNewPostAdapter;
import com.renvovio.sport.adapter.CommunityTopicPostListAdapter;
import com.renvovio.sport.bean.CommunityNewPostBean;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.discover.PlatformArticleCommentDetailActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.my.CommunityMessageCommunityNoticeListFragment;
import com.renvovio.sport.module.my.CommunityMessagePostReplyListFragment;
import com.renvovio.sport.module.my.LoginActivity;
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
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import backend.ApiBackend;
import com.zhpan.bannerview.BannerViewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community screens (jobs C1..C15) and the article comment detail (D3). */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    /**
     * Static so the static helpers can reach it; setUp replaces it for every test.
     */
    static ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
        // Tests start logged in; postTakesCommentOnceLoggedIn logs out by itself.
        SpUtils.setLoggedIn(true);
    }

    /**
     * The answers come from other threads.
     */
    public static void idle() throws Exception {
        // 12 rounds of a 30 ms real sleep plus 100 ms of looper time: about 360 ms real and 1.2 s
        // virtual. The sleep lets backend answers arrive, and idleFor runs both the posted and the
        // delayed main-thread work.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Serializable... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras alternate key and value, so an odd count throws ArrayIndexOutOfBounds and a
        // non-String key throws ClassCastException. The value goes through putExtra(String,
        // Serializable), so a Long such as 10231L is stored boxed, and getLongExtra still reads
        // it.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], extras[i + 1]);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    public static String texts(View v) {
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so recursion
        // stops there.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each text view adds its text plus '|' in depth-first order; for example, two labels A
        // and B give "A|B|".
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Asserts that the screen shows each text ('|' closes a text view). */
    static void see(Activity a, String... parts) {
        // The leading '|' lets a part that starts with '|' match the first text as well: "|A|B|"
        // contains "|A|" (a whole text equal to A) and "A|" (any text ending in A). On failure,
        // the assertion message is the full shown string.
        String shown = "|" + texts(a.getWindow().getDecorView());
        for (String part : parts) assertTrue(shown, shown.contains(part));
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
    }

    static void clickRow(Activity a, int listId, int position, int childId) throws Exception {
        // findViewHolderForAdapterPosition gives null for a row not laid out, which would throw
        // here; childId 0 taps the row itself.
        View row = ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    static void publish(String text) throws Exception {
        // Every shown dialog holding comment_input gets the text and a tap on its publish button;
        // dialogs without that field are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.comment_input) != null) {
                ((EditText) d.findViewById(R.id.comment_input)).setText(text);
                d.findViewById(R.id.public_comment_btn).performClick();
            }
        }
        idle();
    }

    /** The shown view with this text under v (null: none). */
    static View labelled(View v, String text) {
        // Invisible subtrees are skipped, as in texts.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the CharSequence, so styled text still matches; the first match
        // in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the menu item with this label in the sheet shown last. */
    static void tapMenu(String label) throws Exception {
        // Only the most recently shown dialog is searched, and the label is the assertion message
        // when no clickable item has it.
        View item = labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue(label, item != null && item.isClickable());
        item.performClick();
        idle();
    }

    static String lastBlock() {
        // Hide and report both go to /block/post, so this reads the last body sent for either.
        return backend.lastRequest("/block/post");
    }

    static Intent opened(Activity a) {
        // Consumes the next started intent; it is null when none was started, which
        // newPostWaitsForImageUpload relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    static Activity search(String word) throws Exception {
        Activity search = start(CommunitySearchActivity.class);
        EditText input = search.findViewById(R.id.search_content_input);
        input.setText(word);
        // Fires the keyboard's search action instead of a button tap.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return search;
    }

    @Test
    public void tabShowsHotAndSquareAndOpensSearch() throws Exception {
        // The tab extra 2 opens the screen whose hot and square pages these tests check.
        Activity main = start(MainActivity.class, "tab", 2);
        see(main, "|热门|广场|", "有人一起吗|");
        click(main, R.id.iv_community_search);
        assertEquals(CommunitySearchActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void hotPostOpensPostDetail() throws Exception {
        Activity main = start(MainActivity.class, "tab", 2);
        // Row 1 is tapped as a whole (childId 0), then its more button.
        clickRow(main, R.id.recyclerView_2, 1, 0);
        assertEquals(10231L, opened(main).getLongExtra("postId", 0));
        clickRow(main, R.id.recyclerView_2, 1, R.id.iv_more);
        tapMenu("隐藏");
        // The comma after 10231 keeps a longer id such as 102310 from matching; hiding sends type
        // 0, while the reports below send type 2.
        assertTrue(lastBlock(), lastBlock().contains("\"postId\":10231,") && lastBlock().contains("\"type\":0"));
        // The hidden post's text must be gone from the screen.
        assertFalse(texts(main.getWindow().getDecorView()).contains("世界杯小组赛"));
    }

    @Test
    public void hotBannerTurnsAgainAfterPauseAndResume() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2)).setup();
        idle();
        BannerViewPager<?, ?> banner = main.get().findViewById(R.id.recyclerView_2).findViewById(R.id.banner_view);
        int shown = banner.getCurrentItem();
        // Pausing and resuming must leave the banner turning again.
        main.pause().resume();
        // 3.5 s of looper time allows one turn; 1 - shown expects exactly two pages, so 0 becomes
        // 1 and 1 becomes 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1 - shown, banner.getCurrentItem());
    }

    @Test
    public void squarePostIsLiked() throws Exception {
        Activity main = start(MainActivity.class, "tab", 2);
        ((ViewPager) main.findViewById(R.id.community_view_pager)).setCurrentItem(1);
        idle();
        clickRow(main, R.id.recycle_view, 0, R.id.iv_like);
        // After the like, a text of exactly 9 must appear.
        see(main, "|9|");
    }

    @Test
    public void squareListsPostWhoseImageNameHasNoRatio() throws Exception {
        // Set before start, so the square's first list request gets this one post, whose cover URL
        // carries no ratio in its file name.
        backend.answer("/community/post/list/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"posts\":[{\"postId\":10240,"
                + "\"title\":\"周末约球\",\"authorName\":\"周末踢球人\",\"headImg\":\"https://img.gallop.example/community/10240_cover.jpg\"}]}}");
        Activity main = start(MainActivity.class, "tab", 2);
        ((ViewPager) main.findViewById(R.id.community_view_pager)).setCurrentItem(1);
        idle();
        see(main, "|周末约球|");
    }

    @Test
    public void searchShowsPostsAndKeepsHistory() throws Exception {
        Activity search = search("世界杯");
        see(search, "谁能拿到出线权？|");
        // The search word is kept as history in SpUtils under this key.
        assertEquals("世界杯", SpUtils.getString("community_search_history_label", ""));
    }

    @Test
    public void searchListsPostWhosePictureNameHasNoRatio() throws Exception {
        // The single picture URL has no ratio in its name; the row must still be listed.
        backend.answer("/community/search/post/", 200, "{\"code\":0,\"message\":\"成功\",\"data\":{\"totalPages\":1,\"content\":[{\"postId\":10231,"
                + "\"title\":\"谁能拿到出线权？\",\"authorName\":\"绿茵老张\",\"pictures\":[\"https://img.gallop.example/community/10231_cover.jpg\"]}]}}");
        Activity search = search("世界杯");
        see(search, "谁能拿到出线权？|");
    }

    @Test
    public void topicShowsAndOpensNewPostForIt() throws Exception {
        Activity topic = start(CommunityTopicDetailActivity.class, "topicId", 6L);
        see(topic, "每一场比赛|");
        clickRow(topic, R.id.recycler_view, 0, R.id.iv_more);
        tapMenu("举报");
        tapMenu("辱骂攻击");
        // The expected body fixes the field order: postId, then reason, then type.
        assertTrue(lastBlock(), lastBlock().contains("\"postId\":10231,\"reason\":\"辱骂攻击\",\"type\":2"));
        click(topic, R.id.fab);
        // The floating button passes the same topic id to the new post screen.
        assertEquals(6L, opened(topic).getLongExtra("topicId", 0));
    }

    @Test
    public void newPostIsCreatedAndOpened() throws Exception {
        Activity post = start(CommunityNewPostActivity.class, "topicId", 6L);
        ((EditText) post.findViewById(R.id.title_input)).setText("周末看球");
        // The first editor row holds the text field; focus is given before typing, as a user
        // would.
        EditText text = ((RecyclerView) post.findViewById(R.id.edit_recycler_view)).getChildAt(0).findViewById(R.id.edit_content);
        text.requestFocus();
        text.setText("见");
        // The header's right text publishes; the backend's new post id 10232 must be opened, and
        // the editor must finish.
        click(post, R.id.header_right_tv);
        assertEquals(10232L, opened(post).getLongExtra("postId", 0));
        assertTrue(post.isFinishing());
    }

    @Test
    public void newPostTypingAddsNoKeyboardListeners() throws Exception {
        Activity post = start(CommunityNewPostActivity.class, "topicId", 6L);
        EditText text = ((RecyclerView) post.findViewById(R.id.edit_recycler_view)).getChildAt(0).findViewById(R.id.edit_content);
        text.requestFocus();
        text.setText("见");
        idle();
        // Reads the ViewTreeObserver's private global layout listener list by reflection, to count
        // listeners before more typing.
        Object listeners = ReflectionHelpers.getField(post.findViewById(android.R.id.content).getViewTreeObserver(), "mOnGlobalLayoutListeners");
        int before = ReflectionHelpers.callInstanceMethod(listeners, "size");
        text.append("面");
        text.append("吧");
        idle();
        // Equal counts mean the two appended characters added no listeners.
        assertEquals(before, (int) ReflectionHelpers.callInstanceMethod(listeners, "size"));
    }

    @Test
    public void postTakesCommentOnceLoggedIn() throws Exception {
        // Logged out, the first tap on the comment input must open LoginActivity instead of the
        // input dialog.
        SpUtils.logout();
        Activity post = start(CommunityPostDetailActivity.class, "postId", 10231L);
        see(post, "谁能拿到出线权？|", "球队的命运");
        click(post, R.id.inputCommentTv);
        assertEquals(LoginActivity.class.getName(), opened(post).getComponent().getClassName());
        SpUtils.setLoggedIn(true);
        click(post, R.id.inputCommentTv);
        publish("德国必胜");
        see(post, "|德国必胜|");
        // The header's right icon opens the sheet with the report item.
        click(post, R.id.header_right_iv);
        tapMenu("举报");
        tapMenu("色情低俗");
        assertTrue(lastBlock(), lastBlock().contains("\"postId\":10231,\"reason\":\"色情低俗\",\"type\":2"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentDetailTakesReply() throws Exception {
        Activity detail = start(CommunityPostCommentDetailActivity.class, "hostCommentId", 501L);
        see(detail, "压力很大|", "|压力就是动力|");
        click(detail, R.id.inputCommentTv);
        publish("拭目以待");
        see(detail, "|拭目以待|", "|2条|");
        click(detail, R.id.shareLayout);
        // The form body must carry postId=10231 followed by '&', so the id is matched whole.
        String forward = backend.lastRequest("/community/post/forward/");
        assertTrue(forward, forward.contains("postId=10231&"));
    }

    @Test
    public void articleCommentDetailTakesReply() throws Exception {
        Activity detail = start(PlatformArticleCommentDetailActivity.class, "hostCommentId", 701L);
        see(detail, "抽签结果出炉|", "|这签运太好了|", "|下半区更难打|");
        click(detail, R.id.input_tv);
        publish("冠军相");
        see(detail, "|冠军相|", "|2条|");
    }

    @Test
    public void messageReplyThreadShows() throws Exception {
        see(start(CommunityMessageCommentReplyDetailActivity.class, "postId", 10231L, "hostCommentId", 501L, "currentCommentId", 601L),
                "压力很大|", "|压力就是动力|");
    }

    @Test
    public void commentShareCardIsSaved() throws Exception {
        // Alternating key/value extras; postId is a long and the rest are strings.
        Activity card = start(PostCommentShareActivity.class, "title", "t", "authorName", "a", "commentContent", "压力就是动力", "postId", 10231L);
        see(card, "|压力就是动力|", "|保存|");
        click(card, R.id.saveIv);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast's five-character prefix is cut off to get the saved path, which must name a
        // non-empty file.
        assertTrue(toast, toast.startsWith("已保存到：") && new File(toast.substring(5)).length() > 0);
    }

    @Test
    public void imageBrowserShowsPosition() throws Exception {
        // Position 0 of a one-image list shows as 1/1.
        see(start(ImageBrowserActivity.class, "position", 0, "imagePaths", new ArrayList<>(Arrays.asList("a.jpg"))), "|1/1|");
    }

    @Test
    public void userPageOpensFans() throws Exception {
        Activity user = start(CommunityUserDetailActivity.class, "authorUserId", 20017L);
        see(user, "|粉丝 326|");
        click(user, R.id.fans_count_tv);
        assertEquals(20017L, opened(user).getLongExtra("homeUserId", 0));
    }

    @Test
    public void userPageClosedBeforeProfileArrivesDoesNotCrash() throws Exception {
        // Created, started and resumed without idling, so the profile request is still unanswered
        // when the screen is finished and destroyed.
        ActivityController<CommunityUserDetailActivity> user = Robolectric.buildActivity(CommunityUserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityUserDetailActivity.class).putExtra("authorUserId", 20017L)).create().start().resume();
        user.get().finish();
        user.pause().stop().destroy();
        // The later answer is delivered here; the test passes as long as nothing throws.
        idle();
    }

    @Test
    public void followListUnfollows() throws Exception {
        see(start(CommunityUserFansListActivity.class, "homeUserId", 20017L), "|球迷小林|", "|看球的阿杰|");
        Activity follows = start(CommunityUserFollowListActivity.class, "homeUserId", 20544L);
        see(follows, "|看球的阿杰|", "|已关注|");
        clickRow(follows, R.id.recyclerView, 0, R.id.tvFollow);
        // After the unfollow tap, no shown text may contain the followed label.
        assertFalse(texts(follows.getWindow().getDecorView()).contains("已关注"));
    }

    @Test
    public void privateSpaceLikesHiddenPost() throws Exception {
        Activity space = start(CommunityUserPrivateSpaceActivity.class, "authorUserId", 20544L);
        see(space, "已被隐藏|");
        clickRow(space, R.id.recyclerView_2, 0, R.id.likeLayout);
        see(space, "|9|");
    }

    @Test
    public void messageListsShowNoticesAndReplies() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment notice = new CommunityMessageCommunityNoticeListFragment(), reply = new CommunityMessagePostReplyListFragment();
        // Both fragments are attached synchronously with commitNow before their visible hint is
        // set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notice).add(android.R.id.content, reply).commitNow();
        notice.setUserVisibleHint(true);
        reply.setUserVisibleHint(true);
        idle();
        see(host, "|社区公约更新|", "肯定有冷门|");
    }

    /** A reply thread as /community/post/reply/list/ answers it: with commenting open (1) or closed (0). */
    static String thread(int commentStatus, int liked, String replyList) {
        // replyList is spliced in raw after totalCount, so a caller passes it with a leading
        // comma, or "" to leave the field out. For example, thread(0, 0, ",\"replyList\":[]")
        // gives a closed thread with an empty list. commentStatus 1 opens commenting and liked 1
        // marks the comment as liked.
        return "{\"code\":0,\"message\":\"成功\",\"data\":{\"postId\":10231,\"postTitle\":\"谁能拿到出线权？\",\"postStatus\":1,"
                + "\"userId\":20544,\"userName\":\"球迷小林\",\"content\":\"德国队这次压力很大\",\"createTime\":\"2026-12-14 21:00\","
                + "\"commentStatus\":" + commentStatus + ",\"likeCount\":6,\"liked\":" + liked + ",\"totalCount\":\"0\"" + replyList + "}}";
    }

    static boolean inputShown() {
        // Only dialogs still showing count, so a dismissed input dialog does not.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.comment_input) != null) return true;
        return false;
    }

    static Activity messageThread() throws Exception {
        return start(CommunityMessageCommentReplyDetailActivity.class, "postId", 10231L, "hostCommentId", 501L, "currentCommentId", 601L);
    }

    @Test
    public void messageThreadWithoutRepliesOpensInput() throws Exception {
        // With no replyList field at all, the screen must open the input dialog by itself.
        backend.answer("/community/post/reply/list/", 200, thread(1, 0, ""));
        messageThread();
        assertTrue(inputShown());
    }

    @Test
    public void messageThreadClosedToCommentsOpensNoInput() throws Exception {
        // Closed commenting hides the input bar and must open no dialog.
        backend.answer("/community/post/reply/list/", 200, thread(0, 0, ",\"replyList\":[]"));
        assertEquals(View.GONE, messageThread().findViewById(R.id.inputLayout).getVisibility());
        assertFalse(inputShown());
    }

    @Test
    public void messageThreadLikedCommentIsUnliked() throws Exception {
        // liked is 1, so tapping like must send an unlike.
        backend.answer("/community/post/reply/list/", 200, thread(1, 1, ",\"replyList\":[{\"commentId\":601,\"userName\":\"绿茵老张\",\"content\":\"压力就是动力\"}]"));
        Activity detail = messageThread();
        ((RecyclerView) detail.findViewById(R.id.replyRecyclerView)).getChildAt(0).findViewById(R.id.likeLayout).performClick();
        idle();
        String like = backend.lastRequest("/community/post/like/comment/");
        // The request must carry the host comment 501 and likeStatus 0; '&' after each value keeps
        // the match exact.
        assertTrue(like, like.contains("commentId=501&") && like.contains("likeStatus=0&"));
    }

    @Test
    public void newPostWaitsForImageUpload() throws Exception {
        Activity post = start(CommunityNewPostActivity.class, "topicId", 6L);
        ((EditText) post.findViewById(R.id.title_input)).setText("周末看球");
        RecyclerView editor = post.findViewById(R.id.edit_recycler_view);
        EditText text = editor.getChildAt(0).findViewById(R.id.edit_content);
        text.requestFocus();
        text.setText("见");
        ((CommunityNewPostAdapter) editor.getAdapter()).addData(new CommunityNewPostBean("image", "", new File(post.getCacheDir(), "photo.jpg").getPath()));
        click(post, R.id.header_right_tv);
        // Publishing must wait for the image upload, so nothing is opened and the editor stays.
        assertNull(opened(post));
        assertFalse(post.isFinishing());
    }

    @Test
    public void commentDetailWithoutRepliesShowsNoComment() throws Exception {
        backend.answer("/community/post/reply/list/", 200, thread(1, 0, ""));
        // A thread without replyList shows the host comment and the empty-list text.
        see(start(CommunityPostCommentDetailActivity.class, "hostCommentId", 501L), "德国队这次压力很大|", "|暂无评论，快来抢沙发吧|");
    }

    @Test
    public void postFavouriteBeforeDetailLoadsDoesNothing() throws Exception {
        // The detail request fails with 500, so the post never loads.
        backend.answer("/community/post/detail/", 500, "{\"code\":500,\"message\":\"服务器开小差了\"}");
        Activity post = start(CommunityPostDetailActivity.class, "postId", 10231L);
        // Tapping favourite then must open nothing.
        click(post, R.id.favouriteIv);
        assertNull(opened(post));
    }

    @Test
    public void searchPostFollowWithEmptyReplyKeepsList() throws Exception {
        Activity search = search("世界杯");
        // The follow answer has no data; the search list must still show the post afterwards.
        backend.answer("/community/user/follow/20017/", 200, "{\"code\":0,\"message\":\"成功\"}");
        clickRow(search, R.id.recyclerView, 0, R.id.my_post_follow_tv);
        see(search, "谁能拿到出线权？|");
    }

    @Test
    public void topicTextPostOpensDetail() throws Exception {
        Activity topic = start(CommunityTopicDetailActivity.class, "topicId", 6L);
        ((CommunityTopicPostListAdapter) ((RecyclerView) topic.findViewById(R.id.recycler_view)).getAdapter()).getData().get(0).getPictures().clear();
        clickRow(topic, R.id.recycler_view, 0, R.id.tv_content);
        assertEquals(10231L, opened(topic).getLongExtra("postId", 0));
    }

    @Test
    public void commentShareCardCancelReportsNoShare() throws Exception {
        Activity card = start(PostCommentShareActivity.class, "title", "t", "authorName", "a", "commentContent", "压力就是动力", "postId", 10231L);
        // The last share-finish request before cancelling may be null; assertEquals accepts that.
        String before = backend.lastRequest("/tasks/finish/share");
        click(card, R.id.cancelTv);
        // Cancelling must send no new share-finish request.
        assertEquals(before, backend.lastRequest("/tasks/finish/share"));
    }
}
