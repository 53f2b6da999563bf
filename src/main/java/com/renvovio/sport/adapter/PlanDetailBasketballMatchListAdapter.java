/*
 * Binds the basketball matches of a plan into rows with teams, league, time, the odds of one
 * market and the plan state. The plan set through setPlanInfo is shared by every row and decides
 * the result markers, the pick highlights and the status text. Each bind first resets the markers,
 * the verdict image and the colours, then fills in the odds and result markers, then highlights
 * the picks, and last applies the state, which can hide the verdict image again. The order matters
 * because each later step reads or overrides views written by the earlier ones.
 */
package com.renvovio.sport.adapter;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.BasketballBigSmallBean;
import com.renvovio.sport.bean.BasketballWinLoseBean;
import com.renvovio.sport.bean.MatchInfo;
import com.renvovio.sport.bean.PlanDetailInfo;
import com.renvovio.sport.utils.DateUtils;

import com.google.gson.Gson;

import java.util.List;

public class PlanDetailBasketballMatchListAdapter extends BaseQuickAdapter<PlanDetailInfo.InfoBean.MatchesBean, BaseViewHolder> {

    /**
     * Must be set before any row binds, because convert dereferences it with no null check.
     */
    private PlanDetailInfo.InfoBean planInfo;
    public PlanDetailBasketballMatchListAdapter() {
        super(R.layout.item_plan_detail_basketball_match,null);

    }
    @Override
    protected void convert(BaseViewHolder helper, PlanDetailInfo.InfoBean.MatchesBean item) {

        helper.setText(R.id.tv_home, item.getHostName()+"(主)");
        helper.setText(R.id.tv_away,item.getAwayName());
        helper.setText(R.id.tv_match_num,item.getMatchNum());
        helper.setText(R.id.tv_league,item.getLeagueShortName());
        helper.setText(R.id.tv_danger, R.string.game_basketball);
        // The match time is parsed as "yyyy-MM-dd HH:mm:ss" and then re-formatted to "MM-dd
        // HH:mm".
        helper.setText(R.id.tv_time, DateUtils.formatDate(DateUtils.parseDate(item.getMatchTime(),"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm"));
        // Both result markers start hidden on every bind. A marker is shown only when a settled
        // result below re-enables it.
        helper.setGone(R.id.tv_result_home,true);
        helper.setGone(R.id.tv_result_away,true);

        // Only one market is shown, taken in the order sf, then rf, then dxf. The first one that
        // is not blank wins, and a blank odds object leaves the value labels unset.
        if(item.getOdds()!=null){
            if(!StringUtils.isTrimEmpty(item.getOdds().getSf())){
                // The odds field holds a JSON string that Gson parses into the bean. Malformed
                // JSON makes fromJson throw.
                BasketballWinLoseBean bean=new Gson().fromJson(item.getOdds().getSf(), BasketballWinLoseBean.class);
                if(bean!=null){
                    helper.setText(R.id.tv_away_value,"客胜  "+bean.getA());
                    helper.setText(R.id.tv_home_value,"主胜  "+bean.getH());
                    helper.setText(R.id.tv_type,"胜负");

                    // A result marker is shown only when lotteryTime is set, the plan state is not
                    // 2 and the guess status is not 3.
                    if(!StringUtils.isEmpty(item.getLotteryTime())&&planInfo.getState()!=2&&planInfo.getGuessStatus()!=3){
                        // Host 98 and away 95 gives 3 > 0, so the home marker shows. A tie gives 0
                        // and shows the away marker.
                        if((item.getHostScore()-item.getAwayScore())>0){
                            helper.setGone(R.id.tv_result_home,false);
                        }else{
                            helper.setGone(R.id.tv_result_away,false);
                        }
                    }
                }
            }else if(!StringUtils.isTrimEmpty(item.getOdds().getRf())){
                BasketballWinLoseBean bean=new Gson().fromJson(item.getOdds().getRf(), BasketballWinLoseBean.class);
                if(bean!=null){
                    helper.setText(R.id.tv_away_value,"让分客胜  "+bean.getA());
                    helper.setText(R.id.tv_home_value,"让分主胜  "+bean.getH());
                    helper.setText(R.id.tv_type, StringUtils.getString(R.string.game_win_lose)+(StringUtils.isEmpty(bean.getFixedodds())?"":"("+bean.getFixedodds()+")"));

                    if(!StringUtils.isEmpty(item.getLotteryTime())&&!StringUtils.isEmpty(bean.getFixedodds())&&planInfo.getState()!=2&&planInfo.getGuessStatus()!=3){
                        // The handicap is added to the home margin. Host 90, away 95 and fixedodds
                        // "7.5" give -5 + 7.5 = 2.5 > 0, so home wins. A non-numeric handicap
                        // makes Float.valueOf throw NumberFormatException.
                        if((item.getHostScore()-item.getAwayScore()+Float.valueOf(bean.getFixedodds()))>0){
                            helper.setGone(R.id.tv_result_home,false);
                        }else{
                            helper.setGone(R.id.tv_result_away,false);
                        }
                    }
                }
            }else if(!StringUtils.isTrimEmpty(item.getOdds().getDxf())){
                BasketballBigSmallBean bean=new Gson().fromJson(item.getOdds().getDxf(), BasketballBigSmallBean.class);
                if(bean!=null){
                    // In this market the away slot shows the high ("大分") value and the home slot
                    // shows the low value. The marker and pick checks below follow the same
                    // mapping.
                    helper.setText(R.id.tv_away_value,"大分  "+bean.getH());
                    helper.setText(R.id.tv_home_value,"小分  "+bean.getL());
                    helper.setText(R.id.tv_type,StringUtils.getString(R.string.game_big__small_score)+(StringUtils.isEmpty(bean.getFixedodds())?"":"("+bean.getFixedodds()+")"));
                    if(!StringUtils.isEmpty(item.getLotteryTime())&&planInfo.getState()!=2&&planInfo.getGuessStatus()!=3&&!StringUtils.isEmpty(bean.getFixedodds())){
                        // Host 110 and away 105 against a line of 210.5 give 4.5 > 0, so the total
                        // is over and the away (high) slot is marked. Exactly on the line marks
                        // the home (low) slot.
                        if((item.getHostScore()+item.getAwayScore()-Float.valueOf(bean.getFixedodds()))>0){
                            helper.setGone(R.id.tv_result_away,false);
                        }else{
                            helper.setGone(R.id.tv_result_home,false);
                        }
                    }
                }
            }
        }

        // The verdict image is hidden and both sides are reset to normal colours before
        // highlighting, so a reused row does not keep the previous match's pick.
        helper.setGone(R.id.iv_content,true);

        helper.setTextColor(R.id.tv_home_value, ColorUtils.getColor(R.color.color_3C3C43));
        helper.setBackgroundColor(R.id.cl_home,ColorUtils.getColor(R.color.item_listview_normal_color));
        helper.setTextColor(R.id.tv_away_value,ColorUtils.getColor(R.color.color_3C3C43));
        helper.setBackgroundColor(R.id.cl_away,ColorUtils.getColor(R.color.item_listview_normal_color));

        if(planInfo.isShowContentFlag()){
            List<MatchInfo.ListBean.SelectsBean> selectList=item.getSelects();
            if((selectList != null && selectList.size()>0)){
                // contains compares against new SelectsBean(key, side) objects, so a match depends
                // on that class's equals.
                if (selectList.contains(new MatchInfo.ListBean.SelectsBean("sf", "h"))){
                    //胜负项的主
                    helper.setTextColor(R.id.tv_home_value,ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_home,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    // The verdict image is shown only if the picked side's result marker is
                    // visible, meaning the pick won. A later matching pick overrides the
                    // visibility set by an earlier one.
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_home).getVisibility()!=View.VISIBLE);
                }
                if(selectList.contains(new MatchInfo.ListBean.SelectsBean("sf", "a"))){
                    //胜负项的客
                    helper.setTextColor(R.id.tv_away_value, ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_away,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_away).getVisibility()!=View.VISIBLE);
                }

                if (selectList.contains(new MatchInfo.ListBean.SelectsBean("rf", "h"))){
                    //让分项的主
                    helper.setTextColor(R.id.tv_home_value,ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_home,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_home).getVisibility()!=View.VISIBLE);
                }
                if(selectList.contains(new MatchInfo.ListBean.SelectsBean("rf", "a"))){
                    //让分胜负项的客
                    helper.setTextColor(R.id.tv_away_value, ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_away,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_away).getVisibility()!=View.VISIBLE);
                }

                // For dxf, a "l" (low) pick highlights the home slot and a "h" (high) pick
                // highlights the away slot, matching the labels set above.
                if (selectList.contains(new MatchInfo.ListBean.SelectsBean("dxf", "l"))){
                    //大小分项的主
                    helper.setTextColor(R.id.tv_home_value,ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_home,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_home).getVisibility()!=View.VISIBLE);
                }
                if(selectList.contains(new MatchInfo.ListBean.SelectsBean("dxf", "h"))){
                    //大小分的客
                    helper.setTextColor(R.id.tv_away_value, ColorUtils.getColor(R.color.white));
                    helper.setBackgroundColor(R.id.cl_away,ColorUtils.getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_half);
                    helper.setGone(R.id.iv_content,helper.getView(R.id.tv_result_away).getVisibility()!=View.VISIBLE);
                }
                //都没选上显示为错误的图片
                if(helper.getView(R.id.iv_content).getVisibility()==View.GONE){
                    helper.setImageResource(R.id.iv_content,R.drawable.content_bg_wrong);
                    helper.setGone(R.id.iv_content,false);
                }
            }
        }

        // State 2 takes priority over every guess status and hides the verdict image. This branch
        // does not change tv_score.
        if(planInfo.getState()==2){
            helper.setText(R.id.tv_state,R.string.opin_close);
            helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.gray_bg));
            helper.setGone(R.id.iv_content,true);
        }else if (planInfo.getGuessStatus()==9){
            // string2Millis parses the match time with the library's default pattern. A start time
            // still in the future means the match has not started, so the score and verdict are
            // hidden.
            if (TimeUtils.string2Millis(item.getMatchTime())-TimeUtils.getNowMills()>0){
                helper.setText(R.id.tv_state,R.string.not_start);
                helper.setGone(R.id.tv_score,true);
                helper.setGone(R.id.iv_content,true);
                helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.gray_bg));
            }else if(!StringUtils.isEmpty(item.getLotteryTime())){
                //判罚的时间不为空表示比赛结束
                helper.setGone(R.id.tv_score,false);
                // The score is shown away first, then host, for example "95:98".
                helper.setText(R.id.tv_score,item.getAwayScore()+":"+item.getHostScore());
                helper.setText(R.id.tv_state,R.string.finish);
                helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.colorPrimary));
            }else{
                // A match that has started but has no lotteryTime gets the term label, with the
                // score view shown and the verdict image hidden.
                helper.setGone(R.id.tv_score,false);
                helper.setText(R.id.tv_state,R.string.term);
                helper.setGone(R.id.iv_content,true);
                helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.colorPrimary));
            }
        }else if (planInfo.getGuessStatus()==3){
            helper.setGone(R.id.tv_score,false);
            helper.setText(R.id.tv_state, R.string.opin_close);
            helper.setGone(R.id.iv_content,true);
            helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.gray_bg));
        }else{
            helper.setGone(R.id.tv_score,false);
            if(!StringUtils.isEmpty(item.getLotteryTime())){
                helper.setText(R.id.tv_score,item.getAwayScore()+":"+item.getHostScore());
            }else{
                helper.setText(R.id.tv_score,R.string.game_no_score);
            }

            helper.setText(R.id.tv_state,R.string.finish);
            helper.setTextColor(R.id.tv_state,ColorUtils.getColor(R.color.colorPrimary));
        }
    }


    public void setPlanInfo(PlanDetailInfo.InfoBean planInfo) {
        this.planInfo = planInfo;
    }
}
