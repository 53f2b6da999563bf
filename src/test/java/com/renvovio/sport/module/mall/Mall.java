/*
 * Helpers for the mall tests. start builds a screen from an explicit intent with the given extras
 * and then lets pending work run. tap clicks by view id or by row text, and text flattens every
 * visible TextView into one string for contains checks. next reads the most recently started
 * intent, and extras builds a Bundle from key and value pairs.
 */
package com.renvovio.sport.module.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts mall screens as their callers do, against the backend stand-in; taps and reads them. */
final class Mall {
    static <T extends Activity> T start(Class<T> screen, Bundle extras) throws Exception {
        // Called on every start; tests also call it to get the handle for scripting answers or
        // reading requests.
        backend.ApiBackend.startForApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets answers that arrived on other threads post their results before the test reads the
        // screen.
        settle();
        return activity;
    }

    static void settle() throws InterruptedException {
        // A fixed 15 rounds of 40 ms, about 600 ms, with no condition, so any answer slower than
        // that is not yet shown.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the view with this id, or the list row showing this text. */
    static void tap(Activity activity, Object target) throws InterruptedException {
        // An Integer target is looked up by id; a String target is searched for in the window's
        // view tree.
        View view = target instanceof Integer ? activity.findViewById((Integer) target) : find(activity.getWindow().getDecorView(), (String) target);
        while (target instanceof String && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** The shown TextView with this text under a view (a screen's or a dialog's). */
    static View find(View view, String text) {
        // Depth-first in child order, so the first shown match wins; isShown also requires every
        // ancestor to be visible.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown, each followed by '|'. */
    static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their subtrees; two visible TextViews
        // reading A then B give "A|B|".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The screen started last. */
    static Intent next() {
        // Uses the application's shadow, so a start from any activity is seen; the intent is
        // consumed.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Keys sit at even positions with each value next to its key. A Long becomes putLong, an
     * Integer putInt, and anything else is cast to String, so a key read with getLong needs an
     * L-suffixed value.
     */
    static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Long) bundle.putLong((String) pairs[i], (Long) v);
            else if (v instanceof Integer) bundle.putInt((String) pairs[i], (Integer) v);
            else bundle.putString((String) pairs[i], (String) v);
        }
        return bundle;
    }
}
