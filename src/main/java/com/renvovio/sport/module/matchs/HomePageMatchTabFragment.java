/*
 * Hosts the match screen, where a two-title header sets the stored match type to 1 or 2 and a
 * four-tab strip drives a ViewPager of four list fragments. initViews builds both navigators, the
 * tab adapter and the pager, and initData and initListener depend on those objects already
 * existing. The stored value "current_match_type" is state shared by the page callbacks, click
 * handlers and onResume, which use it to choose analytics events, filter screens and which count
 * request to send. The follow-count badge on the tab strip is set from network responses and
 * adjusted by follow events that arrive over EventBus while the view exists.
 */
package com.renvovio.sport.module.matchs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.adapter.BadgeTabAdapter;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchFollowCountEventBean;
import com.renvovio.sport.bean.BasketballMatchFollowCountInfo;
import com.renvovio.sport.bean.ChangeMatchTabMessageInfo;
import com.renvovio.sport.bean.MatchFilterLeagueListInfo;
import com.renvovio.sport.bean.MatchFollowCountEventBean;
import com.renvovio.sport.bean.MatchTypeChangeMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.datas.HomePageDataActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.R;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageMatchTabFragment extends BaseFragment {

    @BindView(R.id.matchLayout)
    LinearLayout matchLayout;
    @BindView(R.id.settingIv)
    ImageView settingIv;
    @BindView(R.id.filterIv)
    ImageView filterIv;
    @BindView(R.id.headerIndicator)
    MagicIndicator headerIndicator;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    /**
     * Tab labels in pager order; index i labels fragments.get(i) from initViews, and the last
     * index (3) is the tab that needs a login and hides the filter icon.
     */
    private List<String> titles = Arrays.asList(StringUtils.getString(2131821212), StringUtils.getString(2131821577), StringUtils.getString(2131821563), StringUtils.getString(2131821048));
    /**
     * Header labels: clicking position 0 stores match type 1, and clicking any other position
     * stores type 2.
     */
    private List<String> headerTitles = Arrays.asList(StringUtils.getString(2131821060), StringUtils.getString(2131820685));
    /**
     * Adapter for the lower tab strip; it also holds the single badge count that both match types
     * share, which is exchanged with the two saved fields below.
     */
    private BadgeTabAdapter titleAdapter;
    private com.renvovio.sport.adapter.VisibleFragmentPagerAdapter pagerAdapter;
    /**
     * Tracks which header title is selected; only headerIndicator is attached to it, while the
     * lower indicator is fed directly from the pager listener.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private List<BaseFragment> fragments = new ArrayList<>();

    private CommonNavigator indicatorNavigator;
    private CommonNavigator headerNavigator;
    /**
     * Page to open first, read from the "matchTab" argument; it stays 0 when no arguments are set.
     */
    private int initialTab;

    /**
     * 切换足球/篮球时暂存的关注数
     */
    private int savedBasketballFollowCount = 0;
    /**
     * Counterpart of savedBasketballFollowCount; header clicks exchange the badge value with these
     * two fields.
     */
    private int savedFootballFollowCount = 0;

    /**
     * Stores the tab index under "matchTab" so that initViews opens that page; e.g. newInstance(2)
     * starts on the third page.
     */
    public static HomePageMatchTabFragment newInstance(int tab) {
        HomePageMatchTabFragment fragment = new HomePageMatchTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("matchTab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_match_tab;
    }

    @Override
    protected void initData() {
        // Uses titleAdapter and viewPager, which are created in initViews, so initViews must run
        // before this method.
        titleAdapter.setOnClickListener((view, index) -> onTabClicked(view, index));

        // The lower MagicIndicator is not tied to the pager by a helper, so each pager callback is
        // passed on to it by hand to keep its highlight in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int index) {
                indicator.onPageSelected(index);
                // Types 1 and 2 share the same filter-icon rule and differ only in the analytics
                // event name and the family of operation codes; if the stored type is neither 1
                // nor 2, only the indicator is updated.
                if (SpUtils.getInt("current_match_type", 1) == 1) {
                    // The filter icon is hidden on the last tab; e.g. with four titles, index 3
                    // hides it and indices 0 to 2 show it.
                    if (index == titles.size() - 1) {
                        filterIv.setVisibility(View.GONE);
                    } else {
                        filterIv.setVisibility(View.VISIBLE);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("tab", "" + titles.get(index));
                    MobclickAgent.onEventObject(getSafeContext(), "match7", map);

                    // Each tab index maps to its own operation code; an index outside 0 to 3
                    // reports nothing.
                    switch (index) {
                        case 0:
                            reportOperation("001001001");
                            break;
                        case 1:
                            reportOperation("001001002");

                            break;
                        case 2:
                            reportOperation("001001003");

                            break;
                        case 3:
                            reportOperation("001001004");

                            break;
                    }
                } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                    if (index == titles.size() - 1) {
                        filterIv.setVisibility(View.GONE);
                    } else {
                        filterIv.setVisibility(View.VISIBLE);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("tab", "" + titles.get(index));
                    MobclickAgent.onEventObject(getSafeContext(), "basketball7", map);
                    switch (index) {
                        case 0:
                            reportOperation("001002001");
                            break;
                        case 1:
                            reportOperation("001002002");

                            break;
                        case 2:
                            reportOperation("001002003");

                            break;
                        case 3:
                            reportOperation("001002004");

                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);

            }
        });
    }

    /**
     * On the last tab, a logged-out user gets a toast and the login screen, and the pager stays on
     * its current page. Any other tab just changes the page, and onPageSelected handles the rest.
     */
    private void onTabClicked(View view, int index) {
        Logger.d("index: " + index);
        if (index == titles.size() - 1) {
            if (!SpUtils.isLogin()) {
                ToastUtils.showToast(2131821053);
                openActivity(LoginActivity.class);
                return;
            }
        }
        viewPager.setCurrentItem(index);


    }

    @Override
    protected void initViews(View view) {
        // Registration happens before the pager has an adapter, so a sticky
        // ChangeMatchTabMessageInfo that was already posted is delivered now, which is why
        // onChangeTabEvent may have to defer its switch. onDestroyView unregisters.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            initialTab = getArguments().getInt("matchTab", 0);
        }
        headerNavigator = new CommonNavigator(getSafeContext());
        headerNavigator.setScrollPivotX(0.35f);
        // Adjust mode spreads the two header titles across the full width.
        headerNavigator.setAdjustMode(true);
        headerNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Header click: stores the match type and sets the filter and settings icons for it,
            // exchanges the badge count with a saved field, and on page 0 shows a toast naming the
            // active filter. It then posts MatchTypeChangeMessageBean.
            private void onNavigatorTitleClick(int index, View view) {
                indicatorHelper.handlePageSelected(index);
                if (index == 0) {
                    SpUtils.putInt("current_match_type", 1);
                    if (viewPager.getCurrentItem() == titles.size() - 1) {
                        filterIv.setVisibility(View.GONE);
                    } else {
                        filterIv.setVisibility(View.VISIBLE);
                    }
                    settingIv.setVisibility(View.VISIBLE);
                    // The current badge value is stashed and the other saved value is shown; e.g.
                    // a badge of 5 with savedBasketballFollowCount 2 leaves
                    // savedFootballFollowCount at 5 and shows 2.
                    savedFootballFollowCount = titleAdapter.getFollowCount();
                    titleAdapter.setFollowCount(savedBasketballFollowCount);
                    titleAdapter.notifyDataSetChanged();
                    // The toast appears only on page 0, and only when the stored football filter
                    // is not 0.
                    if (viewPager.getCurrentItem() == 0)
                        if (SpUtils.getInt("football_filter_instant_match_type", -1) != 0)
                            ToastUtils.showToast("已为您筛选[ " + getFootballFilterName(SpUtils.getInt("football_filter_instant_match_type", -1)) + " ]比赛");
                } else {
                    SpUtils.putInt("current_match_type", 2);
                    // The same exchange in the other direction, so clicking back and forth swaps
                    // the two values.
                    savedBasketballFollowCount = titleAdapter.getFollowCount();
                    titleAdapter.setFollowCount(savedFootballFollowCount);
                    titleAdapter.notifyDataSetChanged();
                    if (viewPager.getCurrentItem() == titles.size() - 1) {
                        filterIv.setVisibility(View.GONE);
                    } else {
                        filterIv.setVisibility(View.VISIBLE);
                    }
                    // The settings icon is shown only for type 1.
                    settingIv.setVisibility(View.GONE);
                    // For type 2 the toast appears on page 0 for every filter value, including 0.
                    if (viewPager.getCurrentItem() == 0)
                        ToastUtils.showToast("已为您筛选[ " + getBasketballFilterName(SpUtils.getInt("basketball_filter_instant_match_type", 0)) + " ]比赛");
                }
                //通知页面切换足球或篮球
                EventBus.getDefault().post(new MatchTypeChangeMessageBean());

            }

            @Override
            public int getCount() {
                return headerTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a filled shape behind the selected header title, with 15 dp of padding on
                // each side.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ColorUtils.getColor(2131099979));
                indicator.setHorizontalPadding(ConvertUtils.dp2px(15));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(headerTitles.get(position));
                titleView.setNormalColor(ColorUtils.getColor(R.color.white));
                titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                titleView.setSelectedColor(ColorUtils.getColor(R.color.white));
                titleView.setGravity(Gravity.CENTER);
                // Captures position so the click reports which header title was pressed.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNavigatorTitleClick(position, view);
                    }
                });
                return titleView;
            }

        });
        headerIndicator.setNavigator(headerNavigator);
        // Attaching the header indicator lets indicatorHelper.handlePageSelected move the header
        // highlight even though no pager sits behind the header.
        indicatorHelper.attachMagicIndicator(headerIndicator);

        indicatorNavigator = new CommonNavigator(getSafeContext());
        indicatorNavigator.setAdjustMode(true);
        // The titles list also backs the tab strip, so the tabs' count and order match the
        // fragments added below.
        titleAdapter = new BadgeTabAdapter(titles);
        indicatorNavigator.setAdapter(titleAdapter);
        indicator.setNavigator(indicatorNavigator);

        // Order must match titles: pages 0 to 3 come in the same order as the tab labels.
        fragments.add(new InstantMatchListFragment());
        fragments.add(new ScheduleMatchListFragment());
        fragments.add(new ResultMatchListFragment());
        fragments.add(new FollowMatchListFragment());
        pagerAdapter = new com.renvovio.sport.adapter.VisibleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // The pager keeps one page on each side of the current one; e.g. on page 0, page 1 is
        // created but pages 2 and 3 are not created until the user moves toward them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because a pager with no adapter ignores setCurrentItem.
        viewPager.setCurrentItem(initialTab);

        // If type 2 was stored earlier, the header is moved to its second title and the
        // type-change event is posted so the list pages follow. For type 1 the header stays on its
        // first title.
        if (SpUtils.getInt("current_match_type", 1) == 2) {
            indicatorHelper.handlePageSelected(1, true);
            EventBus.getDefault().post(new MatchTypeChangeMessageBean());
            settingIv.setVisibility(View.GONE);
        } else {
            settingIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        // Startup requests depend on the stored type. Type 1 loads the football filter with its
        // toast and the follow count in cache-only mode. Type 2 loads the follow count straight
        // into the badge and shows the basketball filter toast.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            loadFootballFilter(true);
            loadFollowCount(true);
            reportOperation("001001001");

        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            reportOperation("001002001");
            loadFollowCount(false);
            ToastUtils.showToast("已为您筛选[ " + getBasketballFilterName(SpUtils.getInt("basketball_filter_instant_match_type", 0)) + " ]比赛");
        }
    }

    /**
     * @param pageChanged true: 页面数据为切换，此时请求数据仅缓存，不刷新ui, 否则显示刷新后的数据
     */
    private void loadFollowCount(boolean pageChanged) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature covers the common params, so it is added last, after every other entry is
        // in place.
        params.put("sign", SignUtils.sign("/basketball/match/follows/count", params));
        apiService.getBasketballMatchFollowCount(params).enqueue(new ApiCallback<BasketballMatchFollowCountInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchFollowCountInfo info) {
                if (info != null) {

                    // With pageChanged true, the result is only stored in savedFootballFollowCount
                    // and the badge is left alone; with false, the result is shown.
                    if (pageChanged) {
                        savedFootballFollowCount = info.getFollowCount();//仅存一下,不显示
                    } else {
                        // A zero count never overwrites the badge; e.g. with a badge of 3 and a
                        // response of 0, the badge still shows 3.
                        if (info.getFollowCount() != 0) {
                            titleAdapter.setFollowCount(info.getFollowCount());
                            titleAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onFail(long id, String msg) {

            }
        });
    }

    /**
     * Maps the stored basketball filter to its label; 0 and any value other than 1 or 2 share the
     * default label, so e.g. 7 gives the same text as 0.
     */
    private String getBasketballFilterName(int filterValue) {
        switch (filterValue) {
            case 0:
            default:
                return StringUtils.getString(2131820617);
            case 1:
                return StringUtils.getString(2131821343);
            case 2:
                return StringUtils.getString(2131821274);
        }
    }

    /**
     * Requests the screen list for the stored football filter to refresh the badge. Meanwhile it
     * sets the filter icon, and the optional toast, from the stored value without waiting for the
     * response.
     */
    private void loadFootballFilter(boolean showToast) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchType", "" + SpUtils.getInt("football_filter_instant_match_type", -1));
        params.put("date", "");
        params.put("pageType", "0");

        // Signed after matchType, date and pageType are added, so all three are covered by the
        // signature.
        params.put("sign", SignUtils.sign("/match/screen/list/", params));
        apiService.getMatchScreenList(params).enqueue(new ApiCallback<MatchFilterLeagueListInfo>() {
            @Override
            public void onSuccess(String msg, MatchFilterLeagueListInfo info) {
                // As in loadFollowCount, a zero count leaves the badge unchanged.
                if (info.getFollowMatchCount() != 0) {
                    titleAdapter.setFollowCount(info.getFollowMatchCount());
                    titleAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(long id, String msg) {
                // Unlike in loadFollowCount, a failure here is shown to the user.
                ToastUtils.showToast(msg);
            }
        });
        // -1, the default when nothing is stored, selects one icon; any other value selects the
        // other icon and may show a toast.
        if (SpUtils.getInt("football_filter_instant_match_type", -1) == -1) {
            filterIv.setImageResource(2131624101);

        } else {
            filterIv.setImageResource(2131624103);
            // The toast is shown only when requested and only when the filter is not 0.
            if (showToast)
                if (SpUtils.getInt("football_filter_instant_match_type", -1) != 0)
                    ToastUtils.showToast("已为您筛选[ " + getFootballFilterName(SpUtils.getInt("football_filter_instant_match_type", -1)) + " ]比赛");
        }
    }

    /**
     * Labels for football filter values 1 to 4; 0, -1 and any other value fall to the default
     * label.
     */
    private String getFootballFilterName(int filterValue) {
        switch (filterValue) {
            case 0:
            default:
                return StringUtils.getString(2131820617);
            case 1:
                return StringUtils.getString(2131821187);
            case 2:
                return StringUtils.getString(2131821274);
            case 3:
                return StringUtils.getString(2131821068);
            case 4:
                return StringUtils.getString(2131821641);
        }


    }

    @OnClick({R.id.settingIv, R.id.filterIv, R.id.dataLayout})
    public void onViewClicked(View view) {
        // Settings opens for logged-in users and the login screen opens otherwise; the analytics
        // event is sent in both cases.
        switch (view.getId()) {
            case R.id.settingIv:
                if (SpUtils.isLogin()) {
                    openActivity(MatchSettingActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                if (SpUtils.getInt("current_match_type", 1) == 1)

                    MobclickAgent.onEvent(getSafeContext(), "match1");
                else if (SpUtils.getInt("current_match_type", 1) == 2) {
                    MobclickAgent.onEvent(getSafeContext(), "basketball1");

                }
                break;
            case R.id.filterIv:

                // Both types pass the current pager index as a string (e.g. "2" on the third page)
                // and open the filter screen for the stored type; the analytics source label is
                // the title at that index.
                if (SpUtils.getInt("current_match_type", 1) == 1) {
                    Logger.d("currentItem: " + viewPager.getCurrentItem());
                    Bundle bundle = new Bundle();
                    bundle.putString("pageType", "" + viewPager.getCurrentItem());
                    openActivityWithBundle(MatchFilterActivity.class, bundle);
                    Map<String, Object> map = new HashMap<>();

                    map.put("source", "" + titles.get(viewPager.getCurrentItem()));
                    MobclickAgent.onEventObject(getSafeContext(), "match2", map);


                } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                    Logger.d("currentItem: " + viewPager.getCurrentItem());
                    Bundle bundle = new Bundle();
                    bundle.putString("pageType", "" + viewPager.getCurrentItem());
                    openActivityWithBundle(BasketballMatchFilterActivity.class, bundle);
                    Map<String, Object> map = new HashMap<>();

                    map.put("source", "" + titles.get(viewPager.getCurrentItem()));
                    MobclickAgent.onEventObject(getSafeContext(), "basketball2", map);

                }
                break;
            case R.id.dataLayout:
                openActivity(HomePageDataActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so no events reach this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCountChangeEvent(MatchFollowCountEventBean eventBean) {
        Logger.d("onFollowCountChangeEvent:" + eventBean.isFollow());
        if (eventBean.isFollow()) {
            titleAdapter.setFollowCount(titleAdapter.getFollowCount() + 1);
        } else {
            titleAdapter.setFollowCount(titleAdapter.getFollowCount() < 1 ? 0 : titleAdapter.getFollowCount() - 1);
        }
        titleAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketballFollowCountChangeEvent(BasketballMatchFollowCountEventBean eventBean) {
        Logger.d("onFollowCountChangeEvent:" + eventBean.isFollow());
        if (eventBean.isFollow()) {
            titleAdapter.setFollowCount(titleAdapter.getFollowCount() + 1);
        } else {
            titleAdapter.setFollowCount(titleAdapter.getFollowCount() < 1 ? 0 : titleAdapter.getFollowCount() - 1);
        }
        titleAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.d("homepageMatch.onResume  isVisible:" + isVisible());
        if (isVisible()) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                loadFootballFilter(false);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                loadFollowCount(false);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChangeTabEvent(ChangeMatchTabMessageInfo tabMessage) {
        Logger.d("onChangeTabEvent: " + tabMessage.getTab() + "   viewpager.chile: " + viewPager.getChildCount());
        // If the pager does not yet hold as many child views as there are titles (4), the page
        // switch is deferred with a post delayed by 100 ms instead of running now.
        if (viewPager.getChildCount() != titles.size()) {
            viewPager.postDelayed(() -> viewPager.setCurrentItem(tabMessage.getTab()), 100);
        } else {
            viewPager.setCurrentItem(tabMessage.getTab());
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(tabMessage);
    }

}
