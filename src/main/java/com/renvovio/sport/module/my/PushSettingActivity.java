/*
 * Shows a push settings menu whose three rows each open a separate settings activity; the rows are
 * bound by annotation, and clicks on all of them arrive at one handler that picks the activity by
 * view id.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;

public class PushSettingActivity extends BaseActivity {

  @BindView(R.id.header)
  HeaderView header;

  @BindView(R.id.expect_subscribe_push_layout)
  LinearLayout expectSubscribePushLayout;

  @BindView(R.id.football_match_push_layout)
  LinearLayout footballMatchPushLayout;

  @BindView(R.id.basketball_match_push_layout)
  LinearLayout basketballMatchPushLayout;

  /**
   * No data is loaded; the screen content is fixed.
   */
  @Override
  protected void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_push_setting;
  }

  @Override
  public void initView() {
    header.setTitle(2131821522);
  }

  @Override
  public void initListener() {

  }


  /**
   * One method serves all three ids; any other id reaching it matches no case and does nothing.
   */
  @OnClick({R.id.expect_subscribe_push_layout, R.id.football_match_push_layout, R.id.basketball_match_push_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.expect_subscribe_push_layout:
        openActivity(ExpertPushSettingActivity.class);
        break;
      case R.id.football_match_push_layout:
        openActivity(FollowedMatchPushSettingActivity.class);
        break;
      case R.id.basketball_match_push_layout:
        openActivity(BasketballMatchPushSettingActivity.class);
        break;
    }
  }
}
