/*
 * Runs the app's tabbed main screen. initView builds the tab strip and a list of fragment slots
 * that starts as nulls. initListener shows the starting tab, checks for an app update and opens
 * the live-match socket, and initData routes tab taps to onTabSelected. Tab changes go through
 * onTabSelected, which sends an operation report, requires a login for the last tab, and calls
 * showTab to create, show and hide fragments and restyle the strip and status bar. Socket messages
 * are parsed with Gson and sent out over EventBus, and goal alerts come back through onEvent as a
 * dialog.
 */
package com.renvovio.sport.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchDetailLiveUpdateMessageBean;
import com.renvovio.sport.bean.BasketballMatchSocketMessageBean;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.MatchSocketMessageInfo;
import com.renvovio.sport.bean.VersionUpdateInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.community.CommunityMainFragment;
import com.renvovio.sport.module.discover.HomePageMainTabFragment;
import com.renvovio.sport.module.expert.HomePageExpertTabFragment;
import com.renvovio.sport.module.matchs.HomePageMatchTabFragment;
import com.renvovio.sport.module.my.HomePageMyTabFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.websocket.WebSocketManager;
import com.renvovio.sport.utils.websocket.callback.WebSocketCallback;
import com.renvovio.sport.widget.GoalInformDialog;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.content_layout)
    FrameLayout mContentLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.guide_iv)
    ImageView guideIv;
    @BindArray(R.array.main_tab_titles)
    String[] tabTitles;

    /**
     * Resource ids for the tab icons, passed to setImageResource. Entry i is tab i's normal icon
     * and entry i + 5 is its selected icon, so the array needs at least tabTitles.length + 5
     * entries.
     */
    private int[] tabIcons = new int[]{
            2131624186, 2131624188, 2131624192,
            2131624182, 2131624194,
            2131624187, 2131624189, 2131624193,
            2131624183, 2131624195};

    /**
     * Tab shown first, read from the launching intent's "tab" extra.
     */
    private int initialTab = 0;
    /**
     * Index of the tab whose fragment is on screen. It is used to move the strip back when a login
     * is required and to route back presses.
     */
    private int currentTab;
    /**
     * Sub-tab handed to the match fragment, and only when that fragment is first created.
     */
    private int initialMatchTab = 0;
    private WebSocketManager webSocketManager;
    /**
     * One slot per tab title, holding null until showTab first creates that tab's fragment.
     */
    private List<BaseFragment> tabFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy. Without the matching unregister, EventBus
        // keeps a reference to this activity.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("tab", 0);
            initialMatchTab = getIntent().getIntExtra("matchTab", 0);
        }
        // Filled with nulls so that tabFragments.set(position, ...) in showTab works, since
        // ArrayList.set throws on an index past the current size.
        tabFragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabFragments.add(null);
        }
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(2131099862));
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            if (tab != null) {
                // Each tab uses a custom view, and updateTabStyle later finds its icon and title
                // by these same view ids.
                tab.setCustomView(R.layout.layout_main_tab);
                TextView titleTv = tab.getCustomView().findViewById(R.id.tab_title_tv);
                ImageView iconIv = tab.getCustomView().findViewById(R.id.tab_icon_iv);
                titleTv.setText(tabTitles[i]);
                iconIv.setImageResource(tabIcons[i]);
            }
            tabLayout.addTab(tab);
        }
    }

    @Override
    public void initListener() {
        // Uses the same path as a tap, so the first tab also gets its fragment, styling and
        // report.
        onTabSelected(initialTab);
        checkAppVersion();
        connectWebSocket();
    }

    @Override
    protected void initData() {
        guideIv.setOnClickListener(this::dismissGuide);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.d("tab selected: " + tab.getPosition());
                MainActivity.this.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void checkAppVersion() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        // The signature is computed over the common params before "sign" is added, so the sign
        // value is not part of what it signs.
        String sign = SignUtils.sign("/acquire/new/version/info/", params);
        params.put("sign", sign);
        apiService.getNewVersionInfo(params)
                .enqueue(new ApiCallback<VersionUpdateInfo>() {
                    @Override
                    public void onSuccess(String msg, VersionUpdateInfo appVersionInfo) {
                        Logger.d("appVersionCode: " + AppUtils.getAppVersionCode());
                        // The callback can arrive after the activity has started closing, and in
                        // that case no update UI is shown.
                        if (isFinishing() || isDestroyed()) return;
                        // Example: a server version of 12 against an installed 11 goes on, while
                        // 11 or lower, or a null body, stops here.
                        if (appVersionInfo == null || appVersionInfo.getVersion() <= AppUtils.getAppVersionCode()) {
                            // 没有新版本
                            return;
                        }
                        if (StringUtils.isTrimEmpty(appVersionInfo.getDownloadUrl())) {
                            // 没有下载地址
                            return;
                        }

                        showUpdateDialog(appVersionInfo);
                    }

                    @Override
                    public void onFail(long code, String msg) {
                    }
                });
    }

    private void dismissGuide(View view) {
        // Clearing the flag records that the guide has been seen, and the white status bar matches
        // the screen once the overlay image is gone.
        SpUtils.putBoolean("first_show_match_guide_flag", false);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        guideIv.setVisibility(View.GONE);
    }

    private void showUpdateDialog(VersionUpdateInfo appVersionInfo) {
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setEnableLog(true);
        configuration.setJumpInstallPage(true);
        configuration.setDialogButtonTextColor(-1);
        configuration.setShowNotification(true);
        configuration.setShowBgdToast(true);
        // Only an isForce of exactly 1 makes the upgrade forced, and any other value leaves it
        // optional.
        configuration.setForcedUpgrade(appVersionInfo.getIsForce() == 1);
        // setButtonClickListener returns a configuration, and that returned object is the one
        // given to the download manager. The listener itself does nothing.
        UpdateConfiguration listenerConfiguration = configuration.setButtonClickListener(isNegative -> {

        });

        com.azhon.appupdate.manager.DownloadManager manager = com.azhon.appupdate.manager.DownloadManager.getInstance(this);
        // The file name is the app name followed by the version name, so a versionName of 2.3.0
        // gives "<app name>2.3.0.apk".
        manager.setApkName(StringUtils.getString(R.string.app_name) + appVersionInfo.getVersionName() + ".apk");
        manager.setApkUrl(appVersionInfo.getDownloadUrl());
        manager.setSmallIcon(2131624079);
        manager.setShowNewerToast(false);
        manager.setConfiguration(listenerConfiguration);
        manager.setApkVersionCode(appVersionInfo.getVersion());
        manager.setApkVersionName(appVersionInfo.getVersionName());
        manager.setApkDescription(appVersionInfo.getContent());
        // Starts the update flow, so every setting above must be applied before this call.
        manager.download();
    }

    /**
     * Handles a tab choice by index. Positions outside 0 to 4 match no case and change nothing,
     * and currentTab is updated only once a tab is actually shown.
     */
    public void onTabSelected(int position) {
        Logger.d("position: " + position);
        switch (position) {
            case 0:
                reportOperation("001");
                showTab(position);
                currentTab = position;
                break;
            case 1:
                reportOperation("002");
                showTab(position);

                // Selecting the tab keeps the strip in step when position 1 is chosen from code.
                // If it is already selected, TabLayout reports a reselect, which the listener
                // ignores.
                if (tabLayout != null) {
                    Logger.d("isSelected: " + tabLayout.getTabAt(position).isSelected());
                    tabLayout.getTabAt(position).select();
                }
                currentTab = position;
                break;
            case 2:
                reportOperation("003");
                showTab(position);
                currentTab = position;
                break;
            case 3:
                showTab(position);
                currentTab = position;
                break;
            case 4:
                reportOperation("005");
                // The last tab needs a login. Without one, the login screen opens and the strip is
                // moved back to currentTab, which still holds the previous tab, so the earlier tab
                // is shown again.
                if (SpUtils.isLogin()) {
                    showTab(position);
                    currentTab = position;
                } else {
                    Logger.d("onTabItemSelected: " + position + "   current: " + currentTab);
                    openActivity(LoginActivity.class);
                    tabLayout.getTabAt(currentTab).select();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true from isBackIntercepted keeps the back press, and otherwise
        // the activity handles it as usual. The null check covers a tab that was never created.
        if (getTabFragment(currentTab) != null && getTabFragment(currentTab).isBackIntercepted()) {
            Logger.d("fragment 消费此事件！！！");
        } else super.onBackPressed();
    }

    /**
     * Hides every existing fragment, then shows the chosen one or, on a first visit, creates and
     * adds it, so each tab's fragment is built once and keeps its state while hidden. Example:
     * going from tab 0 to an unvisited tab 2 hides fragment 0 and adds a new
     * CommunityMainFragment.
     */
    public void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabFragments.get(i) != null) {
                transaction.hide(tabFragments.get(i));
            }
        }
        if (tabFragments.get(position) == null) {
            BaseFragment fragment = createTabFragment(position);
            tabFragments.set(position, fragment);
            transaction.add(R.id.content_layout, fragment);
        } else {
            transaction.show(tabFragments.get(position));
        }
        // commitAllowingStateLoss lets a tab switch run even after the activity's state is saved,
        // where commit would throw. The change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        updateTabStyle(position);
        updateStatusBar(position);
    }

    private void updateStatusBar(int position) {
        switch (position) {
            case 0:
            case 4:
                // Tabs 0 and 4 let their content run up under the status bar, while tabs 1 to 3
                // push it down by the status bar height.
                BarUtils.subtractMarginTopEqualStatusBarHeight(mContentLayout);
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100004), false);
                BarUtils.setStatusBarLightMode(this, false);
                break;
            case 1:
            case 2:
            case 3:
                BarUtils.addMarginTopEqualStatusBarHeight(mContentLayout);
                BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131099980), false);
                BarUtils.setStatusBarLightMode(this, false);
                break;
        }
    }

    /**
     * Resets every tab's icon and text colour, giving only the tab at position its selected icon
     * (tabIcons[position + 5]) and its selected colour.
     */
    private void updateTabStyle(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == position) {
                ((ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_icon_iv))
                        .setImageResource(tabIcons[i + 5]);
                ((TextView) tabLayout.getTabAt(i).getCustomView()
                        .findViewById(R.id.tab_title_tv)).setTextColor(context.getResources().getColor(2131099863));
            } else {
                ((ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_icon_iv))
                        .setImageResource(tabIcons[i]);
                ((TextView) tabLayout.getTabAt(i).getCustomView()
                        .findViewById(R.id.tab_title_tv)).setTextColor(context.getResources().getColor(2131100012));
            }
        }
    }

    private BaseFragment getTabFragment(int position) {
        return tabFragments.get(position);
    }

    /**
     * Returns null for any position other than 0 to 4, and only the match tab receives a start
     * argument.
     */
    private BaseFragment createTabFragment(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomePageMainTabFragment();
                break;
            case 1:
                fragment = new HomePageExpertTabFragment();
                break;
            case 2:
                fragment = new CommunityMainFragment();
                break;
            case 3:
                fragment = HomePageMatchTabFragment.newInstance(initialMatchTab);
                break;
            case 4:
                fragment = new HomePageMyTabFragment();
                break;
        }
        return fragment;
    }

    private void connectWebSocket() {
        // The 15-second read timeout, the common-params interceptor and redirect following apply
        // to the socket's HTTP client. Reconnecting is left to WebSocketManager through
        // setAutoReconnect.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(CommonParams.getInterceptor());
        clientBuilder.followRedirects(true);
        OkHttpClient client = clientBuilder.build();
        String wsUrl = UrlConfig.buildLiveUrl("/match");
        Logger.d("url: " + wsUrl);
        WebSocketManager.Builder builder = new WebSocketManager.Builder(this);
        builder.setUrl(wsUrl);
        builder.setAutoReconnect(true);
        builder.setClient(client);
        webSocketManager = builder.build();
        // Each callback first runs the base WebSocketCallback behaviour, and only onMessage does
        // more than log.
        webSocketManager.setCallback(new WebSocketCallback() {

            @Override
            public void onSuccess(int status, String reason) {
                super.onSuccess(status, reason);
                Logger.d("webSocket onClosed: " + status + "  reason: " + reason);
            }

            @Override
            public void onFailure(int status, String reason) {
                super.onFailure(status, reason);
                Logger.d("webSocket onClosing: " + status + "  reason: " + reason);
            }

            @Override
            public void onError(Throwable t, Response response) {
                super.onError(t, response);
                Logger.d("webSocket onFailure! ");
                t.printStackTrace();
                // Timeouts and unknown hosts are only logged, and nothing here tells the user or
                // retries.
                if (t instanceof SocketTimeoutException) {
                    Logger.d(t.getMessage());
                    //超时异常
                } else if (t instanceof UnknownHostException) {
                    Logger.d(t.getMessage());
                    //未知主机异常
                } else {
                    t.printStackTrace();
                }
            }

            @Override
            public void onMessage(String response) {
                super.onMessage(response);
                Logger.d("webSocket onMessage: " + response);

                // Every message is first parsed as MatchSocketMessageInfo to read its type, then
                // parsed again into a specific bean where one is needed.
                MatchSocketMessageInfo messageInfo = new Gson().fromJson(response, MatchSocketMessageInfo.class);
                // Types below 1000 are match messages. In the other branch only 1001 and 1002 are
                // handled, and any other value, 1000 included, is dropped.
                if (messageInfo.getType() < 1000) {
                    Logger.d("application.getActivityCount=" + GallopSportApplication.getActivityCount());
                    // Type 5: with isShow 1 and at least one activity alive, it is posted to
                    // onEvent for a dialog. Separately, with no activity alive a notification is
                    // shown, and otherwise any shown notification is cancelled.
                    if (messageInfo.getType() == 5) {
                        if (messageInfo.getIsShow() == 1) {
                            Logger.d("goalInformBean: " + new Gson().fromJson(response, GoalInformBean.class));
                            if (GallopSportApplication.getActivityCount() > 0) {
                                EventBus.getDefault().post(new Gson().fromJson(response, GoalInformBean.class));
                            }
                        }
                        if (GallopSportApplication.getActivityCount() <= 0) { //应用在后台
                            GallopSportApplication.getInstance().showMessageNotification(messageInfo);
                        } else {
                            GallopSportApplication.getInstance().cancelMessageNotification();
                        }
                    }
                    // held for the instant list, which replays them when it comes to the front
                    GallopSportApplication.getInstance().getMatchSocketMessages().add(messageInfo);
                    // Sticky posting keeps the latest message of this class inside EventBus, so a
                    // subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(messageInfo);
                } else { // 其他类型
                    Logger.d("messageInfo.getType() > 1000");
                    // 1001 events are posted sticky, so a later subscriber gets the latest one.
                    // 1002 updates reach only subscribers registered at that moment.
                    switch (messageInfo.getType()) {
                        case 1001:
                            // 篮球比赛实时事件
                            EventBus.getDefault().postSticky(new Gson()
                                    .fromJson(response,
                                            BasketballMatchSocketMessageBean.class));
                            break;
                        case 1002:
                            // 篮球详情实时数据更新
                            EventBus.getDefault().post(new Gson()
                                    .fromJson(response,
                                            BasketballMatchDetailLiveUpdateMessageBean.class));
                            break;
                    }
                }
            }

            @Override
            public void onResponse(ByteString bytes) {
                super.onResponse(bytes);
                Logger.d("webSocket onMessage   byte" + bytes.toString());
            }

            @Override
            public void onNext(Response response) {
                super.onNext(response);
                Logger.d("webSocket onOpen 连接成功");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Logger.d("webSocket onReconnect");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("MainActivity: onDestroy");
        // Matches the register in initView, and closing the socket stops it from outliving the
        // activity.
        EventBus.getDefault().unregister(this);
        if (null != webSocketManager) {
            webSocketManager.close();
        }
    }

    /**
     * MAIN mode makes EventBus deliver on the main thread whatever thread posted the event, so the
     * dialog can be built here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean event) {
        Logger.d("onEvent: " + event);
        // Each goal event creates a new dialog and stores it in informDialog.
        informDialog = new GoalInformDialog(context, event);
        informDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("onNewIntent");
        if (intent != null) {
            Logger.d("onNewIntent tab: " + intent.getIntExtra("tab", 0));
            // Selecting the tab fires the listener, so this runs through onTabSelected, and a
            // missing extra means tab 0. The "matchTab" extra is not read again here.
            tabLayout.getTabAt(intent.getIntExtra("tab", 0)).select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("webSocketManager.isWsConnected(): " + webSocketManager.isWsConnected());
        // Reconnects on return to the foreground when the socket is not connected.
        if (webSocketManager != null && !webSocketManager.isWsConnected()) {
            webSocketManager.connect();
        }
        Logger.d("MainActivity: onResume");
    }
}
