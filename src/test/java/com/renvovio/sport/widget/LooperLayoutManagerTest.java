/*
 * Lays out a 250 by 40 pixel RecyclerView with three 100-pixel items under LooperLayoutManager,
 * once with looping on and once off, scrolls each 400 pixels right and checks which item sits at
 * the edge.
 */
package com.renvovio.sport.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hot-league strip: with looping on, scrolling past the last item goes on with the first; with
 * it off, scrolling stops at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class LooperLayoutManagerTest {

    /**
     * Measures and lays out the view by hand so the layout manager has placed its children before
     * the test scrolls.
     */
    private RecyclerView strip(boolean looping) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        LooperLayoutManager layoutManager = new LooperLayoutManager();
        layoutManager.setLooping(looping);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three items of 100 pixels make 300, wider than the 250-pixel view, so both modes
                // have room to scroll.
                return 3;
            }
        });
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(250, 40));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 250, 40);
        return recyclerView;
    }

    @Test
    public void loopingGoesOnWithTheFirstItemAndPlainStopsAtTheEnd() {
        RecyclerView looping = strip(true);
        // With looping the items repeat every 300 pixels, so a 400-pixel scroll ends like a
        // 100-pixel one: one whole item has passed and position 1 starts at left 0.
        looping.scrollBy(400, 0);
        View first = looping.getChildAt(0);
        assertEquals(1, looping.getChildAdapterPosition(first));
        assertEquals(0, first.getLeft());

        RecyclerView plain = strip(false);
        // Without looping the content is 300 wide and the view 250, so scrolling stops after 50
        // pixels with position 2 ending at the right edge, 250.
        plain.scrollBy(400, 0);
        View last = plain.getChildAt(plain.getChildCount() - 1);
        assertEquals(2, plain.getChildAdapterPosition(last));
        assertEquals(250, last.getRight());
    }
}
