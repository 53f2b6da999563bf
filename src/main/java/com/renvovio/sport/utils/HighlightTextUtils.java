/*
 * Builds SpannableStrings in which one substring gets a different colour or size from the rest,
 * and formats numbers to at most two decimals. Each span method first covers the whole text with
 * the base span, then adds a second span over the highlighted range.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文字中某一段的高亮（颜色或字号），以及比率等数字的显示格式
 */
public class HighlightTextUtils {

    /**
     * 整段文字用 textColorRes，其中 highlight 那一段用 highlightColorRes
     */
    public static SpannableString getHighlightText(Context context, String text, String highlight,
                                                   int textColorRes, int highlightColorRes) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the first occurrence is marked: for text "3胜3负" and highlight "3", only index 0 is
        // highlighted. A null or empty highlight, or one not found in the text, leaves only the
        // base span. text must not be null.
        int start = highlight == null || highlight.isEmpty() ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, highlightColorRes)),
                    start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 整段文字用 textSize（dp），其中 highlight 那一段用 highlightSize
     */
    public static SpannableString getHighlightText(String text, String highlight, int textSize, int highlightSize) {
        SpannableString span = new SpannableString(text);
        // The true argument makes the sizes dip values scaled by screen density, not raw pixels.
        span.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = highlight == null || highlight.isEmpty() ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            span.setSpan(new AbsoluteSizeSpan(highlightSize, true), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 数字显示：最多保留两位小数（四舍五入），去掉末尾的 0，例如 66.666 -> 66.67，50.0 -> 50
     */
    public static String format(double value) {
        // NaN and infinite values are shown as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // Going through String.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1
        // instead of its long binary expansion. Examples: 66.666 becomes 66.67, 2.005 becomes 2.01
        // under HALF_UP, and 1.50 becomes 1.5.
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Any value that rounds to zero, such as 0.004 or -0.004, returns "0". toPlainString
        // avoids exponent form: 100 is stripped to 1E+2 but prints as "100".
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }

    public static String format(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0";
        }
        try {
            return format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number is returned unchanged; blank text returns 0.
            return value;
        }
    }
}
