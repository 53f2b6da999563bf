/*
 * Draws one match row in a node-based list: match number, league, kick-off time, both team names
 * and two rows of odds, plain win-draw-lose and concede win-draw-lose. Each odds row comes from a
 * JSON string on the match's odds object, parsed with Gson into WinLostBean. A parsed row fills
 * and enables its single cell and its home, draw and away cells, while a missing row disables
 * them. Finally the match's selection list decides which of the six outcome cells are drawn
 * highlighted.
 */
package com.renvovio.sport.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchInfo;
import com.renvovio.sport.bean.WinLostBean;
import com.renvovio.sport.utils.DateUtils;

import java.util.List;

public class MatchOddsNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // The owning node adapter routes nodes whose item type is 1 to this provider, so that type
        // and the node class must agree.
        return 1;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_match_odds_node;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // A null node returns before anything is set, so a recycled holder keeps whatever the
        // previous row drew.
        if (baseNode == null){
            return;
        }

        // Every node reaching this provider must be a MatchInfo.ListBean; any other node class
        // throws ClassCastException here.
        MatchInfo.ListBean listBean = (MatchInfo.ListBean)baseNode;
        baseViewHolder.setText(R.id.tv1,
                listBean.getMatchNum() + "  "+
                listBean.getLeagueShortName()+"  竞彩");
        // The time string is read as yyyy-MM-dd HH:mm:ss and written back without seconds.
        baseViewHolder.setText(R.id.tv_time,
                DateUtils.formatDate(DateUtils.parseDate(listBean.getMatchTime(),"yyyy-MM-dd HH:mm:ss"),
                        "yyyy-MM-dd HH:mm"));//比赛时间

        baseViewHolder.setText(R.id.tv_home,listBean.getHostName());//主队名称
        baseViewHolder.setText(R.id.tv_guest,listBean.getAwayName());//客队名称

        //竞彩赔率
        WinLostBean winLostBean = new com.google.gson.Gson().fromJson(listBean.getOdds().getWinLose(),WinLostBean.class);

        // Gson gives null for a null or empty JSON string, and that null is what selects the
        // disabled branch below.
        if(winLostBean != null){
            // A missing fixed-odds value shows as 0 rather than blank.
            baseViewHolder.setText(R.id.tv_single,StringUtils.isEmpty(winLostBean.getFixedodds()) ? "0" : winLostBean.getFixedodds());
            baseViewHolder.setEnabled(R.id.tv_single,true);

            // Each outcome cell's text comes from a string template filled with the H, D or A
            // value of the parsed bean.
            baseViewHolder.setText(R.id.tv_odds_home,StringUtils.getString(2131821834,winLostBean.getH()));//赔率主
            baseViewHolder.setEnabled(R.id.tv_odds_home,true);

            baseViewHolder.setText(R.id.tv_odds_draw,StringUtils.getString(2131820916,winLostBean.getD()));//赔率平

            baseViewHolder.setEnabled(R.id.tv_odds_draw,true);

            baseViewHolder.setText(R.id.tv_odds_guest,StringUtils.getString(2131821270,winLostBean.getA()));//赔率客

            baseViewHolder.setEnabled(R.id.tv_odds_guest,true);

        }else{
            // Both branches set text and enabled state on every cell, so a recycled holder never
            // shows a previous match's odds.
            baseViewHolder.setText(R.id.tv_single,"0");
            baseViewHolder.setEnabled(R.id.tv_single,false);

            // The three outcome cells each get one character, together spelling a not-on-sale
            // notice across the row.
            baseViewHolder.setText(R.id.tv_odds_home,"未");
            baseViewHolder.setEnabled(R.id.tv_odds_home,false);

            baseViewHolder.setText(R.id.tv_odds_draw,"开");
            baseViewHolder.setEnabled(R.id.tv_odds_draw,false);

            baseViewHolder.setText(R.id.tv_odds_guest,"售");

            baseViewHolder.setEnabled(R.id.tv_odds_guest,false);

        }



        // The concede row repeats the same parse-and-fill steps from its own JSON string.
        WinLostBean winLostBeanConcede = new com.google.gson.Gson().fromJson(listBean.getOdds().getConcedeWinLose(),WinLostBean.class);

        if(winLostBeanConcede != null){
            baseViewHolder.setText(R.id.tv_single_concede,
                    StringUtils.isEmpty(winLostBeanConcede.getFixedodds()) ?
                            "0" : winLostBeanConcede.getFixedodds());
            baseViewHolder.setEnabled(R.id.tv_single_concede,true);

            baseViewHolder.setText(R.id.tv_odds_home_concede,StringUtils.getString(2131821834,winLostBeanConcede.getH()));//赔率主
            baseViewHolder.setEnabled(R.id.tv_odds_home_concede,true);

            baseViewHolder.setText(R.id.tv_odds_draw_concede,StringUtils.getString(2131820916,winLostBeanConcede.getD()));//赔率平

            baseViewHolder.setEnabled(R.id.tv_odds_draw_concede,true);

            baseViewHolder.setText(R.id.tv_odds_guest_concede,StringUtils.getString(2131821270,winLostBeanConcede.getA()));//赔率客

            baseViewHolder.setEnabled(R.id.tv_odds_guest_concede,true);

        }else{
            // Unlike the plain row, a missing concede row shows a dash in its single cell instead
            // of 0.
            baseViewHolder.setText(R.id.tv_single_concede,"-");
            baseViewHolder.setEnabled(R.id.tv_single_concede,false);

            baseViewHolder.setText(R.id.tv_odds_home_concede,"未");
            baseViewHolder.setEnabled(R.id.tv_odds_home_concede,false);

            baseViewHolder.setText(R.id.tv_odds_draw_concede,"开");
            baseViewHolder.setEnabled(R.id.tv_odds_draw_concede,false);

            baseViewHolder.setText(R.id.tv_odds_guest_concede,"售");

            baseViewHolder.setEnabled(R.id.tv_odds_guest_concede,false);

        }

        // Each selection pairs a play name with an outcome letter, h, d or a, matching the H, D
        // and A cells filled above.
        List<MatchInfo.ListBean.SelectsBean>  selects = listBean.getSelects();//选中集合

        // When the list is null no colours are touched, so the cells keep whatever colours the
        // holder last had.
        if(selects != null){

            // contains relies on SelectsBean's equals to match this freshly built pair; a selected
            // cell gets white text on one colour, an unselected one a different text colour on
            // white.
            if(selects.contains(new MatchInfo.ListBean.SelectsBean("winLose","h"))){
                baseViewHolder.setTextColor(R.id.tv_odds_home,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_home,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_home,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_home,
                        ColorUtils.getColor(R.color.white));
            }

            if(selects.contains(new MatchInfo.ListBean.SelectsBean("winLose","d"))){
                baseViewHolder.setTextColor(R.id.tv_odds_draw,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_draw,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_draw,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_draw,
                        ColorUtils.getColor(R.color.white));
            }
            if(selects.contains(new MatchInfo.ListBean.SelectsBean("winLose","a"))){
                baseViewHolder.setTextColor(R.id.tv_odds_guest,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_guest,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_guest,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_guest,
                        ColorUtils.getColor(R.color.white));
            }
            // The concede checks use the key concedeWinLose against the three _concede cells, in
            // the same h, d, a order.
            if(selects.contains(new MatchInfo.ListBean.SelectsBean("concedeWinLose","h"))){
                baseViewHolder.setTextColor(R.id.tv_odds_home_concede,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_home_concede,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_home_concede,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_home_concede,
                        ColorUtils.getColor(R.color.white));
            }
            if(selects.contains(new MatchInfo.ListBean.SelectsBean("concedeWinLose","d"))){
                baseViewHolder.setTextColor(R.id.tv_odds_draw_concede,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_draw_concede,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_draw_concede,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_draw_concede,
                        ColorUtils.getColor(R.color.white));
            }
            if(selects.contains(new MatchInfo.ListBean.SelectsBean("concedeWinLose","a"))){
                baseViewHolder.setTextColor(R.id.tv_odds_guest_concede,
                        ColorUtils.getColor(R.color.white));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_guest_concede,
                        ColorUtils.getColor(2131099862));
            }else{
                baseViewHolder.setTextColor(R.id.tv_odds_guest_concede,
                        ColorUtils.getColor(2131099697));
                baseViewHolder.setBackgroundColor(R.id.tv_odds_guest_concede,
                        ColorUtils.getColor(R.color.white));
            }

        }

    }
}
