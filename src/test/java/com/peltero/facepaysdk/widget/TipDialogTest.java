/*
 * Checks a TipDialog built by createTipDialog with an empty title: the title view is hidden, the
 * message is shown, and a click on the bottom cancel button dismisses the dialog.
 */
package com.peltero.facepaysdk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peltero.facepaysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    /** A tip without a title shows only its message; the left button closes it. */
    @Test
    public void tipWithoutTitleShowsTheMessageAndCancelCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An empty title string is the case expected to hide the title view.
        TipDialog dialog = TipDialog.createTipDialog(activity, "", "请正对手机屏幕");
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.txt_dialog_title).getVisibility());
        assertEquals("请正对手机屏幕", ((TextView) dialog.findViewById(R.id.txt_dialog_content)).getText().toString());
        assertTrue(dialog.isShowing());
        // performClick runs the button's listener at once on the main thread, so isShowing can be
        // checked right after it.
        dialog.findViewById(R.id.btn_bottom_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
