package com.renvovio.sport.module.community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityMessageCountInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.TextSizePagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

/**
 * 社区 tab（MainActivity 第 2 个 tab）：热门 / 广场两页，搜索入口，未读消息角标
 */
public class CommunityMainFragment extends BaseFragment {

    MagicIndicator indicator;
    ViewPager viewPager;
    ImageView searchIv;
    BGABadgeImageView messageIv;

    /**
     * Same order as the fragments built in initViews: hot first, square second.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(R.string.community_tab_hot), StringUtils.getString(R.string.community_tab_square));
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_main;
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        indicator = view.findViewById(R.id.community_indicator);
        viewPager = view.findViewById(R.id.community_view_pager);
        searchIv = view.findViewById(R.id.iv_community_search);
        messageIv = view.findViewById(R.id.iv_community_message);

        fragments.add(new CommunityHotFragment());
        fragments.add(new CommunitySquareFragment());
        viewPager.setAdapter(new VisibleFragmentPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(getSafeContext());
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TextSizePagerTitleView titleView = new TextSizePagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_gray_400));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_gray_900));
                titleView.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), 0);
                titleView.setNormalTextSize(16);
                titleView.setSelectedTextSize(20);
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setLineHeight(ConvertUtils.dp2px(3));
                lineIndicator.setColors(ColorUtils.getColor(R.color.color_accent));
                lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return lineIndicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        searchIv.setOnClickListener(v -> openActivity(CommunitySearchActivity.class));
        // The pages ask for the unread count only on pull-to-refresh; the tab asks once when shown.
        loadUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unread community messages, posted by this tab and by the hot and square pages on refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountEvent(CommunityMessageCountInfo info) {
        int count = info.getCommentCount() + info.getOfficialCount();
        if (count > 0) {
            messageIv.showTextBadge(String.valueOf(count));
        } else {
            messageIv.hiddenBadge();
        }
    }

    private void loadUnreadCount() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("sign", SignUtils.sign("/community/message/count/unread/", map));
        api.getCommunityUnreadMessageCount(map).enqueue(new ApiCallback<CommunityMessageCountInfo>() {
            @Override
            public void onSuccess(String msg, CommunityMessageCountInfo bean) {
                if (getActivity() != null && !getActivity().isFinishing() && bean != null) {
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFail(long code, String msg) {
            }
        });
    }
}
