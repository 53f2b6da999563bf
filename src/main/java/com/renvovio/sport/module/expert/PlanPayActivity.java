/*
 * Pays for a single plan with the in-app currency. initView reads the plan's id, title, price and
 * expert details from the intent extras and displays them. onResume reloads the account balance
 * whenever the user is logged in, so the balance refreshes after returning from the recharge
 * screen. A coupon picked in the chooser screen comes back as an EventBus event, and its id is
 * stored and sent with the order. On a successful payment the activity opens the success screen
 * with the same extras and closes itself.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MyCouponListInfo;
import com.renvovio.sport.bean.MyInfo;
import com.renvovio.sport.bean.OrderPayInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.my.ChooseCouponActivity;
import com.renvovio.sport.module.my.GallopMoneyRechargeActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanPayActivity extends BaseActivity {

  @BindView(R.id.header)
  HeaderView header;
  @BindView(R.id.item_plan_avatar_iv)
  ImageView avatarIv;
  @BindView(R.id.item_plan_title_tv)
  TextView titleTv;
  @BindView(R.id.item_plan_name_tv)
  TextView nameTv;
  @BindView(R.id.item_plan_money_tv)
  TextView moneyTv;
  @BindView(R.id.account_money_tv)
  TextView accountMoneyTv;
  @BindView(R.id.recharge_btn)
  Button rechargeBtn;
  @BindView(R.id.pay_btn)
  Button payBtn;
  @BindView(R.id.coupon_info_tv)
  TextView couponInfoTv;
  @BindView(R.id.choose_coupon_layout)
  LinearLayout chooseCouponLayout;

  private String planId;
  private String expertName;
  private String title;
  private String price;
  private String expertAvatar;
  /**
   * A value of 0 means no coupon has been chosen; only a nonzero id is sent with the order.
   */
  private long userCouponId;
  /**
   * Holds the balance from the most recent account request.
   */
  private double accountBalance;

  @Override
  protected void initData() {
  }

  @Override
  public void initView() {
    EventBus.getDefault().register(this);
    header.setTitle(R.string.gallop_money_pay);
    if (getIntent() != null) {
      Bundle bundle = getIntent().getExtras();
      // Each value falls back to an empty string when its key is absent.
      planId = bundle.getString("planId", "");
      expertName = bundle.getString("expertName", "");
      title = bundle.getString("title", "");
      price = bundle.getString("price", "");
      expertAvatar = bundle.getString("expertAvatar", "");
    }
    ImageLoader.loadAvatar(context, expertAvatar, avatarIv);
    titleTv.setText(title);
    nameTv.setText("专家：" + expertName);
    // The price string is shown exactly as received, followed by the currency name.
    moneyTv.setText(price + "飞驰币");
  }

  private void loadAccountInfo() {
    // Both callbacks dismiss the loading indicator, so it is never left showing after the request
    // completes.
    showLoading();
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> params = CommonParams.getCommonParams();
    // Only the common parameters are signed, because this request adds none of its own.
    String sign = SignUtils.sign("/acquire/my/info/", params);
    params.put("sign", sign);
    apiService.getMyInfo(params)
        .enqueue(new ApiCallback<MyInfo>() {
          @Override
          public void onSuccess(String message, MyInfo myInfo) {
            dismissLoading();
            accountBalance = myInfo.getGallopAccountAmount();
            accountMoneyTv.setText("账户飞驰币：" + myInfo.getGallopAccountAmount());
          }

          @Override
          public void onFail(long errorCode, String message) {
            dismissLoading();
            ToastUtils.showToast(message);
            // After the toast, the error code is handed to the base class for any shared handling.
            handleErrorCode(errorCode);
          }
        });
  }

  private void submitOrder() {
    showLoading();
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> params = CommonParams.getCommonParams();
    params.put("planId", planId);
    // The coupon id is added before signing, so it is covered by the signature when present.
    if (userCouponId != 0) {
      params.put("userCouponId", userCouponId + "");
    }
    String sign = SignUtils.sign("/order/pay/", params);
    params.put("sign", sign);
    apiService.payOrder(params)
        .enqueue(new ApiCallback<OrderPayInfo>() {
          @Override
          public void onSuccess(String message, OrderPayInfo info) {
            dismissLoading();
            // Forwards the extras this activity received, so the success screen gets the same plan
            // details.
            openActivityWithBundle(PlanPaySuccessActivity.class, getIntent().getExtras());
            // Finishing removes the payment screen, so going back from the success screen does not
            // return here.
            finish();
          }

          @Override
          public void onFail(long errorCode, String message) {
            dismissLoading();
            ToastUtils.showToast(message);
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChooseCouponEvent(MyCouponListInfo.UserCouponListBean userCoupon) {
    Logger.d("onEvent: " + userCoupon);
    if (userCoupon.getCouponType() == 4) {
      couponInfoTv.setText("已选择  免费优惠券");
    } else if (userCoupon.getCouponType() == 2) {
      couponInfoTv.setText("已选择  抵扣" + (userCoupon.getNum() <= 0 ? price : userCoupon.getNum()));
    }
    userCouponId = userCoupon.getUserCouponId();
  }

  @Override
  public void initListener() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Skipped when logged out, so the balance line keeps its previous text.
    if (SpUtils.isLogin()) {
      loadAccountInfo();
    }
  }

  @OnClick({R.id.recharge_btn, R.id.pay_btn, R.id.choose_coupon_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.recharge_btn:
        openActivity(GallopMoneyRechargeActivity.class);
        break;
      case R.id.pay_btn:
        // Only an empty or null price is rejected, so any non-empty string goes to the server.
        if (!StringUtils.isEmpty(price)) {
          submitOrder();
        } else {
          ToastUtils.showToast(R.string.money_not_zero);
        }
        break;
      case R.id.choose_coupon_layout:
        Bundle bundle = new Bundle();
        // The chooser receives scope 1 and the plan price as the amount; its result returns
        // through onChooseCouponEvent.
        bundle.putInt("scope", 1);
        bundle.putString("amount", price);
        openActivityWithBundle(ChooseCouponActivity.class, bundle);
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_plan;
  }

}
