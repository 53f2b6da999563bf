/*
 * Binds past-match rows: start time over league, host and guest names, full-time score over a
 * bracketed half-time score, odds, and result. setTeamName must supply a non-null name before any
 * row binds, because convert calls equals on it. When one side equals teamName, convert compares
 * full-time goals and colors that side's name and the full-time part of the score: color_main on a
 * loss, color_blue on a draw and color_f9f6f3 on a win. buildScoreSpan builds that score text. The
 * result view is colored by matching its text against string resources.
 */
package com.renvovio.sport.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.MatchDetailDataInfo;
import com.renvovio.sport.utils.HighlightTextUtils;

public class MatchAnalyzeHistoryHandicapListAdapter extends BaseQuickAdapter<MatchDetailDataInfo.MatchListBean, BaseViewHolder> {

    /**
     * Team whose results are highlighted; it stays null until setTeamName is called.
     */
    private String teamName;

    public MatchAnalyzeHistoryHandicapListAdapter() {
        super(R.layout.item_match_analyze_history_handicap_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchDetailDataInfo.MatchListBean item) {
        helper.setText(R.id.tv_start_time, item.getStartTime() + "\n" + item.getLeague());

        helper.setText(R.id.tv_host_name, item.getHostName());
        // Default score text: host 2, guest 1 with half-time 1-0 gives "2-1\n(1-0)", and sizes 12
        // and 10 are passed for the whole text and the bracketed part. It is replaced below
        // whenever teamName matches either side, so it stays only when it matches neither.
        helper.setText(R.id.tv_score, HighlightTextUtils.getHighlightText(item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", 12, 10));
        helper.setText(R.id.tv_guest_name, item.getGuestName());
        helper.setText(R.id.tv_odds, item.getOdds());
        helper.setText(R.id.tv_result, item.getResult());

        // Scores are parsed with Integer.valueOf, so a score that is not a decimal integer throws
        // NumberFormatException; a null host name simply fails this match.
        if (teamName.equals(item.getHostName())) {
            //客胜
            if (Integer.valueOf(item.getHostScore()) < Integer.valueOf(item.getGuestScore())) {
                helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_main));
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_main));
            } else if (Integer.valueOf(item.getHostScore()) == Integer.valueOf(item.getGuestScore())) {//平
                helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_blue));
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_blue));
            } else {//主胜
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_f9f6f3));
                helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_f9f6f3));
            }
        } else {
            // The neutral color is set on every bind because recycled row views may still carry a
            // highlight color from an earlier item.
            helper.setTextColor(R.id.tv_host_name, ColorUtils.getColor(R.color.color_white_transparency70));
        }
        // This check runs independently of the host check; if teamName equals both names, this
        // branch's score text overwrites the one set above.
        if (teamName.equals(item.getGuestName())) {
            //主胜
            if (Integer.valueOf(item.getHostScore()) > Integer.valueOf(item.getGuestScore())) {
                helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_main));
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_main));
            } else if (Integer.valueOf(item.getHostScore()) == Integer.valueOf(item.getGuestScore())) {//平
                helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_blue));
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_blue));
            } else {//客胜
                helper.setText(R.id.tv_score, buildScoreSpan(getContext(), item.getHostScore() + "-" + item.getGuestScore() + "\n" +
                        "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", "(" + item.getHalfHostScore() + "-" + item.getHalfGuestScore() + ")", item.getHostScore() + "-" + item.getGuestScore(), 12, 10, R.color.color_white_transparency70, R.color.color_f9f6f3));
                helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_f9f6f3));
            }
        } else {
            helper.setTextColor(R.id.tv_guest_name, ColorUtils.getColor(R.color.color_white_transparency70));
        }

        // The result is compared with the my_guess_w and my_guess_l strings; any other value, null
        // included, falls through to color_blue.
        if (StringUtils.getString(R.string.my_guess_w).equals(item.getResult())) {//赢
            helper.setTextColor(R.id.tv_result, ColorUtils.getColor(R.color.color_f9f6f3));
        } else if (StringUtils.getString(R.string.my_guess_l).equals(item.getResult())) {//输
            helper.setTextColor(R.id.tv_result, ColorUtils.getColor(R.color.color_main));
        } else {
            helper.setTextColor(R.id.tv_result, ColorUtils.getColor(R.color.color_blue));
        }
    }


    /**
     * @param context      上下文
     * @param text         内容
     * @param mSmallStr    需要小字体的内容
     * @param mStr         需要设置颜色的内容
     * @param normalTvSize 正常字体的大小  sp
     * @param smallTvSize  小字体的大小  sp
     * @param textColor    正常字体的颜色
     * @param mTvColor     设置的颜色
     * @return: android.text.SpannableString
     */
    public SpannableString buildScoreSpan(Context context, String text, String mSmallStr, String mStr,
                                          int normalTvSize, int smallTvSize, int textColor, int mTvColor) {

        // Both substrings must occur in text, otherwise indexOf returns -1 and setSpan rejects the
        // negative start with IndexOutOfBoundsException. For "2-1\n(1-0)", mSmallStr "(1-0)" spans
        // 4 to 9.
        int smallStart = text.indexOf(mSmallStr);
        int smallEnd = smallStart + mSmallStr.length();

        // indexOf takes the first match, so for "1-1\n(1-1)" the colored range is 0 to 3 (the
        // full-time score), not its repeat inside the brackets.
        int mStart = text.indexOf(mStr);
        int mEnd = mStart + mStr.length();

        SpannableString sb1 = new SpannableString(text);
        //正常字体
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ConvertUtils.sp2px(normalTvSize));
        // The base size covers the whole text; the smaller size span is added afterwards so it
        // takes effect over it in the overlapping range.
        sb1.setSpan(ass, 0, sb1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //小字体
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(ConvertUtils.sp2px(smallTvSize));
        sb1.setSpan(ass2, smallStart, smallEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //前景色（字体）
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(textColor));
        sb1.setSpan(foregroundColorSpan, 0, sb1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // textColor and mTvColor are color resource ids resolved through the context's Resources,
        // not ARGB values. This narrower span is added after the whole-text color so it overrides
        // that color on the full-time score.
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(context.getResources().getColor(mTvColor));
        sb1.setSpan(foregroundColorSpan2, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb1;
    }

    /**
     * Call this before the list binds; convert dereferences this value for every row.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
