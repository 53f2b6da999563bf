/*
 * Declares the app's HTTP contract as a Retrofit interface, from which Retrofit generates the
 * implementation at runtime. Each abstract method binds one server endpoint to a relative path, an
 * HTTP verb and a parameter style. Callers pass a string map that becomes form fields in a POST
 * body (@FieldMap under @FormUrlEncoded) or URL query parameters (@QueryMap). Some methods also
 * fill path placeholders or send a converter-serialized @Body object. Every method returns an
 * unexecuted Call whose payload is wrapped in BaseRespModel, either typed by the bean to build or
 * raw when only the status is read. Nothing is sent until execute() or enqueue() runs.
 */
package com.renvovio.sport.api;

import com.renvovio.sport.bean.AlipayInfo;
import com.renvovio.sport.bean.ArticleCommentListInfo;
import com.renvovio.sport.bean.ArticleCommentReplyListInfo;
import com.renvovio.sport.bean.ArticleDetailInfo;
import com.renvovio.sport.bean.BasketballLeagueDetailTopInfo;
import com.renvovio.sport.bean.BasketballLeagueIntegralInfo;
import com.renvovio.sport.bean.BasketballMatchDetailDataInfo;
import com.renvovio.sport.bean.BasketballMatchDetailIndexChangeInfo;
import com.renvovio.sport.bean.BasketballMatchDetailIndexInfo;
import com.renvovio.sport.bean.BasketballMatchDetailInfo;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo;
import com.renvovio.sport.bean.BasketballMatchDetailLiveInfo;
import com.renvovio.sport.bean.BasketballMatchFilterLeagueInfo;
import com.renvovio.sport.bean.BasketballMatchFollowCountInfo;
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchPushSettingsInfo;
import com.renvovio.sport.bean.BatchDeleteShoppingCarProductParams;
import com.renvovio.sport.bean.BindWechatParams;
import com.renvovio.sport.bean.BlockPostParams;
import com.renvovio.sport.bean.CommentArticleInfo;
import com.renvovio.sport.bean.CommentPlanParams;
import com.renvovio.sport.bean.CommunityBannerBean;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunityMessageCountInfo;
import com.renvovio.sport.bean.CommunityMessageNoticeListInfo;
import com.renvovio.sport.bean.CommunityNewPostInfo;
import com.renvovio.sport.bean.CommunityPostDetailInfo;
import com.renvovio.sport.bean.CommunitySearchPostInfo;
import com.renvovio.sport.bean.CommunitySearchUserInfo;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.bean.CommunityTopicFollowInfo;
import com.renvovio.sport.bean.CommunityTopicListBean;
import com.renvovio.sport.bean.CommunityTopicListInfo;
import com.renvovio.sport.bean.CommunityUserDetailInfo;
import com.renvovio.sport.bean.CommunityUserFansListInfo;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;
import com.renvovio.sport.bean.DataFootballHotLeaguesInfo;
import com.renvovio.sport.bean.DataFootballLeagueIntegralInfo;
import com.renvovio.sport.bean.DataFootballRankInfo;
import com.renvovio.sport.bean.DataFootballSearchInfo;
import com.renvovio.sport.bean.ExpertApplySuccessInfo;
import com.renvovio.sport.bean.ExpertHomePageInfo;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.bean.ExpertPlanLeagueStatisticInfo;
import com.renvovio.sport.bean.ExpertPushSettingInfo;
import com.renvovio.sport.bean.ExpertRankInfo;
import com.renvovio.sport.bean.ExpertSearchListInfo;
import com.renvovio.sport.bean.FollowMatchListInfo;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.bean.FollowedMatchPushSettingsInfo;
import com.renvovio.sport.bean.FootballMatchDetailIntelligenceCustomizeInfo;
import com.renvovio.sport.bean.HomePageTabBannerInfo;
import com.renvovio.sport.bean.HoneybeePreChargeInfo;
import com.renvovio.sport.bean.HotExpertInfo;
import com.renvovio.sport.bean.InitBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.InteractiveMessageListInfo;
import com.renvovio.sport.bean.LeagueDetailInfo;
import com.renvovio.sport.bean.LeagueDetailIntegralAfterScheduleInfo;
import com.renvovio.sport.bean.LeagueDetailIntegralScheduleInfo;
import com.renvovio.sport.bean.LeagueDetailScheduleListInfo;
import com.renvovio.sport.bean.LeagueDetailSoccerListInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.bean.LoginInfo;
import com.renvovio.sport.bean.MallAddToShoppingCarParams;
import com.renvovio.sport.bean.MallAddressListInfo;
import com.renvovio.sport.bean.MallCategoryListInfo;
import com.renvovio.sport.bean.MallCreateOrderFromShoppingCarParams;
import com.renvovio.sport.bean.MallOrderCreateInfo;
import com.renvovio.sport.bean.MallOrderDetailInfo;
import com.renvovio.sport.bean.MallOrderExpressInfo;
import com.renvovio.sport.bean.MallOrderListInfo;
import com.renvovio.sport.bean.MallPostageInfo;
import com.renvovio.sport.bean.MallProductDetailInfo;
import com.renvovio.sport.bean.MallProductListInfo;
import com.renvovio.sport.bean.MallShoppingCarChangeCountParams;
import com.renvovio.sport.bean.MallShoppingCarCheckParams;
import com.renvovio.sport.bean.MallShoppingCarCountInfo;
import com.renvovio.sport.bean.MallShoppingCarInfo;
import com.renvovio.sport.bean.MallTagsListInfo;
import com.renvovio.sport.bean.MatchAnalyzeBeforeIndexInfo;
import com.renvovio.sport.bean.MatchAnalyzeDataCompareInfo;
import com.renvovio.sport.bean.MatchAnalyzeFutureInfo;
import com.renvovio.sport.bean.MatchAnalyzeHistoryConfrontationInfo;
import com.renvovio.sport.bean.MatchAnalyzeHistoryHandicapInfo;
import com.renvovio.sport.bean.MatchAnalyzeInjuriesStoppagesInfo;
import com.renvovio.sport.bean.MatchAnalyzeIntegralInfo;
import com.renvovio.sport.bean.MatchChatIsFobiddenInfo;
import com.renvovio.sport.bean.MatchDetailAnalyzeBigSmallBallInfo;
import com.renvovio.sport.bean.MatchDetailAnalyzeOddEvenInfo;
import com.renvovio.sport.bean.MatchDetailAnalyzeSeasonDataStatisticInfo;
import com.renvovio.sport.bean.MatchDetailDataInfo;
import com.renvovio.sport.bean.MatchDetailGoalTimeDistributionInfo;
import com.renvovio.sport.bean.MatchDetailImportantEventListInfo;
import com.renvovio.sport.bean.MatchDetailIndexChartInfo;
import com.renvovio.sport.bean.MatchDetailIndexHandicapChangeInfo;
import com.renvovio.sport.bean.MatchDetailIndexInfo;
import com.renvovio.sport.bean.MatchDetailIntelligenceAnalyzeInfo;
import com.renvovio.sport.bean.MatchDetailIntelligenceFootballDataInfo;
import com.renvovio.sport.bean.MatchDetailIntelligenceInfo;
import com.renvovio.sport.bean.MatchDetailLineupInterpretationIntelligenceInfo;
import com.renvovio.sport.bean.MatchDetailLiveDataStatisticInfo;
import com.renvovio.sport.bean.MatchDetailLiveIndexChangeDetailInfo;
import com.renvovio.sport.bean.MatchDetailLiveInstantIndexMessageInfo;
import com.renvovio.sport.bean.MatchDetailSquadInfo;
import com.renvovio.sport.bean.MatchDetailTopInfo;
import com.renvovio.sport.bean.MatchEuropeToAsiaOddsCalculatorInfo;
import com.renvovio.sport.bean.MatchFilterLeagueListInfo;
import com.renvovio.sport.bean.MatchNoticeSettingInfo;
import com.renvovio.sport.bean.MessageCenterTypeListInfo;
import com.renvovio.sport.bean.MessageListInfo;
import com.renvovio.sport.bean.MyBuyRecordInfo;
import com.renvovio.sport.bean.MyCouponListInfo;
import com.renvovio.sport.bean.MyInfo;
import com.renvovio.sport.bean.MyPublishPlanListInfo;
import com.renvovio.sport.bean.OfficialRecommendListInfo;
import com.renvovio.sport.bean.OrderPayInfo;
import com.renvovio.sport.bean.PayViewInfo;
import com.renvovio.sport.bean.PayWayListInfo;
import com.renvovio.sport.bean.PersonalInfo;
import com.renvovio.sport.bean.PlanCommentListInfo;
import com.renvovio.sport.bean.PlanConfigInfo;
import com.renvovio.sport.bean.PlanCreateParam;
import com.renvovio.sport.bean.PlanDetailInfo;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.bean.PlanSalesListInfo;
import com.renvovio.sport.bean.PlayerDetailBasicInfo;
import com.renvovio.sport.bean.PlayerDetailDataInfo;
import com.renvovio.sport.bean.PlayerDetailNameAndIconInfo;
import com.renvovio.sport.bean.ProductShareInMiniProgramInfo;
import com.renvovio.sport.bean.PublishPlanInfo;
import com.renvovio.sport.bean.PublishPlanMatchInfo;
import com.renvovio.sport.bean.ReplyCommentInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.bean.ShareProductPosterInfo;
import com.renvovio.sport.bean.SignInInfo;
import com.renvovio.sport.bean.StatisticArticleViewInfo;
import com.renvovio.sport.bean.TaskCenterInfo;
import com.renvovio.sport.bean.TaskDetailListInfo;
import com.renvovio.sport.bean.TeamDetailBasicInfo;
import com.renvovio.sport.bean.TeamDetailIntegralInfo;
import com.renvovio.sport.bean.TeamDetailLineupInfo;
import com.renvovio.sport.bean.TeamDetailMatchInfo;
import com.renvovio.sport.bean.TeamDetailNameAndIconInfo;
import com.renvovio.sport.bean.TransactionListInfo;
import com.renvovio.sport.bean.VersionUpdateInfo;
import com.renvovio.sport.bean.WeChatLoginParams;
import com.renvovio.sport.bean.WeChatPayInfo;
import com.renvovio.sport.bean.WechatLoginInfo;
import com.renvovio.sport.common.BaseRespModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    //支付宝支付
    @FormUrlEncoded
    @POST("/mall/order/pay/alipay/")
    Call<BaseRespModel<AlipayInfo>> payByAlipay(@FieldMap Map<String, String> map);

    /**
     * The same path is used by getBasketballFollowedMatches further down. Only the verb tells the
     * two apart: this one POSTs form fields and the other GETs with a query, so the verbs must
     * stay distinct.
     */
    @FormUrlEncoded
    @POST("/basketball/match/follows")
    Call<BaseRespModel> followBasketballMatch(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel: the caller gets only the response status, with no typed payload. The
     * official and reply counterparts are readCommunityOfficialMessage and
     * readCommunityReplyMessage.
     */
    @FormUrlEncoded
    @POST("/community/comment/message/read/")
    Call<BaseRespModel> readCommunityCommentMessage(@FieldMap Map<String, String> map);

    //微信登录
    @POST("/login/weChat")
    Call<BaseRespModel<WechatLoginInfo>> loginByWeChat(@QueryMap Map<String, String> map, @Body WeChatLoginParams weChatLoginParams);

    @GET("/plan/expert/share/")
    Call<BaseRespModel<ShareInfo>> getExpertPlanShare(@QueryMap Map<String, String> map);

    /**
     * Live odds posted as form fields and built as MatchDetailLiveInstantIndexMessageInfo. Compare
     * getMatchOddsList, whose path lacks the "live" segment and which returns MatchDetailIndexInfo
     * instead.
     */
    @FormUrlEncoded
    @POST("/match/live/odds/list/")
    Call<BaseRespModel<MatchDetailLiveInstantIndexMessageInfo>> getLiveOddsList(@FieldMap Map<String, String> map);

    /**
     * Pre-match index data is read with a form-field POST rather than a GET, and the payload is
     * built as MatchAnalyzeBeforeIndexInfo.
     */
    @FormUrlEncoded
    @POST("/match/index/")
    Call<BaseRespModel<MatchAnalyzeBeforeIndexInfo>> getMatchIndex(@FieldMap Map<String, String> map);

    /**
     * Shares the LeagueDetailInfo response type with getLeagueDetailTabs; the two differ only by
     * the "details" versus "tabs" path segment. Any change to LeagueDetailInfo therefore affects
     * how both responses are read.
     */
    @FormUrlEncoded
    @POST("/data/football/leagues/details")
    Call<BaseRespModel<LeagueDetailInfo>> getLeagueDetails(@FieldMap Map<String, String> map);

    //确认收货
    @FormUrlEncoded
    @POST("/mall/order/confirm/")
    Call<BaseRespModel> confirmMallOrder(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailAnalyzeOddEvenInfo. It is a sibling of getMatchBigSmallBall and
     * getMatchSeasonData, which use the same form-post style under "/match/".
     */
    @FormUrlEncoded
    @POST("/match/oddOrEven/")
    Call<BaseRespModel<MatchDetailAnalyzeOddEvenInfo>> getMatchOddEven(@FieldMap Map<String, String> map);

    //商品分享海报图
    @FormUrlEncoded
    @POST("/product/share/pic/")
    Call<BaseRespModel<ShareProductPosterInfo>> getProductShareInPicture(@FieldMap Map<String, String> map);

    /**
     * Posts the form-field map to "/hot/doyens/", and the payload is built as HotExpertInfo.
     */
    @FormUrlEncoded
    @POST("/hot/doyens/")
    Call<BaseRespModel<HotExpertInfo>> getHotDoyens(@FieldMap Map<String, String> map);

    //获取专家信息
    @FormUrlEncoded
    @POST("/acquire/expert/info/")
    Call<BaseRespModel<ExpertInfo>> getExpertInfo(@FieldMap Map<String, String> map);

    //获取类别商品列表
    @GET("/categories/{id}/products")
    Call<BaseRespModel<MallProductListInfo>> getCategoryProducts(@Path("id") long id, @QueryMap Map<String, String> map);

    //获取微信支付信息
    @FormUrlEncoded
    @POST("/mall/order/pay/weixin/")
    Call<BaseRespModel<WeChatPayInfo>> payMallOrderByWeixin(@FieldMap Map<String, String> map);

    /**
     * The String match id fills the {id} segment. Retrofit percent-encodes reserved characters
     * such as "/" in it, so the id stays a single path segment. The same String-id pattern serves
     * the live, detail, odds, statistics and odds-change basketball endpoints.
     */
    @GET("/basketball/match/analysis/{id}")
    Call<BaseRespModel<BasketballMatchDetailDataInfo>> getBasketballMatchAnalysis(@Path("id") String id, @QueryMap Map<String, String> map);

    //获取账户交易明细
    @FormUrlEncoded
    @POST("/user/account/list/")
    Call<BaseRespModel<TransactionListInfo>> getAccountTransactionList(@FieldMap Map<String, String> map);

    //绑定微信
    @POST("/bind/weChat")
    Call<BaseRespModel> bindWeChat(@QueryMap Map<String, String> map, @Body BindWechatParams bindWechatParams);

    /**
     * Posts form fields and reads the answer as MatchChatIsFobiddenInfo, so the caller learns the
     * forbidden state from the payload rather than from the response status alone.
     */
    @FormUrlEncoded
    @POST("/chat/is/forbidden/")
    Call<BaseRespModel<MatchChatIsFobiddenInfo>> checkChatForbidden(@FieldMap Map<String, String> map);

    //检测该赛事是否可作为计划赛事
    @FormUrlEncoded
    @POST("/check/plan/match/")
    Call<BaseRespModel> checkPlanMatch(@FieldMap Map<String, String> map);

    /**
     * Reads goal notification settings as MatchNoticeSettingInfo. It pairs with setGoalSettings,
     * which writes them through "/goal/set/settings/" in the same form-field style.
     */
    @FormUrlEncoded
    @POST("/goal/acquire/settings/")
    Call<BaseRespModel<MatchNoticeSettingInfo>> getGoalSettings(@FieldMap Map<String, String> map);

    /**
     * Per-league statistics for an expert's plans, built as ExpertPlanLeagueStatisticInfo from a
     * form-field POST under "/plan/expert/".
     */
    @FormUrlEncoded
    @POST("/plan/expert/league/")
    Call<BaseRespModel<ExpertPlanLeagueStatisticInfo>> getExpertPlanLeagueStatistic(@FieldMap Map<String, String> map);

    /**
     * The payload is a single nested ArticleCommentReplyListInfo.ReplyListBean rather than the
     * list wrapper. This community endpoint therefore reuses an inner type of the article reply
     * bean, so changes to that nested class affect it too.
     */
    @FormUrlEncoded
    @POST("/community/reply/message/comment/")
    Call<BaseRespModel<ArticleCommentReplyListInfo.ReplyListBean>> getCommunityReplyMessageComment(@FieldMap Map<String, String> map);

    //点赞文章
    @FormUrlEncoded
    @POST("/background/text/like/text/")
    Call<BaseRespModel<LikeArticleInfo>> likeArticleText(@FieldMap Map<String, String> map);

    //修改购物车商品个数
    @PUT("/mall/cart/update/")
    Call<BaseRespModel> updateMallCartCount(@QueryMap Map<String, String> map, @Body MallShoppingCarChangeCountParams mallShoppingCarChangeCountParams);

    //查询推送设置
    @FormUrlEncoded
    @POST("/push/follow/football/match/settings/")
    Call<BaseRespModel<FollowedMatchPushSettingsInfo>> getFootballMatchPushSettings(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only. It is separate from confirmRead, which posts to
     * "/ensure/readed/" with the same form-field style.
     */
    @FormUrlEncoded
    @POST("/read/message/")
    Call<BaseRespModel> markMessageRead(@FieldMap Map<String, String> map);

    //找回密码
    @FormUrlEncoded
    @POST("/find/password/")
    Call<BaseRespModel> findPassword(@FieldMap Map<String, String> map);

    //验证验证码
    @FormUrlEncoded
    @POST("/check/captcha/")
    Call<BaseRespModel> checkCaptcha(@FieldMap Map<String, String> map);

    /**
     * Uses the same LeagueDetailScheduleListInfo response type as getLeagueSchedule. Only the
     * "subSchedule" versus "schedule" path segment separates them, so both responses must fit one
     * bean.
     */
    @FormUrlEncoded
    @POST("/data/football/match/subSchedule")
    Call<BaseRespModel<LeagueDetailScheduleListInfo>> getLeagueSubSchedule(@FieldMap Map<String, String> map);

    //支付宝充值
    @FormUrlEncoded
    @POST("/alipay/precharge/")
    Call<BaseRespModel<AlipayInfo>> alipayPrecharge(@FieldMap Map<String, String> map);

    //修改购物车商品选中状态
    @PUT("/mall/cart/check/")
    Call<BaseRespModel> checkMallCart(@QueryMap Map<String, String> map, @Body MallShoppingCarCheckParams mallShoppingCarCheckParams);

    /**
     * Built as MatchDetailIntelligenceFootballDataInfo. It sits under "/match/app/data/" beside
     * the intelligence and customize endpoints, each of which has its own bean.
     */
    @FormUrlEncoded
    @POST("/match/app/data/lottery/")
    Call<BaseRespModel<MatchDetailIntelligenceFootballDataInfo>> getMatchLotteryData(@FieldMap Map<String, String> map);

    //评论回复列表
    @FormUrlEncoded
    @POST("/background/text/reply/list/")
    Call<BaseRespModel<ArticleCommentReplyListInfo>> getArticleReplyList(@FieldMap Map<String, String> map);

    /**
     * The payload is ExpertHomePageInfo. This is distinct from getExpertInfo, which posts to
     * "/acquire/expert/info/" and returns ExpertInfo, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/plan/expert/info/")
    Call<BaseRespModel<ExpertHomePageInfo>> getExpertHomePage(@FieldMap Map<String, String> map);

    /**
     * The String id goes in the path and the other parameters in the query. The payload is
     * BasketballMatchDetailLiveInfo, the same type that getBasketballMatchStatistics returns.
     */
    @GET("/basketball/match/live/{id}")
    Call<BaseRespModel<BasketballMatchDetailLiveInfo>> getBasketballMatchLive(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * Returns MyCouponListInfo like getMyCoupons. The paths differ only by the "order" segment, so
     * one bean has to cover both responses.
     */
    @FormUrlEncoded
    @POST("/my/order/coupon/list/")
    Call<BaseRespModel<MyCouponListInfo>> getMyCouponOrderList(@FieldMap Map<String, String> map);

    /**
     * Per-company odds changes, built as MatchDetailIndexHandicapChangeInfo. The chart variant is
     * getMatchOddsChart and the list variant is getMatchOddsList.
     */
    @FormUrlEncoded
    @POST("/match/odds/company/")
    Call<BaseRespModel<MatchDetailIndexHandicapChangeInfo>> getMatchOddsCompanyChanges(@FieldMap Map<String, String> map);

    /**
     * Header name-and-icon data for a player, built as PlayerDetailNameAndIconInfo. The team
     * equivalent is getTeamTitle with TeamDetailNameAndIconInfo.
     */
    @FormUrlEncoded
    @POST("/player/title/")
    Call<BaseRespModel<PlayerDetailNameAndIconInfo>> getPlayerTitle(@FieldMap Map<String, String> map);

    //补充用户信息
    @FormUrlEncoded
    @POST("/user/supply/info/")
    Call<BaseRespModel> submitUserSupplyInfo(@FieldMap Map<String, String> map);

    //任务中心数据
    @GET("/tasks/info/{userId}")
    Call<BaseRespModel<TaskCenterInfo>> getTaskCenterInfo(@Path("userId") String userId,
                                                          @QueryMap Map<String, String> params);

    //订阅专家
    @FormUrlEncoded
    @POST("/subscribe/expert/")
    Call<BaseRespModel> subscribeExpert(@FieldMap Map<String, String> map);

    /**
     * Following a topic returns CommunityTopicFollowInfo rather than a bare status, so the caller
     * reads the resulting state from the payload.
     */
    @FormUrlEncoded
    @POST("/community/topic/follow/")
    Call<BaseRespModel<CommunityTopicFollowInfo>> followCommunityTopic(@FieldMap Map<String, String> map);

    //重置密码
    @FormUrlEncoded
    @POST("/reset/password/")
    Call<BaseRespModel> resetPassword(@FieldMap Map<String, String> map);

    //进球通知设置
    @FormUrlEncoded
    @POST("/goal/set/settings/")
    Call<BaseRespModel> setGoalSettings(@FieldMap Map<String, String> map);

    /**
     * OfficialRecommendListInfo is shared with getInjuryBanners and getActivityBanners. Only the
     * path prefix differs, so one parser handles the three banner feeds.
     */
    @FormUrlEncoded
    @POST("/official/banners/")
    Call<BaseRespModel<OfficialRecommendListInfo>> getOfficialBanners(@FieldMap Map<String, String> map);

    //开启关闭推送设置
    @FormUrlEncoded
    @POST("/open/close/push/")
    Call<BaseRespModel> switchPush(@FieldMap Map<String, String> map);

    //获取计划赛事列表
    @FormUrlEncoded
    @POST("/plan/league/list/")
    Call<BaseRespModel<List<String>>> getPlanLeagueList(@FieldMap Map<String, String> map);

    /**
     * Sends a token as form fields in the POST body rather than in a header or the query; the
     * caller gets the response status only.
     */
    @FormUrlEncoded
    @POST("/set/token/")
    Call<BaseRespModel> setToken(@FieldMap Map<String, String> map);

    //获取推荐赛事
    @FormUrlEncoded
    @POST("/match/recommend/list/")
    Call<BaseRespModel<InstantMatchListInfo>> getRecommendMatchList(@FieldMap Map<String, String> map);

    //发布评论
    @FormUrlEncoded
    @POST("/background/text/commit/comment/")
    Call<BaseRespModel<CommentArticleInfo>> commitArticleComment(@FieldMap Map<String, String> map);

    /**
     * The payload is a bare List<TeamDetailMatchInfo> inside BaseRespModel. Its element type
     * matches getTeamMatches, so results from both endpoints fit the same list.
     */
    @FormUrlEncoded
    @POST("/team/match/more/")
    Call<BaseRespModel<List<TeamDetailMatchInfo>>> getMoreTeamMatches(@FieldMap Map<String, String> map);

    //获取文章信息
    @FormUrlEncoded
    @POST("/background/text/comment/info/")
    Call<BaseRespModel<ArticleDetailInfo>> getArticleDetail(@FieldMap Map<String, String> map);

    //删除订单
    @FormUrlEncoded
    @POST("/mall/order/delete/")
    Call<BaseRespModel> deleteMallOrder(@FieldMap Map<String, String> map);

    /**
     * A GET whose parameters travel in the query string; the payload is ShareInfo, as with
     * getExpertPlanShare.
     */
    @GET("/plan/view/share/")
    Call<BaseRespModel<ShareInfo>> getPlanViewShare(@QueryMap Map<String, String> map);

    /**
     * Built as InteractiveMessageListInfo, the same type as getCommunityReplyMessageList;
     * readCommunityCommentMessage marks these messages read.
     */
    @FormUrlEncoded
    @POST("/community/comment/message/list/")
    Call<BaseRespModel<InteractiveMessageListInfo>> getCommunityCommentMessageList(@FieldMap Map<String, String> map);

    /**
     * Community user profile, built as CommunityUserDetailInfo; that user's posts come from
     * getCommunityUserPosts.
     */
    @FormUrlEncoded
    @POST("/community/user/")
    Call<BaseRespModel<CommunityUserDetailInfo>> getCommunityUserDetail(@FieldMap Map<String, String> map);

    //解绑微信
    @POST("/unbind/weChat")
    Call<BaseRespModel> unbindWeChat(@QueryMap Map<String, String> map);

    /**
     * League-level data, built as DataFootballLeagueIntegralInfo from a form-field POST to a path
     * without a trailing slash.
     */
    @FormUrlEncoded
    @POST("/data/football/integral")
    Call<BaseRespModel<DataFootballLeagueIntegralInfo>> getFootballLeagueIntegral(@FieldMap Map<String, String> map);

    /**
     * Team-level counterpart under "/data/football/team/integral", built as TeamDetailIntegralInfo
     * rather than the league bean.
     */
    @FormUrlEncoded
    @POST("/data/football/team/integral")
    Call<BaseRespModel<TeamDetailIntegralInfo>> getFootballTeamIntegral(@FieldMap Map<String, String> map);

    /**
     * The payload is a boxed Long, which, unlike long, can hold null. Unboxing a null value into a
     * primitive throws NullPointerException, so callers need a null check.
     */
    @GET("/mall/order/check/")
    Call<BaseRespModel<Long>> getMallOrderCheck(@QueryMap Map<String, String> map);

    /**
     * Basketball league header data, built as BasketballLeagueDetailTopInfo; the table itself
     * comes from getBasketballIntegral.
     */
    @FormUrlEncoded
    @POST("/basketball/integral/title/")
    Call<BaseRespModel<BasketballLeagueDetailTopInfo>> getBasketballIntegralTitle(@FieldMap Map<String, String> map);

    @POST("/community/user/follow/{followUserId}/")
    Call<BaseRespModel<CommunityFollowUserInfo>> followCommunityUser(@Path("followUserId") long followUserId, @QueryMap Map<String, String> map);

    /**
     * Returns OfficialRecommendListInfo like getOfficialBanners and getActivityBanners; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("/injury/banners/")
    Call<BaseRespModel<OfficialRecommendListInfo>> getInjuryBanners(@FieldMap Map<String, String> map);

    /**
     * A GET with query parameters, built as BasketballMatchFilterLeagueInfo. The football filter,
     * getMatchScreenList, instead POSTs form fields.
     */
    @GET("/basketball/match/filter/events")
    Call<BaseRespModel<BasketballMatchFilterLeagueInfo>> getBasketballMatchFilterEvents(@QueryMap Map<String, String> map);

    /**
     * Mirrors followCommunityUser with the same empty body and the same CommunityFollowUserInfo
     * payload, so one handler can process both results.
     */
    @POST("/community/user/unfollow/{followUserId}/")
    Call<BaseRespModel<CommunityFollowUserInfo>> unfollowCommunityUser(@Path("followUserId") long followUserId, @QueryMap Map<String, String> map);

    /**
     * Built as CommunityMessageNoticeListInfo; readCommunityOfficialMessage marks these messages
     * read.
     */
    @FormUrlEncoded
    @POST("/community/official/message/list/")
    Call<BaseRespModel<CommunityMessageNoticeListInfo>> getCommunityOfficialMessageList(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only; it parallels readCommunityCommentMessage on the reply side.
     */
    @FormUrlEncoded
    @POST("/community/reply/message/read/")
    Call<BaseRespModel> readCommunityReplyMessage(@FieldMap Map<String, String> map);

    /**
     * Forward data for a community post comes back as ShareInfo, the bean used by the other share
     * and forward endpoints.
     */
    @FormUrlEncoded
    @POST("/community/post/forward/")
    Call<BaseRespModel<ShareInfo>> getCommunityPostForwardInfo(@FieldMap Map<String, String> map);

    //用户登录
    @FormUrlEncoded
    @POST("/login/")
    Call<BaseRespModel<LoginInfo>> login(@FieldMap Map<String, String> map);

    /**
     * Purchase records, built as MyBuyRecordInfo from a form-field POST.
     */
    @FormUrlEncoded
    @POST("/my/order/record/")
    Call<BaseRespModel<MyBuyRecordInfo>> getMyBuyRecords(@FieldMap Map<String, String> map);

    /**
     * Match lineup data, built as MatchDetailSquadInfo.
     */
    @FormUrlEncoded
    @POST("/match/lineup/")
    Call<BaseRespModel<MatchDetailSquadInfo>> getMatchLineup(@FieldMap Map<String, String> map);

    /**
     * Built as MatchAnalyzeDataCompareInfo. This is a different bean from getMatchRecord, even
     * though the paths share the "/match/record/" prefix.
     */
    @FormUrlEncoded
    @POST("/match/record/compare/")
    Call<BaseRespModel<MatchAnalyzeDataCompareInfo>> getMatchRecordCompare(@FieldMap Map<String, String> map);

    /**
     * A GET that returns CommunityUserFansListInfo, the same type getCommunityUserFans returns, so
     * one bean covers both the follows and fans lists.
     */
    @GET("/community/user/follow/")
    Call<BaseRespModel<CommunityUserFansListInfo>> getCommunityUserFollows(@QueryMap Map<String, String> map);

    /**
     * The counterpart is getIntegralAfterSchedules. The two use different response types,
     * LeagueDetailIntegralScheduleInfo here and LeagueDetailIntegralAfterScheduleInfo there.
     */
    @FormUrlEncoded
    @POST("/data/football/integral/before/schedules")
    Call<BaseRespModel<LeagueDetailIntegralScheduleInfo>> getIntegralBeforeSchedules(@FieldMap Map<String, String> map);

    //文章浏览数增加
    @FormUrlEncoded
    @POST("/background/text/update/view/count/")
    Call<BaseRespModel<StatisticArticleViewInfo>> updateArticleViewCount(@FieldMap Map<String, String> map);

    //推荐专家列表
    @GET("/recommend/experts/")
    Call<BaseRespModel<List<FollowedExpertListInfo.ExpertListBean>>> getRecommendedExperts(@QueryMap Map<String, String> map);

    //获取我的消息
    @FormUrlEncoded
    @POST("/acquire/message/list/")
    Call<BaseRespModel<MessageListInfo>> getMessageList(@FieldMap Map<String, String> map);

    /**
     * Built as CommunityPostDetailInfo; its comments come from getCommunityPostCommentList.
     */
    @FormUrlEncoded
    @POST("/community/post/detail/")
    Call<BaseRespModel<CommunityPostDetailInfo>> getCommunityPostDetail(@FieldMap Map<String, String> map);

    /**
     * CommunitySquarePostListInfo is shared with getCommunityPostList, getCommunityUserPosts and
     * getCommunityUserBannedPosts, so changing that bean affects four feeds.
     */
    @FormUrlEncoded
    @POST("/community/topic/post/")
    Call<BaseRespModel<CommunitySquarePostListInfo>> getCommunityTopicPosts(@FieldMap Map<String, String> map);

    //设置个性签名
    @FormUrlEncoded
    @POST("/set/signature/")
    Call<BaseRespModel> setSignature(@FieldMap Map<String, String> map);

    /**
     * BasketballMatchListInfo is shared with the instants, ends and followed endpoints; only the
     * path selects which matches come back.
     */
    @FormUrlEncoded
    @POST("/basketball/match/unStarts")
    Call<BaseRespModel<BasketballMatchListInfo>> getBasketballUnstartedMatches(@FieldMap Map<String, String> map);

    /**
     * The football followed-match list is a form-field POST built as FollowMatchListInfo. The
     * basketball counterpart is a GET.
     */
    @FormUrlEncoded
    @POST("/match/follow/list/")
    Call<BaseRespModel<FollowMatchListInfo>> getFollowMatchList(@FieldMap Map<String, String> map);

    //文章评论列表
    @FormUrlEncoded
    @POST("/background/text/comment/list/")
    Call<BaseRespModel<ArticleCommentListInfo>> getArticleCommentList(@FieldMap Map<String, String> map);

    //签到
    @FormUrlEncoded
    @POST("/tasks/signIn")
    Call<BaseRespModel<SignInInfo>> signIn(@FieldMap Map<String, String> params);

    /**
     * Writes basketball push configuration and returns only status. The settings are read back
     * through getBasketballMatchPushSettings, and the football twin is configFootballMatchPush.
     */
    @FormUrlEncoded
    @POST("/push/follow/basketball/match/config/")
    Call<BaseRespModel> configBasketballMatchPush(@FieldMap Map<String, String> map);

    /**
     * Built as LeagueDetailSoccerListInfo, a different bean from the DataFootballRankInfo that
     * getFootballRank returns.
     */
    @FormUrlEncoded
    @POST("/data/football/rank/goals")
    Call<BaseRespModel<LeagueDetailSoccerListInfo>> getFootballGoalsRank(@FieldMap Map<String, String> map);

    //访问权限获取
    @FormUrlEncoded
    @POST("/pay/view/info/")
    Call<BaseRespModel<PayViewInfo>> getPayViewInfo(@FieldMap Map<String, String> map);

    /**
     * Future-match data for the analysis view, built as MatchAnalyzeFutureInfo.
     */
    @FormUrlEncoded
    @POST("/match/future/")
    Call<BaseRespModel<MatchAnalyzeFutureInfo>> getMatchFuture(@FieldMap Map<String, String> map);

    /**
     * Built as MyPublishPlanListInfo rather than the PlanInfo bean that the other plan lists use.
     */
    @FormUrlEncoded
    @POST("/expert/plan/list/")
    Call<BaseRespModel<MyPublishPlanListInfo>> getExpertPlanList(@FieldMap Map<String, String> map);

    /**
     * Built as MyInfo. This is a separate call and bean from getPersonalInfo, which returns
     * PersonalInfo.
     */
    @FormUrlEncoded
    @POST("/acquire/my/info/")
    Call<BaseRespModel<MyInfo>> getMyInfo(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is List<CommunityBannerBean>. Clicks on these banners are reported
     * through statisticCommunityBannerClicks.
     */
    @GET("/community/banner/")
    Call<BaseRespModel<List<CommunityBannerBean>>> getCommunityBanners(@QueryMap Map<String, String> map);

    /**
     * Uses a String id in the path plus a query map, like the other basketball detail endpoints;
     * the payload is BasketballMatchDetailInfo.
     */
    @GET("/basketball/match/detail/{id}")
    Call<BaseRespModel<BasketballMatchDetailInfo>> getBasketballMatchDetail(@Path("id") String id, @QueryMap Map<String, String> map);

    //添加购物车时选择规格,获取规格
    @GET("/products/{productId}/specifications")
    Call<BaseRespModel<List<MallProductDetailInfo.SpecificationsBean>>> getProductSpecifications(@Path("productId") long productId, @QueryMap Map<String, String> map);

    //删除购物车商品
    @PUT("/mall/cart/batchRemove/")
    Call<BaseRespModel> batchRemoveMallCart(@QueryMap Map<String, String> map, @Body BatchDeleteShoppingCarProductParams batchDeleteShoppingCarProductParams);

    /**
     * Built as DataFootballRankInfo; goal rankings are read separately through
     * getFootballGoalsRank.
     */
    @FormUrlEncoded
    @POST("/data/football/rank")
    Call<BaseRespModel<DataFootballRankInfo>> getFootballRank(@FieldMap Map<String, String> map);

    //修改头像
    @FormUrlEncoded
    @POST("/change/avatar/")
    Call<BaseRespModel> changeAvatar(@FieldMap Map<String, String> map);

    //订单详情
    @GET("/mall/orders/{orderId}/")
    Call<BaseRespModel<MallOrderDetailInfo>> getMallOrderDetail(@Path("orderId") long orderId, @QueryMap Map<String, String> map);

    /**
     * Live header data for a match, built as MatchDetailTopInfo.
     */
    @FormUrlEncoded
    @POST("/match/live/top/")
    Call<BaseRespModel<MatchDetailTopInfo>> getMatchLiveTop(@FieldMap Map<String, String> map);

    /**
     * Shares BasketballMatchListInfo with the unstarted and ended variants; only the path differs.
     */
    @FormUrlEncoded
    @POST("/basketball/match/instants")
    Call<BaseRespModel<BasketballMatchListInfo>> getBasketballInstantMatches(@FieldMap Map<String, String> map);

    //微信充值
    @FormUrlEncoded
    @POST("/weixin/precharge/")
    Call<BaseRespModel<WeChatPayInfo>> weixinPrecharge(@FieldMap Map<String, String> map);

    /**
     * Returns only status, unlike updateArticleViewCount, whose payload is
     * StatisticArticleViewInfo.
     */
    @FormUrlEncoded
    @POST("/community/post/update/view/count/")
    Call<BaseRespModel> updateCommunityPostViewCount(@FieldMap Map<String, String> map);

    /**
     * Unread counts, built as CommunityMessageCountInfo from a form-field POST.
     */
    @FormUrlEncoded
    @POST("/community/message/count/unread/")
    Call<BaseRespModel<CommunityMessageCountInfo>> getCommunityUnreadMessageCount(@FieldMap Map<String, String> map);

    //推荐计划详情
    @FormUrlEncoded
    @POST("/plan/view/")
    Call<BaseRespModel<PlanDetailInfo>> getPlanDetail(@FieldMap Map<String, String> map);

    //修改专家头像
    @FormUrlEncoded
    @POST("/change/expert/avatar/")
    Call<BaseRespModel> changeExpertAvatar(@FieldMap Map<String, String> map);

    /**
     * InstantMatchListInfo is also returned by getInstantMatchList and getRecommendMatchList, so
     * the three lists share one parser.
     */
    @FormUrlEncoded
    @POST("/match/schedules/list/")
    Call<BaseRespModel<InstantMatchListInfo>> getMatchScheduleList(@FieldMap Map<String, String> map);

    //获取多级分类
    @GET("/categories/{categoryId}/tags")
    Call<BaseRespModel<MallTagsListInfo>> getCategoryTags(@Path("categoryId") long id, @QueryMap Map<String, String> map);

    //用户查看地址列表
    @FormUrlEncoded
    @POST("/mall/address/list/")
    Call<BaseRespModel<MallAddressListInfo>> getMallAddressList(@FieldMap Map<String, String> map);

    //赛事筛选
    @FormUrlEncoded
    @POST("/match/screen/list/")
    Call<BaseRespModel<MatchFilterLeagueListInfo>> getMatchScreenList(@FieldMap Map<String, String> map);

    //点赞评论
    @FormUrlEncoded
    @POST("/background/text/like/comment/")
    Call<BaseRespModel<LikeArticleInfo>> likeArticleComment(@FieldMap Map<String, String> map);

    //取消订单
    @FormUrlEncoded
    @POST("/mall/order/cancel/")
    Call<BaseRespModel> cancelMallOrder(@FieldMap Map<String, String> map);

    /**
     * The payload is a list of TeamDetailIntegralInfo.TeamSeasonsBean, reusing the team bean's
     * nested type for the player endpoint.
     */
    @FormUrlEncoded
    @POST("/player/tech/league/")
    Call<BaseRespModel<List<TeamDetailIntegralInfo.TeamSeasonsBean>>> getPlayerTechLeagues(@FieldMap Map<String, String> map);

    /**
     * Returns ShareInfo through a form-field POST, whereas getExpertPlanShare and getPlanViewShare
     * use GET with query parameters.
     */
    @FormUrlEncoded
    @POST("/match/detail/share/")
    Call<BaseRespModel<ShareInfo>> getMatchDetailShare(@FieldMap Map<String, String> map);

    /**
     * Team header data, built as TeamDetailNameAndIconInfo; the player equivalent is
     * getPlayerTitle.
     */
    @FormUrlEncoded
    @POST("/team/title/")
    Call<BaseRespModel<TeamDetailNameAndIconInfo>> getTeamTitle(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is CommunityUserFansListInfo, shared with getCommunityUserFollows.
     */
    @GET("/community/user/fans/")
    Call<BaseRespModel<CommunityUserFansListInfo>> getCommunityUserFans(@QueryMap Map<String, String> map);

    //更换绑定手机
    @FormUrlEncoded
    @POST("/change/phone/")
    Call<BaseRespModel> changePhone(@FieldMap Map<String, String> map);

    /**
     * Follows the same "/…/precharge/" path pattern as alipayPrecharge and weixinPrecharge, but
     * its payload is HoneybeePreChargeInfo.
     */
    @FormUrlEncoded
    @POST("/honeybee/precharge/")
    Call<BaseRespModel<HoneybeePreChargeInfo>> honeybeePrecharge(@FieldMap Map<String, String> map);

    /**
     * Returns CommentArticleInfo, the same type as commitArticleComment, so article and community
     * comments share one result bean.
     */
    @FormUrlEncoded
    @POST("/community/post/commit/comment/")
    Call<BaseRespModel<CommentArticleInfo>> commitCommunityPostComment(@FieldMap Map<String, String> map);

    /**
     * Built as MatchAnalyzeHistoryHandicapInfo from a form-field POST to "/match/same/port/".
     */
    @FormUrlEncoded
    @POST("/match/same/port/")
    Call<BaseRespModel<MatchAnalyzeHistoryHandicapInfo>> getMatchSamePortHandicap(@FieldMap Map<String, String> map);

    //获取用户所有订单
    @GET("/mall/orders/")
    Call<BaseRespModel<MallOrderListInfo>> getMallOrders(@QueryMap Map<String, String> map);

    //用户注册
    @FormUrlEncoded
    @POST("/register/")
    Call<BaseRespModel<LoginInfo>> register(@FieldMap Map<String, String> map);

    //直接购买的邮费
    @GET("/mall/config/postFee/")
    Call<BaseRespModel<MallPostageInfo>> getMallPostFee(@QueryMap Map<String, String> map);

    //今日任务类型列表
    @GET("/tasks/detail/{userId}")
    Call<BaseRespModel<TaskDetailListInfo>> getTaskDetails(@Path("userId") String userId,
                                                           @QueryMap Map<String, String> params);

    /**
     * Basketball intelligence data, read with a form-field POST rather than the String-path GET
     * style used by the other basketball detail calls.
     */
    @FormUrlEncoded
    @POST("/basketball/match/intel/")
    Call<BaseRespModel<BasketballMatchDetailIntelligenceInfo>> getBasketballMatchIntelligence(@FieldMap Map<String, String> map);

    /**
     * Shares BasketballMatchListInfo with the unstarted, instant and followed variants.
     */
    @FormUrlEncoded
    @POST("/basketball/match/ends")
    Call<BaseRespModel<BasketballMatchListInfo>> getBasketballEndedMatches(@FieldMap Map<String, String> map);

    /**
     * Uses the same response type as getLeagueSubSchedule; the two differ only in path.
     */
    @FormUrlEncoded
    @POST("/data/football/match/schedule")
    Call<BaseRespModel<LeagueDetailScheduleListInfo>> getLeagueSchedule(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailDataInfo; the comparison view uses getMatchRecordCompare instead.
     */
    @FormUrlEncoded
    @POST("/match/record/")
    Call<BaseRespModel<MatchDetailDataInfo>> getMatchRecord(@FieldMap Map<String, String> map);

    //获取登录验证码
    @FormUrlEncoded
    @POST("/get/captcha/login/")
    Call<BaseRespModel> getLoginCaptcha(@FieldMap Map<String, String> map);

    //获取计划基础配置
    @FormUrlEncoded
    @POST("/plan/new/pre/")
    Call<BaseRespModel<PlanConfigInfo>> getNewPlanConfig(@FieldMap Map<String, String> map);

    /**
     * Returns CommunitySquarePostListInfo like the other community post feeds.
     */
    @FormUrlEncoded
    @POST("/community/user/banned/post/")
    Call<BaseRespModel<CommunitySquarePostListInfo>> getCommunityUserBannedPosts(@FieldMap Map<String, String> map);

    /**
     * The basketball league table, built as BasketballLeagueIntegralInfo; its header comes from
     * getBasketballIntegralTitle.
     */
    @FormUrlEncoded
    @POST("/basketball/integral/")
    Call<BaseRespModel<BasketballLeagueIntegralInfo>> getBasketballIntegral(@FieldMap Map<String, String> map);

    /**
     * Sends a converter-serialized body with query parameters, without form encoding. The
     * form-field variant createMallOrder returns the same MallOrderCreateInfo.
     */
    @POST("/mall/order/create/cart/")
    Call<BaseRespModel<MallOrderCreateInfo>> createMallOrderFromCart(@QueryMap Map<String, String> map, @Body MallCreateOrderFromShoppingCarParams body);

    /**
     * Chart data for odds, built as MatchDetailIndexChartInfo.
     */
    @FormUrlEncoded
    @POST("/match/odds/chart/")
    Call<BaseRespModel<MatchDetailIndexChartInfo>> getMatchOddsChart(@FieldMap Map<String, String> map);

    //获取分享文章信息
    @FormUrlEncoded
    @POST("/background/text/forward/info/")
    Call<BaseRespModel<ShareInfo>> getArticleForwardInfo(@FieldMap Map<String, String> map);

    //回复评论
    @FormUrlEncoded
    @POST("/background/text/reply/comment/")
    Call<BaseRespModel<ReplyCommentInfo>> replyArticleComment(@FieldMap Map<String, String> map);

    /**
     * Returns ExpertApplySuccessInfo rather than a bare status, so the caller reads the
     * application result from the payload.
     */
    @FormUrlEncoded
    @POST("/apply/become/expert/")
    Call<BaseRespModel<ExpertApplySuccessInfo>> applyBecomeExpert(@FieldMap Map<String, String> map);

    /**
     * The payload is a single CommunityTopicListInfo.TopicsBean, reusing the element type of
     * getCommunityTopicList.
     */
    @FormUrlEncoded
    @POST("/community/topic/title/")
    Call<BaseRespModel<CommunityTopicListInfo.TopicsBean>> getCommunityTopicTitle(@FieldMap Map<String, String> map);

    /**
     * Returns LikeArticleInfo, shared with the article and post like endpoints.
     */
    @FormUrlEncoded
    @POST("/community/post/like/comment/")
    Call<BaseRespModel<LikeArticleInfo>> likeCommunityPostComment(@FieldMap Map<String, String> map);

    //获取订阅专家计划
    @FormUrlEncoded
    @POST("/plan/follow_expert/list/v2/")
    Call<BaseRespModel<PlanInfo>> getFollowExpertPlanList(@FieldMap Map<String, String> map);

    /**
     * Reports a user operation as form fields; raw BaseRespModel, status only.
     */
    @FormUrlEncoded
    @POST("/statistic/user/operation/")
    Call<BaseRespModel> statisticUserOperation(@FieldMap Map<String, String> map);

    //发布专家计划
    @POST("/plan/create/")
    Call<BaseRespModel<PublishPlanInfo>> createPlan(@QueryMap Map<String, String> map, @Body PlanCreateParam planCreateParam);

    //修改地址信息
    @FormUrlEncoded
    @POST("/mall/address/update/")
    Call<BaseRespModel> updateMallAddress(@FieldMap Map<String, String> map);

    //删除地址信息
    @FormUrlEncoded
    @POST("/mall/address/delete/")
    Call<BaseRespModel> deleteMallAddress(@FieldMap Map<String, String> map);

    //新增计划赛事信息
    @FormUrlEncoded
    @POST("/plan/new/plan/match/")
    Call<BaseRespModel<Long>> getNewPlanMatchId(@FieldMap Map<String, String> map);

    /**
     * The counterpart is getIntegralBeforeSchedules, which returns a different bean.
     */
    @FormUrlEncoded
    @POST("/data/football/integral/after/schedules")
    Call<BaseRespModel<LeagueDetailIntegralAfterScheduleInfo>> getIntegralAfterSchedules(@FieldMap Map<String, String> map);

    /**
     * Returns ReplyCommentInfo, the same type as replyArticleComment.
     */
    @FormUrlEncoded
    @POST("/community/post/reply/comment/")
    Call<BaseRespModel<ReplyCommentInfo>> replyCommunityPostComment(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailImportantEventListInfo under the "/match/live/" path family.
     */
    @FormUrlEncoded
    @POST("/match/live/event/list/")
    Call<BaseRespModel<MatchDetailImportantEventListInfo>> getMatchDetailImportantEvent(@FieldMap Map<String, String> map);

    /**
     * Built as MatchEuropeToAsiaOddsCalculatorInfo from a form-field POST.
     */
    @FormUrlEncoded
    @POST("/match/odds/assess/")
    Call<BaseRespModel<MatchEuropeToAsiaOddsCalculatorInfo>> getMatchOddsAssess(@FieldMap Map<String, String> map);

    /**
     * The post content goes as form fields, and the result is built as CommunityNewPostInfo.
     */
    @FormUrlEncoded
    @POST("/community/post/create/")
    Call<BaseRespModel<CommunityNewPostInfo>> createCommunityPost(@FieldMap Map<String, String> map);

    //获取支付方式列表
    @FormUrlEncoded
    @POST("/pay/way/list/")
    Call<BaseRespModel<List<PayWayListInfo>>> getPayWayList(@FieldMap Map<String, String> map);

    /**
     * Three intelligence endpoints use distinct paths and beans: this one, getMatchIntelligence
     * and getMatchAppIntelligence. They are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/match/app/data/intelligence/")
    Call<BaseRespModel<MatchDetailLineupInterpretationIntelligenceInfo>> getMatchIntelligenceData(@FieldMap Map<String, String> map);

    //用户支付
    @FormUrlEncoded
    @POST("/order/pay/")
    Call<BaseRespModel<OrderPayInfo>> payOrder(@FieldMap Map<String, String> map);

    //配置推送
    @FormUrlEncoded
    @POST("/push/follow/football/match/config/")
    Call<BaseRespModel> configFootballMatchPush(@FieldMap Map<String, String> map);

    //修改用户名称
    @FormUrlEncoded
    @POST("/set/user/name/")
    Call<BaseRespModel> setUserName(@FieldMap Map<String, String> map);

    /**
     * Head-to-head history, built as MatchAnalyzeHistoryConfrontationInfo.
     */
    @FormUrlEncoded
    @POST("/match/history/confrontation/")
    Call<BaseRespModel<MatchAnalyzeHistoryConfrontationInfo>> getMatchHistoryConfrontation(@FieldMap Map<String, String> map);

    /**
     * Built as MatchAnalyzeIntegralInfo, a different bean from the league-data integral endpoints.
     */
    @FormUrlEncoded
    @POST("/match/team/integral/")
    Call<BaseRespModel<MatchAnalyzeIntegralInfo>> getMatchTeamIntegral(@FieldMap Map<String, String> map);

    //获取个人信息
    @FormUrlEncoded
    @POST("/acquire/personal/info/")
    Call<BaseRespModel<PersonalInfo>> getPersonalInfo(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only; the list itself comes from getCommunityOfficialMessageList.
     */
    @FormUrlEncoded
    @POST("/community/official/message/read/")
    Call<BaseRespModel> readCommunityOfficialMessage(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailIndexInfo; the live variant is getLiveOddsList.
     */
    @FormUrlEncoded
    @POST("/match/odds/list/")
    Call<BaseRespModel<MatchDetailIndexInfo>> getMatchOddsList(@FieldMap Map<String, String> map);

    /**
     * Search results are built as DataFootballSearchInfo from a form-field POST.
     */
    @FormUrlEncoded
    @POST("/data/football/search")
    Call<BaseRespModel<DataFootballSearchInfo>> searchFootballData(@FieldMap Map<String, String> map);

    //修改专家个人介绍
    @FormUrlEncoded
    @POST("/change/expert/introduction/")
    Call<BaseRespModel> changeExpertIntroduction(@FieldMap Map<String, String> map);

    /**
     * Returns PlanInfo, shared with the follow-expert, recommend, specialist and match plan lists.
     */
    @FormUrlEncoded
    @POST("/plan/history/list/")
    Call<BaseRespModel<PlanInfo>> getPlanHistoryList(@FieldMap Map<String, String> map);

    /**
     * A GET with query parameters, built as ExpertRankInfo.
     */
    @GET("/expert/prize/rank/")
    Call<BaseRespModel<ExpertRankInfo>> getExpertPrizeRank(@QueryMap Map<String, String> map);

    /**
     * Built as MatchAnalyzeInjuriesStoppagesInfo from a form-field POST.
     */
    @FormUrlEncoded
    @POST("/match/injuriesAndStoppages/")
    Call<BaseRespModel<MatchAnalyzeInjuriesStoppagesInfo>> getMatchInjuriesAndStoppages(@FieldMap Map<String, String> map);

    /**
     * Reads basketball push settings as BasketballMatchPushSettingsInfo; they are written through
     * configBasketballMatchPush.
     */
    @FormUrlEncoded
    @POST("/push/follow/basketball/match/settings/")
    Call<BaseRespModel<BasketballMatchPushSettingsInfo>> getBasketballMatchPushSettings(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailIntelligenceInfo; see getMatchIntelligenceData for the other
     * intelligence paths.
     */
    @FormUrlEncoded
    @POST("/match/intelligence/")
    Call<BaseRespModel<MatchDetailIntelligenceInfo>> getMatchIntelligence(@FieldMap Map<String, String> map);

    //获取用户购物车中已选中的商品id
    @GET("/mall/cart/preorder/")
    Call<BaseRespModel<Long>> getMallCartPreorderId(@QueryMap Map<String, String> map);

    //获取验证码
    @FormUrlEncoded
    @POST("/get/captcha/")
    Call<BaseRespModel> getCaptcha(@FieldMap Map<String, String> map);

    //小程序分享商品
    @FormUrlEncoded
    @POST("/product/share/wechat/")
    Call<BaseRespModel<ProductShareInMiniProgramInfo>> getProductShareInMiniProgram(@FieldMap Map<String, String> map);

    /**
     * InstantMatchListInfo is shared with the schedule and recommend lists.
     */
    @FormUrlEncoded
    @POST("/match/instant/list/")
    Call<BaseRespModel<InstantMatchListInfo>> getInstantMatchList(@FieldMap Map<String, String> map);

    /**
     * The root category list is a GET. Tags and products under a category come from
     * getCategoryTags and getCategoryProducts.
     */
    @GET("/categories")
    Call<BaseRespModel<MallCategoryListInfo>> getMallCategories(@QueryMap Map<String, String> map);

    /**
     * The payload is a bare List<MatchDetailLiveIndexChangeDetailInfo> inside BaseRespModel.
     */
    @FormUrlEncoded
    @POST("/match/odds/running/")
    Call<BaseRespModel<List<MatchDetailLiveIndexChangeDetailInfo>>> getRunningOddsChanges(@FieldMap Map<String, String> map);

    //生成订单
    @FormUrlEncoded
    @POST("/mall/order/create/")
    Call<BaseRespModel<MallOrderCreateInfo>> createMallOrder(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only; it parallels finishShareTask.
     */
    @FormUrlEncoded
    @POST("/tasks/finish/cartoonLive")
    Call<BaseRespModel> finishCartoonLiveTask(@FieldMap Map<String, String> map);

    //获取用户购物车信息
    @GET("/mall/cart/")
    Call<BaseRespModel<MallShoppingCarInfo>> getMallCart(@QueryMap Map<String, String> map);

    //获取计划赛事信息
    @FormUrlEncoded
    @POST("/plan/match/")
    Call<BaseRespModel<Long>> getPlanMatchId(@FieldMap Map<String, String> map);

    //初始化信息
    @FormUrlEncoded
    @POST("/gallop/init/")
    Call<BaseRespModel<InitBean>> initGallop(@FieldMap Map<String, String> map);

    /**
     * Built as DataFootballHotLeaguesInfo; the full list comes from getFootballAllLeagues.
     */
    @FormUrlEncoded
    @POST("/data/football/leagues/hot")
    Call<BaseRespModel<DataFootballHotLeaguesInfo>> getFootballHotLeagues(@FieldMap Map<String, String> map);

    //获取推荐专家计划
    @FormUrlEncoded
    @POST("/plan/recommend/list/v2/")
    Call<BaseRespModel<PlanInfo>> getRecommendPlanList(@FieldMap Map<String, String> map);

    /**
     * The payload is a bare List<TeamDetailLineupInfo> inside BaseRespModel.
     */
    @FormUrlEncoded
    @POST("/team/lineup/")
    Call<BaseRespModel<List<TeamDetailLineupInfo>>> getTeamLineup(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailAnalyzeSeasonDataStatisticInfo.
     */
    @FormUrlEncoded
    @POST("/match/seasonData/")
    Call<BaseRespModel<MatchDetailAnalyzeSeasonDataStatisticInfo>> getMatchSeasonData(@FieldMap Map<String, String> map);

    /**
     * Built as PlayerDetailDataInfo; the league choices come from getPlayerTechLeagues.
     */
    @FormUrlEncoded
    @POST("/player/tech/")
    Call<BaseRespModel<PlayerDetailDataInfo>> getPlayerTech(@FieldMap Map<String, String> map);

    /**
     * The raw type gives no typed payload. Edits and removals go through updateMallAddress and
     * deleteMallAddress.
     */
    @FormUrlEncoded
    @POST("/mall/address/save/")
    Call<BaseRespModel> saveMallAddress(@FieldMap Map<String, String> map);

    /**
     * Returns ShareInfo like the other share endpoints.
     */
    @FormUrlEncoded
    @POST("/user/invite/")
    Call<BaseRespModel<ShareInfo>> getInviteShare(@FieldMap Map<String, String> map);

    /**
     * Returns BasketballMatchDetailLiveInfo, the same type as getBasketballMatchLive.
     */
    @GET("/basketball/match/statistics/{id}")
    Call<BaseRespModel<BasketballMatchDetailLiveInfo>> getBasketballMatchStatistics(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * Returns CommunitySquarePostListInfo, shared with the topic, user and banned post feeds.
     */
    @FormUrlEncoded
    @POST("/community/post/list/")
    Call<BaseRespModel<CommunitySquarePostListInfo>> getCommunityPostList(@FieldMap Map<String, String> map);

    /**
     * Its element type matches getMoreTeamMatches.
     */
    @FormUrlEncoded
    @POST("/team/match/")
    Call<BaseRespModel<List<TeamDetailMatchInfo>>> getTeamMatches(@FieldMap Map<String, String> map);

    /**
     * OfficialRecommendListInfo is shared with the official and injury banner feeds.
     */
    @FormUrlEncoded
    @POST("/activity/banners/")
    Call<BaseRespModel<OfficialRecommendListInfo>> getActivityBanners(@FieldMap Map<String, String> map);

    /**
     * Built as CommunityTopicListInfo, whose nested TopicsBean getCommunityTopicTitle returns.
     */
    @FormUrlEncoded
    @POST("/community/topic/list/")
    Call<BaseRespModel<CommunityTopicListInfo>> getCommunityTopicList(@FieldMap Map<String, String> map);

    /**
     * Shares InteractiveMessageListInfo with getCommunityCommentMessageList.
     */
    @FormUrlEncoded
    @POST("/community/reply/message/list/")
    Call<BaseRespModel<InteractiveMessageListInfo>> getCommunityReplyMessageList(@FieldMap Map<String, String> map);

    //获取用户地址信息
    @FormUrlEncoded
    @POST("/mall/address/detail/")
    Call<BaseRespModel<MallAddressListInfo.AddressListBean>> getMallAddressDetail(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is BasketballMatchFollowCountInfo.
     */
    @GET("/basketball/match/follows/count")
    Call<BaseRespModel<BasketballMatchFollowCountInfo>> getBasketballMatchFollowCount(@QueryMap Map<String, String> map);

    /**
     * Built as TeamDetailBasicInfo from a form-field POST to "/team/".
     */
    @FormUrlEncoded
    @POST("/team/")
    Call<BaseRespModel<TeamDetailBasicInfo>> getTeamDetail(@FieldMap Map<String, String> map);

    /**
     * Built as PlanSalesListInfo.
     */
    @FormUrlEncoded
    @POST("/plan/order/list/")
    Call<BaseRespModel<PlanSalesListInfo>> getPlanSalesList(@FieldMap Map<String, String> map);

    /**
     * Returns PlanInfo, shared with the other plan lists.
     */
    @FormUrlEncoded
    @POST("/match/plans/")
    Call<BaseRespModel<PlanInfo>> getMatchPlans(@FieldMap Map<String, String> map);

    //添加到购物车
    @PUT("/mall/cart/add/")
    Call<BaseRespModel> addMallCart(@QueryMap Map<String, String> map, @Body MallAddToShoppingCarParams mallAddToShoppingCarParams);

    /**
     * Takes a String id in the path; the changes view is getBasketballMatchOddsChanges.
     */
    @GET("/basketball/match/odds/{id}")
    Call<BaseRespModel<BasketballMatchDetailIndexInfo>> getBasketballMatchOdds(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * Shares LeagueDetailInfo with getLeagueDetails; only the path differs.
     */
    @FormUrlEncoded
    @POST("/data/football/leagues/tabs")
    Call<BaseRespModel<LeagueDetailInfo>> getLeagueDetailTabs(@FieldMap Map<String, String> map);

    /**
     * Built as DataFootballAllLeaguesInfo; hot leagues come from getFootballHotLeagues.
     */
    @FormUrlEncoded
    @POST("/data/football/leagues")
    Call<BaseRespModel<DataFootballAllLeaguesInfo>> getFootballAllLeagues(@FieldMap Map<String, String> map);

    //获取专家计划
    @FormUrlEncoded
    @POST("/plan/specialist/list/")
    Call<BaseRespModel<PlanInfo>> getSpecialistPlanList(@FieldMap Map<String, String> map);

    //获取商品详情
    @GET("/products/{productId}")
    Call<BaseRespModel<MallProductDetailInfo>> getProductDetail(@Path("productId") long productId, @QueryMap Map<String, String> map);

    //计划评论列表
    @GET("/plan/comment/")
    Call<BaseRespModel<PlanCommentListInfo>> getPlanComments(@QueryMap Map<String, String> map);

    /**
     * Sends a converter-serialized BlockPostParams body alongside query parameters; raw
     * BaseRespModel, status only.
     */
    @POST("/block/post")
    Call<BaseRespModel> blockPost(@QueryMap Map<String, String> map, @Body BlockPostParams blockPostParams);

    //写评论
    @POST("/plan/comment/")
    Call<BaseRespModel> commentPlan(@QueryMap Map<String, String> map, @Body CommentPlanParams planCommentParams);

    //取消订阅专家
    @FormUrlEncoded
    @POST("/cancel/subscribe/expert/")
    Call<BaseRespModel> cancelSubscribeExpert(@FieldMap Map<String, String> map);

    /**
     * Returns LikeArticleInfo like the other like endpoints.
     */
    @FormUrlEncoded
    @POST("/community/post/like/post/")
    Call<BaseRespModel<LikeArticleInfo>> likeCommunityPost(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailIntelligenceAnalyzeInfo under "/match/app/intelligence/".
     */
    @FormUrlEncoded
    @POST("/match/app/intelligence/")
    Call<BaseRespModel<MatchDetailIntelligenceAnalyzeInfo>> getMatchAppIntelligence(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/community/banners/{bannerId}/hits/")
    Call<BaseRespModel> statisticCommunityBannerClicks(@Path("bannerId") String bannerId, @FieldMap Map<String, String> map);

    //App启动页广告图点击统计
    @FormUrlEncoded
    @POST("/start/images/{id}/hits/")
    Call<BaseRespModel> statisticLauncherAdClick(@Path("id") long id, @FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only; it parallels finishCartoonLiveTask.
     */
    @FormUrlEncoded
    @POST("/tasks/finish/share")
    Call<BaseRespModel> finishShareTask(@FieldMap Map<String, String> map);

    //消息中心消息类型列表
    @FormUrlEncoded
    @POST("/message/title/list/")
    Call<BaseRespModel<MessageCenterTypeListInfo>> getMessageTitleList(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only.
     */
    @FormUrlEncoded
    @POST("/community/post/delete/")
    Call<BaseRespModel> deleteCommunityPost(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is List<CommunityTopicListBean>, a different type from
     * CommunityTopicListInfo.
     */
    @GET("/community/topic/choose/list/")
    Call<BaseRespModel<List<CommunityTopicListBean>>> getCommunityTopicChooseList(@QueryMap Map<String, String> map);

    /**
     * Built as FootballMatchDetailIntelligenceCustomizeInfo.
     */
    @FormUrlEncoded
    @POST("/match/app/data/intelligence/customize/")
    Call<BaseRespModel<FootballMatchDetailIntelligenceCustomizeInfo>> getMatchIntelligenceCustomizeData(@FieldMap Map<String, String> map);

    /**
     * Built as MatchDetailGoalTimeDistributionInfo.
     */
    @FormUrlEncoded
    @POST("/match/ball/distribute/")
    Call<BaseRespModel<MatchDetailGoalTimeDistributionInfo>> getMatchGoalTimeDistribution(@FieldMap Map<String, String> map);

    //快递查询
    @GET("/mall/order/express/")
    Call<BaseRespModel<MallOrderExpressInfo>> getMallOrderExpress(@QueryMap Map<String, String> map);

    //用户登出
    @FormUrlEncoded
    @POST("/login/out/")
    Call<BaseRespModel> logout(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is PublishPlanMatchInfo.
     */
    @GET("/plan/lottery/matches/")
    Call<BaseRespModel<PublishPlanMatchInfo>> getPlanLotteryMatches(@QueryMap Map<String, String> map);

    /**
     * List<HomePageTabBannerInfo> is shared with getAdvertisementHeadlines.
     */
    @GET("/advertisement/banner")
    Call<BaseRespModel<List<HomePageTabBannerInfo>>> getAdvertisementBanners(@QueryMap Map<String, String> map);

    /**
     * Shares ArticleCommentReplyListInfo with getArticleReplyList.
     */
    @FormUrlEncoded
    @POST("/community/post/reply/list/")
    Call<BaseRespModel<ArticleCommentReplyListInfo>> getCommunityPostReplyList(@FieldMap Map<String, String> map);

    //版本更新
    @FormUrlEncoded
    @POST("/acquire/new/version/info/")
    Call<BaseRespModel<VersionUpdateInfo>> getNewVersionInfo(@FieldMap Map<String, String> map);

    //修改性别
    @FormUrlEncoded
    @POST("/set/gender/")
    Call<BaseRespModel> setGender(@FieldMap Map<String, String> map);

    //主页广告轮播图
    @GET("/advertisement/headline")
    Call<BaseRespModel<List<HomePageTabBannerInfo>>> getAdvertisementHeadlines(@QueryMap Map<String, String> map);

    /**
     * Built as MatchDetailAnalyzeBigSmallBallInfo.
     */
    @FormUrlEncoded
    @POST("/match/bigOrSmall/")
    Call<BaseRespModel<MatchDetailAnalyzeBigSmallBallInfo>> getMatchBigSmallBall(@FieldMap Map<String, String> map);

    /**
     * A GET sharing the path that followBasketballMatch POSTs to; see that method.
     */
    @GET("/basketball/match/follows")
    Call<BaseRespModel<BasketballMatchListInfo>> getBasketballFollowedMatches(@QueryMap Map<String, String> map);

    /**
     * Built as MatchDetailLiveDataStatisticInfo.
     */
    @FormUrlEncoded
    @POST("/match/live/table/")
    Call<BaseRespModel<MatchDetailLiveDataStatisticInfo>> getMatchLiveTable(@FieldMap Map<String, String> map);

    /**
     * Returns CommunitySquarePostListInfo like the other post feeds.
     */
    @FormUrlEncoded
    @POST("/community/user/post/")
    Call<BaseRespModel<CommunitySquarePostListInfo>> getCommunityUserPosts(@FieldMap Map<String, String> map);

    //我订阅的专家列表
    @GET("/follow/experts/")
    Call<BaseRespModel<FollowedExpertListInfo>> getFollowedExperts(@QueryMap Map<String, String> map);

    /**
     * A GET; user search is searchCommunityUsers.
     */
    @GET("/community/search/post/")
    Call<BaseRespModel<CommunitySearchPostInfo>> searchCommunityPosts(@QueryMap Map<String, String> map);

    /**
     * DELETE on the path that favouriteCommunityPost POSTs to. DELETE carries no body here, so
     * parameters go in the query.
     */
    @DELETE("/community/posts/{postId}/favourite/")
    Call<BaseRespModel> unfavouriteCommunityPost(@Path("postId") long postId, @QueryMap Map<String, String> map);

    /**
     * The String id fills the path.
     */
    @GET("/basketball/match/odds/changes/{id}")
    Call<BaseRespModel<BasketballMatchDetailIndexChangeInfo>> getBasketballMatchOddsChanges(@Path("id") String id, @QueryMap Map<String, String> map);

    //绑定邮箱
    @FormUrlEncoded
    @POST("/set/email/")
    Call<BaseRespModel> setEmail(@FieldMap Map<String, String> map);

    /**
     * Shares ArticleCommentListInfo with getArticleCommentList.
     */
    @FormUrlEncoded
    @POST("/community/post/comment/list/")
    Call<BaseRespModel<ArticleCommentListInfo>> getCommunityPostCommentList(@FieldMap Map<String, String> map);

    //读取消息
    @FormUrlEncoded
    @POST("/ensure/readed/")
    Call<BaseRespModel> confirmRead(@FieldMap Map<String, String> map);

    //搜索专家列表
    @GET("/search/experts/")
    Call<BaseRespModel<ExpertSearchListInfo>> searchExperts(@QueryMap Map<String, String> map);

    //获取计划推送设置
    @FormUrlEncoded
    @POST("/push/settings/")
    Call<BaseRespModel<ExpertPushSettingInfo>> getPushSettings(@FieldMap Map<String, String> map);

    /**
     * Raw BaseRespModel, status only.
     */
    @FormUrlEncoded
    @POST("/banner/view/info/")
    Call<BaseRespModel> recordBannerView(@FieldMap Map<String, String> map);

    //获取用户购物车商品数量
    @GET("/mall/cart/count/")
    Call<BaseRespModel<MallShoppingCarCountInfo>> getMallCartCount(@QueryMap Map<String, String> map);

    /**
     * Shares MyCouponListInfo with getMyCouponOrderList.
     */
    @FormUrlEncoded
    @POST("/my/coupon/list/")
    Call<BaseRespModel<MyCouponListInfo>> getMyCoupons(@FieldMap Map<String, String> map);

    //获取多级分类下特定标签下的商品列表
    @GET("/categories/{categoryId}/tags/{tagId}/products")
    Call<BaseRespModel<MallProductListInfo>> getTagProducts(@Path("categoryId") long categoryId, @Path("tagId") long tagId, @QueryMap Map<String, String> map);

    /**
     * A POST with form fields; unfavouriteCommunityPost DELETEs the same path.
     */
    @FormUrlEncoded
    @POST("/community/posts/{postId}/favourite/")
    Call<BaseRespModel> favouriteCommunityPost(@Path("postId") long postId, @FieldMap Map<String, String> map);

    //关注足球比赛
    @FormUrlEncoded
    @POST("/match/follow/")
    Call<BaseRespModel> followMatch(@FieldMap Map<String, String> map);

    /**
     * Built as PlayerDetailBasicInfo.
     */
    @FormUrlEncoded
    @POST("/player/")
    Call<BaseRespModel<PlayerDetailBasicInfo>> getPlayerDetail(@FieldMap Map<String, String> map);

    /**
     * A GET whose payload is CommunitySearchUserInfo.
     */
    @GET("/community/search/user/")
    Call<BaseRespModel<CommunitySearchUserInfo>> searchCommunityUsers(@QueryMap Map<String, String> map);

    //发现页 Banner
    @FormUrlEncoded
    @POST("/discover/banners/")
    Call<BaseRespModel<com.renvovio.sport.bean.DiscoverBannerInfo>> getDiscoverBanners(@FieldMap Map<String, String> map);

    //发现页头条
    @FormUrlEncoded
    @POST("/headlines/list/")
    Call<BaseRespModel<com.renvovio.sport.bean.DiscoverHeadlineInfo>> getHeadlineList(@FieldMap Map<String, String> map);

    //发现页最近赛果
    @FormUrlEncoded
    @POST("/match/latest/record/")
    Call<BaseRespModel<com.renvovio.sport.bean.DiscoverLatestRecordInfo>> getLatestMatchRecord(@FieldMap Map<String, String> map);

    //发现页资讯列表
    @FormUrlEncoded
    @POST("/news/list/")
    Call<BaseRespModel<com.renvovio.sport.bean.DiscoverNewsInfo>> getNewsList(@FieldMap Map<String, String> map);

    //我订阅的专家
    @FormUrlEncoded
    @POST("/my/subscribe/expert/")
    Call<BaseRespModel<com.renvovio.sport.bean.SubscribeExpertListInfo>> getMySubscribedExperts(@FieldMap Map<String, String> map);
}
