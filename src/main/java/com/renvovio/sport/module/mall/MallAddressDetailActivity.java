/*
 * Edits or creates a shipping address for the mall. A zero or absent addressId extra means a new
 * address: the delete button is hidden and saving posts to the save endpoint. Any other id loads
 * the stored address first, and saving then posts an update. The area picker draws from a
 * three-level province, city and district table built from a bundled JSON file. Its choice, or the
 * loaded address, sets the names and codes that validation and both save requests read. Save,
 * update and delete each finish the screen on success and toast the server message on failure.
 */
package com.renvovio.sport.module.mall;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.AreaInfo;
import com.renvovio.sport.bean.MallAddressListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallAddressDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.detail_address_input)
    EditText detailAddressInput;
    @BindView(R.id.default_switch)
    SwitchCompat defaultSwitch;
    @BindView(R.id.delete_address_btn)
    Button deleteAddressBtn;

    /**
     * The names start preset while their codes stay null, so validation rejects a save until the
     * picker or a loaded address sets real codes.
     */
    private String provinceName = "北京市";
    private String cityName = "北京市";
    private String districtName = "东城区";
    private String provinceCode;
    private String cityCode;
    private String districtCode;

    /**
     * Zero means a new address; initView sets this from the extras before initListener reads it.
     */
    private long addressId;
    /**
     * These are parallel tables: cities.get(p) lists province p's cities, and
     * districts.get(p).get(c) lists city c's districts, so one set of three picker indices
     * addresses all three levels.
     */
    private List<AreaInfo> provinces = new ArrayList<>();
    private ArrayList<ArrayList<AreaInfo.AreaBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaInfo.AreaBean>>> districts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_address_detail;
    }

    @Override
    public void initView() {
        // Built synchronously from the asset file each time the view is set up.
        loadAreaData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getLong returns 0 when the key is absent, so a missing id is treated as a new
            // address.
            addressId = getIntent().getExtras().getLong("addressId");
        }
        header.setTitle(R.string.address_edit_title);
        header.setRightText(R.string.save, this::onSaveClick);
        if (addressId == 0) {
            deleteAddressBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        if (addressId != 0) {
            loadAddressDetail();
        }
    }

    @Override
    protected void initData() {

    }

    private boolean validateInput() {
        // Checks run in form order and stop at the first failure, so each save tap shows at most
        // one toast.
        if (StringUtils.isTrimEmpty(nameInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_receiver_name);
            return false;
        }
        if (StringUtils.isTrimEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_phone);
            return false;
        }
        // The codes, not the names, decide whether an area has been chosen; a district code is
        // needed only when a district name is set, since some cities have no districts.
        if (StringUtils.isTrimEmpty(provinceCode) || StringUtils.isTrimEmpty(cityCode)
                || (StringUtils.isTrimEmpty(districtCode) && !StringUtils.isTrimEmpty(districtName))) {
            ToastUtils.showToast(R.string.select_area);
            return false;
        }
        if (StringUtils.isTrimEmpty(detailAddressInput.getText().toString())) {
            ToastUtils.showToast(R.string.input_detail_address);
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the touch-down of a gesture is checked, so the keyboard hides once per tap outside
        // the focused field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard
        // hides.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen bounds; with no focus or a non-text view it returns false. Example: a field at
     * left 100, top 200, 300 wide and 50 high spans x 100 to 400 and y 200 to 250, so a touch at
     * raw (50, 220) is outside. The bounds are exclusive, so a touch exactly on an edge also
     * counts as outside.
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void deleteAddress() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Concatenation turns the long id into the String value the params map requires.
        params.put("id", "" + addressId);
        params.put("sign", SignUtils.sign("/mall/address/delete/", params));
        apiService.deleteMallAddress(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        if (!isFinishing()) {
                            dismissLoading();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Validation runs first; only a valid form lets the id choose between create and update.
     */
    private void onSaveClick(View view) {
        if (validateInput()) {
            if (addressId == 0) {
                saveAddress();
            } else {
                updateAddress();
            }
        }
    }

    private void onAreaSelected(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        provinceName = provinces.size() > 0 ? provinces.get(options1).getName() : "";
        // Each name falls back to an empty string when its level has no entries. A city whose only
        // district is the blank placeholder gives an empty district name, which lets validation
        // pass without a district code.
        cityName = cities.size() > 0 && cities.get(options1).size() > 0
                ? cities.get(options1).get(options2).getName() : "";
        districtName = cities.size() > 0 && districts.get(options1).size() > 0
                && districts.get(options1).get(options2).size() > 0
                ? districts.get(options1).get(options2).get(options3).getName() : "";
        // The province code gets four zeros appended and the city code two; the district code is
        // used as read.
        provinceCode = provinces.get(options1).getCode() + "0000";
        cityCode = cities.get(options1).get(options2).getCode() + "00";
        districtCode = districts.get(options1).get(options2).get(options3).getCode();
        Logger.d("provinceName: " + provinceName + "    " + provinceCode + "\n"
                + "cityName: " + cityName + "    " + cityCode + "\n"
                + "districtName: " + districtName + "    " + districtCode);
        // Empty parts still add their separating spaces here, whereas fillAddressInfo drops blank
        // names.
        areaTv.setText(provinceName + " " + cityName + " " + districtName);
    }

    private void showAreaPicker() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pvTime = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onAreaSelected(options1, options2, options3, v);
        });
        pvTime.setTitleBgColor(ColorUtils.getColor(R.color.white_mask));
        pvTime.setTitleColor(Color.BLACK);
        pvTime.setContentTextSize(20);
        // Shown as a dialog so its container and window can be restyled below; the null check
        // skips that restyling when no dialog was created.
        pvTime.isDialog(true);
        pvTime.setSubmitColor(ColorUtils.getColor(R.color.colorPrimary));
        pvTime.setCancelColor(ColorUtils.getColor(R.color.tab_unselect_color));
        pvTime.setTextColorCenter(ColorUtils.getColor(R.color.black));
        pvTime.setSubCalSize(14);

        com.bigkoo.pickerview.view.OptionsPickerView pvTime1 = pvTime.build();
        Dialog mDialog = pvTime1.getDialog();
        if (mDialog != null) {
            // Full width with no side margins, anchored to the bottom of the dialog container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime1.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.Picker_Animation);    //修改动画样式
                // Together with the animation style, this makes the picker slide in as a bottom
                // sheet.
                dialogWindow.setGravity(Gravity.BOTTOM);    //改成Bottom,底部显示
            }
        }
        // The three lists must match in shape: for each province index p and city index c,
        // districts.get(p).get(c) has to exist. loadAreaData makes sure of this by giving each
        // city at least one district entry.
        pvTime1.setPicker(provinces, cities, districts);
        pvTime1.show();
    }

    /**
     * On failure, loading is only dismissed and the form stays blank.
     */
    private void loadAddressDetail() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("id", "" + addressId);
        params.put("sign", SignUtils.sign("/mall/address/detail/", params));
        apiService.getMallAddressDetail(params)
                .enqueue(new ApiCallback<MallAddressListInfo.AddressListBean>() {
                    @Override
                    public void onSuccess(String msg, MallAddressListInfo.AddressListBean bean) {
                        if (!isFinishing()) {
                            fillAddressInfo(bean);
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        if (!isFinishing()) {
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Copies the stored names and codes into the fields, so saving without reopening the picker
     * sends them unchanged. The cursor is placed after the receiver name.
     */
    private void fillAddressInfo(MallAddressListInfo.AddressListBean bean) {
        nameInput.setText(bean.getReceiverName());
        nameInput.setSelection(bean.getReceiverName().length());
        phoneInput.setText(bean.getTel());
        // Blank parts are dropped together with their leading space; for example, province P, a
        // blank city and district D show as "P D".
        areaTv.setText((StringUtils.isTrimEmpty(bean.getProvinceName()) ? "" : bean.getProvinceName())
                + (StringUtils.isTrimEmpty(bean.getCityName()) ? "" : " " + bean.getCityName())
                + (StringUtils.isTrimEmpty(bean.getDistrictName()) ? "" : " " + bean.getDistrictName()));
        provinceCode = bean.getProvinceCode();
        provinceName = bean.getProvinceName();
        cityCode = bean.getCityCode();
        cityName = bean.getCityName();
        districtCode = bean.getDistrictCode();
        districtName = bean.getDistrictName();
        detailAddressInput.setText(bean.getAddress());
        // Only 1 counts as default; any other value leaves the switch off.
        defaultSwitch.setChecked(bean.getIsDefault() == 1);
    }

    private void updateAddress() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("id", "" + addressId);
        params.put("userId", SpUtils.getUserId());
        params.put("receiverName", nameInput.getText().toString());
        params.put("tel", phoneInput.getText().toString());
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("districtCode", districtCode);
        params.put("districtName", districtName);
        params.put("address", detailAddressInput.getText().toString());
        // The zip is a fixed value, not taken from the form.
        params.put("zip", "110000");
        // The switch maps to "1" or "0", which fillAddressInfo reads back as isDefault == 1.
        params.put("isDefault", defaultSwitch.isChecked() ? "1" : "0");
        // Signed last, after every field is in the map, using the update path.
        params.put("sign", SignUtils.sign("/mall/address/update/", params));
        apiService.updateMallAddress(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, Object obj) {
                        if (!isFinishing()) {
                            dismissLoading();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Sends the same fields as updateAddress without the id, signed for and posted to the save
     * path.
     */
    private void saveAddress() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("userId", SpUtils.getUserId());
        params.put("receiverName", nameInput.getText().toString());
        params.put("tel", phoneInput.getText().toString());
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("districtCode", districtCode);
        params.put("districtName", districtName);
        params.put("address", detailAddressInput.getText().toString());
        params.put("zip", "110000");
        params.put("isDefault", defaultSwitch.isChecked() ? "1" : "0");
        params.put("sign", SignUtils.sign("/mall/address/save/", params));
        apiService.saveMallAddress(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, Object obj) {
                        if (!isFinishing()) {
                            dismissLoading();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Builds the picker tables from province.json. provinces keeps the parsed list, and for each
     * province one city list and one list of district lists are appended in province order, so the
     * indices line up across all three levels.
     */
    private void loadAreaData() {
        ArrayList<AreaInfo> options1Items = parseAreaJson(CommonParams.readAssetFile(this, "province.json"));
        provinces = options1Items;
        for (int provinceIndex = 0; provinceIndex < options1Items.size(); provinceIndex++) {//遍历省份
            ArrayList<AreaInfo.AreaBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaInfo.AreaBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int cityIndex = 0; cityIndex < options1Items.get(provinceIndex).getChildren().size(); cityIndex++) {
                //遍历该省份的所有城市
                cityList.add(options1Items.get(provinceIndex).getChildren().get(cityIndex));//添加城市
                ArrayList<AreaInfo.AreaBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空项
                if (options1Items.get(provinceIndex).getChildren().get(cityIndex).getChildren() == null ||
                        options1Items.get(provinceIndex).getChildren().get(cityIndex).getChildren().size() == 0) {
                    // The blank entry means districts.get(p).get(c).get(0) exists even for a city
                    // with no districts, so the picker's third index always points at an entry.
                    cityAreaList.add(new AreaInfo.AreaBean("", ""));
                } else {
                    cityAreaList.addAll(options1Items.get(provinceIndex).getChildren().get(cityIndex).getChildren());
                }
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
            }

            cities.add(cityList);//添加城市数据
            districts.add(provinceAreaList);//添加地区数据
        }
    }

    public ArrayList<AreaInfo> parseAreaJson(String json) {
        // Gson reads the JSON array into AreaInfo objects through the TypeToken; the raw cast only
        // changes the declared type.
        return (ArrayList) new Gson().fromJson(json, new TypeToken<ArrayList<AreaInfo>>() {
        }.getType());
    }

    @OnClick({R.id.area_layout, R.id.default_switch, R.id.delete_address_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_layout:
                showAreaPicker();
                break;
            case R.id.default_switch:
                // The switch needs no action on click; its checked state is read when saving.
                break;
            case R.id.delete_address_btn:
                deleteAddress();
                break;
            default:
                break;
        }
    }
}
