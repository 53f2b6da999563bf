/*
 * Shows a community user's profile page: a collapsing header with avatar, name, signature and
 * counts, above a tabbed pager of that user's content. The user id comes from the intent in
 * initView, and it must be set before initData runs loadUserInfo, which sends it in the signed
 * request. On success the response is kept in userInfo and bindUserInfo fills the header and
 * builds the tabs through setupTabs. The follow button runs followUser or unfollowUser, which
 * change userInfo's fan count and follow status in place rather than reloading. App bar scroll
 * offsets drive onAppBarOffsetChanged, which fades the title bar and toolbar background.
 */
package com.renvovio.sport.module.community;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityUserDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.my.PersonalDataActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DisplayUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.TextSizePagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommunityUserDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title_bar_layout)
    ButtonBarLayout titleBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_tips_tv)
    TextView emptyTipsTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_indicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.gender_iv)
    ImageView genderIv;
    @BindView(R.id.edit_info_layout)
    LinearLayout editInfoLayout;
    @BindView(R.id.private_space_layout)
    LinearLayout privateSpaceLayout;
    @BindView(R.id.official_badge_iv)
    ImageView officialBadgeIv;
    @BindView(R.id.fans_count_tv)
    TextView fansCountTv;
    @BindView(R.id.follow_count_tv)
    TextView followCountTv;
    @BindView(R.id.follow_author_tv)
    TextView followAuthorTv;
    /**
     * Pages for the view pager, rebuilt on each setupTabs call and handed to the pager adapter in
     * the same order as titleList.
     */
    private List<BaseFragment> fragments;
    private VisibleFragmentPagerAdapter pagerAdapter;
    /**
     * Tab labels, index-aligned with fragments; the navigator adapter reads this field at call
     * time, so reassigning it in setupTabs is what the indicator shows.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Stays 0 until the posted adjustViewPagerHeight runs; onAppBarOffsetChanged adds it to the
     * status bar height as its starting offset.
     */
    private int toolbarHeight = 0;
    /**
     * Screen Y of the tab indicator, written by bindUserInfo and again on every app bar offset
     * change; 0 means not yet laid out.
     */
    private int titleIndicatorY = 0;
    /**
     * Id of the profile being shown; stays 0 when the intent carries no extras.
     */
    private long userId = 0;
    /**
     * Null until loadUserInfo succeeds, so click handlers that need it check for null first;
     * followUser and unfollowUser change its fan count and follow status in place.
     */
    private CommunityUserDetailInfo userInfo;

    /**
     * Makes the pager fill the screen below the pinned toolbar and tab indicator, so the pages use
     * the full remaining height once the header collapses. It reads measured heights, so it only
     * gives a useful result after layout, which is why initListener posts it to the toolbar.
     */
    private void adjustViewPagerHeight() {
        toolbarHeight = toolbar.getHeight();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight();
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        // Example: screen 2000, status bar 60, toolbar 150, indicator 120 and 3dp = 9px at density
        // 3 give 2000 - 60 - 150 - 120 - 9 = 1661.
        int viewPagerHeight = screenHeight - statusBarHeight - toolbarHeight - titleIndicator.getHeight() - ConvertUtils.dp2px(3);
        params.height = viewPagerHeight;
        Logger.d("params.height: " + viewPagerHeight);
        viewPager.setLayoutParams(params);
    }

    /**
     * Sends a follow request for the loaded user and updates the header locally on success; it
     * reads userInfo, so it must only run after a successful load, as onViewClicked ensures.
     */
    private void followUser() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        // The signature is computed over the common parameters before "sign" itself is put into
        // the map, so the sign value is not part of its own input.
        String sign = SignUtils.sign("/community/user/follow/{followUserId}/", hashMap);
        hashMap.put("sign", sign);
        apiService.followCommunityUser(userInfo.getUserId(), hashMap).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo info) {
                if (info == null || isFinishing()) {
                    return;
                }
                // Fan count is raised by one on the screen and in userInfo without refetching, so
                // repeated follows are counted from the local value.
                fansCountTv.setText("粉丝 " + (userInfo.getFansCount() + 1));
                userInfo.setFansCount(userInfo.getFansCount() + 1);

                // Status 1 shows the mutual-follow label and 2 the unfollow hint; any other status
                // keeps the old text, though the followed background is still applied.
                if (info.getFollowStatus() == 1) {
                    followAuthorTv.setText(R.string.follow_each);
                } else if (info.getFollowStatus() == 2) {
                    followAuthorTv.setText(R.string.hint_unfollow);
                }
                followAuthorTv.setBackgroundResource(R.drawable.shape_followed_author);
                userInfo.setFollowStatus(info.getFollowStatus());
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                handleErrorCode(errorCode);
            }
        });
    }

    /**
     * Fetches the profile for userId with a loading indicator; success hands the data to
     * bindUserInfo, and failure shows the server message and reveals the empty layout instead.
     */
    private void loadUserInfo() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        // homeUserId is added before signing so that the signature covers the requested user id.
        hashMap.put("homeUserId", "" + userId);
        String sign = SignUtils.sign("/community/user/", hashMap);
        hashMap.put("sign", sign);
        apiService.getCommunityUserDetail(hashMap)
                .enqueue(new ApiCallback<CommunityUserDetailInfo>() {
                    @Override
                    public void onSuccess(String msg, CommunityUserDetailInfo info) {
                        // A response arriving after the activity is finishing is dropped, so views
                        // are not touched while it closes.
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        userInfo = info;
                        bindUserInfo(info);
                    }

                    @Override
                    public void onFail(long errorCode, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        ToastUtils.showToast(msg);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds the pager tabs from the loaded info: a posts tab and a favourites tab in every case,
     * and an article tab only when the role collection contains 8. Each label is the tab name, a
     * line break and that tab's count, for example "name\n12".
     */
    private void setupTabs(CommunityUserDetailInfo info) {
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        fragments.add(CommunityUserPostListFragment.newInstance(userId, 0));
        titleList.add(StringUtils.getString(R.string.tab_title_sport_chat) + "\n" + info.getPostCount());

        fragments.add(CommunityUserFavoritePostListFragment.newInstance(userId, 3));
        titleList.add(StringUtils.getString(R.string.tab_title_favorite) + "\n" + info.getFavouriteCount());

        if (info.getRole().contains(8)) {
            fragments.add(CommunityUserArticleListFragment.newInstance(userId, 1));
            titleList.add(StringUtils.getString(R.string.tab_title_article) + "\n" + info.getTextCount());
        }

        pagerAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps pages on both sides of the current one alive, so with at most three
        // tabs none of them is destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            private void selectTab(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                // Tab count follows titleList, so it is 2 or 3 depending on the role check above.
                return titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                indicator.setColors(ColorUtils.getColor(R.color.text_color_main));
                indicator.setMode(1);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TextSizePagerTitleView titleView = new TextSizePagerTitleView(context);
                titleView.setText(titleList.get(index));
                titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                titleView.setNormalColor(ColorUtils.getColor(R.color.text_color_sub));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.text_color_main));
                titleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
                // Multi-line is needed because each title contains a line break that puts the
                // count under the name.
                titleView.setSingleLine(false);
                titleView.setNormalTextSize(16);
                titleView.setSelectedTextSize(18);
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }
        });
        titleIndicator.setNavigator(commonNavigator);
        // Binding links page scrolls and selection to the indicator, so swiping and tab taps stay
        // in sync.
        ViewPagerHelper.bind(titleIndicator, viewPager);
    }

    /**
     * Handles app bar scroll. verticalOffset is 0 when the header is fully expanded and grows more
     * negative as it collapses. The indicator's on-screen Y is read again on each call and used as
     * the distance over which the title bar and toolbar fade in.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int[] location = new int[2];
        titleIndicator.getLocationOnScreen(location);
        titleIndicatorY = location[1];
        // Y is 0 before the indicator is laid out; skipping that case also avoids dividing by zero
        // below.
        if (titleIndicatorY != 0) {
            // Fade the title bar and toolbar background in as the header scrolls up
            int baseColor = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) & 0x00ffffff;
            int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            // Toolbar plus status bar height is added to the scroll distance, so the fade starts
            // partly in rather than from zero once scrolling begins.
            int currentY = toolbarHeight + statusBarHeight;
            if (Math.abs(verticalOffset) < titleIndicatorY) {
                if (verticalOffset == 0) {
                    titleBarLayout.setAlpha(0f);
                } else {
                    // Example: toolbar 150, status bar 60, Y 900, offset -200 gives min(410, 900)
                    // / 900 ≈ 0.46 alpha; the min caps it at 1.
                    titleBarLayout.setAlpha(Math.min(Math.abs(verticalOffset) + currentY, titleIndicatorY) * 1.0f / titleIndicatorY);
                }
                if (verticalOffset <= -300) {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
                } else {
                    // Integer math: with the same numbers 255 * 410 / 900 = 116, shifted into the
                    // top byte as the alpha of colorPrimary.
                    int alpha = (int) (255 * Math.min(Math.abs(verticalOffset) + currentY, titleIndicatorY) / titleIndicatorY) << 24;
                    int newColor = baseColor | alpha;
                    toolbar.setBackgroundColor(newColor);
                    if (verticalOffset == 0) {
                        // At full expansion this overrides the computed colour, so the toolbar is
                        // fully transparent rather than partly tinted.
                        toolbar.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
                    }
                }
            } else {
                // Once the scroll passes the indicator's Y, only the white toolbar case is
                // applied; the title bar alpha keeps its last value.
                if (verticalOffset <= -300) {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Sends an unfollow request and on success resets the button to the follow label and style,
     * lowering the local fan count.
     */
    private void unfollowUser() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/community/user/unfollow/{followUserId}/", hashMap);
        hashMap.put("sign", sign);
        apiService.unfollowCommunityUser(userInfo.getUserId(), hashMap).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
            @Override
            public void onSuccess(String msg, CommunityFollowUserInfo info) {
                if (info == null || isFinishing()) {
                    return;
                }
                // The count is clamped at zero: 1 becomes 0 and 0 stays 0 instead of -1.
                fansCountTv.setText("粉丝 " + (userInfo.getFansCount() - 1 > 0 ? userInfo.getFansCount() - 1 : 0));
                userInfo.setFansCount(userInfo.getFansCount() - 1 > 0 ? userInfo.getFansCount() - 1 : 0);

                followAuthorTv.setText(R.string.follow_author);
                followAuthorTv.setBackgroundResource(R.drawable.shape_follow_author);
                userInfo.setFollowStatus(info.getFollowStatus());
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Fills the header from the loaded info and builds the tabs. The follow button and the edit
     * and private-space entries are shown or hidden depending on whether the profile belongs to
     * the signed-in user.
     */
    private void bindUserInfo(CommunityUserDetailInfo info) {
        setupTabs(info);

        fansCountTv.setText("粉丝 " + info.getFansCount());
        followCountTv.setText("关注 " + info.getFollowingCount());

        // The stored user id is compared as a string, so the follow button is hidden on one's own
        // profile.
        if (SpUtils.getUserId().equals("" + info.getUserId())) {
            followAuthorTv.setVisibility(View.GONE);
        } else {
            followAuthorTv.setVisibility(View.VISIBLE);
        }

        // Status 0 shows the follow label, 1 the mutual label and 2 the unfollow hint; other
        // values leave the button as laid out.
        switch (info.getFollowStatus()) {
            case 0:
                followAuthorTv.setText(R.string.follow_author);
                followAuthorTv.setBackgroundResource(R.drawable.shape_follow_author);
                break;
            case 1:
                followAuthorTv.setText(R.string.follow_each);
                followAuthorTv.setBackgroundResource(R.drawable.shape_followed_author);
                break;
            case 2:
                followAuthorTv.setText(R.string.hint_unfollow);
                followAuthorTv.setBackgroundResource(R.drawable.shape_followed_author);
                break;
        }

        emptyLayout.setVisibility(View.GONE);

        toolbarTitle.setText(info.getUserName());
        if (info.getIsOfficial() == 1) { // 是否为官方用户，1为是，0其他
            officialBadgeIv.setVisibility(View.VISIBLE);
        } else {
            officialBadgeIv.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, info.getUserAvatar(), avatarIv);
        nameTv.setText(info.getUserName());
        introductionTv.setText(info.getUserSignature());

        // Edit and private-space entries show only when the id from the intent matches the stored
        // user id.
        if (userId == Long.parseLong(SpUtils.getUserId())) {
            editInfoLayout.setVisibility(View.VISIBLE);
            privateSpaceLayout.setVisibility(View.VISIBLE);
        } else {
            editInfoLayout.setVisibility(View.GONE);
            privateSpaceLayout.setVisibility(View.GONE);
        }
        // 0 and 1 pick the two gender icons; any other value leaves the layout's default image.
        switch (info.getGender()) {
            case 0:
                genderIv.setImageResource(R.drawable.icon_member_male);
                break;
            case 1:
                genderIv.setImageResource(R.drawable.icon_member_female);
                break;
        }
        // Records the indicator's screen position at bind time; the offset listener overwrites it
        // on each scroll.
        int[] location = new int[2];
        titleIndicator.getLocationOnScreen(location);
        titleIndicatorY = location[1];
        Logger.d("getLatestRecommendYPosition: " + titleIndicatorY);
    }

    /**
     * Routes clicks from the views wired in the binding class. The fans, following and
     * follow-button cases do nothing until userInfo has loaded.
     */
    @OnClick({R.id.back_iv, R.id.edit_info_layout, R.id.private_space_layout, R.id.fans_count_tv, R.id.follow_count_tv, R.id.follow_author_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.edit_info_layout:
                openActivity(PersonalDataActivity.class);
                break;
            case R.id.private_space_layout:
                Bundle privateSpaceBundle = new Bundle();
                // The same "authorUserId" key that initView reads is used to pass the profile id
                // on.
                privateSpaceBundle.putLong("authorUserId", userId);
                openActivityWithBundle(CommunityUserPrivateSpaceActivity.class, privateSpaceBundle);
                break;
            case R.id.fans_count_tv:
                if (userInfo != null) {
                    Bundle fansBundle = new Bundle();
                    fansBundle.putLong("homeUserId", userInfo.getUserId());
                    openActivityWithBundle(CommunityUserFansListActivity.class, fansBundle);
                }
                break;
            case R.id.follow_count_tv:
                if (userInfo != null) {
                    Bundle followBundle = new Bundle();
                    followBundle.putLong("homeUserId", userInfo.getUserId());
                    openActivityWithBundle(CommunityUserFollowListActivity.class, followBundle);
                }
                break;
            case R.id.follow_author_tv:
                if (userInfo != null) {
                    // Status 0 means not followed and triggers a follow; statuses 1 and 2 both
                    // trigger an unfollow.
                    if (userInfo.getFollowStatus() == 0) {
                        followUser();
                    } else {
                        unfollowUser();
                    }
                }
                break;
        }
    }

    @Override
    public void initListener() {
        // Every app bar offset change is forwarded to onAppBarOffsetChanged for the fade effect.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset));

        // Posting defers the height calculation until the toolbar has been laid out, when its
        // height and the indicator's are known.
        toolbar.post(() -> {
            adjustViewPagerHeight();
        });
    }

    @Override
    public void initView() {
        // Without extras userId keeps 0, and that 0 is what loadUserInfo then requests.
        if (getIntent() != null && getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getLong("authorUserId", 0);
        }
        // The title bar starts fully transparent and only appears as onAppBarOffsetChanged raises
        // its alpha.
        titleBarLayout.setAlpha(0);
    }

    @Override
    public void initData() {
        loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_user_detail;
    }
}
