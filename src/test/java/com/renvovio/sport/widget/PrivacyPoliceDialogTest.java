/*
 * Shows a PrivacyPoliceDialog on a bare activity, presses Back and checks the dialog still shows,
 * then clicks the decline and agree views found by their ids.
 */
package com.renvovio.sport.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renvovio.sport.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's first-run choice: each button reaches only its own listener, and Back does not
 * close the dialog without a choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPoliceDialogTest {

    @Test
    public void eachButtonReachesItsListenerAndBackKeepsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PrivacyPoliceDialog dialog = new PrivacyPoliceDialog(activity);
        // The setters chain, each returning the dialog; each listener appends its own word, so the
        // call list shows the order and that each click reached one listener only.
        dialog.setOnNegetiveClickListener(v -> calls.add("decline"))
                .setOnPositiveClickListener(v -> calls.add("agree"));
        dialog.show();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        View decline = dialog.findViewById(R.id.privacy_negative_tv);
        View agree = dialog.findViewById(R.id.privacy_positive_tv);
        // Both views are clicked in turn, and the list must hold exactly decline then agree, one
        // entry each.
        decline.performClick();
        agree.performClick();
        assertEquals(List.of("decline", "agree"), calls);
    }
}
