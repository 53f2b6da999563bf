/*
 * Tests the program's start paths under Robolectric: the launcher's privacy dialog, countdown and
 * skip button, the MainActivity tab shell, a push click through MipushTestActivity, a deep link
 * through WebScreensTest.openLink, and a goal message on the live socket. setUp starts the backend
 * and clears ActivityStack, so activities left by an earlier test cannot take part. await moves
 * the main looper's clock forward in 500 ms steps, so timers such as the launcher's countdown
 * elapse without real waiting.
 */
package com.renvovio.sport.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renvovio.sport.R;
import com.renvovio.sport.common.WebScreensTest;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.discover.HomePageMainTabFragment;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.push.MipushTestActivity;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.PrivacyPoliceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import backend.ApiBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: launcher, shell, push click and the live-match socket. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private ApiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
        // Finishing every tracked activity first keeps each test's start counts and finishing
        // checks to its own activities.
        ActivityStack.getInstance().finishAll();
    }

    /** Runs the main looper (and the clock) until value gives something. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Returns the first non-null value. There are at most 60 rounds of 500 ms of looper time
        // plus 50 ms of real sleep. It returns null when nothing came, so the caller's next
        // dereference fails.
        T got = value.get();
        for (int i = 0; i < 60 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            got = value.get();
        }
        return got;
    }

    @Test
    public void firstRunAgreesWaitsAndOpensTheFiveTabs() throws Exception {
        // Grants these three permissions ahead of time so the flow after agreeing runs without a
        // permission request; the declining test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The privacy dialog is already showing once setup has run the launcher's lifecycle.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPoliceDialog && privacy.isShowing());
        // Agreeing starts the path that ends in MainActivity once the countdown runs out.
        privacy.findViewById(R.id.privacy_positive_tv).performClick();

        // permissions granted, then the 4 s countdown runs out
        Intent main = await(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The shell is built from the launcher's own intent.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, main).setup();
        TabLayout tabs = shell.get().findViewById(R.id.tabLayout);
        String titles = "";
        // Reads each tab's custom view in order and joins the five titles into one string.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title_tv)).getText();
        }
        assertEquals("首页专家社区比赛我的", titles);
        assertTrue(shell.get().getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof HomePageMainTabFragment);

        // Picking the fifth tab starts LoginActivity instead, and the selection falls back to the
        // first tab.
        tabs.getTabAt(4).select();
        assertEquals(LoginActivity.class.getName(), shadowOf(shell.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());
        // Destroying the shell ends its lifecycle inside this test.
        shell.destroy();
    }

    @Test
    public void skipTappedTwiceOpensTheHomeOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_positive_tv).performClick();
        // First tap on the skip view starts MainActivity.
        launcher.findViewById(R.id.mSkipTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap after the looper has run must not start anything more.
        launcher.findViewById(R.id.mSkipTime).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumed the one intent, so null here proves there was exactly
        // one start.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void decliningThePrivacyPolicyClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_negative_tv).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void pushClickOutsideTheAppOpensTheHomeAndThenThePost() {
        // The custom field is itself a JSON string carrying pushType and postId, nested inside the
        // body extra.
        Intent click = new Intent().putExtra("body", "{\"body\":{\"custom\":\"{\\\"pushType\\\":10050004,\\\"postId\\\":7}\"}}");
        Activity trampoline = Robolectric.buildActivity(MipushTestActivity.class, click).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns the most recent start first, so the post comes out before
        // the home, which was started earlier.
        Intent post = shadowOf(trampoline).getNextStartedActivity();
        // Joining the class name and the postId checks both in one assertion; 7 comes from the
        // custom payload.
        assertEquals(CommunityPostDetailActivity.class.getName() + 7, post.getComponent().getClassName() + post.getLongExtra("postId", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trampoline.isFinishing());

        // a type it doesn't know opens the program's launcher
        click.putExtra("body", "{\"body\":{\"custom\":\"{\\\"pushType\\\":1}\"}}");
        Activity unknown = Robolectric.buildActivity(MipushTestActivity.class, click).setup().get();
        assertEquals(LauncherActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleDeepLinkOpensTheHomeAndThenTheArticle() throws Exception {
        Activity filter = WebScreensTest.openLink("gallopsport://router/outer/paper?textId=42");

        // As with the push click, the article was started last and so is read before the home.
        Intent article = shadowOf(filter).getNextStartedActivity();
        assertEquals(PlatformArticleDetailActivity.class.getName() + 42, article.getComponent().getClassName() + article.getLongExtra("textId", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoalOnTheLiveSocketShowsTheGoalDialog() throws Exception {
        // The count is taken before the shell exists, so the wait below notices the socket the
        // shell opens.
        int before = backend.liveSocketCount();
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        // Maps false to null because await stops only on a non-null value.
        await(() -> backend.liveSocketCount() > before ? true : null);

        // A type 5 message with isShow 1, scores 1 and 0, and a goal time of 23.
        backend.sendLive("{\"type\":5,\"isShow\":1,\"matchId\":9,\"hostName\":\"曼城\",\"guestName\":\"利物浦\","
                + "\"hostScore\":1,\"guestScore\":0,\"hostGuest\":1,\"goalTime\":23}");
        // Waits until the latest dialog is the goal dialog and not some other one.
        Dialog goal = await(() -> ShadowDialog.getLatestDialog() instanceof GoalInformDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(goal.isShowing());
        // hostScore 1 and guestScore 0 are shown as the text "1 - 0".
        assertEquals("1 - 0", ((TextView) goal.findViewById(R.id.goal_score_tv)).getText().toString());
        shell.destroy();
    }
}
