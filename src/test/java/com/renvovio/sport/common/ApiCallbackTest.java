/*
 * Checks how ApiCallback sorts answers from the init endpoint into onSuccess and onFail, with
 * ApiBackend serving the requests. Each test may first script the endpoint's status and body or
 * cut its connection. requestInit then signs the common parameters, enqueues initGallop with a
 * callback that writes a one-line outcome, and polls until that outcome exists. The expectations
 * fix the mapping: the default answer succeeds, and a non-zero code on HTTP 200 passes through. On
 * HTTP 500, code 100000004 passes through while 500001 becomes 4, and an HTML body or a cut
 * connection becomes 5 with the generic error text.
 */
package com.renvovio.sport.common;

import android.os.Looper;

import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.InitBean;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.ApiBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiCallback's branches as the app joins them: ApiClient's service against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private ApiBackend backend;
    /**
     * Written by the callback and read by the assertions; empty means no callback has run yet,
     * which is what the polling loop waits on.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        backend = ApiBackend.startForApp();
    }

    private void requestInit() throws InterruptedException {
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The sign is computed over the map before the sign key is put into it, so it does not
        // cover itself.
        params.put("sign", SignUtils.sign("/gallop/init/", params));
        ApiClient.getInstance().create(ApiService.class).initGallop(params).enqueue(new ApiCallback<InitBean>() {
            @Override
            public void onSuccess(String msg, InitBean result) {
                outcome.append("success:").append(result.getCustomerServiceTel());
            }

            @Override
            public void onFail(long code, String msg) {
                outcome.append("fail:").append(code).append(':').append(msg);
            }
        });
        // Up to 250 rounds of 20 ms (about 5 s), each idling the main looper so that a callback
        // posted there gets to run.
        for (int i = 0; i < 250 && outcome.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void codeZeroReachesOnSuccessWithTypedData() throws Exception {
        requestInit();
        assertEquals("success:400-000-1234", outcome.toString());
    }

    @Test
    public void nonZeroCodeReachesOnFailWithCodeAndMessage() throws Exception {
        backend.answer("/gallop/init/", 200, "{\"code\":100400004,\"message\":\"请先登录\",\"data\":null}");
        requestInit();
        assertEquals("fail:100400004:请先登录", outcome.toString());
    }

    @Test
    public void http500PassesLoginCodesOnAndTurnsOthersIntoErrors() throws Exception {
        backend.answer("/gallop/init/", 500, "{\"code\":100000004,\"message\":\"登录已过期\"}");
        requestInit();
        assertEquals("fail:100000004:登录已过期", outcome.toString());

        // Clears the first outcome so the second request is judged on its own.
        outcome.setLength(0);
        backend.answer("/gallop/init/", 500, "{\"code\":500001,\"message\":\"服务器繁忙\"}");
        requestInit();
        assertEquals("fail:4:服务器繁忙", outcome.toString());
    }

    @Test
    public void http500WithAnHtmlPageReachesOnFail() throws Exception {
        backend.answer("/gallop/init/", 500, "<html><body>Internal Server Error</body></html>");
        requestInit();
        // An HTML body cannot be read as the JSON envelope, so the expected outcome is code 5 with
        // the app's error_unknown_exception string.
        assertEquals("fail:5:" + RuntimeEnvironment.getApplication().getString(R.string.error_unknown_exception), outcome.toString());
    }

    @Test
    public void failedConnectionTakesItsErrorPath() throws Exception {
        backend.disconnect("/gallop/init/");
        requestInit();
        assertTrue(outcome.toString(), outcome.toString().equals("fail:5:"
                + RuntimeEnvironment.getApplication().getString(R.string.error_unknown_exception)));
    }
}
