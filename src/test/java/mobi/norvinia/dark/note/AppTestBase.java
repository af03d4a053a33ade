/*
 * Shared Robolectric setup and helpers for the app's tests: each test gets the application, a pen
 * maker device and a store install, then drives MainActivity through touches and the main looper.
 */
package mobi.norvinia.dark.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

/**
 * Starts each test on a device of the pen maker, with the app installed by the store, as the
 * licence check in the save paths asks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set fresh before each test from the Robolectric runtime; subclasses use it for services,
     * broadcasts and preferences.
     */
    Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    AppPreferences prefs() {
        return new AppPreferences(app);
    }

    /**
     * Adds the note app's package, so checks for it, such as the memo list button and the action
     * memo save, see it installed.
     */
    void installNoteApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.samsung.android.snote";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the event goes straight to the view
        // rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A stroke from (100, 100) to (200, 200). */
    static void drawStroke(MainActivity activity) {
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity.surfaceView, MotionEvent.ACTION_MOVE, 150, 150);
        touch(activity.surfaceView, MotionEvent.ACTION_UP, 200, 200);
        idle();
    }

    /** Presses a button of the dialog shown last. */
    static void press(int button) {
        // Throws if no dialog has been shown yet, because getLatestAlertDialog then gives null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static void idle() {
        // Runs main-looper work posted up to one second ahead, so delayed saves, toasts and
        // dialogs settle before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
