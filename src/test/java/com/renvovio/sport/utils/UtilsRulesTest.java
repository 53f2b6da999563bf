/*
 * Checks request signing, the login state that SpUtils stores and CommonParams reads back, and the
 * date and number formats used in lists. The login test reads values back through the
 * application's SharedPreferences named SpUtils.SP_NAME, so it checks the stored keys is_login and
 * token and not only SpUtils' getters.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void signIgnoresParamOrderAndCoversEveryParam() {
        // Both maps hold the same three pairs in opposite insertion order, and LinkedHashMap keeps
        // that order, so an equal sign shows the order of the parameters does not matter.
        Map<String, String> a = new LinkedHashMap<>();
        a.put("time", "1700000000000");
        a.put("matchId", "88");
        a.put("page", "1");
        Map<String, String> b = new LinkedHashMap<>();
        b.put("page", "1");
        b.put("matchId", "88");
        b.put("time", "1700000000000");
        String sign = SignUtils.sign("/match/detail/", a);
        assertEquals(sign, SignUtils.sign("/match/detail/", b));
        // 已放入的 sign 不参与签名
        b.put("sign", sign);
        assertEquals(sign, SignUtils.sign("/match/detail/", b));
        // Changing page from 1 to 2, or signing the same map for another path, must change the
        // sign, so every value and the path take part in it.
        b.put("page", "2");
        assertNotEquals(sign, SignUtils.sign("/match/detail/", b));
        assertNotEquals(sign, SignUtils.sign("/match/list/", a));
    }

    @Test
    public void loginStateIsKeptInPreferencesAndLogoutKeepsSettings() {
        SpUtils.setLoggedIn(true);
        SpUtils.setToken("tk-1");
        SpUtils.setUserId("42");
        SpUtils.setRole("3");
        // A setting outside the login keys, checked again after logout to show that logout keeps
        // it.
        SpUtils.putInt("current_match_type", 2);

        SharedPreferences fresh = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SpUtils.SP_NAME, Context.MODE_PRIVATE);
        assertTrue(fresh.getBoolean("is_login", false));
        assertEquals("tk-1", fresh.getString("token", null));
        assertTrue(SpUtils.isLogin());
        assertEquals(3, SpUtils.getUserRole());
        HashMap<String, String> params = CommonParams.getCommonParams();
        assertEquals("42", params.get("userId"));
        assertEquals("tk-1", params.get("token"));

        SpUtils.logout();
        assertFalse(SpUtils.isLogin());
        // After logout the token reads as an empty string, and CommonParams then leaves the token
        // key out.
        assertEquals("", SpUtils.getToken());
        assertFalse(CommonParams.<String>getCommonParams().containsKey("token"));
        assertEquals(2, SpUtils.getInt("current_match_type", 1));
    }

    @Test
    public void listDateAndNumberFormats() {
        assertEquals("05-18 20:30", DateUtils.formatTime("2021-05-18 20:30:00", "MM-dd HH:mm"));
        assertEquals("2021-05-18 20:30", DateUtils.formatTime("2021-05-18 20:30:45"));
        long millis = DateUtils.parseDate("2021-05-18 20:30:00", DateUtils.SERVER_PATTERN).getTime();
        // The same instant given as epoch milliseconds and as seconds (millis / 1000) both format
        // to 20:30, so formatTime tells the two units apart.
        assertEquals("20:30", DateUtils.formatTime(String.valueOf(millis), "HH:mm"));
        assertEquals("20:30", DateUtils.formatTime(String.valueOf(millis / 1000), "HH:mm"));
        assertEquals("刚刚", DateUtils.formatRelativeTime(System.currentTimeMillis()));
        assertEquals("3小时前", DateUtils.formatRelativeTime(System.currentTimeMillis() - 3 * 3600_000L - 1000));

        // At most two decimals are kept and trailing zeros dropped: 66.666 gives 66.67, 50.0 gives
        // 50, 0.001 gives 0, and the string 12.50 gives 12.5.
        assertEquals("66.67", HighlightTextUtils.format(66.666));
        assertEquals("50", HighlightTextUtils.format(50.0));
        assertEquals("0", HighlightTextUtils.format(0.001));
        assertEquals("12.5", HighlightTextUtils.format("12.50"));
    }
}
