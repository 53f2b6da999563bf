package cn.ucloud.ufilesdk;

import org.json.JSONObject;

/**
 * Stand-in for the UCloud UFile Android SDK (cn.ucloud.ufilesdk, a vendor jar, not served): told how a
 * file request went, and how many bytes have been sent so far.
 */
public interface Callback {
    void onSuccess(JSONObject response);

    void onFail(JSONObject response);

    void onProcess(long len);
}
