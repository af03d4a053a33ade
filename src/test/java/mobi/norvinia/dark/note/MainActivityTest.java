/*
 * Drives MainActivity end to end under Robolectric: touches on surfaceView build strokes in
 * pageDoc, and button clicks and broadcasts trigger saves. The tests then check the strokes, the
 * PNG or memo file on external storage, notifications, toasts and whether the activity finishes.
 * Pen insert and screen broadcasts go through the application, so the activity's own receivers
 * react as they would on a device. idle() after each step lets posted work finish before
 * asserting.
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
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sdk.pen.document.SpenNoteDoc;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    /**
     * Strokes are the only objects these tests draw, so this count stands for strokes.
     */
    static int strokeCount(MainActivity activity) {
        return activity.pageDoc.getObjectCount(true);
    }

    /**
     * Where the plain save is expected: ScreenOffNote under external storage, named after the
     * activity's noteName, so it must be taken from the same activity that saved.
     */
    static File png(MainActivity activity) {
        return new File(Environment.getExternalStorageDirectory(), "ScreenOffNote/" + activity.noteName + ".png");
    }

    List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Sends the pen insert broadcast with true for a pen put back and false for a pen pulled out,
     * then idles so the receiver runs.
     */
    void penInsert(boolean in) {
        app.sendBroadcast(new Intent("com.samsung.pen.INSERT").putExtra("penInsert", in));
        idle();
    }

    @Test
    public void touchesOnTheSurfaceBecomeAStrokeWithThePenFromSettings() {
        prefs().setPenSize(25);
        MainActivity activity = startMain().get();
        drawStroke(activity);
        List<?> strokes = activity.pageDoc.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE);
        assertEquals(1, strokes.size());
        SpenObjectStroke stroke = (SpenObjectStroke) strokes.get(0);
        assertEquals(Color.LTGRAY, stroke.getColor());
        assertEquals(25f, stroke.getPenSize(), 0f);
        assertEquals(3, stroke.getPoints().size());
    }

    @Test
    public void eraserErasesOnlyUnderTheTouchAndPenDrawsAgain() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.eraserBtn.performClick();
        assertTrue(activity.eraserBtn.isSelected());
        // (300, 100) is off the stroke from (100, 100) to (200, 200), so nothing is removed.
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 300, 100);
        assertEquals(1, strokeCount(activity));
        // (160, 140) lies near the stroke, and the whole stroke goes, not just a part of it.
        touch(activity.surfaceView, MotionEvent.ACTION_DOWN, 160, 140);
        assertEquals(0, strokeCount(activity));
        // Selecting the pen also clears the eraser's selected state, and drawing works again.
        activity.penBtn.performClick();
        assertTrue(activity.penBtn.isSelected());
        assertFalse(activity.eraserBtn.isSelected());
        drawStroke(activity);
        assertEquals(1, strokeCount(activity));
    }

    @Test
    public void eraserLongPressClearsThePageOnlyWhenTheSettingIsOn() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.eraserBtn.performLongClick();
        assertEquals(1, strokeCount(activity));
        prefs().setEraserLongpress(true);
        activity.eraserBtn.performLongClick();
        assertEquals(0, strokeCount(activity));
    }

    @Test
    public void newButtonSavesTheNoteThenClearsThePage() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        File saved = png(activity);
        activity.findViewById(R.id.newBtn).performClick();
        idle();
        assertTrue(saved.exists());
        assertEquals(0, strokeCount(activity));
        assertTrue(activity.penBtn.isSelected());
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveButtonWritesTheNoteAsAPngAndPostsANotification() throws Exception {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(png(activity)));
        assertEquals(Color.BLACK, image.getPixel(150, 150));
        assertEquals(Color.parseColor("#FCF0AD"), image.getPixel(20, 300));
        assertEquals(1, notifications().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backThenSaveAndExitSavesAnActionMemoWhenTheNoteAppIsThere() throws Exception {
        installNoteApp();
        MainActivity activity = startMain().get();
        drawStroke(activity);
        // Back first brings up the save-and-exit button, as the back test further down shows.
        activity.onBackPressed();
        idle();
        activity.saveAndExitBtn.performClick();
        idle();
        Calendar now = Calendar.getInstance();
        // Only the shape of the name is checked: three capitals, eight digits and six digits
        // joined by underscores.
        assertTrue(activity.noteName.matches("[A-Z]{3}_\\d{8}_\\d{6}"));
        File memo = new File(Environment.getExternalStorageDirectory(), "SNoteData/Action memo/"
                + now.get(Calendar.YEAR) + String.format("%Tb", now) + "/" + activity.noteName + ".spd");
        SpenPageDoc page = new SpenNoteDoc(app, memo.getPath(), 0, 1).getPage(0);
        assertEquals(Color.parseColor("#FCF0AD"), page.getBackgroundColor());
        assertEquals(Color.BLACK, ((SpenObjectStroke) page.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE).get(0)).getColor());
        assertEquals(memo.getPath(), prefs().getLastNotePath());
        Notification notification = notifications().get(0);
        assertEquals("Share", notification.actions[0].title.toString());
        assertEquals("Delete", notification.actions[1].title.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsThePageOpen() throws Exception {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        // A directory at the PNG path makes writing the file fail.
        png(activity).mkdirs();
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        assertEquals("Failed to save the file.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        installNoteApp();
        // A plain file named SNoteData where the memo folder should go makes the memo save fail.
        new File(Environment.getExternalStorageDirectory(), "SNoteData").createNewFile();
        activity = startMain().get();
        drawStroke(activity);
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        assertEquals("Failed to save the file.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPageClosesWithoutAFile() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ScreenOffNote").exists());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void disabledNotificationSavesWithoutOne() {
        prefs().setNotificationDisabled(true);
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.findViewById(R.id.saveBtn).performClick();
        idle();
        assertTrue(png(activity).exists());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void exitClosesAtOnceWithoutSaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("started_from_launcher", true)).setup().get();
        drawStroke(activity);
        activity.findViewById(R.id.exitBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertFalse(png(activity).exists());
    }

    @Test
    public void maxHidesTheMenusAndRestoreBringsThemBack() {
        MainActivity activity = startMain().get();
        activity.maxBtn.performClick();
        assertEquals(View.GONE, activity.toolMenu.getVisibility());
        assertEquals(View.GONE, activity.maxBtn.getVisibility());
        activity.findViewById(R.id.restoreBtn).performClick();
        assertEquals(View.VISIBLE, activity.toolMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.maxBtn.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.restoreBtn).getVisibility());
    }

    @Test
    public void fullscreenSettingStartsWithMenusHiddenAndShowsTheHint() {
        prefs().setFullscreen(true);
        MainActivity activity = startMain().get();
        assertEquals(View.GONE, activity.toolMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.restoreBtn).getVisibility());
        assertTrue(ShadowToast.getLatestToast().getView() instanceof ImageView);
    }

    @Test
    public void openButtonReloadsTheLastNoteOrSaysThereIsNone() {
        prefs().setOpenPrevious(true);
        MainActivity activity = startMain().get();
        assertEquals(View.VISIBLE, activity.openBtn.getVisibility());
        activity.openBtn.performClick();
        assertEquals(app.getString(R.string.toast_none), ShadowToast.getTextOfLatestToast());
        drawStroke(activity);
        activity.findViewById(R.id.newBtn).performClick();
        activity.openBtn.performClick();
        List<?> strokes = activity.pageDoc.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE);
        assertEquals(1, strokes.size());
        assertEquals(Color.LTGRAY, ((SpenObjectStroke) strokes.get(0)).getColor());
    }

    @Test
    public void openingAMissingOrForeignNoteSaysSoAndKeepsThePage() throws Exception {
        prefs().setOpenPrevious(true);
        prefs().recordNote("/nowhere/note.spd");
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.openBtn.performClick();
        assertEquals("Cannot open this file.", ShadowToast.getTextOfLatestToast());
        FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "tempnote.spd"));
        out.write("not a note".getBytes("UTF-8"));
        out.close();
        activity.openBtn.performClick();
        assertEquals("This file is not supported.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, strokeCount(activity));
    }

    @Test
    public void settingsButtonOpensSettingsAndMemoListOpensTheNoteApp() {
        installNoteApp();
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.prefBtn).performClick();
        assertEquals(PrefActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View list = activity.findViewById(R.id.listBtn);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performClick();
        Intent memoList = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.samsung.android.snote", memoList.getComponent().getPackageName());
        assertTrue(memoList.getBooleanExtra("view_quickmemo", false));
    }

    @Test
    public void settingsAndMemoListAreHiddenWhileLockedAndMemoListWithoutTheNoteApp() {
        MainActivity unlocked = startMain().get();
        assertEquals(View.VISIBLE, unlocked.findViewById(R.id.prefBtn).getVisibility());
        assertEquals(View.GONE, unlocked.findViewById(R.id.listBtn).getVisibility());
        installNoteApp();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        MainActivity locked = startMain().get();
        assertEquals(View.GONE, locked.findViewById(R.id.prefBtn).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.listBtn).getVisibility());
    }

    @Test
    public void backShowsHiddenMenusTheSavePromptThenTheMoreMenuThenCloses() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        activity.maxBtn.performClick();
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.toolMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.moreMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.saveAndExitBtn.getVisibility());
        assertEquals(app.getString(R.string.status_save), ((TextView) activity.statusMessage).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void penPutBackAfterARemovalSavesAndCloses() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        penInsert(true);
        penInsert(false);
        assertFalse(png(activity).exists());
        assertEquals(View.VISIBLE, activity.penDetachedView.getVisibility());
        penInsert(true);
        assertTrue(png(activity).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffSavesTheNoteAndKeepsThePage() {
        MainActivity activity = startMain().get();
        drawStroke(activity);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(png(activity).exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coveringTheProximitySensorSavesAndClosesOnceThePenIsIn() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(proximity);
        MainActivity activity = startMain().get();
        drawStroke(activity);
        SensorEvent near = SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0}).build();
        shadowOf(sensors).sendSensorEventToListeners(near);
        idle();
        assertFalse(activity.isFinishing());
        penInsert(true);
        shadowOf(sensors).sendSensorEventToListeners(near);
        idle();
        assertTrue(png(activity).exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingAPenStartLocksTheDeviceOnlyWithDeviceAdmin() {
        KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
        startMain().get().findViewById(R.id.exitBtn).performClick();
        assertFalse(keyguard.isKeyguardLocked());
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        shadowOf(policy).setActiveAdmin(DevAdmReceiver.getAdminComponent(app));
        startMain().get().findViewById(R.id.exitBtn).performClick();
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void unsupportedDeviceIsToldWhyAndThePageCloses() {
        ShadowBuild.setManufacturer("robolectric");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This device is not supported"));
        assertTrue(activity.isFinishing());
        assertNull(activity.surfaceView);
    }

    @Test
    public void brightnessFilterLightensAboveZeroAndDarkensOtherwise() {
        PorterDuffColorFilter lighter = MainActivity.getBrightnessFilter(40);
        assertEquals(Color.argb(102, 255, 255, 255), lighter.getColor());
        assertEquals(PorterDuff.Mode.SRC_OVER, lighter.getMode());
        PorterDuffColorFilter darker = MainActivity.getBrightnessFilter(-40);
        assertEquals(Color.argb(102, 0, 0, 0), darker.getColor());
        assertEquals(PorterDuff.Mode.SRC_ATOP, darker.getMode());
        assertEquals(Color.argb(0, 0, 0, 0), MainActivity.getBrightnessFilter(0).getColor());
    }
}
