/*
 * Builds a ListPopup with items tagged 2 and 4, clicks the second child of its content view and
 * expects the listener to receive 4, not the position 1.
 */
package com.renvovio.sport.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The comment sort popups send the picked item's tag as the sort type, not its position.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPopupTest {

    @Test
    public void clickReportsTheItemsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListPopup popup = new ListPopup.Builder(activity).addItem(2, "最新").addItem(4, "最热").build();
        List<Integer> picked = new ArrayList<>();
        // picked::add records every value the listener reports, so the expected one-element list
        // also shows the click fired once.
        popup.setOnListPopupItemClickListener(picked::add);
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals(List.of(4), picked);
    }
}
