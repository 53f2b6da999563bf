package host;

import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host: ButterKnife's click debouncing (DebouncingOnClickListener) disarms itself on a click and
 * re-arms from a message on the main looper. A test that ends before the looper runs would leave it
 * disarmed for every later test in the sandbox, so each test starts armed, as a new process would.
 */
public class ButterKnifeClickReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return; // the sandbox's first test: ButterKnife's listener is not loaded yet
        }
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
