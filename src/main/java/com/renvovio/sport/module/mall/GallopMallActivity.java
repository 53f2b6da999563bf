/*
 * Shows the mall's product categories as swipeable tabs. During listener setup, loadCategories
 * requests the category list with signed common parameters. A non-empty reply goes through
 * showCategories into setupTabs, which builds one MallCategoryTabFragment per category for the
 * ViewPager and a matching title strip on the MagicIndicator. An empty or failed reply shows the
 * empty layout instead. Tapping the empty image or its text repeats the request, so the first load
 * and every retry take the same path.
 */
package com.renvovio.sport.module.mall;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallCategoryListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.TextSizePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class GallopMallActivity extends BaseActivity {

    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_tips_tv)
    TextView emptyTipsTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.mall_layout)
    LinearLayout mallLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Replaced by a new adapter each time setupTabs runs, for example when a retry succeeds.
     */
    private VisibleFragmentPagerAdapter tabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallop_mall;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Loading starts here, so a request is made once when the activity is created and again on
        // each retry tap.
        loadCategories();
    }

    @Override
    protected void initData() {

    }

    private void loadCategories() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The sign is computed from the entries already in the map, so it has to be the last entry
        // put.
        params.put("sign", SignUtils.sign("/categories", params));
        apiService.getMallCategories(params)
                .enqueue(new ApiCallback<MallCategoryListInfo>() {
                    @Override
                    public void onSuccess(String msg, MallCategoryListInfo mallCategoryListInfo) {
                        // A reply can arrive while the activity is closing; in that case the views
                        // are left untouched and loading is not dismissed either.
                        if (!isFinishing()) {
                            // A null body changes nothing on screen; only the loading indicator is
                            // dismissed.
                            if (mallCategoryListInfo != null) {
                                if (mallCategoryListInfo.getCategories() != null && !mallCategoryListInfo.getCategories().isEmpty()) {
                                    showCategories(mallCategoryListInfo);
                                    // Hidden after the tabs are built, so a retry that succeeds
                                    // also clears the earlier empty or error view.
                                    emptyLayout.setVisibility(View.GONE);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyIv.setImageResource(R.mipmap.ic_empty_no_content);
                                    emptyTipsTv.setText(R.string.mall_category_empty);
                                }
                            }
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        if (!isFinishing()) {
                            // Failure uses the network-error image and text and also toasts the
                            // server message; tapping either view retries.
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyIv.setImageResource(R.mipmap.ic_empty_network_error);
                            emptyTipsTv.setText(R.string.mall_category_empty_error);
                            dismissLoading();
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    private void setupTabs(final MallCategoryListInfo mallCategoryListInfo) {
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (MallCategoryListInfo.CategoriesBean bean : mallCategoryListInfo.getCategories()) {
            fragmentList.add(MallCategoryTabFragment.newInstance(bean.getId()));
        }
        tabAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps two pages on each side of the current one, so moving between nearby categories
        // does not rebuild their pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabAdapter);
        CommonNavigator navigator = new CommonNavigator(activity);
        // With adjust mode off, the titles keep their own widths and the strip scrolls when they
        // do not fit.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same category list that built the fragments, so title
                // index and page index always match.
                return mallCategoryListInfo.getCategories().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TextSizePagerTitleView titleView = new TextSizePagerTitleView(context);
                titleView.setText(mallCategoryListInfo.getCategories().get(index).getName());
                titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                titleView.setNormalColor(ColorUtils.getColor(R.color.tab_unselect_color));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.colorPrimary));
                // The selected title grows from 16 to 17 and changes color, which is the only sign
                // of selection.
                titleView.setNormalTextSize(16);
                titleView.setSelectedTextSize(17);
                titleView.setOnClickListener(v -> setTabTitle(index, v));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null puts no indicator under the titles.
                return null;
            }

            /*
             * tab标题click回调，处理tab选中事件
             */
            private void setTabTitle(int position, View view) {
                // A title tap only moves the pager; the binding below then moves the highlight.
                viewPager.setCurrentItem(position);
            }
        });
        indicator.setNavigator(navigator);
        // Links pager scrolling and page changes to the indicator, so swiping also updates the
        // highlighted title.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @OnClick({R.id.empty_iv, R.id.empty_tips_tv})
    public void onViewClicked(View view) {
        // Both empty-state views share one retry action, for the empty state and the error state
        // alike.
        switch (view.getId()) {
            case R.id.empty_iv:
            case R.id.empty_tips_tv:
                loadCategories();
                break;
            default:
                break;
        }
    }

    private void showCategories(MallCategoryListInfo mallCategoryListInfo) {
        setupTabs(mallCategoryListInfo);
    }
}
