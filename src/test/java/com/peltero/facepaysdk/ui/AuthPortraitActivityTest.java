/*
 * Drives face authorization and verification from a host activity through WalletManager, stepping
 * through each screen the SDK starts and feeding camera frames by hand. Authorization goes
 * AuthPortraitActivity then FaceLivenessDialog and reports through OnAuthResultListener.
 * Verification goes AuthPortraitActivity then FaceDetectTransActivity and reports through
 * OnVerfyResultListener. Each test records listener calls as text in results and compares the
 * whole list, so an extra or a missing call fails it.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.peltero.SdkTestSupport;
import com.peltero.facepaysdk.WalletManager;
import com.peltero.facepaysdk.listener.OnAuthResultListener;
import com.peltero.facepaysdk.listener.OnVerfyResultListener;
import com.peltero.libfaceapi.ui.FaceDetectTransActivity;
import com.peltero.libfaceapi.ui.FaceLivenessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthPortraitActivityTest {

    /**
     * JUnit makes a new test object for each test, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    /** Auth: the liveness screen asks to shake the head, then the face goes to playFaceAuth. */
    @Test
    public void authPassesLivenessAndTheGateway() throws Exception {
        SdkTestSupport.device();
        // A bare Activity is the host the SDK starts its screens from.
        Activity host = Robolectric.setupActivity(Activity.class);
        WalletManager.getInstance().startAuth(host, "{\"name\":\"张三\",\"certificateNo\":\"110101199001011234\","
                + "\"outMemberNo\":\"U886\"}", "P10001", new OnAuthResultListener() {
            public void authSuccess(int code) { results.add("success " + code); }
            public void authFail(String message) { results.add("fail " + message); }
        });
        SdkTestSupport.next(AuthPortraitActivity.class);
        // next requires this to be the very next started activity, so AuthPortraitActivity must
        // launch it itself.
        FaceLivenessDialog liveness = SdkTestSupport.next(FaceLivenessDialog.class);
        // cameraFrame reads the private mCamera field by reflection, pushes a 4-byte preview frame
        // and then idles the main looper.
        SdkTestSupport.cameraFrame(liveness); // the head is shaken
        SdkTestSupport.cameraFrame(liveness); // the best image
        SdkTestSupport.waitUntil(() -> !results.isEmpty());
        // Expects exactly one callback: success with code 0.
        assertEquals("[success 0]", results.toString());
    }

    /** Verify with the camera refused: the listener hears of it and the screen closes. */
    @Test
    public void verifyWithTheCameraRefusedFailsAndCloses() throws Exception {
        SdkTestSupport.device();
        // The permission is revoked after device() granted it, so AuthPortraitActivity has to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.setupActivity(Activity.class);
        WalletManager.getInstance().startVerfy(host, "{\"outMemberNo\":\"U886\"}", "P10001", new OnVerfyResultListener() {
            public void verfySuccess() { results.add("success"); }
            public void verfyFail(String message) { results.add("fail " + message); }
            public void verfyLimit() { results.add("limit"); }
        });
        AuthPortraitActivity auth = SdkTestSupport.next(AuthPortraitActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(auth).getLastRequestedPermission();
        // Replays a denial with the recorded request code, as the system would deliver it.
        auth.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The failure is expected at once, with no looper idling in between.
        assertEquals("[fail 没有相机权限]", results.toString());
        assertTrue(auth.isFinishing());
    }

    /** Verify: the silent capture screen takes a face, playFaceMatch accepts it. */
    @Test
    public void verifyCapturesAFaceAndMatchesIt() throws Exception {
        SdkTestSupport.device();
        Activity host = Robolectric.setupActivity(Activity.class);
        WalletManager.getInstance().startVerfy(host, "{\"outMemberNo\":\"U886\"}", "P10001", new OnVerfyResultListener() {
            public void verfySuccess() { results.add("success"); }
            public void verfyFail(String message) { results.add("fail " + message); }
            public void verfyLimit() { results.add("limit"); }
        });
        SdkTestSupport.next(AuthPortraitActivity.class);
        // One frame is enough here, while the liveness flow above needs two.
        SdkTestSupport.cameraFrame(SdkTestSupport.next(FaceDetectTransActivity.class));
        SdkTestSupport.waitUntil(() -> !results.isEmpty());
        assertEquals("[success]", results.toString());
    }
}
