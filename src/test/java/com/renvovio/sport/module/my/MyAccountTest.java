/*
 * Robolectric tests for sign-in by password, WeChat and captcha, registration, password reset, the
 * personal data screen with its avatar upload, logout and the push settings. Each test begins
 * signed in through MyTabTest.signIn and drives screens with that class's static helpers; tests
 * about signing in call SpUtils.logout() first. weChatAnswers plays WeChat's side of an OpenSDK
 * exchange by sending a response bundle to the app's entry activity. forgetFileProviderRoots
 * clears FileProvider's static roots cache before and after each avatar flow, so file paths
 * resolve against the current test's files dir.
 */
package com.renvovio.sport.module.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.renvovio.sport.R;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.LoadingDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static com.renvovio.sport.module.my.MyTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, account and settings screens (jobs Y2-Y10); login is kept, logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

  @Before
  public void signIn() throws Exception {
    // A fresh MyTabTest instance is made only to run its before-step: start ApiBackend and store a
    // user id, token and logged-in flag.
    new MyTabTest().signIn();
  }

  static final String PHONE = "13800000000";

  /**
   * Fills the phone, asks for a captcha, enters 123456 and presses next, in the order these
   * screens ask; returns the activity so callers can read what it started.
   */
  static Activity phoneAndCaptcha(Intent screen) {
    Activity a = go(screen);
    type(a, R.id.phone_input, PHONE);
    click(a, R.id.get_captcha_tv);
    type(a, R.id.captcha_input, "123456");
    click(a, R.id.next_btn);
    return a;
  }

  /** WeChat's part: it hands its answer (the Resp's bundle) to the app's entry activity, as its OpenSDK sends it. */
  public static void weChatAnswers(BaseResp resp, String entry) {
    Bundle answer = new Bundle();
    // toBundle writes the response fields, and the token key entry is added alongside them, as the
    // OpenSDK's sending side puts it.
    resp.toBundle(answer);
    answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
    // The entry class sits in the wxapi package under the app's package name, so entry is a simple
    // class name such as WXEntryActivity.
    args.targetClassName = "com.renvovio.sport.wxapi." + entry;
    args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
    args.bundle = answer;
    // send starts the entry activity; go launches the intent it started, and the entry must finish
    // at once after handing the response on.
    MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    assertTrue(go(started()).isFinishing());
  }

  /** FileProvider keeps each authority's roots in a static cache, while every test has its own files dir. */
  static void forgetFileProviderRoots() throws Exception {
    // Reflection on the private static field; clearing it makes FileProvider build its roots again
    // from the current files dir on next use.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  @Test
  public void passwordLoginIsKeptForTheMyTab() {
    Activity a = go(in(LoginActivity.class));
    // Switches the login screen to password input before typing.
    click(a, R.id.change_login_type_tv);
    type(a, R.id.phone_input, PHONE);
    type(a, R.id.password_input, "pw1234");
    click(a, R.id.login_btn);
    assertTrue(a.isFinishing() && SpUtils.isLogin());
    assertTrue(shown(go(in(MainActivity.class, "tab", 4))).contains("赛马球迷"));
    // No activity was started after the my tab opened, so the stored login was accepted rather
    // than sending the user to the login screen.
    assertNull(next());
  }

  @Test
  public void weChatLoginVerifiesThePhone() throws Exception {
    SpUtils.logout();
    // Registers a package with WeChat's name, so the app finds WeChat installed and sends its auth
    // request there.
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    go(in(MainActivity.class, "tab", 4));
    // Opening the my tab logged out starts the login screen; that intent is launched and its
    // WeChat icon clicked.
    click(go(started()), R.id.wei_chat_iv);
    assertEquals("com.tencent.mm", started().getComponent().getPackageName());
    // this WeChat account has no phone yet: the server asks for one
    backend.ApiBackend.startForApp().answer("/login/weChat", 200, "{\"code\":10023000,\"message\":\"请先绑定手机号\",\"data\":null}");
    SendAuth.Resp auth = new SendAuth.Resp();
    auth.code = "wx-code";
    weChatAnswers(auth, "WXEntryActivity");
    Intent verify = started();
    // The regex keeps the class name after the last dot; the auth code must be passed on to the
    // verify screen.
    assertEquals("VerifyPhoneActivity wx-code", verify.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + verify.getStringExtra("code"));
    phoneAndCaptcha(verify);
    assertEquals("MainActivity", next());
    assertTrue(SpUtils.isLogin());
  }

  @Test
  public void registerCompletesTheInformation() {
    SpUtils.logout();
    phoneAndCaptcha(in(RegisterActivity.class));
    // After phone and captcha, the register flow starts the information step that is launched
    // here.
    Activity a = go(started());
    type(a, R.id.et_user_name_input, "球迷小王");
    type(a, R.id.et_password_input, "pw1234");
    type(a, R.id.et_confirm_password_input, "pw1234");
    click(a, R.id.btn_finish);
    assertEquals("MainActivity", next());
    assertTrue(SpUtils.isLogin());
  }

  @Test
  public void captchaLoginCompletesTheInformation() {
    Activity a = go(in(CaptchaLoginCompleteInformationActivity.class));
    type(a, R.id.userNameInput, "球迷小王");
    type(a, R.id.passwordInput, "pw1234");
    type(a, R.id.confirmPasswordInput, "pw1234");
    click(a, R.id.finishBtn);
    assertEquals("MainActivity", next());
  }

  @Test
  public void forgotPasswordSetsANewOne() {
    click(go(in(LoginActivity.class)), R.id.foget_password_tv);
    assertEquals("FogetPasswordActivity", next());
    // Runs the reset flow from a fresh intent rather than the one the link started.
    phoneAndCaptcha(in(FogetPasswordActivity.class));
    Activity a = go(started());
    type(a, R.id.et_password_input, "pw1234");
    type(a, R.id.et_confirm_password_input, "pw1234");
    click(a, R.id.btn_finish);
    // The screen after the new password must start an activity flagged goMain.
    assertTrue(started().getBooleanExtra("goMain", false));
  }

  @Test
  public void personalDataShowsTheProfileAndOpensItsRows() {
    Activity a = go(in(PersonalDataActivity.class));
    // shown joins texts with |, so 昵称|赛马球迷| checks that the nickname value sits right after its
    // label.
    assertTrue(shown(a).contains("昵称|赛马球迷|") && shown(a).contains(PHONE));
    click(a, R.id.user_name_layout);
    Intent name = started();
    assertEquals("ChangeUserNameActivity 赛马球迷", name.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + name.getStringExtra("userName"));
  }

  @Test
  public void personalDataShowsAnotherGenderAsFemale() throws Exception {
    // The reply sets gender to 2, which the screen is expected to show as 女.
    backend.ApiBackend.startForApp().answer("/acquire/personal/info/", 200,
        "{\"code\":0,\"data\":{\"userName\":\"赛马球迷\",\"phone\":\"" + PHONE + "\",\"gender\":2}}");
    assertTrue(shown(go(in(PersonalDataActivity.class))).contains("性别|女|"));
  }

  @Test
  public void aFirstAvatarIsUploadedSavedAndSaysSo() throws Exception {
    // Camera and storage permissions are granted up front, so no permission request stops the
    // flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    forgetFileProviderRoots();
    Activity a = go(in(PersonalDataActivity.class));
    click(a, R.id.avatar_iv);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    String picture = null;
    for (int step = 0; step < 2; step++) { // the camera, then the crop, write a picture where they are asked to
      ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
      // The last path segment of EXTRA_OUTPUT is the file name the screen will read; three bytes
      // are written under the DCIM external files dir with that name before RESULT_OK is
      // delivered.
      picture = ((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
      Files.write(new File(a.getExternalFilesDir(Environment.DIRECTORY_DCIM), picture).toPath(), new byte[] {1, 2, 3});
      shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
      idle();
    }
    forgetFileProviderRoots();
    // picture holds the crop's file name from the second pass, and the upload must send the URL
    // UploadUtils derives from it.
    String avatar = UploadUtils.getImageUrl(new File(picture));
    assertTrue(backend.ApiBackend.startForApp().lastRequest("/change/avatar/").contains("avatar=" + avatar));
    assertEquals(a.getString(R.string.change_success), ShadowToast.getTextOfLatestToast());
    // The loading dialog shown during the upload must be dismissed once the success toast appears.
    assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void logoutClearsTheLoginAndGatesTheMyTab() {
    click(go(in(AppSettingActivity.class)), R.id.log_out_tv);
    assertFalse(SpUtils.isLogin());
    // Logout must also reset the stored token to an empty string.
    assertEquals("", SpUtils.getToken());
    assertEquals("MainActivity", next());
    // With the login gone, opening the my tab must send the user to the login screen.
    go(in(MainActivity.class, "tab", 4));
    assertEquals("LoginActivity", next());
  }

  @Test
  public void expertPushIsSwitchedPerExpert() {
    click(go(in(PushSettingActivity.class)), R.id.football_match_push_layout);
    assertEquals("FollowedMatchPushSettingActivity", next());
    Activity a = go(in(ExpertPushSettingActivity.class));
    // Clicks the view with this id inside row 1 of the expert list.
    click(a, R.id.recycler_view, 1, 2131363401);
    assertTrue(((CompoundButton) a.findViewById(2131363401)).isChecked());
  }

  @Test
  public void followedMatchPushOffDisablesItsEvents() {
    Activity a = go(in(FollowedMatchPushSettingActivity.class));
    CompoundButton main = a.findViewById(R.id.main_switch);
    // Pressed state around the click as with a finger tap; afterwards the main switch must be off
    // and the goal switch disabled, since assertFalse fails if either holds.
    main.setPressed(true);
    main.performClick();
    idle();
    assertFalse(main.isChecked() || a.findViewById(R.id.goal_switch).isEnabled());
  }
}
