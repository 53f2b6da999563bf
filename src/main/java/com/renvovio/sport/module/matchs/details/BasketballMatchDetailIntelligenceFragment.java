/*
 * Fetches one signed intelligence response for a single basketball match and spreads it over the
 * collapsible sections of a pull-to-refresh page. Those sections cover betting-record statistics,
 * score-margin buckets, team averages, team notes, injuries, player leaders, lineups, predictions,
 * team traits and an HTML block. loadData and the pull gesture both end in loadIntelligence, whose
 * success callback stores the response in the info field and passes it to bindInfo. bindInfo
 * decides each section's visibility and calls the bind method for every section whose data exists,
 * and those methods read team names, flags and player maps back from the info field. Tab clicks
 * later rebind from that stored response. playerStatType picks which player statistic is shown,
 * and the score-diff tab's selected state picks which side bindInfo shows after a refresh.
 */
package com.renvovio.sport.module.matchs.details;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchDetailIntelligenceSubstituteSquadListAdapter;
import com.renvovio.sport.adapter.BasketballMatchIntelligenceAverageCompareAdapter;
import com.renvovio.sport.adapter.BasketballMatchIntelligenceInjuryStoppageAdapter;
import com.renvovio.sport.adapter.FootballMatchDetailIntelligenceTeamFeatureListAdapter;
import com.renvovio.sport.adapter.MatchDetailIntelligenceFootballDataListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchDetailIntelligenceInfo;
import com.renvovio.sport.bean.FootballMatchDetailIntelligenceTeamFeatureItemBean;
import com.renvovio.sport.bean.MatchDetailIntelligenceFootballDataBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.AnimatorUtils;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.just.agentweb.AgentWebView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasketballMatchDetailIntelligenceFragment extends LazyLoadFragment
{
    
    /**
     * Pull-to-refresh container. The listener registered in initData calls onRefresh, and both
     * load paths stop its header only from the network callbacks through finishRefresh.
     */
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout                                                                                               swipeLayout;
    /**
     * Flag and name pair for the handicap statistic header. bindHandicapStat fills them from the
     * info field, not from its parameter.
     */
    @BindView(R.id.handicap_statistic_tab_host_iv)
    ImageView                                                                                                        handicapStatisticHostIv;
    @BindView(R.id.handicap_statistic_tab_host_name_tv)
    TextView                                                                                                         handicapStatisticHostNameTv;
    @BindView(R.id.handicap_statistic_tab_guest_iv)
    ImageView                                                                                                        handicapStatisticGuestIv;
    @BindView(R.id.handicap_statistic_tab_guest_name_tv)
    TextView                                                                                                         handicapStatisticGuestNameTv;
    @BindView(R.id.recommendation_fold_iv)
    ImageView                                                                                                        recommendationFoldIv;
    @BindView(R.id.concede_statistic_host_win_rate_tv)
    TextView                                                                                                         concedeStatisticHostWinRateTv;
    /**
     * Split bar for the two handicap win rates. Its maximum is the sum of both rates and its
     * progress the guest rate, so the filled part shows the guest share.
     */
    @BindView(R.id.concede_statistic_win_rate_progress)
    RoundCornerProgressBar                                                                                           concedeStatisticWinRateProgress;
    @BindView(R.id.concede_statistic_win_rate_layout)
    LinearLayout                                                                                                     concedeStatisticWinRateLayout;
    @BindView(R.id.concede_statistic_guest_win_rate_tv)
    TextView                                                                                                         concedeStatisticGuestWinRateTv;
    @BindView(R.id.concede_statistic_host_trend_tv)
    TextView                                                                                                         concedeStatisticHostTrendTv;
    @BindView(R.id.concede_statistic_guest_trend_tv)
    TextView                                                                                                         concedeStatisticGuestTrendTv;
    /**
     * Over-rate and average-score pairs for both teams. Each pair has a split bar that
     * bindHandicapStat fills with the same sum-and-guest rule as the handicap bar.
     */
    @BindView(R.id.bs_statistic_host_big_score_rate_tv)
    TextView                                                                                                         bsStatisticHostBigScoreRateTv;
    @BindView(R.id.bs_statistic_big_score_rate_progress)
    RoundCornerProgressBar                                                                                           bsStatisticBigScoreRateProgress;
    @BindView(R.id.bs_statistic_big_score_rate_layout)
    LinearLayout                                                                                                     bsStatisticBigScoreRateLayout;
    @BindView(R.id.bs_statistic_guest_big_score_rate_tv)
    TextView                                                                                                         bsStatisticGuestBigScoreRateTv;
    @BindView(R.id.bs_statistic_host_average_tv)
    TextView                                                                                                         bsStatisticHostAverageTv;
    @BindView(R.id.bs_statistic_average_progress)
    RoundCornerProgressBar                                                                                           bsStatisticAverageProgress;
    @BindView(R.id.bs_statistic_average_layout)
    LinearLayout                                                                                                     bsStatisticAverageLayout;
    @BindView(R.id.bs_statistic_guest_average_tv)
    TextView                                                                                                         bsStatisticGuestAverageTv;
    /**
     * Trend lines built by buildOverUnderSpans, one colored character per past result.
     */
    @BindView(R.id.bs_statistic_host_trend_tv)
    TextView                                                                                                         bsStatisticHostTrendTv;
    @BindView(R.id.bs_statistic_guest_trend_tv)
    TextView                                                                                                         bsStatisticGuestTrendTv;
    /**
     * Header of the team-notes section, filled only when bindTeamIntelligence finds at least one
     * note.
     */
    @BindView(R.id.team_intelligence_host_iv)
    ImageView                                                                                                        hostTeamIntelligenceIv;
    @BindView(R.id.team_intelligence_host_name_tv)
    TextView                                                                                                         hostTeamIntelligenceNameTv;
    @BindView(R.id.team_intelligence_guest_iv)
    ImageView                                                                                                        guestTeamIntelligenceIv;
    @BindView(R.id.team_intelligence_guest_name_tv)
    TextView                                                                                                         guestTeamIntelligenceNameTv;
    /**
     * Host and guest note lists. Each row is built with code 1 for a good note or code 2 for a bad
     * one.
     */
    @BindView(R.id.team_intelligence_host_recycler_view)
    RecyclerView                                                                                                     teamIntelligenceHostRecyclerView;
    @BindView(R.id.team_intelligence_guest_recycler_view)
    RecyclerView                                                                                                     teamIntelligenceGuestRecyclerView;
    @BindView(R.id.average_compare_host_name_tv)
    TextView                                                                                                         averageCompareHostNameTv;
    @BindView(R.id.average_compare_guest_name_tv)
    TextView                                                                                                         averageCompareGuestNameTv;
    /**
     * Rows of the average-comparison table, in the order bindTeamsStat adds the statistics.
     */
    @BindView(R.id.average_data_recycler_view)
    RecyclerView                                                                                                     averageDataRecyclerView;
    /**
     * Injury section views for both teams. Each list's adapter also receives that team's player
     * map before its list.
     */
    @BindView(R.id.injuries_stoppages_guest_iv)
    ImageView                                                                                                        injuriesStoppagesGuestIv;
    @BindView(R.id.injuries_stoppages_guest_layout)
    LinearLayout                                                                                                     injuriesStoppagesGuestLayout;
    @BindView(R.id.injuries_stoppages_guest_name_tv)
    TextView                                                                                                         injuriesStoppagesGuestNameTv;
    @BindView(R.id.injuries_stoppages_guest_recycler_view)
    RecyclerView                                                                                                     injuriesStoppagesGuestRecyclerView;
    @BindView(R.id.injuries_stoppages_host_iv)
    ImageView                                                                                                        injuriesStoppagesHostIv;
    @BindView(R.id.injuries_stoppages_host_layout)
    LinearLayout                                                                                                     injuriesStoppagesHostLayout;
    @BindView(R.id.injuries_stoppages_host_name_tv)
    TextView                                                                                                         injuriesStoppagesHostNameTv;
    @BindView(R.id.injuries_stoppages_host_recycler_view)
    RecyclerView                                                                                                     injuriesStoppagesHostRecyclerView;
    /**
     * Strip holding the five statistic tabs for the player-leader row.
     */
    @BindView(R.id.player_data_tablayout)
    LinearLayout                                                                                                     playerDataTablayout;
    @BindView(R.id.player_data_host_player_iv)
    ImageView                                                                                                        playerDataHostPlayerIv;
    @BindView(R.id.player_data_host_player_name_tv)
    TextView                                                                                                         playerDataHostPlayerNameTv;
    @BindView(R.id.player_data_host_player_average_score_tv)
    TextView                                                                                                         playerDataHostPlayerAverageScoreTv;
    @BindView(R.id.player_data_host_player_efficiency_tv)
    TextView                                                                                                         playerDataHostPlayerEfficiencyTv;
    @BindView(R.id.player_data_guest_player_iv)
    ImageView                                                                                                        playerDataGuestPlayerIv;
    @BindView(R.id.player_data_guest_player_name_tv)
    TextView                                                                                                         playerDataGuestPlayerNameTv;
    @BindView(R.id.player_data_guest_player_average_score_tv)
    TextView                                                                                                         playerDataGuestPlayerAverageScoreTv;
    @BindView(R.id.player_data_guest_player_efficiency_tv)
    TextView                                                                                                         playerDataGuestPlayerEfficiencyTv;
    /**
     * The five tab labels. initViews adds them to playerStatTabs in this order, which is the index
     * order playerStatType uses.
     */
    @BindView(R.id.player_data_point_type_tv)
    TextView                                                                                                         playerDataPointTypeTv;
    @BindView(R.id.player_data_rebount_type_tv)
    TextView                                                                                                         playerDataRebountTypeTv;
    @BindView(R.id.player_data_assist_type_tv)
    TextView                                                                                                         playerDataAssistTypeTv;
    @BindView(R.id.player_data_steal_type_tv)
    TextView                                                                                                         playerDataStealTypeTv;
    @BindView(R.id.player_data_block_type_tv)
    TextView                                                                                                         playerDataBlockTypeTv;
    /**
     * Headings above each side's leader. bindPlayerStatMax sets both to the same string resource
     * for the chosen statistic.
     */
    @BindView(R.id.player_data_guest_player_title_tv)
    TextView                                                                                                         playerDataGuestPlayerTitleTv;
    @BindView(R.id.player_data_host_player_title_tv)
    TextView                                                                                                         playerDataHostPlayerTitleTv;
    @BindView(R.id.player_data_host_player_average_score_colon_tv)
    TextView                                                                                                         playerDataHostPlayerAverageScoreColonTv;
    @BindView(R.id.player_data_host_player_efficiency_colon_tv)
    TextView                                                                                                         playerDataHostPlayerEfficiencyColonTv;
    @BindView(R.id.player_data_guest_player_average_score_colon_tv)
    TextView                                                                                                         playerDataGuestPlayerAverageScoreColonTv;
    @BindView(R.id.player_data_guest_player_efficiency_colon_tv)
    TextView                                                                                                         playerDataGuestPlayerEfficiencyColonTv;
    /**
     * Title and HTML body of the optional custom module. bindTeamFeatures shows customizeLayout
     * only when the response carries that module.
     */
    @BindView(R.id.customize_info_title_tv)
    TextView                                                                                                         customizeTitleTv;
    @BindView(R.id.customize_info_web_view)
    AgentWebView                                                                                                     customizeInfoWebView;
    @BindView(R.id.host_team_intelligence_layout)
    LinearLayout                                                                                                     hostTeamIntelligenceLayout;
    @BindView(R.id.guest_team_intelligence_layout)
    LinearLayout                                                                                                     guestTeamIntelligenceLayout;
    @BindView(R.id.neutral_intelligence_layout)
    LinearLayout                                                                                                     neutralIntelligenceLayout;
    @BindView(R.id.customize_layout)
    LinearLayout                                                                                                     customizeLayout;
    /**
     * Host block of the team-traits section, with separate heading and list pairs for advantages,
     * disadvantages and play style.
     */
    @BindView(R.id.team_feature_host_iv)
    ImageView                                                                                                        teamFeatureHostIv;
    @BindView(R.id.team_feature_host_name_tv)
    TextView                                                                                                         teamFeatureHostNameTv;
    @BindView(R.id.team_feature_host_advantage_tv)
    TextView                                                                                                         teamFeatureHostAdvantageTv;
    @BindView(R.id.team_feature_host_advantage_recycler_view)
    RecyclerView                                                                                                     teamFeatureHostAdvantageRecyclerView;
    @BindView(R.id.team_feature_host_disadvantage_tv)
    TextView                                                                                                         teamFeatureHostDisadvantageTv;
    @BindView(R.id.team_feature_host_disadvantage_recycler_view)
    RecyclerView                                                                                                     teamFeatureHostDisadvantageRecyclerView;
    @BindView(R.id.team_feature_host_play_style_tv)
    TextView                                                                                                         teamFeatureHostPlayStyleTv;
    @BindView(R.id.team_feature_host_play_style_recycler_view)
    RecyclerView                                                                                                     teamFeatureHostPlayStyleRecyclerView;
    /**
     * Guest mirror of the host traits block, bound from getAwayStyle.
     */
    @BindView(R.id.team_feature_guest_iv)
    ImageView                                                                                                        teamFeatureGuestIv;
    @BindView(R.id.team_feature_guest_name_tv)
    TextView                                                                                                         teamFeatureGuestNameTv;
    @BindView(R.id.team_feature_guest_advantage_tv)
    TextView                                                                                                         teamFeatureGuestAdvantageTv;
    @BindView(R.id.team_feature_guest_advantage_recycler_view)
    RecyclerView                                                                                                     teamFeatureGuestAdvantageRecyclerView;
    @BindView(R.id.team_feature_guest_disadvantage_tv)
    TextView                                                                                                         teamFeatureGuestDisadvantageTv;
    @BindView(R.id.team_feature_guest_disadvantage_recycler_view)
    RecyclerView                                                                                                     teamFeatureGuestDisadvantageRecyclerView;
    @BindView(R.id.team_feature_guest_play_style_tv)
    TextView                                                                                                         teamFeatureGuestPlayStyleTv;
    @BindView(R.id.team_feature_guest_play_style_recycler_view)
    RecyclerView                                                                                                     teamFeatureGuestPlayStyleRecyclerView;
    /**
     * Shown by the load callbacks when none of the eight main section containers is visible after
     * a load attempt.
     */
    @BindView(R.id.empty_layout)
    LinearLayout                                                                                                     emptyLayout;
    /**
     * Text view bound here with no value written to it in this class.
     */
    @BindView(R.id.neutral_intelligence_tv)
    TextView                                                                                                         neutralIntelligenceTv;
    @BindView(R.id.empty_tips_tv)
    TextView                                                                                                         emptyTipsTv;
    /**
     * Outer section containers. Their visibility follows the data in bindInfo, while the matching
     * content layouts and fold icons below are toggled by onViewClicked.
     */
    @BindView(R.id.recommendation_layout)
    LinearLayout                                                                                                     recommendationLayout;
    @BindView(R.id.handicap_statistic_tab_layout)
    LinearLayout                                                                                                     handicapStatisticLayout;
    @BindView(R.id.team_feature_layout)
    LinearLayout                                                                                                     teamFeatureLayout;
    @BindView(R.id.team_feature_host_layout)
    LinearLayout                                                                                                     teamFeatureHostLayout;
    @BindView(R.id.team_feature_guest_layout)
    LinearLayout                                                                                                     teamFeatureGuestLayout;
    @BindView(R.id.team_intelligence_layout)
    LinearLayout                                                                                                     teamIntelligenceLayout;
    @BindView(R.id.team_intelligence_content_layout)
    LinearLayout                                                                                                     teamIntelligenceContentLayout;
    @BindView(R.id.team_intelligence_fold_iv)
    ImageView                                                                                                        teamIntelligenceFoldIv;
    @BindView(R.id.handicap_statistic_fold_iv)
    ImageView                                                                                                        handicapStatisticFoldIv;
    @BindView(R.id.handicap_statistic_content_layout)
    LinearLayout                                                                                                     handicapStatisticContentLayout;
    @BindView(R.id.team_feature_fold_iv)
    ImageView                                                                                                        teamFeatureFoldIv;
    @BindView(R.id.average_compare_fold_iv)
    ImageView                                                                                                        averageCompareFoldIv;
    @BindView(R.id.average_compare_content_layout)
    LinearLayout                                                                                                     averageCompareContentLayout;
    @BindView(R.id.injuries_stoppages_fold_iv)
    ImageView                                                                                                        injuriesStoppagesFoldIv;
    @BindView(R.id.team_feature_content_layout)
    LinearLayout                                                                                                     teamFeatureContentLayout;
    @BindView(R.id.injuries_stoppages_content_layout)
    LinearLayout                                                                                                     injuriesStoppagesContentLayout;
    @BindView(R.id.injuries_stoppages_layout)
    LinearLayout                                                                                                     injuriesStoppagesLayout;
    @BindView(R.id.average_compare_layout)
    LinearLayout                                                                                                     averageCompareLayout;
    @BindView(R.id.player_data_layout)
    LinearLayout                                                                                                     playerDataLayout;
    @BindView(R.id.player_data_content_layout)
    LinearLayout                                                                                                     playerDataContentLayout;
    @BindView(R.id.player_data_fold_iv)
    ImageView                                                                                                        playerDataFoldIv;
    /**
     * Prediction views. bindPrediction writes the description here and the result, total, margin
     * and spread into the four views that follow.
     */
    @BindView(R.id.recommendation_feature_tv)
    TextView                                                                                                         recommendationContentTv;
    @BindView(R.id.recommendation_content_layout)
    LinearLayout                                                                                                     recommendationContentLayout;
    @BindView(R.id.recommend_result_predict_tv)
    TextView                                                                                                         recommendResultPredictTv;
    @BindView(R.id.recommend_big_small_predict_tv)
    TextView                                                                                                         recommendBigSmallPredictTv;
    @BindView(R.id.recommend_score_distance_predict_tv)
    TextView                                                                                                         recommendScoreDistancePredictTv;
    @BindView(R.id.recommend_concede_recommend_tv)
    TextView                                                                                                         recommendConcedeRecommendTv;
    @BindView(R.id.customize_layout_fold_iv)
    ImageView                                                                                                        customizeFoldIv;
    /**
     * Starter comparison section: outer container, fold icon and collapsible content.
     */
    @BindView(R.id.squad_compare_layout)
    LinearLayout                                                                                                     squadCompareLayout;
    @BindView(R.id.squad_compare_fold_iv)
    ImageView                                                                                                        squadCompareFoldIv;
    @BindView(R.id.squad_compare_content_layout)
    LinearLayout                                                                                                     squadCompareContentLayout;
    /**
     * Score-margin section: outer container, fold icon, content, team label and the guest and host
     * tabs.
     */
    @BindView(R.id.score_diff_statistic_layout)
    LinearLayout                                                                                                     scoreDiffStatisticLayout;
    @BindView(R.id.score_diff_statistic_fold_iv)
    ImageView                                                                                                        scoreDiffStatisticFoldIv;
    @BindView(R.id.score_diff_statistic_content_layout)
    LinearLayout                                                                                                     scoreDiffStatisticContentLayout;
    @BindView(R.id.score_diff_team_iv)
    ImageView                                                                                                        scoreDiffTeamIv;
    @BindView(R.id.score_diff_statistic_guest_tv)
    TextView                                                                                                         scoreDiffStatisticGuestTv;
    @BindView(R.id.score_diff_statistic_host_tv)
    TextView                                                                                                         scoreDiffStatisticHostTv;
    /**
     * Holds the guest and host tabs. bindInfo hides it when only one side has margin data.
     */
    @BindView(R.id.score_diff_switch_layout)
    LinearLayout                                                                                                     scoreDiffSwitchLayout;
    @BindView(R.id.score_DIff_team_name_tv)
    TextView                                                                                                         scoreDiffTeamNameTv;
    /**
     * Win and loss labels for the six margin buckets, written as "count 胜" and "count 负" by
     * bindScoreDiff.
     */
    @BindView(R.id.score_diff_statistic_1_to_5_win_tv)
    TextView                                                                                                         scoreDiff1To5WinTv;
    @BindView(R.id.score_diff_statistic_1_to_5_lose_tv)
    TextView                                                                                                         scoreDiff1To5LoseTv;
    @BindView(R.id.score_diff_statistic_6_to_10_win_tv)
    TextView                                                                                                         scoreDiff6To10WinTv;
    @BindView(R.id.score_diff_statistic_6_to_10_lose_tv)
    TextView                                                                                                         scoreDiff6To10LoseTv;
    @BindView(R.id.score_diff_statistic_11_to_15_win_tv)
    TextView                                                                                                         scoreDiff11To15WinTv;
    @BindView(R.id.score_diff_statistic_11_to_15_lose_tv)
    TextView                                                                                                         scoreDiff11To15LoseTv;
    @BindView(R.id.score_diff_statistic_16_to_20_win_tv)
    TextView                                                                                                         scoreDiff16To20WinTv;
    @BindView(R.id.score_diff_statistic_16_to_20_lose_tv)
    TextView                                                                                                         scoreDiff16To20LoseTv;
    @BindView(R.id.score_diff_statistic_21_to_25_win_tv)
    TextView                                                                                                         scoreDiff21To25WinTv;
    @BindView(R.id.score_diff_statistic_21_to_25_lose_tv)
    TextView                                                                                                         scoreDiff21To25LoseTv;
    @BindView(R.id.score_diff_statistic_26_plus_win_tv)
    TextView                                                                                                         scoreDiff26PlusWinTv;
    @BindView(R.id.score_diff_statistic_26_plus_lose_tv)
    TextView                                                                                                         scoreDiff26PlusLoseTv;
    /**
     * Bars for the margin buckets. Each gets the bucket's count divided by 20 as its progress.
     */
    @BindView(R.id.score_diff_statistic_1_to_5_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic1To5WinProgress;
    @BindView(R.id.score_diff_statistic_1_to_5_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic1To5LoseProgress;
    @BindView(R.id.score_diff_statistic_6_to_10_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic6To10WinProgress;
    @BindView(R.id.score_diff_statistic_6_to_10_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic6To10LoseProgress;
    @BindView(R.id.score_diff_statistic_11_to_15_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic11To15WinProgress;
    @BindView(R.id.score_diff_statistic_11_to_15_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic11To15LoseProgress;
    @BindView(R.id.score_diff_statistic_16_to_20_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic16To20WinProgress;
    @BindView(R.id.score_diff_statistic_16_to_20_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic16To20LoseProgress;
    @BindView(R.id.score_diff_statistic_21_to_25_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic21To25WinProgress;
    @BindView(R.id.score_diff_statistic_21_to_25_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic21To25LoseProgress;
    @BindView(R.id.score_diff_statistic_26_plus_win_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic26PlusWinProgress;
    @BindView(R.id.score_diff_statistic_26_plus_lose_progress)
    RoundCornerProgressBar                                                                                           scoreDiffStatistic26PlusLoseProgress;
    /**
     * Split bar for the two teams' summed mark values. bindSquadCompare sets it to the guest
     * share, or to half when both are zero.
     */
    @BindView(R.id.squad_compare_mark_value_progress)
    RoundCornerProgressBar                                                                                           squadCompareMarkValueProgress;
    /**
     * Labels showing each team's mark value. Their LinearLayout weights are replaced in
     * bindSquadCompare so their widths follow the two values.
     */
    @BindView(R.id.squad_compare_guest_mark_value_tv)
    TextView                                                                                                         squadCompareGuestMarkValueTv;
    @BindView(R.id.squad_compare_host_mark_value_tv)
    TextView                                                                                                         squadCompareHostMarkValueTv;
    @BindView(R.id.squad_compare_host_iv)
    ImageView                                                                                                        squadCompareHostIv;
    @BindView(R.id.squad_compare_host_name_tv)
    TextView                                                                                                         squadCompareHostNameTv;
    @BindView(R.id.squad_compare_guest_name_tv)
    TextView                                                                                                         squadCompareGuestNameTv;
    @BindView(R.id.squad_compare_guest_iv)
    ImageView                                                                                                        squadCompareGuestIv;
    /**
     * Five starter slots per side, each with a photo, a name and a mark value. They are filled
     * only when that side's lineup holds exactly five ids.
     */
    @BindView(R.id.squad_compare_host_one_layout)
    LinearLayout                                                                                                     squadCompareHostOneLayout;
    @BindView(R.id.squad_compare_host_two_layout)
    LinearLayout                                                                                                     squadCompareHostTwoLayout;
    @BindView(R.id.squad_compare_host_three_layout)
    LinearLayout                                                                                                     squadCompareHostThreeLayout;
    @BindView(R.id.squad_compare_host_four_layout)
    LinearLayout                                                                                                     squadCompareHostFourLayout;
    @BindView(R.id.squad_compare_host_five_layout)
    LinearLayout                                                                                                     squadCompareHostFiveLayout;
    @BindView(R.id.squad_compare_guest_one_layout)
    LinearLayout                                                                                                     squadCompareGuestOneLayout;
    @BindView(R.id.squad_compare_guest_two_layout)
    LinearLayout                                                                                                     squadCompareGuestTwoLayout;
    @BindView(R.id.squad_compare_guest_three_layout)
    LinearLayout                                                                                                     squadCompareGuestThreeLayout;
    @BindView(R.id.squad_compare_guest_four_layout)
    LinearLayout                                                                                                     squadCompareGuestFourLayout;
    @BindView(R.id.squad_compare_guest_five_layout)
    LinearLayout                                                                                                     squadCompareGuestFiveLayout;
    @BindView(R.id.squad_compare_guest_one_iv)
    ImageView                                                                                                        squadCompareGuestOneIv;
    @BindView(R.id.squad_compare_guest_two_iv)
    ImageView                                                                                                        squadCompareGuestTwoIv;
    @BindView(R.id.squad_compare_guest_three_iv)
    ImageView                                                                                                        squadCompareGuestThreeIv;
    @BindView(R.id.squad_compare_guest_four_iv)
    ImageView                                                                                                        squadCompareGuestFourIv;
    @BindView(R.id.squad_compare_guest_five_iv)
    ImageView                                                                                                        squadCompareGuestFiveIv;
    @BindView(R.id.squad_compare_host_one_iv)
    ImageView                                                                                                        squadCompareHostOneIv;
    @BindView(R.id.squad_compare_host_two_iv)
    ImageView                                                                                                        squadCompareHostTwoIv;
    @BindView(R.id.squad_compare_host_three_iv)
    ImageView                                                                                                        squadCompareHostThreeIv;
    @BindView(R.id.squad_compare_host_four_iv)
    ImageView                                                                                                        squadCompareHostFourIv;
    @BindView(R.id.squad_compare_host_five_iv)
    ImageView                                                                                                        squadCompareHostFiveIv;
    @BindView(R.id.squad_compare_guest_one_tv)
    TextView                                                                                                         squadCompareGuestOneTv;
    @BindView(R.id.squad_compare_guest_two_tv)
    TextView                                                                                                         squadCompareGuestTwoTv;
    @BindView(R.id.squad_compare_guest_three_tv)
    TextView                                                                                                         squadCompareGuestThreeTv;
    @BindView(R.id.squad_compare_guest_four_tv)
    TextView                                                                                                         squadCompareGuestFourTv;
    @BindView(R.id.squad_compare_guest_five_tv)
    TextView                                                                                                         squadCompareGuestFiveTv;
    @BindView(R.id.squad_compare_host_one_tv)
    TextView                                                                                                         squadCompareHostOneTv;
    @BindView(R.id.squad_compare_host_two_tv)
    TextView                                                                                                         squadCompareHostTwoTv;
    @BindView(R.id.squad_compare_host_three_tv)
    TextView                                                                                                         squadCompareHostThreeTv;
    @BindView(R.id.squad_compare_host_four_tv)
    TextView                                                                                                         squadCompareHostFourTv;
    @BindView(R.id.squad_compare_host_five_tv)
    TextView                                                                                                         squadCompareHostFiveTv;
    @BindView(R.id.squad_compare_guest_mark_value_one_tv)
    TextView                                                                                                         squadCompareGuestMarkValueOneTv;
    @BindView(R.id.squad_compare_guest_mark_value_two_tv)
    TextView                                                                                                         squadCompareGuestMarkValueTwoTv;
    @BindView(R.id.squad_compare_guest_mark_value_three_tv)
    TextView                                                                                                         squadCompareGuestMarkValueThreeTv;
    @BindView(R.id.squad_compare_guest_mark_value_four_tv)
    TextView                                                                                                         squadCompareGuestMarkValueFourTv;
    @BindView(R.id.squad_compare_guest_mark_value_five_tv)
    TextView                                                                                                         squadCompareGuestMarkValueFiveTv;
    @BindView(R.id.squad_compare_host_mark_value_one_tv)
    TextView                                                                                                         squadCompareHostMarkValueOneTv;
    @BindView(R.id.squad_compare_host_mark_value_two_tv)
    TextView                                                                                                         squadCompareHostMarkValueTwoTv;
    @BindView(R.id.squad_compare_host_mark_value_three_tv)
    TextView                                                                                                         squadCompareHostMarkValueThreeTv;
    @BindView(R.id.squad_compare_host_mark_value_four_tv)
    TextView                                                                                                         squadCompareHostMarkValueFourTv;
    @BindView(R.id.squad_compare_host_mark_value_five_tv)
    TextView                                                                                                         squadCompareHostMarkValueFiveTv;
    /**
     * Substitute section views. The section shows when either team has at least one substitute id.
     */
    @BindView(R.id.substitute_squad_layout)
    LinearLayout                                                                                                     substituteSquadLayout;
    @BindView(R.id.substitute_squad_guest_name_tv)
    TextView                                                                                                         substituteSquadGuestNameTv;
    @BindView(R.id.substitute_squad_host_name_tv)
    TextView                                                                                                         substituteSquadHostNameTv;
    @BindView(R.id.substitute_squad_guest_recycler_view)
    RecyclerView                                                                                                     substituteSquadGuestRecyclerView;
    @BindView(R.id.substitute_squad_host_recycler_view)
    RecyclerView                                                                                                     substituteSquadHostRecyclerView;
    
    /**
     * Adapters created in initViews. Every bind method calls setNewInstance on one of them, so
     * initViews must run before the first bind.
     */
    private MatchDetailIntelligenceFootballDataListAdapter                                                           teamIntelligenceHostAdapter;
    private MatchDetailIntelligenceFootballDataListAdapter                                                           teamIntelligenceGuestAdapter;
    private BasketballMatchIntelligenceAverageCompareAdapter                                                         averageCompareAdapter;
    private BasketballMatchIntelligenceInjuryStoppageAdapter                                                         guestInjuryAdapter;
    private BasketballMatchIntelligenceInjuryStoppageAdapter                                                         hostInjuryAdapter;
    /**
     * Read from the "matchId" argument in initViews and sent as the matchId request parameter.
     */
    private String                                                                                                   matchId;
    /**
     * One adapter per traits list per team. bindTeamFeatures rebuilds all six lists whenever that
     * team's style data exists.
     */
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    homeAdvantageAdapter;
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    homeDisadvantageAdapter;
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    homePlayStyleAdapter;
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    guestAdvantageAdapter;
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    guestDisadvantageAdapter;
    private FootballMatchDetailIntelligenceTeamFeatureListAdapter                                                    guestPlayStyleAdapter;
    /**
     * Fold flags, where false means expanded. Each click on a fold icon flips its flag, and
     * nothing in this class resets them on refresh.
     */
    private boolean                                                                                                  recommendationFolded            = false;
    private boolean                                                                                                  teamIntelligenceFolded          = false;
    private boolean                                                                                                  customizeFolded                 = false;
    private boolean                                                                                                  teamFeatureFolded               = false;
    private boolean                                                                                                  injuriesFolded                  = false;
    private boolean                                                                                                  handicapFolded                  = false;
    private boolean                                                                                                  averageCompareFolded            = false;
    private boolean                                                                                                  scoreDiffFolded                 = false;
    private boolean                                                                                                  playerDataFolded                = false;
    private boolean                                                                                                  squadCompareFolded              = false;
    private int                                                                                                      playerStatType                  = 0;                 //0:得分，1:篮板，2:助攻，3:抢断，4:盖帽
    /**
     * Tabs in playerStatType order, filled once in initViews. selectPlayerStatTab indexes into
     * this list.
     */
    private List<TextView>                                                                                           playerStatTabs                  = new ArrayList<>();
    /**
     * Latest non-null response, null until the first successful load. The section binders and the
     * tab click handlers read it.
     */
    private BasketballMatchDetailIntelligenceInfo                                                                    info;
    /**
     * Substitute list adapters. bindSquadCompare gives each its team's player map before its list
     * of ids.
     */
    private BasketballMatchDetailIntelligenceSubstituteSquadListAdapter                                              guestSubstituteAdapter;
    private BasketballMatchDetailIntelligenceSubstituteSquadListAdapter                                              hostSubstituteAdapter;
    
    /**
     * 大小球走势
     */
    private SpannableString buildOverUnderSpans(List<Double> records)
    {
        // Joins each record's integer part with no separator, then maps the codes to characters:
        // -1 to 小, 1 to 大, 0 to 走 and -2 to －. For example, [1.0, -1.0, 0.0, -2.0] gives "1-10-2",
        // then "1小0-2", "大小0-2", "大小走-2" and finally "大小走－". records must be non-null because the
        // loop dereferences it.
        StringBuilder strBuilder = new StringBuilder();
        for (Double record : records)
        {
            // append("") adds nothing, so only intValue matters. It truncates toward zero, so 1.9
            // contributes "1".
            strBuilder.append("").append(record.intValue());
        }
        String content = strBuilder.toString();
        // An empty list gives an empty string, which takes the else branch and returns an empty
        // SpannableString.
        if (!StringUtils.isEmpty(content))
        {
            // -1 must be replaced before 1, or its digit would turn into 大 and leave a stray minus
            // sign. -2 shares no substring with the earlier patterns, so it is replaced last and
            // survives until then.
            content = content.replaceAll("-1", "小").replaceAll("1", "大").replaceAll("0", "走");
            content = content.replaceAll("-2", "－");
            // Every character gets one span covering [i, i+1). Exclusive bounds keep text inserted
            // at either edge from taking the color.
            SpannableString spanString = new SpannableString(content);
            for (int i = 0; i < content.length(); i++)
            {
                // 大, 走 and 小 each get their own color resource. Every other character, such as －,
                // falls to the fourth color in the else branch.
                if ("大".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099982)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if ("走".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099842)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if ("小".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099708)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099811)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                
            }
            return spanString;
        }
        else
        {
            // Returned for an empty list so the trend view is cleared rather than left with the
            // previous text.
            return new SpannableString("");
        }
    }
    
    /**
     * 胜负关系
     */
    private SpannableString buildWinLoseSpans(List<Double> records)
    {
        // Same joining and replacement order as buildOverUnderSpans, mapping -1 to 输, 1 to 赢 and 0
        // to 走. For example, [1.0, 1.0, -1.0] gives "11-1", then "11输", then "赢赢输", with -1 again
        // handled before 1.
        StringBuilder strBuilder = new StringBuilder();
        for (Double record : records)
        {
            strBuilder.append("").append(record.intValue());
        }
        String content = strBuilder.toString();
        if (!StringUtils.isEmpty(content))
        {
            content = content.replaceAll("-1", "输").replaceAll("1", "赢").replaceAll("0", "走");
            content = content.replaceAll("-2", "－");
            SpannableString spanString = new SpannableString(content);
            for (int i = 0; i < content.length(); i++)
            {
                // The same three color resources are used for the win, draw and loss positions as
                // in buildOverUnderSpans. Here only －, not every leftover character, gets the
                // fourth color, and any other character stays uncolored.
                if ("赢".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099982)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if ("走".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099842)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if ("输".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099708)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if ("－".equals(String.valueOf(content.charAt(i))))
                {
                    spanString.setSpan(new ForegroundColorSpan(getSafeContext().getResources().getColor(2131099811)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spanString;
        }
        else
        {
            return new SpannableString("");
        }
    }
    
    /**
     * Adds matchId to the common parameters, signs the map and queues the call. The callback is
     * the only place where the page is rebound and the refresh header is stopped.
     */
    private void loadIntelligence()
    {
        final ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", this.matchId);
        // The signature is computed over the path and the map before the sign entry is put, so
        // sign is not part of its own input. Any parameter added after this line would not be
        // covered by it.
        String sign = SignUtils.sign("/basketball/match/intel/", params);
        params.put("sign", sign);
        apiService.getBasketballMatchIntelligence(params).enqueue(new ApiCallback<BasketballMatchDetailIntelligenceInfo>()
        {
            @Override
            public void onSuccess(String className, BasketballMatchDetailIntelligenceInfo resModel)
            {
                // A null body leaves every section and the empty state as they were. The refresh
                // header is still stopped below.
                if (resModel != null)
                {
                    // Stored before bindInfo because the section binders read team names, flags
                    // and player maps from this field rather than from their parameters.
                    info = resModel;
                    bindInfo(resModel);
                    // Runs after bindInfo so it sees the visibilities just decided. Only these
                    // eight containers count; customizeLayout and teamFeatureLayout are not
                    // checked, so a response carrying only those still shows emptyLayout.
                    if (handicapStatisticLayout.getVisibility() != View.VISIBLE //让球盘
                        && scoreDiffStatisticLayout.getVisibility() != View.VISIBLE//胜负（胜分差）
                        && averageCompareLayout.getVisibility() != View.VISIBLE//平均数据（对比）
                        && teamIntelligenceLayout.getVisibility() != View.VISIBLE //球队情报
                        && injuriesStoppagesLayout.getVisibility() != View.VISIBLE//伤停
                        && playerDataLayout.getVisibility() != View.VISIBLE//球员数据
                        && squadCompareLayout.getVisibility() != View.VISIBLE//阵容对比
                        && recommendationLayout.getVisibility() != View.VISIBLE)//推荐模块
                    {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // Stops the header animation started by loadData or by the pull gesture, whether
                // or not a body arrived.
                swipeLayout.finishRefresh();
            }
            
            @Override
            public void onFail(long eventTime, String errorMsg)
            {
                // On failure nothing is rebound. The empty state is recomputed from the visibility
                // the sections already had, so content from an earlier successful load stays on
                // screen.
                swipeLayout.finishRefresh();
                if (handicapStatisticLayout.getVisibility() != View.VISIBLE //让球盘
                    && scoreDiffStatisticLayout.getVisibility() != View.VISIBLE//胜负（胜分差）
                    && averageCompareLayout.getVisibility() != View.VISIBLE//平均数据（对比）
                    && teamIntelligenceLayout.getVisibility() != View.VISIBLE //球队情报
                    && injuriesStoppagesLayout.getVisibility() != View.VISIBLE//伤停
                    && playerDataLayout.getVisibility() != View.VISIBLE//球员数据
                    && squadCompareLayout.getVisibility() != View.VISIBLE//阵容对比
                    && recommendationLayout.getVisibility() != View.VISIBLE)//推荐模块
                {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Resets both the statistic index and the highlighted tab to points, so the leader row rebound
     * in bindInfo matches the strip. The score-margin side is kept, because bindInfo reads the
     * selected tab rather than resetting it.
     */
    private void onRefresh(RefreshLayout refreshLayout)
    {
        playerStatType = 0;
        selectPlayerStatTab(0);
        loadIntelligence();
    }
    
    /**
     * Stores the match id under "matchId", the key initViews reads back. Changing one key without
     * the other would leave matchId null.
     */
    public static BasketballMatchDetailIntelligenceFragment newInstance(String matchId)
    {
        BasketballMatchDetailIntelligenceFragment basketballMatchDetailIntelligenceFragment = new BasketballMatchDetailIntelligenceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        basketballMatchDetailIntelligenceFragment.setArguments(bundle);
        return basketballMatchDetailIntelligenceFragment;
    }
    
    /**
     * Collects the present statistics in a fixed order: point, rebound, assist, steal, block,
     * fault, then three-pointer accuracy. Missing ones are skipped rather than shown blank.
     * setType writes a string resource label into each bean in place before the list goes to the
     * adapter.
     */
    private void bindTeamsStat(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean teamStat)
    {
        // Column headers come from the info field, which loadIntelligence sets before bindInfo
        // runs.
        averageCompareGuestNameTv.setText(info.getAwayName());
        averageCompareHostNameTv.setText(info.getHomeName());
        List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean.StatisticBean> dataList = new ArrayList<>();
        if (teamStat.getPoint() != null)
        {
            teamStat.getPoint().setType(StringUtils.getString(2131821104));
            dataList.add(teamStat.getPoint());
        }
        if (teamStat.getRebound() != null)
        {
            teamStat.getRebound().setType(StringUtils.getString(2131821526));
            dataList.add(teamStat.getRebound());
        }
        if (teamStat.getAssist() != null)
        {
            teamStat.getAssist().setType(StringUtils.getString(2131820654));
            dataList.add(teamStat.getAssist());
        }
        if (teamStat.getSteal() != null)
        {
            teamStat.getSteal().setType(StringUtils.getString(2131821688));
            dataList.add(teamStat.getSteal());
        }
        if (teamStat.getBlock() != null)
        {
            teamStat.getBlock().setType(StringUtils.getString(2131820724));
            dataList.add(teamStat.getBlock());
        }
        if (teamStat.getFault() != null)
        {
            teamStat.getFault().setType(StringUtils.getString(2131821032));
            dataList.add(teamStat.getFault());
        }
        if (teamStat.getThreePointersAccuracy() != null)
        {
            teamStat.getThreePointersAccuracy().setType(StringUtils.getString(2131821727));
            dataList.add(teamStat.getThreePointersAccuracy());
        }
        // A new list is built on every call, so a refresh never appends to the previous rows. With
        // no statistic present the adapter gets an empty list.
        averageCompareAdapter.setNewInstance(dataList);
    }
    
    /**
     * Binds the optional HTML module and both teams' trait lists, then shows the outer traits
     * container unless both team blocks are hidden. Unlike the other binders, this one reads its
     * info parameter, which is the same object as the field when called from bindInfo.
     */
    private void bindTeamFeatures(BasketballMatchDetailIntelligenceInfo info)
    {
        if (info.getCustomizeIntelModule() != null)
        {
            customizeTitleTv.setText(info.getCustomizeIntelModule().getModuleName());
            // The module's text is rendered as an HTML string with MIME type text/html and UTF-8
            // encoding.
            customizeInfoWebView.loadData(info.getCustomizeIntelModule().getIntelText(), "text/html", "UTF-8");
            customizeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            customizeLayout.setVisibility(View.GONE);
        }
        if (info.getHomeStyle() != null)
        {
            teamFeatureHostNameTv.setText(info.getHomeName());
            ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.hostPlaceholder(), teamFeatureHostIv);
            
            //主队优势、主队劣势、球队风格
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> hostAdvantageList = new ArrayList<>();
            // Very strong items go first with code 1 and strong items after with code 2, so the
            // advantage list keeps that order. A null or empty source list adds nothing.
            if (info.getHomeStyle().getVeryStrong() != null && info.getHomeStyle().getVeryStrong().size() > 0)
            {
                for (String item : info.getHomeStyle().getVeryStrong())
                {
                    hostAdvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(1, item));
                }
            }
            if (info.getHomeStyle().getStrong() != null && info.getHomeStyle().getStrong().size() > 0)
            {
                for (String item : info.getHomeStyle().getStrong())
                {
                    hostAdvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(2, item));
                }
            }
            homeAdvantageAdapter.setNewInstance(hostAdvantageList);
            // Disadvantages are built the same way: very weak items with code 3 first, then weak
            // items with code 4.
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> hostDisadvantageList = new ArrayList<>();
            if (info.getHomeStyle().getVeryWeak() != null && info.getHomeStyle().getVeryWeak().size() > 0)
            {
                for (String item : info.getHomeStyle().getVeryWeak())
                {
                    hostDisadvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(3, item));
                }
            }
            if (info.getHomeStyle().getWeak() != null && info.getHomeStyle().getWeak().size() > 0)
            {
                for (String item : info.getHomeStyle().getWeak())
                {
                    hostDisadvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(4, item));
                }
            }
            homeDisadvantageAdapter.setNewInstance(hostDisadvantageList);
            // Play-style items all carry code 5 and keep the order of getTeamStyle.
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> hostPlayStyleList = new ArrayList<>();
            if (info.getHomeStyle().getTeamStyle() != null && info.getHomeStyle().getTeamStyle().size() > 0)
            {
                for (String item : info.getHomeStyle().getTeamStyle())
                {
                    hostPlayStyleList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(5, item));
                }
            }
            homePlayStyleAdapter.setNewInstance(hostPlayStyleList);
            // Each subsection's heading and list are shown or hidden together. For example, a home
            // style with only teamStyle entries shows just the play-style pair and hides the other
            // two.
            if (hostAdvantageList.size() <= 0)
            { //主队优势，暂无
                teamFeatureHostAdvantageTv.setVisibility(View.GONE);
                teamFeatureHostAdvantageRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureHostAdvantageTv.setVisibility(View.VISIBLE);
                teamFeatureHostAdvantageRecyclerView.setVisibility(View.VISIBLE);
            }
            if (hostDisadvantageList.size() <= 0)
            { //主队劣势，暂无
                teamFeatureHostDisadvantageTv.setVisibility(View.GONE);
                teamFeatureHostDisadvantageRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureHostDisadvantageTv.setVisibility(View.VISIBLE);
                teamFeatureHostDisadvantageRecyclerView.setVisibility(View.VISIBLE);
            }
            if (hostPlayStyleList.size() <= 0)
            {  //球队风格，暂无
                teamFeatureHostPlayStyleTv.setVisibility(View.GONE);
                teamFeatureHostPlayStyleRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureHostPlayStyleTv.setVisibility(View.VISIBLE);
                teamFeatureHostPlayStyleRecyclerView.setVisibility(View.VISIBLE);
            }
            // The host block shows whenever getHomeStyle is non-null, even if all three of its
            // subsections were hidden.
            teamFeatureHostLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            teamFeatureHostLayout.setVisibility(View.GONE);
        }
        // Guest mirror of the host block, using the same codes 1 to 5 and the same hide rules.
        if (info.getAwayStyle() != null)
        {
            teamFeatureGuestNameTv.setText(info.getAwayName());
            ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), teamFeatureGuestIv);
            
            //客队优势、客队劣势、球队风格
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> guestAdvantageList = new ArrayList<>();
            if (info.getAwayStyle().getVeryStrong() != null && info.getAwayStyle().getVeryStrong().size() > 0)
            {
                for (String item : info.getAwayStyle().getVeryStrong())
                {
                    guestAdvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(1, item));
                }
            }
            if (info.getAwayStyle().getStrong() != null && info.getAwayStyle().getStrong().size() > 0)
            {
                for (String item : info.getAwayStyle().getStrong())
                {
                    guestAdvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(2, item));
                }
            }
            guestAdvantageAdapter.setNewInstance(guestAdvantageList);
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> guestDisadvantageList = new ArrayList<>();
            if (info.getAwayStyle().getVeryWeak() != null && info.getAwayStyle().getVeryWeak().size() > 0)
            {
                for (String item : info.getAwayStyle().getVeryWeak())
                {
                    guestDisadvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(3, item));
                }
            }
            if (info.getAwayStyle().getWeak() != null && info.getAwayStyle().getWeak().size() > 0)
            {
                for (String item : info.getAwayStyle().getWeak())
                {
                    guestDisadvantageList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(4, item));
                }
            }
            guestDisadvantageAdapter.setNewInstance(guestDisadvantageList);
            List<FootballMatchDetailIntelligenceTeamFeatureItemBean> guestPlayStyleList = new ArrayList<>();
            if (info.getAwayStyle().getTeamStyle() != null && info.getAwayStyle().getTeamStyle().size() > 0)
            {
                for (String item : info.getAwayStyle().getTeamStyle())
                {
                    guestPlayStyleList.add(new FootballMatchDetailIntelligenceTeamFeatureItemBean(5, item));
                }
            }
            guestPlayStyleAdapter.setNewInstance(guestPlayStyleList);
            if (guestAdvantageList.size() <= 0) //客队优势，暂无
            {
                teamFeatureGuestAdvantageTv.setVisibility(View.GONE);
                teamFeatureGuestAdvantageRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureGuestAdvantageTv.setVisibility(View.VISIBLE);
                teamFeatureGuestAdvantageRecyclerView.setVisibility(View.VISIBLE);
            }
            if (guestDisadvantageList.size() <= 0)//客队劣势，暂无
            {
                teamFeatureGuestDisadvantageTv.setVisibility(View.GONE);
                teamFeatureGuestDisadvantageRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureGuestDisadvantageTv.setVisibility(View.VISIBLE);
                teamFeatureGuestDisadvantageRecyclerView.setVisibility(View.VISIBLE);
            }
            if (guestPlayStyleList.size() <= 0)  //球队风格，暂无
            {
                teamFeatureGuestPlayStyleTv.setVisibility(View.GONE);
                teamFeatureGuestPlayStyleRecyclerView.setVisibility(View.GONE);
            }
            else
            {
                teamFeatureGuestPlayStyleTv.setVisibility(View.VISIBLE);
                teamFeatureGuestPlayStyleRecyclerView.setVisibility(View.VISIBLE);
            }
            teamFeatureGuestLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            teamFeatureGuestLayout.setVisibility(View.GONE);
        }
        // Reads the visibilities set just above, so this check must stay after both team blocks.
        if (teamFeatureHostLayout.getVisibility() == View.GONE && teamFeatureGuestLayout.getVisibility() == View.GONE)
        {
            teamFeatureLayout.setVisibility(View.GONE);
        }
        else
        {
            teamFeatureLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Requires both getAway and getHome to be non-null, which bindInfo checks before calling.
     * Fills three split bars, for handicap win rate, over rate and average score, plus two trend
     * lines per side, taking names and flags from the info field.
     */
    private void bindHandicapStat(BasketballMatchDetailIntelligenceInfo.BetResultStatBean betResultStatBean)
    {
        ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), handicapStatisticGuestIv);
        ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.hostPlaceholder(), handicapStatisticHostIv);
        handicapStatisticGuestNameTv.setText(info.getAwayName());
        handicapStatisticHostNameTv.setText(info.getHomeName());
        // Rates pass through HighlightTextUtils.format and get a "%" suffix; the bar below uses
        // the raw values.
        concedeStatisticGuestWinRateTv.setText(HighlightTextUtils.format(betResultStatBean.getAway().getAsiaWinRate()) + "%");
        concedeStatisticHostWinRateTv.setText(HighlightTextUtils.format(betResultStatBean.getHome().getAsiaWinRate()) + "%");
        // Equal values, including both zero, draw a half-filled bar of 50 out of 100. Using the
        // sum instead would give a zero maximum when both rates are 0.
        if (betResultStatBean.getAway().getAsiaWinRate() == betResultStatBean.getHome().getAsiaWinRate())
        {
            concedeStatisticWinRateProgress.setMax(100);
            concedeStatisticWinRateProgress.setProgress(50);
        }
        else
        {
            // Otherwise the maximum is the sum and the progress the guest value. Guest 60 and host
            // 40 give 60 of 100, a 60% fill; guest 30 and host 10 give 30 of 40, a 75% fill.
            concedeStatisticWinRateProgress.setMax((float) (betResultStatBean.getAway().getAsiaWinRate() + betResultStatBean.getHome().getAsiaWinRate()));
            concedeStatisticWinRateProgress.setProgress((float) betResultStatBean.getAway().getAsiaWinRate());
        }
        // Handicap trends use the win-lose encoding, so each past result shows as 赢, 走, 输 or －.
        concedeStatisticGuestTrendTv.setText(buildWinLoseSpans(betResultStatBean.getAway().getAsiaResults()));
        concedeStatisticHostTrendTv.setText(buildWinLoseSpans(betResultStatBean.getHome().getAsiaResults()));
        bsStatisticGuestBigScoreRateTv.setText(HighlightTextUtils.format(betResultStatBean.getAway().getOverRate()) + "%");
        bsStatisticHostBigScoreRateTv.setText(HighlightTextUtils.format(betResultStatBean.getHome().getOverRate()) + "%");
        if (betResultStatBean.getAway().getOverRate() == betResultStatBean.getHome().getOverRate())
        {
            bsStatisticBigScoreRateProgress.setMax(100);
            bsStatisticBigScoreRateProgress.setProgress(50);
        }
        else
        {
            bsStatisticBigScoreRateProgress.setMax((float) (betResultStatBean.getAway().getOverRate() + betResultStatBean.getHome().getOverRate()));
            bsStatisticBigScoreRateProgress.setProgress((float) betResultStatBean.getAway().getOverRate());
        }
        // Average scores use the same split rule. Guest 110.5 against host 99.5 gives a maximum of
        // 210 and progress 110.5, about a 53% fill.
        bsStatisticGuestAverageTv.setText("" + HighlightTextUtils.format(betResultStatBean.getAway().getAveScore()));
        bsStatisticHostAverageTv.setText("" + HighlightTextUtils.format(betResultStatBean.getHome().getAveScore()));
        if (betResultStatBean.getAway().getAveScore() == betResultStatBean.getHome().getAveScore())
        {
            bsStatisticAverageProgress.setMax(100);
            bsStatisticAverageProgress.setProgress(50);
        }
        else
        {
            bsStatisticAverageProgress.setMax((float) (betResultStatBean.getAway().getAveScore() + betResultStatBean.getHome().getAveScore()));
            bsStatisticAverageProgress.setProgress((float) betResultStatBean.getAway().getAveScore());
        }
        // Over and under trends use the 大/走/小 encoding from buildOverUnderSpans.
        bsStatisticGuestTrendTv.setText(buildOverUnderSpans(betResultStatBean.getAway().getOverUnderResults()));
        bsStatisticHostTrendTv.setText(buildOverUnderSpans(betResultStatBean.getHome().getOverUnderResults()));
    }
    
    /**
     * Requires info.getMatchIntel().getPlayer() to be non-null, because each adapter gets its
     * team's player map from it. bindInfo calls this only when that holds.
     */
    private void bindInjuries(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean injuryBean)
    {
        injuriesStoppagesGuestNameTv.setText(info.getAwayName());
        injuriesStoppagesHostNameTv.setText(info.getHomeName());
        ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), injuriesStoppagesGuestIv);
        ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.hostPlaceholder(), injuriesStoppagesHostIv);
        
        // The player map is set before the list, so the map is already in place when the adapter
        // receives the new injury entries. A null side skips both steps.
        if (injuryBean.getAway() != null)
        {
            guestInjuryAdapter.setPlayerMap(info.getMatchIntel().getPlayer().getAway());
            guestInjuryAdapter.setNewInstance(injuryBean.getAway());
        }
        if (injuryBean.getHome() != null)
        {
            hostInjuryAdapter.setPlayerMap(info.getMatchIntel().getPlayer().getHome());
            hostInjuryAdapter.setNewInstance(injuryBean.getHome());
        }
        
        // The section shows if either side has at least one entry; both null or both empty hides
        // it.
        if ((injuryBean.getAway() != null && injuryBean.getAway().size() > 0)
            || (injuryBean.getHome() != null && injuryBean.getHome().size() > 0))
        {
            injuriesStoppagesLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            injuriesStoppagesLayout.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * 球员数据
     */
    private void bindPlayerStatMax(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerTeamStatMaxBean data)
    {
        // playerStatType picks which statistic fills the row, and both headings get the same
        // string resource. Each side's leader is looked up in its team's player map under "" plus
        // playerId, the id as a string. A value outside 0 to 4 matches no case and leaves the row
        // untouched. The chosen StatMaxBean must be non-null on both sides, since its playerId is
        // read directly.
        switch (playerStatType)
        {
            case 0://得分
                playerDataGuestPlayerTitleTv.setText(2131820665);
                playerDataHostPlayerTitleTv.setText(2131820665);
                // For example, with playerStatType 0 and a guest point leader whose playerId is
                // 123, the guest player is looked up under the key "123".
                bindPlayerStatRow(data.getAway().getPoint(), data.getHome().getPoint(),
                    info.getMatchIntel().getPlayer().getAway().get("" + data.getAway().getPoint().getPlayerId()),
                    info.getMatchIntel().getPlayer().getHome().get("" + data.getHome().getPoint().getPlayerId()));
                break;
            case 1://篮板
                playerDataGuestPlayerTitleTv.setText(2131820668);
                playerDataHostPlayerTitleTv.setText(2131820668);
                bindPlayerStatRow(data.getAway().getRebound(), data.getHome().getRebound(),
                    info.getMatchIntel().getPlayer().getAway().get("" + data.getAway().getRebound().getPlayerId()),
                    info.getMatchIntel().getPlayer().getHome().get("" + data.getHome().getRebound().getPlayerId()));
                break;
            case 2://助攻
                playerDataGuestPlayerTitleTv.setText(2131820660);
                playerDataHostPlayerTitleTv.setText(2131820660);
                bindPlayerStatRow(data.getAway().getAssist(), data.getHome().getAssist(),
                    info.getMatchIntel().getPlayer().getAway().get("" + data.getAway().getAssist().getPlayerId()),
                    info.getMatchIntel().getPlayer().getHome().get("" + data.getHome().getAssist().getPlayerId()));
                break;
            case 3://抢断
                playerDataGuestPlayerTitleTv.setText(2131820669);
                playerDataHostPlayerTitleTv.setText(2131820669);
                bindPlayerStatRow(data.getAway().getSteal(), data.getHome().getSteal(),
                    info.getMatchIntel().getPlayer().getAway().get("" + data.getAway().getSteal().getPlayerId()),
                    info.getMatchIntel().getPlayer().getHome().get("" + data.getHome().getSteal().getPlayerId()));
                break;
            case 4://盖帽
                playerDataGuestPlayerTitleTv.setText(2131820661);
                playerDataHostPlayerTitleTv.setText(2131820661);
                bindPlayerStatRow(data.getAway().getBlock(), data.getHome().getBlock(),
                    info.getMatchIntel().getPlayer().getAway().get("" + data.getAway().getBlock().getPlayerId()),
                    info.getMatchIntel().getPlayer().getHome().get("" + data.getHome().getBlock().getPlayerId()));
                break;
        }
    }
    
    /**
     * Writes one comparison row. The two stat beans must be non-null, while either player may be
     * null when the id is missing from its map.
     */
    private void bindPlayerStatRow(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean guestData,
        BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean hostData,
        BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean guestPlayer,
        BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean hostPlayer)
    {
        // A null player leaves that side's photo and name as the last bind wrote them. The numbers
        // below are written either way.
        if (guestPlayer != null)
        {
            ImageLoader.loadImage(getSafeContext(), guestPlayer.getOutPic(), ImageLoader.playerPlaceholder(), playerDataGuestPlayerIv);
            playerDataGuestPlayerNameTv.setText(guestPlayer.getName());
        }
        if (hostPlayer != null)
        {
            ImageLoader.loadImage(getSafeContext(), hostPlayer.getOutPic(), ImageLoader.playerPlaceholder(), playerDataHostPlayerIv);
            playerDataHostPlayerNameTv.setText(hostPlayer.getName());
        }
        // getData goes into the average-score views and getMarkValue into the efficiency views for
        // every statistic type. Each is joined to "" so the view receives its string form.
        playerDataGuestPlayerAverageScoreTv.setText("" + guestData.getData());
        playerDataHostPlayerAverageScoreTv.setText("" + hostData.getData());
        
        playerDataGuestPlayerEfficiencyTv.setText("" + guestData.getMarkValue());
        playerDataHostPlayerEfficiencyTv.setText("" + hostData.getMarkValue());
        
        
    }
    
    /**
     * Reads the team short names from the info field for the color checks, so the field must be
     * set first.
     */
    private void bindPrediction(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PredictionBean predictionBean)
    {
        recommendationContentTv.setText(predictionBean.getDesc());
        // Only the exact values "主胜" and "客胜" change the result badge's text and background. A
        // blank or any other value leaves the badge as it was.
        if (!StringUtils.isTrimEmpty(predictionBean.getFullTime()))
        {
            if ("主胜".equals(predictionBean.getFullTime()))
            {
                recommendResultPredictTv.setText("主胜");
                recommendResultPredictTv.setBackgroundResource(2131230834);
            }
            else if ("客胜".equals(predictionBean.getFullTime()))
            {
                recommendResultPredictTv.setText("客胜");
                recommendResultPredictTv.setBackgroundResource(2131230885);
            }
        }
        // The total badge follows the same rule, with only "大" or "小" changing its text and
        // background.
        if (!StringUtils.isTrimEmpty(predictionBean.getGameTotal()))
        {
            if ("大".equals(predictionBean.getGameTotal()))
            {
                recommendBigSmallPredictTv.setText("大");
                recommendBigSmallPredictTv.setBackgroundResource(2131230875);
            }
            else if ("小".equals(predictionBean.getGameTotal()))
            {
                recommendBigSmallPredictTv.setText("小");
                recommendBigSmallPredictTv.setBackgroundResource(2131230846);
            }
        }
        // The margin text is colored by which team it names. The guest short name is tested first,
        // so a string containing both names takes the guest color, and naming neither gives the
        // third color.
        if (!StringUtils.isTrimEmpty(predictionBean.getPointDiff()))
        {
            if (predictionBean.getPointDiff().contains(info.getAwayShortName()))
            {  //客队
                recommendScoreDistancePredictTv.setTextColor(ColorUtils.getColor(2131099948));
            }
            else if (predictionBean.getPointDiff().contains(info.getHomeShortName()))
            {
                recommendScoreDistancePredictTv.setTextColor(ColorUtils.getColor(2131099708));
            }
            else
            {
                recommendScoreDistancePredictTv.setTextColor(ColorUtils.getColor(2131099697));
            }
        }
        // The spread text uses the same guest-first rule and the same three color resources as the
        // margin text.
        if (!StringUtils.isTrimEmpty(predictionBean.getPointSpread()))
        {
            if (predictionBean.getPointSpread().contains(info.getAwayShortName()))
            {  //客队
                recommendConcedeRecommendTv.setTextColor(ColorUtils.getColor(2131099948));
            }
            else if (predictionBean.getPointSpread().contains(info.getHomeShortName()))
            {
                recommendConcedeRecommendTv.setTextColor(ColorUtils.getColor(2131099708));
            }
            else
            {
                recommendConcedeRecommendTv.setTextColor(ColorUtils.getColor(2131099697));
            }
        }
        // Text is set after coloring. A blank value shows "无" and keeps the color from the last
        // non-blank bind, since coloring is skipped when blank.
        recommendScoreDistancePredictTv.setText(StringUtils.isTrimEmpty(predictionBean.getPointDiff()) ? "无" : predictionBean.getPointDiff());
        recommendConcedeRecommendTv.setText(StringUtils.isTrimEmpty(predictionBean.getPointSpread()) ? "无" : predictionBean.getPointSpread());
    }
    
    /**
     * Fills the six margin buckets for one side. Each bucket list holds the win count at index 0
     * and the loss count at index 1, so every list needs at least two entries.
     */
    private void bindScoreDiff(boolean isHost, BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean teamBetResultStatBean)
    {
        // isHost picks both the name and the flag with its placeholder, so the header always
        // matches the side whose buckets follow.
        scoreDiffTeamNameTv.setText(isHost ? info.getHomeName() : info.getAwayName());
        if (isHost)
        {
            ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.hostPlaceholder(), scoreDiffTeamIv);
        }
        else
        {
            ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), scoreDiffTeamIv);
        }
        //1~5
        scoreDiff1To5WinTv.setText(teamBetResultStatBean.getScoreDiff().get_$15().get(0) + " 胜");
        scoreDiff1To5LoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$15().get(1) + " 负");
        // Each bar's progress is the count divided by 20. For example, 4 wins give progress 0.2
        // and 20 wins give 1.0.
        scoreDiffStatistic1To5WinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$15().get(0) / 20f);
        scoreDiffStatistic1To5LoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$15().get(1) / 20f);
        
        //6~10
        scoreDiff6To10WinTv.setText(teamBetResultStatBean.getScoreDiff().get_$610().get(0) + " 胜");
        // The remaining buckets repeat the same pattern, each with its own accessor, label pair
        // and bar pair.
        scoreDiff6To10LoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$610().get(1) + " 负");
        scoreDiffStatistic6To10WinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$610().get(0) / 20f);
        scoreDiffStatistic6To10LoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$610().get(1) / 20f);
        
        //11~15
        scoreDiff11To15WinTv.setText(teamBetResultStatBean.getScoreDiff().get_$1115().get(0) + " 胜");
        scoreDiff11To15LoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$1115().get(1) + " 负");
        scoreDiffStatistic11To15WinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$1115().get(0) / 20f);
        scoreDiffStatistic11To15LoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$1115().get(1) / 20f);
        
        //16~20
        scoreDiff16To20WinTv.setText(teamBetResultStatBean.getScoreDiff().get_$1620().get(0) + " 胜");
        scoreDiff16To20LoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$1620().get(1) + " 负");
        scoreDiffStatistic16To20WinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$1620().get(0) / 20f);
        scoreDiffStatistic16To20LoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$1620().get(1) / 20f);
        
        //21~25
        scoreDiff21To25WinTv.setText(teamBetResultStatBean.getScoreDiff().get_$2125().get(0) + " 胜");
        scoreDiff21To25LoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$2125().get(1) + " 负");
        scoreDiffStatistic21To25WinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$2125().get(0) / 20f);
        scoreDiffStatistic21To25LoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$2125().get(1) / 20f);
        
        //26+
        scoreDiff26PlusWinTv.setText(teamBetResultStatBean.getScoreDiff().get_$_2689().get(0) + " 胜");
        // get_$_2689 supplies the last bucket. Its labels and bars use the same index-0 win and
        // index-1 loss layout.
        scoreDiff26PlusLoseTv.setText(teamBetResultStatBean.getScoreDiff().get_$_2689().get(1) + " 负");
        scoreDiffStatistic26PlusWinProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$_2689().get(0) / 20f);
        scoreDiffStatistic26PlusLoseProgress.setProgress((float) teamBetResultStatBean.getScoreDiff().get_$_2689().get(1) / 20f);
        
    }
    
    /**
     * 阵容对比
     */
    private void bindSquadCompare(BasketballMatchDetailIntelligenceInfo.MatchIntelBean matchIntel)
    {
        // Fills the starter comparison: the split of the two mark values, five slots per side and
        // the substitute lists. Slots look players up through the info field while substitutes use
        // matchIntel, and bindInfo passes info.getMatchIntel(), so both refer to the same data.
        squadCompareGuestNameTv.setText(info.getAwayName());
        squadCompareHostNameTv.setText(info.getHomeName());
        ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), squadCompareGuestIv);
        ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.guestPlaceholder(), squadCompareHostIv);
        // With both values zero the share would divide by zero. The bar is set to 50 of 100
        // instead, and both labels get weight 1 for an even split showing "0".
        if (matchIntel.getAwayMarkValue() == 0 && matchIntel.getHomeMarkValue() == 0)
        {
            squadCompareMarkValueProgress.setProgress(50);
            squadCompareMarkValueProgress.setMax(100);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            squadCompareGuestMarkValueTv.setLayoutParams(layoutParams);
            squadCompareGuestMarkValueTv.setText("0");
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.weight = 1;
            squadCompareHostMarkValueTv.setLayoutParams(layoutParams2);
            squadCompareHostMarkValueTv.setText("0");
        }
        else
        {
            // The bar's progress is the guest value divided by the combined value.
            squadCompareMarkValueProgress.setProgress((float) (matchIntel.getAwayMarkValue() / (matchIntel.getAwayMarkValue() + matchIntel.getHomeMarkValue())));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each label's width weight is its own value, floored at 10% of the total so a tiny
            // share keeps room for its number. For example, guest 5 and host 95 give the guest a
            // 5% share, so its weight becomes 100 × 0.1 = 10 against the host's 95.
            if ((float) matchIntel.getAwayMarkValue() / (matchIntel.getAwayMarkValue() + matchIntel.getHomeMarkValue()) < 0.1f)
            {
                layoutParams.weight = (float) ((matchIntel.getAwayMarkValue() + matchIntel.getHomeMarkValue()) * 0.1f);
            }
            else
            {
                layoutParams.weight = (float) matchIntel.getAwayMarkValue();
            }
            squadCompareGuestMarkValueTv.setLayoutParams(layoutParams);
            // The value is cast to int for display, so any fractional part is dropped.
            squadCompareGuestMarkValueTv.setText("" + (int) matchIntel.getAwayMarkValue());
            
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            // The same floor applies to the host. Host 3 against guest 47 is a 6% share, so the
            // host weight becomes 50 × 0.1 = 5.
            if ((float) matchIntel.getHomeMarkValue() / (matchIntel.getAwayMarkValue() + matchIntel.getHomeMarkValue()) < 0.1f)
            {
                layoutParams2.weight = (float) ((matchIntel.getAwayMarkValue() + matchIntel.getHomeMarkValue()) * 0.1f);
            }
            else
            {
                layoutParams2.weight = (float) matchIntel.getHomeMarkValue();
            }
            squadCompareHostMarkValueTv.setLayoutParams(layoutParams2);
            squadCompareHostMarkValueTv.setText("" + (int) matchIntel.getHomeMarkValue());
        }
        
        //客队首发
        if (matchIntel.getAwayFirstLineup().size() == 5)
        {
            // Slots are filled only when the lineup holds exactly five ids; any other count leaves
            // all five guest slots as they were. Each id is looked up by its string form, and the
            // returned player's fields are read at once, so every id must be in the map.
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_0 = info.getMatchIntel().getPlayer().getAway().get("" + String.valueOf(matchIntel.getAwayFirstLineup().get(0)));
            ImageLoader.loadImage(getSafeContext(), player_0.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareGuestOneIv);
            squadCompareGuestOneTv.setText(player_0.getName());
            squadCompareGuestMarkValueOneTv.setText("" + player_0.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_1 = info.getMatchIntel().getPlayer().getAway().get("" + String.valueOf(matchIntel.getAwayFirstLineup().get(1)));
            ImageLoader.loadImage(getSafeContext(), player_1.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareGuestTwoIv);
            squadCompareGuestTwoTv.setText(player_1.getName());
            squadCompareGuestMarkValueTwoTv.setText("" + player_1.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_2 = info.getMatchIntel().getPlayer().getAway().get("" + String.valueOf(matchIntel.getAwayFirstLineup().get(2)));
            ImageLoader.loadImage(getSafeContext(), player_2.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareGuestThreeIv);
            squadCompareGuestThreeTv.setText(player_2.getName());
            squadCompareGuestMarkValueThreeTv.setText("" + player_2.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_3 = info.getMatchIntel().getPlayer().getAway().get("" + String.valueOf(matchIntel.getAwayFirstLineup().get(3)));
            ImageLoader.loadImage(getSafeContext(), player_3.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareGuestFourIv);
            squadCompareGuestFourTv.setText(player_3.getName());
            squadCompareGuestMarkValueFourTv.setText("" + player_3.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_4 = info.getMatchIntel().getPlayer().getAway().get("" + String.valueOf(matchIntel.getAwayFirstLineup().get(4)));
            ImageLoader.loadImage(getSafeContext(), player_4.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareGuestFiveIv);
            squadCompareGuestFiveTv.setText(player_4.getName());
            squadCompareGuestMarkValueFiveTv.setText("" + player_4.getMarkValue());
        }
        //主队首发
        if (matchIntel.getHomeFirstLineup().size() == 5)
        {
            // Host mirror of the guest slots, looked up in the home player map.
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_0 = info.getMatchIntel().getPlayer().getHome().get("" + String.valueOf(matchIntel.getHomeFirstLineup().get(0)));
            ImageLoader.loadImage(getSafeContext(), player_0.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareHostOneIv);
            squadCompareHostOneTv.setText(player_0.getName());
            squadCompareHostMarkValueOneTv.setText("" + player_0.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_1 = info.getMatchIntel().getPlayer().getHome().get("" + String.valueOf(matchIntel.getHomeFirstLineup().get(1)));
            ImageLoader.loadImage(getSafeContext(), player_1.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareHostTwoIv);
            squadCompareHostTwoTv.setText(player_1.getName());
            squadCompareHostMarkValueTwoTv.setText("" + player_1.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_2 = info.getMatchIntel().getPlayer().getHome().get("" + String.valueOf(matchIntel.getHomeFirstLineup().get(2)));
            ImageLoader.loadImage(getSafeContext(), player_2.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareHostThreeIv);
            squadCompareHostThreeTv.setText(player_2.getName());
            squadCompareHostMarkValueThreeTv.setText("" + player_2.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_3 = info.getMatchIntel().getPlayer().getHome().get("" + String.valueOf(matchIntel.getHomeFirstLineup().get(3)));
            ImageLoader.loadImage(getSafeContext(), player_3.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareHostFourIv);
            squadCompareHostFourTv.setText(player_3.getName());
            squadCompareHostMarkValueFourTv.setText("" + player_3.getMarkValue());
            
            BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerListBean.PlayerBean player_4 = info.getMatchIntel().getPlayer().getHome().get("" + String.valueOf(matchIntel.getHomeFirstLineup().get(4)));
            ImageLoader.loadImage(getSafeContext(), player_4.getOutPic(), ImageLoader.playerPlaceholder(), squadCompareHostFiveIv);
            squadCompareHostFiveTv.setText(player_4.getName());
            squadCompareHostMarkValueFiveTv.setText("" + player_4.getMarkValue());
        }
        // The substitute block shows if either team has at least one substitute id.
        if ((matchIntel.getAwayBackup() != null && matchIntel.getAwayBackup().size() > 0)
            || (matchIntel.getHomeBackup() != null && matchIntel.getHomeBackup().size() > 0))
        {
            substituteSquadLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            substituteSquadLayout.setVisibility(View.GONE);
        }
        // Names are written even when the block is hidden, so they are ready if a later load shows
        // it.
        substituteSquadGuestNameTv.setText(info.getAwayName());//客队替补阵容
        substituteSquadHostNameTv.setText(info.getHomeName());//主队替补阵容 tv
        
        // As in bindInjuries, the player map goes to the adapter before the list. A null or empty
        // side leaves its adapter's previous list in place.
        if (matchIntel.getAwayBackup() != null && matchIntel.getAwayBackup().size() > 0)
        {
            guestSubstituteAdapter.setPlayerMap(matchIntel.getPlayer().getAway());
            guestSubstituteAdapter.setNewInstance(matchIntel.getAwayBackup());
        }
        if (matchIntel.getHomeBackup() != null && matchIntel.getHomeBackup().size() > 0)
        {
            hostSubstituteAdapter.setPlayerMap(matchIntel.getPlayer().getHome());
            hostSubstituteAdapter.setNewInstance(matchIntel.getHomeBackup());
        }
        
    }
    
    
    /**
     * One handler for the five statistic tabs, the two score-margin side tabs and ten fold icons,
     * dispatched on the clicked view's id.
     */
    @OnClick({R.id.player_data_point_type_tv, R.id.player_data_rebount_type_tv, R.id.player_data_assist_type_tv, R.id.player_data_steal_type_tv, R.id.player_data_block_type_tv,
        R.id.score_diff_statistic_guest_tv, R.id.score_diff_statistic_host_tv, R.id.team_intelligence_fold_iv, R.id.recommendation_fold_iv, R.id.team_feature_fold_iv,
        R.id.injuries_stoppages_fold_iv, R.id.handicap_statistic_fold_iv, R.id.average_compare_fold_iv, R.id.customize_layout_fold_iv, R.id.score_diff_statistic_fold_iv,
        R.id.player_data_fold_iv, R.id.squad_compare_fold_iv})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.player_data_point_type_tv://得分
                // The field is set before binding because bindPlayerStatMax reads the field rather
                // than taking an index. The tab highlight is updated afterwards from the same
                // value.
                playerStatType = 0;
                bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                selectPlayerStatTab(playerStatType);
                break;
            case R.id.player_data_rebount_type_tv://篮板
                playerStatType = 1;
                bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                selectPlayerStatTab(playerStatType);
                break;
            case R.id.player_data_assist_type_tv://助攻
                playerStatType = 2;
                bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                selectPlayerStatTab(playerStatType);
                break;
            case R.id.player_data_steal_type_tv://抢断
                playerStatType = 3;
                bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                selectPlayerStatTab(playerStatType);
                break;
            case R.id.player_data_block_type_tv://盖帽
                playerStatType = 4;
                bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                selectPlayerStatTab(playerStatType);
                break;
            case R.id.score_diff_statistic_guest_tv://客队
                if (info != null)
                {
                    // Styling is swapped only when switching sides, while the data is rebound on
                    // every click. The selected flag set here is what bindInfo reads to keep this
                    // side after a pull-to-refresh.
                    if (!scoreDiffStatisticGuestTv.isSelected())
                    {
                        scoreDiffStatisticGuestTv.setSelected(true);
                        scoreDiffStatisticGuestTv.setTextColor(ColorUtils.getColor(R.color.white));
                        scoreDiffStatisticGuestTv.setBackgroundResource(2131230907);
                        
                        scoreDiffStatisticHostTv.setSelected(false);
                        scoreDiffStatisticHostTv.setTextColor(ColorUtils.getColor(2131099815));
                        // The deselected tab gets a plain background color instead of a drawable,
                        // and its own text color resource.
                        scoreDiffStatisticHostTv.setBackgroundColor(ColorUtils.getColor(2131100020));
                    }
                    // Rebinds straight from the stored response, so no request is made.
                    bindScoreDiff(false, info.getBetResultStat().getAway());
                }
                break;
            case R.id.score_diff_statistic_host_tv://主队
                if (info != null)
                {
                    if (!scoreDiffStatisticHostTv.isSelected())
                    {
                        scoreDiffStatisticHostTv.setSelected(true);
                        scoreDiffStatisticHostTv.setTextColor(ColorUtils.getColor(R.color.white));
                        scoreDiffStatisticHostTv.setBackgroundResource(2131230910);
                        
                        scoreDiffStatisticGuestTv.setSelected(false);
                        scoreDiffStatisticGuestTv.setTextColor(ColorUtils.getColor(2131099863));
                        scoreDiffStatisticGuestTv.setBackgroundColor(ColorUtils.getColor(2131100020));
                    }
                    bindScoreDiff(true, info.getBetResultStat().getHome());
                }
                break;
            case R.id.team_intelligence_fold_iv://球队情报
            
                // Flags start false, meaning expanded, so the first click folds. The icon
                // alternates between two drawables, and AnimatorUtils animates the content layout
                // in or out.
                if (teamIntelligenceFolded)
                {
                    teamIntelligenceFolded = false;
                    teamIntelligenceFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(teamIntelligenceContentLayout);
                }
                else
                {
                    teamIntelligenceFolded = true;
                    teamIntelligenceFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(teamIntelligenceContentLayout);
                }
                break;
            case R.id.recommendation_fold_iv:
                // Recommendation and score-margin content switch visibility directly, without the
                // animator the other sections use.
                if (recommendationFolded)
                {
                    recommendationFolded = false;
                    recommendationFoldIv.setImageResource(2131624098);
                    recommendationContentLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    recommendationFolded = true;
                    recommendationFoldIv.setImageResource(2131624096);
                    recommendationContentLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.team_feature_fold_iv:
                if (teamFeatureFolded)
                {
                    teamFeatureFolded = false;
                    teamFeatureFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(teamFeatureContentLayout);
                }
                else
                {
                    teamFeatureFolded = true;
                    teamFeatureFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(teamFeatureContentLayout);
                }
                break;
            
            case R.id.average_compare_fold_iv:
                if (averageCompareFolded)
                {
                    averageCompareFolded = false;
                    averageCompareFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(averageCompareContentLayout);
                }
                else
                {
                    averageCompareFolded = true;
                    averageCompareFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(averageCompareContentLayout);
                }
                break;
            case R.id.handicap_statistic_fold_iv://让球数据
                if (handicapFolded)
                {
                    handicapFolded = false;
                    handicapStatisticFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(handicapStatisticContentLayout);
                }
                else
                {
                    handicapFolded = true;
                    handicapStatisticFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(handicapStatisticContentLayout);
                }
                break;
            case R.id.injuries_stoppages_fold_iv://伤停
                if (injuriesFolded)
                {
                    injuriesFolded = false;
                    injuriesStoppagesFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(injuriesStoppagesContentLayout);
                }
                else
                {
                    injuriesFolded = true;
                    injuriesStoppagesFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(injuriesStoppagesContentLayout);
                }
                break;
            case R.id.customize_layout_fold_iv:
                // Folds the web view itself rather than a wrapping content layout.
                if (customizeFolded)
                {
                    customizeFolded = false;
                    customizeFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(customizeInfoWebView);
                }
                else
                {
                    customizeFolded = true;
                    customizeFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(customizeInfoWebView);
                }
                break;
            case R.id.score_diff_statistic_fold_iv://胜分差
                if (scoreDiffFolded)
                {
                    scoreDiffFolded = false;
                    scoreDiffStatisticFoldIv.setImageResource(2131624098);
                    scoreDiffStatisticContentLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    scoreDiffFolded = true;
                    scoreDiffStatisticFoldIv.setImageResource(2131624096);
                    scoreDiffStatisticContentLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.player_data_fold_iv://球员数据
                if (playerDataFolded)
                {
                    playerDataFolded = false;
                    playerDataFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(playerDataContentLayout);
                }
                else
                {
                    playerDataFolded = true;
                    playerDataFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(playerDataContentLayout);
                }
                break;
            case R.id.squad_compare_fold_iv://阵容对比
                if (squadCompareFolded)
                {
                    squadCompareFolded = false;
                    squadCompareFoldIv.setImageResource(2131624098);
                    AnimatorUtils.visibleAnimator(squadCompareContentLayout);
                }
                else
                {
                    squadCompareFolded = true;
                    squadCompareFoldIv.setImageResource(2131624096);
                    AnimatorUtils.invisibleAnimator(squadCompareContentLayout);
                }
                break;
        }
    }
    
    /**
     * Highlights the tab at index and resets the others, relying on playerStatTabs holding the
     * tabs in playerStatType order. An index outside the list leaves every tab unhighlighted, and
     * before initViews fills the list the loop does nothing.
     */
    private void selectPlayerStatTab(int index)
    {
        for (int i = 0; i < playerStatTabs.size(); i++)
        {
            if (i == index)
            {
                playerStatTabs.get(i).setBackgroundResource(2131230890);
                playerStatTabs.get(i).setTextColor(ColorUtils.getColor(R.color.white));
            }
            else
            {
                playerStatTabs.get(i).setBackgroundResource(2131230891);
                playerStatTabs.get(i).setTextColor(ColorUtils.getColor(2131099954));
            }
        }
    }
    
    /**
     * Shows the section when any of the four note lists is non-empty. Each team's rows list good
     * notes first with code 1, then bad notes with code 2; two home good notes and one home bad
     * note give host rows coded 1, 1, 2. Names and flags come from the info field.
     */
    private void bindTeamIntelligence(BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean intelligenceBean)
    {
        if ((intelligenceBean.getAwayBad() != null && intelligenceBean.getAwayBad().size() > 0)
            || (intelligenceBean.getAwayGood() != null && intelligenceBean.getAwayGood().size() > 0)
            || (intelligenceBean.getHomeBad() != null && intelligenceBean.getHomeBad().size() > 0)
            || (intelligenceBean.getHomeGood() != null && intelligenceBean.getHomeGood().size() > 0))
        {
            teamIntelligenceLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getSafeContext(), info.getHomeFlag(), ImageLoader.hostPlaceholder(), hostTeamIntelligenceIv);
            ImageLoader.loadImage(getSafeContext(), info.getAwayFlag(), ImageLoader.guestPlaceholder(), guestTeamIntelligenceIv);
            
            hostTeamIntelligenceNameTv.setText(info.getHomeName());
            guestTeamIntelligenceNameTv.setText(info.getAwayName());
            List<MatchDetailIntelligenceFootballDataBean> itemList = new ArrayList<>();
            if (intelligenceBean.getHomeGood() != null)
            {
                for (BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean good : intelligenceBean.getHomeGood())
                {
                    itemList.add(new MatchDetailIntelligenceFootballDataBean(1, good.getContent()));
                }
            }
            if (intelligenceBean.getHomeBad() != null)
            {
                for (BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean bad : intelligenceBean.getHomeBad())
                {
                    itemList.add(new MatchDetailIntelligenceFootballDataBean(2, bad.getContent()));
                }
            }
            // A new list per call, so a refresh replaces rather than extends the host rows.
            teamIntelligenceHostAdapter.setNewInstance(itemList);
            
            List<MatchDetailIntelligenceFootballDataBean> guestItemList = new ArrayList<>();
            if (intelligenceBean.getAwayGood() != null)
            {
                for (BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean good : intelligenceBean.getAwayGood())
                {
                    guestItemList.add(new MatchDetailIntelligenceFootballDataBean(1, good.getContent()));
                }
            }
            if (intelligenceBean.getAwayBad() != null)
            {
                for (BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean bad : intelligenceBean.getAwayBad())
                {
                    guestItemList.add(new MatchDetailIntelligenceFootballDataBean(2, bad.getContent()));
                }
            }
            teamIntelligenceGuestAdapter.setNewInstance(guestItemList);
        }
        else
        {
            // All four lists null or empty hide the whole section.
            teamIntelligenceLayout.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Decides each section's visibility from which parts of the response exist, and calls a
     * section's binder only when its data is present. The parameter shadows the info field, but
     * the binders read the field, which onSuccess has already set to this same object.
     */
    private void bindInfo(BasketballMatchDetailIntelligenceInfo info)
    {
        // Always runs, because bindTeamFeatures does its own null checks and sets the visibility
        // of the custom module and traits sections itself.
        bindTeamFeatures(info);
        // The handicap section needs both sides, since bindHandicapStat reads them without checks.
        if (info.getBetResultStat() != null && info.getBetResultStat().getAway() != null && info.getBetResultStat().getHome() != null)
        {
            bindHandicapStat(info.getBetResultStat());  //让球盘
            handicapStatisticLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            handicapStatisticLayout.setVisibility(View.GONE);
        }
        //胜分差
        if (info.getBetResultStat() != null)
        {
            // With both sides present, the side whose tab is selected is bound. The guest is the
            // default, matching loadData, which marks the guest tab selected.
            if (info.getBetResultStat().getAway() != null && info.getBetResultStat().getAway().getScoreDiff() != null
                && info.getBetResultStat().getHome() != null && info.getBetResultStat().getHome().getScoreDiff() != null)
            {
                // isSelected reflects the last side-tab click or the reset in loadData, so a
                // pull-to-refresh keeps the side the user chose.
                boolean hostSelected = scoreDiffStatisticHostTv.isSelected();
                bindScoreDiff(hostSelected, hostSelected ? info.getBetResultStat().getHome() : info.getBetResultStat().getAway());  //默认显示客队
                scoreDiffStatisticLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                // With only one side carrying margin data there is nothing to switch, so the tabs
                // are hidden. At most one of the two binds below runs in this branch.
                scoreDiffSwitchLayout.setVisibility(View.GONE);   //隐藏切换布局
                if (info.getBetResultStat().getAway() != null && info.getBetResultStat().getAway().getScoreDiff() != null)
                {
                    bindScoreDiff(false, info.getBetResultStat().getAway());  //显示客队
                }
                if (info.getBetResultStat().getHome() != null && info.getBetResultStat().getHome().getScoreDiff() != null)
                {
                    bindScoreDiff(true, info.getBetResultStat().getHome());  //显示主队
                }
                // Visible if that one side was bound; neither side having margin data hides the
                // section.
                if ((info.getBetResultStat().getAway() != null
                    && info.getBetResultStat().getAway().getScoreDiff() != null)
                    || (info.getBetResultStat().getHome() != null && info.getBetResultStat().getHome().getScoreDiff() != null))
                {
                    scoreDiffStatisticLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    scoreDiffStatisticLayout.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            scoreDiffStatisticLayout.setVisibility(View.GONE);
        }
        // The sections below all come from getMatchIntel. Each one is shown only when its own part
        // is non-null.
        if (info.getMatchIntel() != null)
        {
            if (info.getMatchIntel().getPrediction() != null)
            {
                bindPrediction(info.getMatchIntel().getPrediction());
                recommendationLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                recommendationLayout.setVisibility(View.GONE);
            }
            if (info.getMatchIntel().getTeamsStat() != null)
            {
                bindTeamsStat(info.getMatchIntel().getTeamsStat());
                averageCompareLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                averageCompareLayout.setVisibility(View.GONE);
            }
            if (info.getMatchIntel().getIntelligenceLetter() != null)
            {
                bindTeamIntelligence(info.getMatchIntel().getIntelligenceLetter());
            }
            else
            {
                teamIntelligenceLayout.setVisibility(View.GONE);
            }
            // Injuries and player leaders both look players up in the getPlayer maps, so without
            // those maps both sections are hidden.
            if (info.getMatchIntel().getPlayer() != null)
            {
                if (info.getMatchIntel().getInjury() != null)
                {
                    bindInjuries(info.getMatchIntel().getInjury());
                }
                else
                {
                    injuriesStoppagesLayout.setVisibility(View.GONE);
                }
                if (info.getMatchIntel().getPlayerStatMax() != null)
                {
                    bindPlayerStatMax(info.getMatchIntel().getPlayerStatMax());
                    playerDataLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    playerDataLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                injuriesStoppagesLayout.setVisibility(View.GONE);
                playerDataLayout.setVisibility(View.GONE);
            }
            // Both lineups must be non-empty. bindSquadCompare fills the slots only for exactly
            // five ids, so a shorter lineup still shows the section with its slots left unchanged.
            if ((info.getMatchIntel().getHomeFirstLineup() != null && info.getMatchIntel().getHomeFirstLineup().size() > 0
                && info.getMatchIntel().getAwayFirstLineup() != null && info.getMatchIntel().getAwayFirstLineup().size() > 0))
            {
                bindSquadCompare(info.getMatchIntel());
                squadCompareLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                squadCompareLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Registers the pull-to-refresh listener; the lambda forwards to onRefresh.
     */
    @Override
    protected void initData()
    {
        swipeLayout.setOnRefreshListener((RefreshLayout refreshLayout) ->
        {
            onRefresh(refreshLayout);
        });
    }
    
    /**
     * Wires every list with a vertical LinearLayoutManager and its adapter and sets up the tab
     * list. All adapters must exist before any bind method runs, since those call setNewInstance
     * on them.
     */
    @Override
    protected void initViews(View view)
    {
        // Reads the id stored by newInstance. getArguments is dereferenced at once, so the
        // fragment must be created with arguments.
        matchId = getArguments().getString("matchId");
        // The content moves with the header while refreshing, and the Material header uses one
        // color scheme resource.
        swipeLayout.setEnableHeaderTranslationContent(true);
        //设置 Header 为 Material风格
        swipeLayout.setRefreshHeader(new MaterialHeader(getSafeContext()).setColorSchemeResources(2131099862));
        teamIntelligenceHostRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamIntelligenceGuestRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamIntelligenceHostAdapter = new MatchDetailIntelligenceFootballDataListAdapter();
        teamIntelligenceGuestAdapter = new MatchDetailIntelligenceFootballDataListAdapter();
        teamIntelligenceHostRecyclerView.setAdapter(teamIntelligenceHostAdapter);
        teamIntelligenceGuestRecyclerView.setAdapter(teamIntelligenceGuestAdapter);
        
        averageDataRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        averageCompareAdapter = new BasketballMatchIntelligenceAverageCompareAdapter();
        averageDataRecyclerView.setAdapter(averageCompareAdapter);
        injuriesStoppagesGuestRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        injuriesStoppagesHostRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        guestInjuryAdapter = new BasketballMatchIntelligenceInjuryStoppageAdapter();
        hostInjuryAdapter = new BasketballMatchIntelligenceInjuryStoppageAdapter();
        injuriesStoppagesGuestRecyclerView.setAdapter(guestInjuryAdapter);
        injuriesStoppagesHostRecyclerView.setAdapter(hostInjuryAdapter);
        // This order fixes playerStatType's meaning: playerDataPointTypeTv is index 0 and
        // playerDataBlockTypeTv is index 4, with the other three in between as added.
        playerStatTabs.add(playerDataPointTypeTv);
        playerStatTabs.add(playerDataRebountTypeTv);
        playerStatTabs.add(playerDataAssistTypeTv);
        playerStatTabs.add(playerDataStealTypeTv);
        playerStatTabs.add(playerDataBlockTypeTv);
        
        teamFeatureHostAdvantageRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamFeatureHostDisadvantageRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamFeatureHostPlayStyleRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamFeatureGuestAdvantageRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamFeatureGuestDisadvantageRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        teamFeatureGuestPlayStyleRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        homeAdvantageAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        homeDisadvantageAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        homePlayStyleAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        guestAdvantageAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        guestDisadvantageAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        guestPlayStyleAdapter = new FootballMatchDetailIntelligenceTeamFeatureListAdapter();
        teamFeatureHostAdvantageRecyclerView.setAdapter(homeAdvantageAdapter);
        teamFeatureHostDisadvantageRecyclerView.setAdapter(homeDisadvantageAdapter);
        teamFeatureHostPlayStyleRecyclerView.setAdapter(homePlayStyleAdapter);
        teamFeatureGuestAdvantageRecyclerView.setAdapter(guestAdvantageAdapter);
        teamFeatureGuestDisadvantageRecyclerView.setAdapter(guestDisadvantageAdapter);
        teamFeatureGuestPlayStyleRecyclerView.setAdapter(guestPlayStyleAdapter);
        
        guestSubstituteAdapter = new BasketballMatchDetailIntelligenceSubstituteSquadListAdapter();
        hostSubstituteAdapter = new BasketballMatchDetailIntelligenceSubstituteSquadListAdapter();
        substituteSquadGuestRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Both substitute lists get a divider one dp high, converted to pixels by
        // ConvertUtils.dp2px, in a fixed color resource.
        substituteSquadGuestRecyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1),
            ColorUtils.getColor(2131099856), false));
        substituteSquadHostRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        substituteSquadHostRecyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1),
            ColorUtils.getColor(2131099856), false));
        substituteSquadGuestRecyclerView.setAdapter(guestSubstituteAdapter);
        substituteSquadHostRecyclerView.setAdapter(hostSubstituteAdapter);
        
        // These six adapters show the shared empty layout when given an empty list. The
        // average-compare and traits adapters get none, and empty traits lists are hidden instead.
        teamIntelligenceHostAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        teamIntelligenceGuestAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        guestInjuryAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        hostInjuryAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        guestSubstituteAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        hostSubstituteAdapter.setEmptyView(R.layout.layout_basketball_intelligence_empty);
        
        // Highlights the first tab to match playerStatType's initial value of 0.
        selectPlayerStatTab(0);
        // LayoutTransition animates changes among the score-margin container's children, so
        // showing or hiding parts of it is animated.
        scoreDiffStatisticLayout.setLayoutTransition(new LayoutTransition());
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_basketball_match_detail_intelligence;
    }
    
    /**
     * Resets the score-margin selection to the guest before loading, so bindInfo shows guest
     * buckets first on each loadData.
     */
    @Override
    public void loadData()
    {
        scoreDiffStatisticGuestTv.setSelected(true);
        scoreDiffStatisticHostTv.setSelected(false);
        // autoRefreshAnimationOnly plays the header animation without firing the refresh listener.
        // That is why loadIntelligence is called directly next, and its callbacks end the
        // animation with finishRefresh.
        swipeLayout.autoRefreshAnimationOnly();
        loadIntelligence();
    }
}
