/*
 * Central source of web, API and socket addresses. The static fields are computed once at class
 * load from the channel, the stored H5 base URL and the current time, and keep those values for
 * the life of the process. The getters switch on channel: "test" selects test hosts and any other
 * value selects production hosts. The API and live socket getters first honour a system property
 * override. The build methods append query parameters, including a millisecond timestamp and a
 * SignUtils signature over an id and that timestamp.
 */
package com.renvovio.sport.common;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 网页地址和第三方地址相关的配置文件
 *
 */
public class UrlConfig {
    public static final String defaultTitle = StringUtils.getString(R.string.default_title);
    /**
     * Static fields initialise in textual order, so channel must stay above the fields that call
     * getCommonBaseUrl. getHybridBaseUrl falls back to production for a null channel. A switch on
     * a null String in the other methods throws NullPointerException.
     */
    public static final String channel = CommonParams.getChannel(GallopSportApplication.getAppContext());
    public static final String userServiceUrl = getCommonBaseUrl() + "/pages/agreements/userService.html";
    public static final String privacyUrl = getCommonBaseUrl() + "/pages/agreements/privacy.html";
    /**
     * The H5 base is read from SpUtils only once, here. A base URL stored later does not change
     * any of these fields.
     */
    public static final String cartoonHtmlUrl = SpUtils.getH5BaseUrl() + "/cartoon.html?matchId=";
    public static final String cartoonHtmlUrlAlt = SpUtils.getH5BaseUrl() + "/cartoon.html?matchId=";
    public static final String battleUrl = SpUtils.getH5BaseUrl() + "/battle.html";
    /**
     * The timestamp is fixed at class load, so the time parameter is the same for the whole
     * process and new only after a restart.
     */
    public static final String likeIconUrl = "http://avatars.sports-cdn.example/icon/like.png?time=" + System.currentTimeMillis();
    public static final String unlikeIconUrl = "http://avatars.sports-cdn.example/icon/unlike.png?time=" + System.currentTimeMillis();
    public static final String closeAccountUrl = SpUtils.getH5BaseUrl() + "/closeAccount.html?_t=" + System.currentTimeMillis();
    private static final String textUrl = SpUtils.getH5BaseUrl() + "/text.html#/";
    private static final String mallUrl = SpUtils.getH5BaseUrl() + "/mall.html#/?_t=" + System.currentTimeMillis();
    public static final String communityEditorUrl = SpUtils.getH5BaseUrl() + "/community.html#/editor";
    private static final String goodsUrl = SpUtils.getH5BaseUrl() + "/mall.html#/goods";
    private static final String detailUrl = SpUtils.getH5BaseUrl() + "/mall.html#/detail";

    private static final List<Integer> VERSION_CONTROL_LEAGUE = Arrays.asList(1, 2, 4, 8);

    /**
     * build 天梯赛 URL
     */
    public static String buildLeagueUrl(String leagueId, String season) {
        // Values are concatenated without URL encoding. For example, leagueId "12" and season "S1"
        // give battleUrl + "?leagueId=12&season=S1&time=<millis>&from=app".
        String time = String.valueOf(System.currentTimeMillis());
        return battleUrl + "?leagueId=" + leagueId + "&season=" + season + "&time=" + time + "&from=app";
    }

    /**
     * build 聊天 URL
     */
    public static String buildChatUrl(String matchId, String matchUUId, String roomType) {
        // Parameters are joined with "&&". matchId forms the path segment, while the matchId query
        // parameter carries matchUUId. chatToken signs matchId with the same time value sent in
        // the query. The two branches differ only in that a logged-in user also gets the token
        // parameter.
        String time = String.valueOf(System.currentTimeMillis());
        if (SpUtils.isLogin()) {
            return getChatSocketUrl() + "/" + matchId + "?time=" + time + "&&matchId=" + matchUUId + "&&from=" + "android"
                    + "&&version=" + CommonParams.getVersionName(GallopSportApplication.getAppContext())
                    + "&&userId=" + SpUtils.getUserId()
                    + "&&chatType=" + roomType
                    + "&&token=" + SpUtils.getToken()
                    + "&&chatToken=" + SignUtils.getSign(matchId, time);
        } else {
            return getChatSocketUrl() + "/" + matchId + "?time=" + time + "&&matchId=" + matchUUId + "&&from=" + "android"
                    + "&&version=" + CommonParams.getVersionName(GallopSportApplication.getAppContext())
                    + "&&userId=" + SpUtils.getUserId()
                    + "&&chatType=" + roomType
                    + "&&chatToken=" + SignUtils.getSign(matchId, time);
        }
    }

    /**
     * build 直播间 URL
     */
    public static String buildLiveUrl(String matchUUId) {
        String time = String.valueOf(System.currentTimeMillis());
        // matchUUId is appended straight after the socket base with no "/" between them. liveToken
        // signs matchUUId with the query's time.
        return getLiveSocketUrl() + matchUUId + "?time=" + time + "&&from=" + "android"
                + "&&version=" + CommonParams.getVersionName(GallopSportApplication.getAppContext())
                + "&&userId=" + SpUtils.getUserId()
                + "&&liveToken=" + SignUtils.getSign(matchUUId, time);
    }

    /**
     * build  直播间 URL
     */
    public static String buildMatchLiveUrl(String roomId, String matchId, int liveType) {
        String time = String.valueOf(System.currentTimeMillis());
        // Unlike buildLiveUrl, this inserts "/" before roomId and signs roomId rather than the
        // match id, then appends the numeric liveType.
        return UrlConfig.getLiveSocketUrl() + "/" + roomId + "?time=" + time + "&&matchId=" + matchId + "&&from=" + "android"
                + "&&version=" + CommonParams.getVersionName(GallopSportApplication.getAppContext())
                + "&&userId=" + SpUtils.getUserId()
                + "&&liveToken=" + SignUtils.getSign(roomId, time)
                + "&&liveType=" + liveType;
    }

    /**
     * 获取动画URL
     */
    public static String buildCartoonUrl(String matchId) {
        String time = String.valueOf(System.currentTimeMillis());
        // matchId goes directly after "matchId=" in the base, followed by from=app and a fresh _t
        // timestamp on each call.
        switch (channel) {
            case "test":
                return cartoonHtmlUrl + matchId + "&from=app&_t=" + time;
            case "product":
                return cartoonHtmlUrlAlt + matchId + "&from=app&_t=" + time;
            default:
                return cartoonHtmlUrlAlt + matchId + "&from=app&_t=" + time;
        }
    }

    //websocket 服务端地址
    public static String getChatSocketUrl() {
        switch (channel) {
            case "test":
                return "ws://chat.sports-staging.example";
            default:
                return "wss://chat.sports-prod.example";
        }
    }

    /**
     * Hybird H5 解析 基本地址
     */
    public static String getHybridBaseUrl() {
        // This is the only getter that checks for a null channel. Both null and unknown channels
        // end at the production address below.
        if (channel != null) {
            switch (channel) {
                case "test":
                    return "http://hybird.sports-test.example";
                default:
                    break;
            }
        }
        return "https://hybird.sports-prod.example";
    }

    //webscoket直播聊天室服务地址
    public static String getLiveSocketUrl() {
        String setting = System.getProperty("gallop.live.socket.url");
        // A set property wins over the channel, even when its value is empty.
        if (setting != null) {
            return setting;
        }
        switch (channel) {
            case "test":
                return "ws://live.sports-staging.example";
            default:
                return "wss://live.sports-prod.example";
        }
    }

    //ucloud 签名加密地址
    public static String getUcloudSignUrl() {
        switch (channel) {
            case "test":
                return "http://api.sports-test.example/ucloud/sign/";
            default:
                return "https://api.sports-prod.example/ucloud/sign/";
        }
    }

    //接口服务地址
    public static String getApiBaseUrl() {
        String setting = System.getProperty("gallop.api.base.url");
        // Same precedence as getLiveSocketUrl: the property, when present, is returned as is and
        // the channel is not consulted.
        if (setting != null) {
            return setting;
        }
        switch (channel) {
            case "test":
                return "http://api.sports-test.example";
            default:
                return "https://api.sports-prod.example";
        }
    }

    //统一对外h5页地址
    public static String getCommonBaseUrl() {
        switch (channel) {
            case "test":
                return "http://common.sports-test.example";
            default:
                return "http://common.sports-prod.example";
        }
    }
}
