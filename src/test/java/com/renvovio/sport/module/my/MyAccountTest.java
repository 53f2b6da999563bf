package com.renvovio.sport.module.my;

import android.app.Activity;
import android.widget.CompoundButton;

import com.renvovio.sport.R;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvovio.sport.module.my.MyTabTest.*;
import static org.junit.Assert.*;

/** Sign-in, account and settings screens (jobs Y2-Y10); login is kept, logout clears it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

  @Before
  public void signIn() throws Exception {
    new MyTabTest().signIn();
  }

  static final String PHONE = "13800000000";

  static Activity phoneAndCaptcha(Class<?> c, Object... kv) {
    Activity a = go(in(c, kv));
    type(a, R.id.phone_input, PHONE);
    click(a, R.id.get_captcha_tv);
    type(a, R.id.captcha_input, "123456");
    click(a, R.id.next_btn);
    return a;
  }

  @Test
  public void passwordLoginIsKeptForTheMyTab() {
    Activity a = go(in(LoginActivity.class));
    click(a, R.id.change_login_type_tv);
    type(a, R.id.phone_input, PHONE);
    type(a, R.id.password_input, "pw1234");
    click(a, R.id.login_btn);
    assertTrue(a.isFinishing() && SpUtils.isLogin());
    assertTrue(shown(go(in(MainActivity.class, "tab", 4))).contains("赛马球迷"));
    assertNull(next());
  }

  @Test
  public void weChatLoginVerifiesThePhone() {
    SpUtils.logout();
    phoneAndCaptcha(VerifyPhoneActivity.class, "code", "wx-code");
    assertEquals("MainActivity", next());
    assertTrue(SpUtils.isLogin());
  }

  @Test
  public void registerCompletesTheInformation() {
    SpUtils.logout();
    phoneAndCaptcha(RegisterActivity.class);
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
    phoneAndCaptcha(FogetPasswordActivity.class);
    Activity a = go(started());
    type(a, R.id.et_password_input, "pw1234");
    type(a, R.id.et_confirm_password_input, "pw1234");
    click(a, R.id.btn_finish);
    assertTrue(started().getBooleanExtra("goMain", false));
  }

  @Test
  public void personalDataShowsTheProfile() {
    assertTrue(shown(go(in(PersonalDataActivity.class))).contains(PHONE));
  }

  @Test
  public void logoutClearsTheLoginAndGatesTheMyTab() {
    click(go(in(AppSettingActivity.class)), R.id.log_out_tv);
    assertFalse(SpUtils.isLogin());
    assertEquals("", SpUtils.getToken());
    assertEquals("MainActivity", next());
    go(in(MainActivity.class, "tab", 4));
    assertEquals("LoginActivity", next());
  }

  @Test
  public void expertPushIsSwitchedPerExpert() {
    click(go(in(PushSettingActivity.class)), R.id.football_match_push_layout);
    assertEquals("FollowedMatchPushSettingActivity", next());
    Activity a = go(in(ExpertPushSettingActivity.class));
    click(a, R.id.recycler_view, 1, 2131363401);
    assertTrue(((CompoundButton) a.findViewById(2131363401)).isChecked());
  }

  @Test
  public void followedMatchPushOffDisablesItsEvents() {
    Activity a = go(in(FollowedMatchPushSettingActivity.class));
    CompoundButton main = a.findViewById(R.id.main_switch);
    main.setPressed(true);
    main.performClick();
    idle();
    assertFalse(main.isChecked() || a.findViewById(R.id.goal_switch).isEnabled());
  }
}
