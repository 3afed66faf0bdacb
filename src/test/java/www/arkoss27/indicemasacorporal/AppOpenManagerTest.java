package www.arkoss27.indicemasacorporal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 6, in a JVM of its own (surefire forks one a class): ProcessLifecycleOwner is a singleton. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** What the ads stand-in logged: "load" and "show", in order. */
    private static String adLog() {
        shadowOf(getMainLooper()).idle();
        List<String> calls = ShadowLog.getLogsForTag("AppOpenAd").stream()
                .map(item -> item.msg.split(" ")[0]).collect(Collectors.toList());
        return String.join(" ", calls);
    }

    @Test
    public void firstStartLoadsAnAdAndComingBackToTheForegroundShowsItAndLoadsTheNext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The host's part: the manifest's provider, created as a device does before the app starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "www.arkoss27.indicemasacorporal.lifecycle-process");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("load", adLog());

        app.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());

        app.start().resume();
        assertEquals("load show load", adLog());
    }
}
