/*
 * Covers the app's receivers and small activities: notification action taps through
 * ActionButtonReceiver, pen and cover broadcasts that open MainActivity, ScreenListenerService,
 * and the way BlankActivity closes. Broadcasts go through the application and the looper is idled,
 * so receivers run before the checks.
 */
package mobi.norvinia.dark.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class ReceiversTest extends AppTestBase {

    NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    /** Saves a drawn note with the note app there, and gives the notification's action intents. */
    Notification.Action[] savedNoteActions() {
        installNoteApp();
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        // Index 0 is Share and index 1 is Delete, the order MainActivityTest checks by title.
        return shadowOf(notifications()).getAllNotifications().get(0).actions;
    }

    ActionButtonReceiver tap(Notification.Action action) {
        // The PendingIntent's saved intent is started as a real ActionButtonReceiver activity,
        // which stands for tapping the button.
        Intent intent = shadowOf(action.actionIntent).getSavedIntent();
        return Robolectric.buildActivity(ActionButtonReceiver.class, intent).setup().get();
    }

    String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Gives null when nothing was broadcast; only the action of the last broadcast is
        // compared.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAction();
    }

    Intent broadcastAndGetStarted(Intent intent) {
        app.sendBroadcast(intent);
        idle();
        // Gives null when no receiver started an activity, which the negative cases rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    static Intent penOut() {
        return new Intent("com.samsung.pen.INSERT").putExtra("penInsert", false);
    }

    @Test
    public void notificationShareOffersTheSavedImage() {
        ActionButtonReceiver receiver = tap(savedNoteActions()[0]);
        Intent chooser = shadowOf(receiver).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).exists());
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void notificationDeleteRemovesTheNoteOnlyWhenConfirmed() {
        Notification.Action delete = savedNoteActions()[1];
        Intent intent = shadowOf(delete.actionIntent).getSavedIntent();
        File note = new File(intent.getStringExtra("snote"));
        File image = new File(intent.getStringExtra("bitmap"));
        ActionButtonReceiver declined = tap(delete);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
        assertTrue(note.exists() && image.exists());
        ActionButtonReceiver confirmed = tap(delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(note.exists() || image.exists());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(confirmed.isFinishing());
    }

    @Test
    public void pullingThePenOutOpensTheDrawingPageAndTellsTheBlankScreen() {
        Intent main = broadcastAndGetStarted(penOut());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(BlankActivity.penDetachedAction, lastBroadcast());
    }

    @Test
    public void penOutOpensNothingWhenDisabledOrUnlockedWithLockScreenOnly() {
        assertNull(broadcastAndGetStarted(new Intent("com.samsung.pen.INSERT").putExtra("penInsert", true)));
        prefs().setLockscreenOnly(true);
        assertNull(broadcastAndGetStarted(penOut()));
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        assertEquals(MainActivity.class.getName(), broadcastAndGetStarted(penOut()).getComponent().getClassName());
        prefs().setEnabled(false);
        assertNull(broadcastAndGetStarted(penOut()));
    }

    @Test
    public void openingTheCoverOpensTheDrawingPage() {
        assertNull(broadcastAndGetStarted(new Intent("com.samsung.cover.OPEN").putExtra("coverOpen", false)));
        Intent main = broadcastAndGetStarted(new Intent("com.samsung.cover.OPEN").putExtra("coverOpen", true));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void screenServiceShowsTheBlankScreenWhileOffAndStopsWhenAsked() {
        ServiceController<ScreenListenerService> service = Robolectric.buildService(ScreenListenerService.class).create();
        Intent blank = broadcastAndGetStarted(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(BlankActivity.class.getName(), blank.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(BlankActivity.screenOnAction, lastBroadcast());
        app.sendBroadcast(new Intent(ScreenListenerService.stopAction));
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void blankScreenClosesOnATouch() {
        // A single ACTION_DOWN on the blank view is enough to finish the activity.
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        touch(blank.findViewById(R.id.blank), MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(blank.isFinishing());
    }

    @Test
    public void blankScreenClosesSoonAfterThePenIsOutOrTheScreenIsOn() {
        for (String action : new String[]{BlankActivity.penDetachedAction, BlankActivity.screenOnAction}) {
            BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertFalse(action, blank.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(action, blank.isFinishing());
        }
    }
}
