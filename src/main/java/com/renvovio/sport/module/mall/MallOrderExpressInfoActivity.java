/*
 * Shows the shipment tracking of one mall order. initView reads the order id and express code from
 * the launching intent and attaches an empty list adapter. initListener then sends a signed
 * request for that order id. On success the carrier and number labels are filled and the tracking
 * entries and state go to the adapter; the copy label puts the intent's express code on the
 * clipboard.
 */
package com.renvovio.sport.module.mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallOrderExpressInfoListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallOrderExpressInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

public class MallOrderExpressInfoActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.transport_company_tv)
    TextView transportCompanyTv;
    @BindView(R.id.express_number_tv)
    TextView expressNumberTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;

    MallOrderExpressInfoListAdapter listAdapter;

    private String expressCode;
    /**
     * Stays 0 when the intent has no extras or no "orderId" key, because Bundle.getLong defaults
     * to 0; the request is still sent with that value.
     */
    private long orderId;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_express_info;
    }

    @Override
    public void initView() {
        // Without extras, expressCode stays null and orderId stays 0, but the header and list are
        // still set up.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            bundle.getString("expressName");
            expressCode = bundle.getString("expressCode");
            bundle.getString("tel");
            orderId = bundle.getLong("orderId");
        }
        header.setTitle(R.string.express_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MallOrderExpressInfoListAdapter();
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void initListener() {
        // Relies on initView having already read orderId from the intent, since the request is
        // built from that field.
        loadExpressInfo();
    }

    @OnClick(R.id.copy_tv)
    public void onViewClicked() {
        // Copies the code taken from the intent, not the one returned by the server and shown in
        // expressNumberTv.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", expressCode);
        cmb.setPrimaryClip(clip);
        ToastUtils.showToast(R.string.copy_success);
    }

    private void loadExpressInfo() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Common parameters go in first and orderId is added as a string. The signature is
        // computed over the url path and that full map before "sign" itself is added, so any
        // parameter put in after this point is not covered by the signature.
        HashMap params = CommonParams.getCommonParams();
        params.put("orderId", "" + orderId);
        String url = "/mall/order/express/";
        String sign = SignUtils.sign(url, params);
        params.put("sign", sign);
        apiService.getMallOrderExpress(params).enqueue(new ApiCallback<MallOrderExpressInfo>() {
            @Override
            public void onSuccess(String msg, MallOrderExpressInfo result) {
                // A finishing activity returns early and skips the view updates; the loading
                // indicator is then left as it is.
                if (isFinishing()) return;
                showExpressInfo(result);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) return;
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Each label gets a fixed prefix plus the server value; the adapter receives the context list
     * as its new data and the state in a separate call.
     */
    private void showExpressInfo(MallOrderExpressInfo expressInfo) {
        expressNumberTv.setText("运单号：" + expressInfo.getExpressCode());
        transportCompanyTv.setText("承运公司：" + expressInfo.getCom());
        listAdapter.setNewInstance(expressInfo.getContext());
        listAdapter.setState(expressInfo.getState());
    }
}
