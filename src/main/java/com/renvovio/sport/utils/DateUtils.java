/*
 * Formats and parses times, creating a new SimpleDateFormat with the China locale on each call so
 * no formatter instance is shared between threads. Every formatting overload ends in
 * formatDate(Date, String). formatTime(String, String) first turns a server value into a Date
 * through toDate, which accepts digit-only timestamps or three date patterns tried in order.
 * formatRelativeTime sorts a timestamp's age into minutes, hours or days, and shows a date for
 * anything older.
 */
package com.renvovio.sport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析
 */
public class DateUtils {
    /** 接口返回时间字符串的格式 */
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** 列表里默认显示的格式 */
    public static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Interval lengths in milliseconds: 60000, 3600000 and 86400000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static Date parseDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // The input is trimmed first. Text that does not match the pattern from its start
            // returns null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatTime(long millis) {
        return formatMillis(millis, DISPLAY_PATTERN);
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatTime(String time) {
        return formatTime(time, DISPLAY_PATTERN);
    }

    /**
     * 接口时间（毫秒/秒时间戳或 yyyy-MM-dd HH:mm:ss 字符串）按 pattern 显示；
     * 无法识别时原样返回
     */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        Date date = toDate(time.trim());
        // Unrecognised input is returned exactly as passed, without trimming.
        return date == null ? time : formatDate(date, pattern);
    }

    /**
     * 相对时间：刚刚 / N分钟前 / N小时前 / N天前，超过一周显示日期
     */
    public static String formatRelativeTime(long millis) {
        // A timestamp in the future gives a negative diff, so it shows 刚刚.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates the count. For example, 150000 ms ago shows 2分钟前, and
            // 23.9 hours ago shows 23小时前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // Anything seven days old or older shows a date without the time.
        return formatMillis(millis, "yyyy-MM-dd");
    }

    private static Date toDate(String time) {
        // Any all-digit string is treated as a timestamp. Up to 10 digits is read as seconds and
        // longer as milliseconds, so "1700000000" and "1700000000000" give the same Date. More
        // than 19 digits makes parseLong throw NumberFormatException out of formatTime.
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            // 10 位是秒
            return new Date(time.length() <= 10 ? value * 1000 : value);
        }
        // Patterns are tried from longest to shortest, so "2020-01-01 10:00" fails SERVER_PATTERN
        // and matches DISPLAY_PATTERN.
        Date date = parseDate(time, SERVER_PATTERN);
        if (date == null) {
            date = parseDate(time, DISPLAY_PATTERN);
        }
        if (date == null) {
            date = parseDate(time, "yyyy-MM-dd");
        }
        return date;
    }
}
