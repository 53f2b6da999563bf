package com.peltero.auth;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SdkAuthTest {

    /** The auth data is Base64 of "time&sign"; the amount is signed rounded half up to two decimals. */
    @Test
    public void authDataSignsTheRoundedAmount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String auth = SdkAuth.getAuthData(context, "P10001", "M20001", "0.125");

        String[] parts = new String(Base64.decode(auth, Base64.DEFAULT), "UTF-8").split("&");
        assertEquals(2, parts.length);
        // no merchant auth code asset: the code goes on with an empty one
        assertEquals(JniUtil.md5("0.13", parts[0] + "M20001", "", "P10001"), parts[1]);
    }

    /** On a device whose language writes decimals with a comma, the amount is still signed with a point. */
    @Test
    public void commaLocaleSignsTheAmountWithAPoint() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            String auth = SdkAuth.getAuthData(RuntimeEnvironment.getApplication(), "P10001", "M20001", "30");

            String[] parts = new String(Base64.decode(auth, Base64.DEFAULT), "UTF-8").split("&");
            assertEquals(JniUtil.md5("30.00", parts[0] + "M20001", "", "P10001"), parts[1]);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
