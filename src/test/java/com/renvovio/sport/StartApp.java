/*
 * Runs the app under Robolectric the way a person starts it. It brings up ApiBackend, builds the
 * start intent, grants camera and storage permissions and sets up the activity. A loop then
 * alternates idling the main looper with agreeing to the privacy dialog and starting whatever
 * activities were requested, so the screen reached after the launcher's own hand-offs is the one
 * printed. print walks the visible view tree for texts and, when the decor view has a size, writes
 * a PNG of it.
 */
package com.renvovio.sport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.renvovio.sport.widget.PrivacyPoliceDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import backend.ApiBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric as a person would (README: "Start"): the backend stand-in,
 * then the launcher activity from the manifest, or the activity that -Dstart names with am-start
 * style extras (--es key value, --ei key 1, --el key 1, --ez key true). Prints the texts that the
 * resumed activity shows and saves its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend comes up before any activity is built, so the app's first requests find it.
        ApiBackend backend = ApiBackend.startForApp();
        try {
            // An unset or blank start property falls back to the manifest's launcher activity.
            Intent intent = startIntent(System.getProperty("start", "").trim());
            // The class named by the intent's component is loaded and narrowed to Activity; a name
            // that is not an Activity makes asSubclass throw and ends the run.
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // the person grants what the launcher asks for (camera and storage)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
            Activity shown = controller.get();
            // Twenty rounds of 500 ms looper time plus a 100 ms real sleep (about 10 s simulated,
            // 2 s real) let delayed posts and background work land; each round checks the dialog
            // and new starts again.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
                // Agreeing before following starts lets an activity opened by the consent click be
                // picked up in the same round.
                agreeToPrivacyPolicy();
                shown = followStartedActivities(shown);
            }
            print(shown);
        } finally {
            // the backend stays up for the process: the app keeps its API client
        }
    }

    /** On first run the launcher asks for consent to the privacy policy: the person agrees. */
    private static void agreeToPrivacyPolicy() {
        // Only the most recent dialog is looked at, and the isShowing check skips one already
        // dismissed, so later rounds do not click it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyPoliceDialog && dialog.isShowing()) {
            System.out.println("Privacy policy dialog: agreed");
            dialog.findViewById(com.renvovio.sport.R.id.privacy_positive_tv).performClick();
        }
    }

    /** Starts the activities that the shown one started, as Android would. */
    private static Activity followStartedActivities(Activity shown) {
        // Starts requested through the application are drained before those of the current
        // activity; each one set up becomes the current activity, so a chain of redirects ends on
        // the last screen.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next = shadowOf(shown).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(cls, next).setup().get();
            } catch (Exception e) {
                System.out.println("Could not start " + next + ": " + e);
                break;
            }
        }
        return shown;
    }

    /**
     * Turns the -Dstart text into an intent: the first word is an activity class name in the app's
     * package, then groups of three words give flag, key and value.
     */
    private static Intent startIntent(String spec) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        if (spec.isEmpty()) {
            // For an empty spec the launcher intent is resolved through the package manager and
            // its first match is used; if nothing matches, get(0) throws.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            return main.setComponent(new ComponentName(context.getPackageName(), found.get(0).activityInfo.name));
        }
        String[] words = spec.split("\\s+");
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), words[0]));
        // Example: "Cls --es a x --ei n 1" has 7 words, so i takes 1 and then 4, reading words 1–3
        // and 4–6; at i = 7 the test 9 < 8 stops the loop.
        for (int i = 1; i + 2 < words.length + 1; i += 3) {
            String key = words[i + 1];
            String value = words[i + 2];
            switch (words[i]) {
                case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
                case "--el": intent.putExtra(key, Long.parseLong(value)); break;
                case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                // Any flag other than --ei, --el and --ez, --es included, stores the value as a
                // String extra.
                default: intent.putExtra(key, value); break;
            }
        }
        return intent;
    }

    /**
     * Prints the activity's class and texts, then draws the decor view into an ARGB_8888 bitmap of
     * its own size and saves it as a PNG.
     */
    private static void print(Activity activity) throws Exception {
        System.out.println("Resumed: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // A view that was never laid out has zero size and Bitmap.createBitmap would reject it, so
        // in that case the screenshot is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if the target folder does not exist,
            // opening the stream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a hidden parent ends the walk for its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; every other visible TextView, buttons and edit fields included,
        // is printed indented.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
