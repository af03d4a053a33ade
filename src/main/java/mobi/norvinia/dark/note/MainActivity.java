/*
 * Runs a full-screen drawing surface that can show over the lock screen and turn the screen on, so
 * the user can write a note with the pen, or with a finger when no pen is reported. onCreate sets
 * the window flags and calls initUi, which builds a one-page SpenNoteDoc sized from the display,
 * wires the buttons to listener objects that receive this activity, and locks the orientation.
 * saveNote writes a private temporary copy, recolours the page, and then writes either an .spd
 * document or a PNG capture, records the path in AppPreferences and may post a notification.
 * onResume and onPause register and unregister the broadcast receiver and the proximity sensor as
 * a pair. finish picks an exit transition and may lock the device.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pen.Spen;
import com.samsung.android.sdk.pen.SpenSettingPenInfo;
import com.samsung.android.sdk.pen.SpenSettingRemoverInfo;
import com.samsung.android.sdk.pen.document.SpenInvalidPasswordException;
import com.samsung.android.sdk.pen.document.SpenNoteDoc;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.document.SpenPageDoc;
import com.samsung.android.sdk.pen.document.SpenUnsupportedTypeException;
import com.samsung.android.sdk.pen.document.SpenUnsupportedVersionException;
import com.samsung.android.sdk.pen.engine.SpenCapturePage;
import com.samsung.android.sdk.pen.engine.SpenSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {

    private static final int TIMEOUT_MS = 2000;

    /**
     * Starts as the pen tool; initUi switches it to finger input when the SDK reports no pen
     * feature, and passes it to setToolTypeAction.
     */
    int toolType = SpenSurfaceView.TOOL_SPEN;

    private Context mContext;
    /**
     * Created in initUi on the thread that runs onCreate, so every runnable posted through it
     * (status text, menu show and hide) runs on that thread.
     */
    Handler handler;
    AppPreferences settings;

    int screenWidth;
    int screenHeight;
    /**
     * Set from buildNoteName at startup and replaced by loadNote with the opened file's base name;
     * saveNote uses it as the file name for both save targets.
     */
    String noteName;
    boolean ready;
    /**
     * Overwritten in onCreate from the preference; the screen listener service starts only when
     * this and pen support are both true.
     */
    private boolean screenListenerEnabled = true;

    Runnable exitStatusRunnable = new ShowExitStatusRunnable(this);

    private SensorEventListener sensorListener = new SensorEventHandler(this);
    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean hasSensor;
    private KeyguardManager keyguardManager;
    private DevicePolicyManager devicePolicyManager;
    /**
     * Applied only when the page is first created; saveNote replaces it with noteBackgroundColor
     * before writing, so the saved file never keeps this background.
     */
    String pageBackgroundColor = "#ff000000";
    private String noteBackgroundColor = "#FCF0AD";

    private boolean isTablet;
    boolean isActive = true;

    /**
     * Read from the launching intent's "started_from_launcher" extra before initUi runs. It
     * decides whether the detached-pen animation plays, how saveNote leaves the screen, and which
     * branch finish takes.
     */
    private boolean startedFromLauncher = false;

    private SpenNoteDoc noteDoc;
    SpenPageDoc pageDoc;
    SpenSurfaceView surfaceView;
    boolean spenSupported;

    FrameLayout container;
    ViewGroup toolMenu;
    ViewGroup moreMenu;

    ImageView penBtn;
    ImageView eraserBtn;
    private ImageView newBtn;
    private ImageView deleteBtn;
    private ImageView saveBtn;
    ImageView maxBtn;
    private ImageView restoreBtn;
    ImageView openBtn;
    private ImageView prefBtn;
    private ImageView listBtn;
    ImageView saveAndExitBtn;
    private boolean samsungNoteInstalled;
    ImageView penDetachedView;
    TextView statusMessage;
    private CheckBox checkBox;
    private long lastTime;

    /**
     * These runnables and the listener fields are built in field initializers, which run while the
     * activity is constructed and before onCreate, so they already exist when initUi attaches
     * them.
     */
    Runnable hideRunnable = new HideViewRunnable(this);
    private Runnable showViewRunnable = new ShowViewRunnable(this);
    private Runnable showMoreMenuRunnable = new UpdateVisibilityRunnable(this);
    private AlphaAnimation fadeAnimation;
    /**
     * Read only by finish: when the activity came from the launcher and the keyguard is unlocked,
     * true closes it with no exit animation instead of R.anim.exit.
     */
    boolean exitDirectlyFlag = false;

    /**
     * Builds the whole screen in a fixed order: preferences and the handler first, then the Spen
     * SDK, the surface view, the note document and page, and only then the buttons. The buttons
     * can read settings and keyguardManager because those are set earlier.
     */
    private void initUi() {
        setContentView(R.layout.activity_main);

        mContext = this;
        settings = new AppPreferences(getApplicationContext());
        handler = new Handler();

        // Sensor
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // The sensor is fetched only when at least one proximity sensor is listed; onResume and
        // onPause check hasSensor before touching it, so a null sensor is never registered.
        hasSensor = sensorManager.getSensorList(Sensor.TYPE_PROXIMITY).size() > 0;
        if (hasSensor) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        keyguardManager = (KeyguardManager) this.getSystemService(Activity.KEYGUARD_SERVICE);
        devicePolicyManager = (DevicePolicyManager) this.getSystemService(Activity.DEVICE_POLICY_SERVICE);

        noteName = buildNoteName();
        // Decides where saveNote writes (.spd versus PNG) and whether the memo list button can
        // appear.
        samsungNoteInstalled = isPackageInstalled(this.mContext, "com.samsung.android.snote");

        //UI
        container = (FrameLayout) findViewById(R.id.container);
        // Fades the container in from fully transparent to opaque over 200 ms; setFillAfter keeps
        // the final opaque state after the animation ends.
        fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(200);
        container.startAnimation(fadeAnimation);

        //SDK
        spenSupported = false;

        Spen spenPackage = new Spen();
        try {
            // When the SDK reports the device as unsupported, SsdkErrorHandler decides whether to
            // stop here. Returning skips all view setup, so surfaceView, pageDoc and the buttons
            // stay unset. Any other exception shows a message and calls finish.
            spenPackage.initialize(this, 5, 1);
            spenSupported = spenPackage.isFeatureEnabled(Spen.DEVICE_PEN);
        } catch (SsdkUnsupportedException e) {
            if (SsdkErrorHandler.handle(this, e)) {
                return;
            }
        } catch (Exception e2) {
            showMessage("Cannot initialize Spen.");
            e2.printStackTrace();
            finish();
        }

        FrameLayout spenViewContainer = (FrameLayout) findViewById(R.id.spenViewContainer);
        RelativeLayout spenViewLayout = (RelativeLayout) findViewById(R.id.spenViewLayout);

        // Create SpenSurfaceView
        surfaceView = new SpenSurfaceView(this.mContext);
        if (surfaceView == null) {
            showMessage("Cannot create new SpenSurfaceView.");
            finish();
        } else {
            surfaceView.setToolTipEnabled(true);
            spenViewLayout.addView(surfaceView);

            surfaceView.setTouchListener(new PenTouchListener(this));

            Display display = getWindowManager().getDefaultDisplay();
            Rect displayRect = new Rect();
            display.getRectSize(displayRect);

            screenWidth = displayRect.width();
            screenHeight = displayRect.height();

            try {
                // Tablets get a page exactly the size of the display. Phones pass the current
                // orientation, and in landscape the height is scaled so the page keeps the
                // portrait aspect ratio. Example: a 1920x1080 landscape display gives 1920 * 1920
                // / 1080 = 3413.
                isTablet = getResources().getBoolean(R.bool.isTablet);
                if (isTablet) {
                    noteDoc = new SpenNoteDoc(this.mContext, screenWidth, screenHeight);
                } else {
                    final int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        noteDoc = new SpenNoteDoc(this.mContext, 0, screenWidth, screenHeight);
                    } else {
                        noteDoc = new SpenNoteDoc(this.mContext, 1, screenWidth, screenWidth * screenWidth / screenHeight);
                    }
                }
            } catch (IOException e) {
                showMessage("Cannot create new NoteDoc");
                e.printStackTrace();
                finish();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }

            // appendPage adds the first page of the new document. clearHistory runs after the
            // background is set, so undo cannot remove the background change.
            pageDoc = noteDoc.appendPage();
            pageDoc.setBackgroundColor(Color.parseColor(pageBackgroundColor));
            pageDoc.clearHistory();
            surfaceView.setPageDoc(this.pageDoc, true);

            applyPenSettings();

            toolMenu = (ViewGroup) findViewById(R.id.tool_menu);
            moreMenu = (ViewGroup) findViewById(R.id.more_menu);
            penBtn = (ImageView) findViewById(R.id.penBtn);
            penBtn.setOnClickListener(penClickListener);
            // Multiplying by mid grey darkens each button icon. The same filter is applied to
            // every drawn button below.
            penBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            eraserBtn = (ImageView) findViewById(R.id.eraserBtn);
            eraserBtn.setOnClickListener(eraserClickListener);
            eraserBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            eraserBtn.setOnLongClickListener(new ClearLongClickListener(this));
            newBtn = (ImageView) findViewById(R.id.newBtn);
            newBtn.setOnClickListener(newClickListener);
            newBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            deleteBtn = (ImageView) findViewById(R.id.deleteBtn);
            deleteBtn.setOnClickListener(deleteClickListener);
            deleteBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            saveBtn = (ImageView) findViewById(R.id.saveBtn);
            saveBtn.setOnClickListener(saveClickListener);
            saveBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            maxBtn = (ImageView) findViewById(R.id.maxBtn);
            maxBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            maxBtn.setOnClickListener(new HidePanelClickListener(this));
            restoreBtn = (ImageView) findViewById(R.id.restoreBtn);
            restoreBtn.setColorFilter(Color.rgb(123, 123, 123), PorterDuff.Mode.MULTIPLY);
            restoreBtn.setOnClickListener(new ShowPanelClickListener(this));
            openBtn = (ImageView) findViewById(R.id.openBtn);
            openBtn.setOnClickListener(openClickListener);
            // Each button is shown or hidden from current state. The open button follows a
            // preference. The settings and memo list buttons stay hidden while the keyguard is
            // locked, since both start other activities. The memo list also needs the external
            // package to be installed.
            openBtn.setVisibility(settings.isOpenPrevious() ? View.VISIBLE : View.GONE);
            prefBtn = (ImageView) findViewById(R.id.prefBtn);
            prefBtn.setVisibility(keyguardManager.isKeyguardLocked() ? View.GONE : View.VISIBLE);
            listBtn = (ImageView) findViewById(R.id.listBtn);
            listBtn.setVisibility((samsungNoteInstalled && !keyguardManager.isKeyguardLocked()) ? View.VISIBLE : View.GONE);
            saveAndExitBtn = (ImageView) findViewById(R.id.saveAndExitBtn);
            penDetachedView = (ImageView) findViewById(R.id.pen_detached_view);
            // The detached-pen animation only plays when the activity was not started from the
            // launcher and the display is taller than it is wide. The view's background must be an
            // AnimationDrawable, or this cast fails.
            if ((!startedFromLauncher) && (screenWidth < screenHeight)) {
                ((AnimationDrawable) penDetachedView.getBackground()).start();
            }
            statusMessage = (TextView) findViewById(R.id.statusMessage);

            // The pen button starts selected. This only sets the selected state of the buttons;
            // the drawing action itself is set by setToolTypeAction below.
            selectTool(penBtn);

            if (!spenSupported) {
                toolType = SpenSurfaceView.TOOL_FINGER;
                showMessage("Device does not support Spen. \n You can draw stroke by finger");
            } else {
                toolType = SpenSurfaceView.TOOL_SPEN;
            }
            surfaceView.setToolTypeAction(toolType, SpenSurfaceView.ACTION_STROKE);
            surfaceView.setZoomable(false);

            // The first-launch flag is cleared at the first start, and nothing else is done with
            // it here.
            if (settings.isFirstLaunch()) {
                settings.markLaunched();
            }

            // Sets PenReceiver to enabled in the package manager, a setting that persists beyond
            // this activity. DONT_KILL_APP keeps the app's process running while the change is
            // applied.
            ComponentName receiver = new ComponentName(mContext, PenReceiver.class);
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            // Locks the orientation the activity is in now, so the display size used above to size
            // the document stays matched to the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    /**
     * On API 19 and later, IMMERSIVE_STICKY is added so the bars hidden by a swipe hide again on
     * their own. Older versions get the same flags without it, since that flag does not exist
     * there.
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Shows the fullscreen indicator image as a toast at the top-left, 40 px from the left edge.
     * onResume calls it only for an empty note in fullscreen mode.
     */
    private void showFullscreenToast(Context context) {
        Toast mToast = new Toast(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.fullscreen_indicator);
        mToast.setView(imageView);
        mToast.setGravity(Gravity.TOP | Gravity.LEFT, 40, 0);
        mToast.setDuration(500);
        mToast.show();
    }

    /**
     * Clears both tool buttons and then selects only the given view, so exactly one of pen or
     * eraser looks selected when the view is one of them.
     */
    void selectTool(View view) {
        penBtn.setSelected(false);
        eraserBtn.setSelected(false);
        view.setSelected(true);
    }

    /**
     * Every object from getObjectList(OBJECT_TYPE_STROKE) is cast to SpenObjectStroke, so the list
     * must contain strokes only.
     */
    private void setStrokeColorAll(SpenPageDoc pageDoc, int color) {
        ArrayList objectList = pageDoc.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE);
        Iterator itr = objectList.iterator();

        while (itr.hasNext()) {
            SpenObjectStroke stroke = (SpenObjectStroke) itr.next();
            stroke.setColor(color);
        }
    }

    /**
     * Any failure while writing deletes the partly written file. That is why saveNote's later
     * check for the file treats a failed write as a failed save. The capture bitmap is recycled
     * after the try block, whether the write worked or not.
     */
    private void saveCapture(String filePath) {
        Bitmap captureBitmap = surfaceView.captureCurrentView(true);
        if (captureBitmap == null) {
            showMessage("Capture failed." + filePath);
        } else {
            try (OutputStream stream = new FileOutputStream(filePath)) {
                captureBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                noteDoc.save(stream, false);
            } catch (IOException e) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                showMessage("Failed to save the file.");
                e.printStackTrace();
            } catch (Exception e) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                showMessage("Failed to save the file.");
                e.printStackTrace();
            }
            captureBitmap.recycle();
        }
    }

    /**
     * The caller's bitmap is copied at the same size and then recycled, so the caller must not use
     * it after this call. A null bitmap posts nothing.
     */
    private void showSavedNotification(String filePath, Bitmap captureBitmap) {
        if (captureBitmap != null) {
            Bitmap bitmap = Bitmap.createScaledBitmap(captureBitmap, captureBitmap.getWidth(), captureBitmap.getHeight(), true);
            captureBitmap.recycle();

            long timestamp = System.currentTimeMillis();
            // Keeps the low 32 bits of the millisecond clock as the notification id. Example:
            // timestamp 4294967301 (2^32 + 5) gives id 5. The share and delete intents carry this
            // id too.
            int notificationId = (int) (timestamp & 4294967295L);

            Random random = new Random();
            // PendingIntents that differ only in extras would match each other, and
            // FLAG_UPDATE_CURRENT would then overwrite their extras. Separate random request codes
            // keep the view, share and delete intents, and those of earlier notifications, apart.
            int requestCodeContent = random.nextInt();
            ComponentName globalIntentContent = new ComponentName("com.samsung.android.snote", "com.samsung.android.snote.control.ui.note.FromOtherAppNoteActivity");
            Intent intentView = new Intent("android.intent.action.VIEW");
            intentView.putExtra("page_id", "0");
            intentView.setDataAndType(Uri.parse("file://" + filePath), "application/snb");
            intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentView.setComponent(globalIntentContent);
            PendingIntent pendingIntentContent = PendingIntent.getActivity(this, requestCodeContent, intentView, PendingIntent.FLAG_UPDATE_CURRENT);

            // May return null if the temp directory cannot be created or the write fails. That
            // null is passed on as the "bitmap" extra.
            String bitmapPath = saveTempBitmap(bitmap);
            Intent shareIntent = new Intent(mContext, ActionButtonReceiver.class);
            shareIntent.putExtra("snote", filePath);
            shareIntent.putExtra("bitmap", bitmapPath);
            shareIntent.putExtra("action", "share");
            shareIntent.putExtra("id", notificationId);
            PendingIntent sharePendingIntent = PendingIntent.getActivity(this, random.nextInt(), shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent deleteIntent = new Intent(mContext, ActionButtonReceiver.class);
            deleteIntent.putExtra("snote", filePath);
            deleteIntent.putExtra("bitmap", bitmapPath);
            deleteIntent.putExtra("action", "delete");
            deleteIntent.putExtra("id", notificationId);
            PendingIntent deletePendingIntent = PendingIntent.getActivity(this, random.nextInt(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.BigPictureStyle pictureStyle = new Notification.BigPictureStyle();
            pictureStyle.setBigContentTitle(getString(R.string.notification_title));
            pictureStyle.setSummaryText(getString(R.string.notification_summary));
            pictureStyle.bigPicture(bitmap);

            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(getString(R.string.notification_title))
                    .setContentText(getString(R.string.notification_text))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setStyle(pictureStyle)
                    .setLargeIcon(bitmap)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntentContent)
                    .addAction(R.drawable.ic_share, getString(R.string.notification_action_share), sharePendingIntent)
                    .addAction(R.drawable.ic_delete, getString(R.string.notification_action_delete), deletePendingIntent);

            Notification n = builder.build();
            // The flag is added to the built notification, so the notification is dismissed when
            // tapped.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            n.when = timestamp;

            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.notify(notificationId, n);
        }
    }

    /**
     * Counts the page's objects; a count of zero or less means empty. saveNote, onBackPressed and
     * onResume all depend on this check.
     */
    private boolean isNoteEmpty() {
        return this.pageDoc.getObjectCount(true) <= 0;
    }

    private boolean isNoteChanged() {
        return this.pageDoc.isChanged();
    }

    /**
     * Hidden collapses the tool and more menus and swaps the max button for the restore button.
     * Showing first removes any pending hideRunnable, so a hide already queued cannot collapse the
     * menu just shown. Showing does not reopen moreMenu.
     */
    void setMenuHidden(boolean hidden) {
        if (hidden) {
            toolMenu.setVisibility(View.GONE);
            maxBtn.setVisibility(View.GONE);
            restoreBtn.setVisibility(View.VISIBLE);
            moreMenu.setVisibility(View.GONE);
        } else {
            handler.removeCallbacks(hideRunnable);
            maxBtn.setVisibility(View.VISIBLE);
            restoreBtn.setVisibility(View.GONE);
            toolMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a broadcast with a fixed action string, with no data. saveNote sends it after a
     * successful .spd save.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.snote.RefreshActionmemo");
        sendBroadcast(intent);
    }

    /**
     * Returns false only when the package manager throws NameNotFoundException for the name. Any
     * successful lookup counts as installed.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        boolean rv = true;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            rv = false;
        }
        return rv;
    }

    /**
     * The result has the form "<weekday>_yyyyMMdd_HHmmss". The weekday comes from %Ta in the
     * default locale, while the date part always uses US formatting.
     */
    final String buildNoteName() {
        Calendar now = Calendar.getInstance();

        Date today = new Date(now.getTimeInMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

        return String.format("%Ta", today) + "_" + dateFormat.format(today);
    }

    /**
     * Passes 5% of the layout's measured size to MarginAnimation. Example: a 1080x1920 layout
     * gives width 54 and height 96. FadeOutAnimationListener receives the end of the 200 ms
     * animation. The sizes come from the last measure pass, so the layout must already be laid
     * out.
     */
    private void animateHideMenu() {
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.animatedView);
        final int startHeight = layout.getMeasuredHeight();
        final int height = (int) (startHeight * 0.05F);
        final int startWidth = layout.getMeasuredWidth();
        final int width = (int) (startWidth * 0.05F);
        final Animation animation = new MarginAnimation(this, layout, width, height);
        animation.setDuration(200L);
        animation.setAnimationListener(new FadeOutAnimationListener(this));
        layout.startAnimation(animation);
    }

    /**
     * Posts a plain notification whose tap opens the saved PNG with any viewer for image/png. Its
     * id comes from the clock the same way as in showSavedNotification.
     */
    private void showOpenNotification(String filePath) {
        Bitmap captureBitmap = surfaceView.captureCurrentView(true);
        if (captureBitmap != null) {
            Bitmap.createScaledBitmap(captureBitmap, captureBitmap.getWidth(), captureBitmap.getHeight(), true);

            Intent intentView = new Intent("android.intent.action.VIEW");
            intentView.setDataAndType(Uri.parse("file://" + filePath), "image/png");

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intentView, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(getString(R.string.notification_title2))
                    .setContentText(getString(R.string.notification_text2))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(contentIntent);

            long timestamp = System.currentTimeMillis();

            Notification n = builder.build();
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            n.when = timestamp;

            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.notify((int) (timestamp & 4294967295L), n);
        }
    }

    // Positive values lighten with white, negative values darken with black (percent).
    public static PorterDuffColorFilter getBrightnessFilter(int percent) {
        PorterDuffColorFilter filter;
        if (percent > 0) {
            int alpha = percent * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(alpha, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            int alpha = percent * -1 * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return filter;
    }

    /**
     * The file name is the current millisecond time plus ".png", inside a hidden .temp folder on
     * external storage. setReadable(true, false) makes it readable by every user, not only the
     * owner. Returns the path only when the write succeeds; otherwise returns null and deletes any
     * partial file.
     */
    private String saveTempBitmap(Bitmap bitmap) {
        String result = null;
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/ScreenOffNote/.temp");
        if (storageDir.exists() || storageDir.mkdirs()) {
            String path = storageDir.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".png";
            try (FileOutputStream fos = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                File file = new File(path);
                file.setReadable(true, false);
                result = path;
            } catch (IOException e) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
            } catch (Exception e) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * An empty or null stored path only shows a toast. The new document is built before the old
     * one is closed, so if opening fails the current document and page stay in use. Each SDK
     * failure type maps to its own message.
     */
    final void loadNote() {
        String fileCached = this.getFilesDir().getAbsolutePath() + File.separator + "tempnote.spd";
        String filePath = settings.getLastNotePath();
        if (TextUtils.isEmpty(filePath)) {
            showMessage(this.getString(R.string.toast_none));
        } else {
            try {
                SpenNoteDoc doc = new SpenNoteDoc(mContext, fileCached, screenWidth, 1);
                noteDoc.close();
                noteDoc = doc;
                // A document with no pages gets one appended, so pageDoc is never left null after
                // a successful open.
                if (noteDoc.getPageCount() == 0) {
                    pageDoc = noteDoc.appendPage();
                } else {
                    pageDoc = noteDoc.getPage(0);
                }
                surfaceView.setPageDoc(pageDoc, true);
                pageDoc.setBackgroundImageMode(1);
                surfaceView.update();
                // The note name comes from the stored path, with its directory and last extension
                // removed. Example: "/x/Mon_20240101.spd" becomes "Mon_20240101". A name with no
                // dot keeps its full text.
                noteName = filePath.substring(filePath.lastIndexOf("/") + 1);
                noteName = noteName.replaceFirst("[.][^.]+$", "");
            } catch (IOException e) {
                showMessage("Cannot open this file.");
            } catch (SpenUnsupportedTypeException e) {
                showMessage("This file is not supported.");
            } catch (SpenInvalidPasswordException e) {
                showMessage("This file is locked by a password.");
            } catch (SpenUnsupportedVersionException e) {
                showMessage("This file is the version that is not supported.");
            } catch (Exception e) {
                showMessage("Failed to load noteDoc.");
            }
        }
    }

    /**
     * Removes every object from the current page and always returns true.
     */
    final boolean clearAllObjects() {
        pageDoc.removeAllObject();
        return true;
    }

    /**
     * Uses horizontal dpi divided by 160 as the scale, not the display's density value. Example:
     * xdpi 320 gives a scale of 2, so 10 dp becomes 20 px.
     */
    public int dpToPx(int dp) {
        float xdpi = mContext.getResources().getDisplayMetrics().xdpi;
        float density = xdpi / 160.0F;
        return Math.round(dp * density);
    }

    public boolean saveNote(boolean finishFlag, boolean saveToSnote) {
        // Nothing is written for an empty page or for one unchanged since the last save, yet
        // true is still returned and finishFlag still closes the activity.
        if ((!isNoteEmpty()) && isNoteChanged()) {
            // The internal temporary copy is written before the page is recoloured below, so it
            // keeps the strokes and background as drawn. A failure here is only logged, and the
            // save continues.
            String tempFilePath = mContext.getFilesDir().getAbsolutePath() + File.separator + "tempnote.spd";
            try {
                noteDoc.save(tempFilePath, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            noteDoc.setAppName("Quick Note");
            // Example: with a screen height of 1920, the stored height is 1920 * 0.9 + 35 = 1763,
            // written under both extra-data keys.
            int contentHeight = (int) (screenHeight * 0.9F + 35.0F);
            noteDoc.setExtraDataInt("QuickMemoHeightV2", contentHeight);
            noteDoc.setExtraDataInt("QuickMemoHeight", contentHeight);
            noteDoc.setExtraDataInt("QuickMemoThemeID", 0);
            noteDoc.setExtraDataInt("isMaxNormalReSize", 1);
            // These changes are made to the live page, so the on-screen note also gets the note
            // background and black strokes before either branch writes.
            pageDoc.setBackgroundColor(Color.parseColor(noteBackgroundColor));
            pageDoc.setBackgroundImageMode(1);
            setStrokeColorAll(pageDoc, Color.BLACK);

            if (samsungNoteInstalled) {
                File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SNoteData/Action memo/" + this.getYearMonth() + File.separator);

                // In this branch, a failure to create the folder only shows a message. The save
                // below then runs anyway, and an IOException from it returns false.
                if (!fileDir.exists() && !fileDir.mkdirs()) {
                    this.showMessage("Save Path Creation Error");
                }

                String filePath = fileDir.getAbsolutePath() + File.separator + this.noteName + ".spd";
                try {
                    noteDoc.save(filePath, false);
                    File newfile = new File(filePath);
                    // The path is recorded, the toast shown, the notification posted and the
                    // broadcast sent only when the file exists after the save call.
                    if (newfile.exists()) {
                        this.settings.recordNote(filePath);
                        if (!finishFlag) {
                            this.showMessage(this.getString(R.string.toast_save));
                        }
                        if (!this.settings.isNotificationDisabled()) {
                            // Only the area around the drawn objects is captured for the
                            // notification image, not the full page.
                            RectF drawnRect = this.pageDoc.getDrawnRectOfAllObject();
                            SpenCapturePage capturePage = new SpenCapturePage(this.mContext);
                            capturePage.setPageDoc(this.pageDoc);
                            Bitmap pictures = capturePage.captureRect(drawnRect);
                            this.showSavedNotification(filePath, pictures);
                        }

                        this.sendRefreshBroadcast();
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                    showMessage("Failed to save the file.");
                    return false;
                }

            } else {
                pageDoc.setBackgroundColor(Color.parseColor(noteBackgroundColor));
                setStrokeColorAll(pageDoc, Color.BLACK);
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenOffNote/");
                if (!dir.exists() && !dir.mkdirs()) {
                    showMessage("Save Path Creation Error");
                    return false;
                }
                // The PNG is named after noteName. Success is judged only by whether the file
                // exists afterwards, which works because saveCapture deletes the file on failure.
                String filePath = dir.getAbsolutePath() + File.separator + this.noteName + ".png";
                this.saveCapture(filePath);
                File newfile2 = new File(filePath);
                if (newfile2.exists()) {
                    if (!this.settings.isNotificationDisabled()) {
                        this.showOpenNotification(filePath);
                    }

                    this.settings.recordNote(tempFilePath);
                } else {
                    return false;
                }
            }
        }

        // With the keyguard locked, or when not opened from the launcher, the menu animates away
        // instead of calling finish here. Opened from the launcher and unlocked, the activity
        // finishes at once.
        if (finishFlag) {
            if (keyguardManager.isKeyguardLocked()) {
                animateHideMenu();
            } else if (!startedFromLauncher) {
                animateHideMenu();
            } else {
                finish();
            }
        }

        return true;
    }

    /**
     * This is the inverse of dpToPx, using the same xdpi / 160 scale. Example: 30 px at xdpi 480
     * gives a scale of 3, so the result is 10 dp.
     */
    public int pxToDp(int px) {
        float xdpi = mContext.getResources().getDisplayMetrics().xdpi;
        float density = xdpi / 160.0F;
        return Math.round(px / density);
    }

    /**
     * Joins the year and the abbreviated month name with no separator. %Tb uses the default
     * locale, so the folder name saveNote builds from it changes with the device language.
     */
    private String getYearMonth() {

        // 현재 날짜 계산 초기화
        Calendar today = Calendar.getInstance();
        // Date 형변환
        Date date = new Date(today.getTimeInMillis());
        // yyyy년 MM월 문자에 대입
        return String.valueOf(today.get(Calendar.YEAR)) + String.format("%Tb", date);
    }

    /**
     * Uses the application context, a custom background and white text, and places the toast 150
     * px above the bottom. The message view is looked up by the platform id android.R.id.message
     * inside the toast's default view.
     */
    private void showMessage(String msg) {
        Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        View toastView = toast.getView();

        toastView.setBackgroundResource(R.drawable.toast_bg);
        TextView toastMessage = (TextView) toastView.findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.WHITE);
        toast.setView(toastView);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.show();
    }

    /**
     * Triggers the click listener already attached to deleteBtn, so this runs the same code as
     * tapping that button.
     */
    public void exitNow(View view) {
        deleteBtn.performClick();
    }

    /**
     * Runs at startup and again in every onResume, so pen name and size changes made in the
     * settings screen apply on return. The pen colour is always light grey, regardless of
     * preferences.
     */
    private void applyPenSettings() {
        SpenSettingRemoverInfo removerInfo = new SpenSettingRemoverInfo();
        removerInfo.size = 30.0F;
        removerInfo.type = 1;
        surfaceView.setRemoverSettingInfo(removerInfo);

        String penName = settings.getPenName();
        int penSize = settings.getPenSize();

        SpenSettingPenInfo penInfo = new SpenSettingPenInfo();
        penInfo.color = Color.LTGRAY;
        penInfo.size = penSize;
        penInfo.name = penName;
        surfaceView.setPenSettingInfo(penInfo);
    }

    /**
     * These are initialised in field declarations, so they exist before initUi attaches them. The
     * click behaviour comes from the listener classes, not from these field names.
     */
    private final View.OnClickListener penClickListener = new PenToolClickListener(this);
    private final View.OnClickListener eraserClickListener = new EraserToolClickListener(this);
    private final View.OnClickListener newClickListener = new ClearCanvasClickListener(this);
    private final View.OnClickListener saveClickListener = new ExitClickListener(this);
    private final View.OnClickListener deleteClickListener = new ForceExitClickListener(this);
    private final View.OnClickListener openClickListener = new CloseControlClickListener(this);

    /**
     * Triggers saveBtn's listener, so this runs the same code as tapping that button.
     */
    public void saveAndExit(View view) {
        saveBtn.performClick();
    }


    /**
     * Opens the memo list screen of the external note app by its class name. listBtn is visible
     * only when that package is installed and the keyguard is unlocked.
     */
    public void showMemoList(View view) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.snote", "com.samsung.android.snote.control.ui.filemanager.MainHomeActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("view_quickmemo", true);
        intent.putExtra("isActionMemoPrivate", false);
        startActivity(intent);
    }

    public void showSettings(View view) {
        Intent settings = new Intent(view.getContext(), PrefActivity.class);
        view.getContext().startActivity(settings);
    }

    /**
     * Posting through the handler means the status text is set from the handler's thread, even
     * when this is called from another thread.
     */
    final void postStatusMessage(String msg) {
        this.handler.post(new ShowTextRunnable(this, msg));
    }

    /**
     * The activity closes with no animation and locks the device when device admin is active, in
     * two cases: the keyguard is locked, or the activity was not started from the launcher.
     * Started from the launcher with the keyguard unlocked, it never locks, and exitDirectlyFlag
     * picks between no animation and the R.anim.exit animation.
     */
    @Override
    public void finish() {
        if (!(keyguardManager.isKeyguardLocked())) {
            if (!startedFromLauncher) {
                super.finish();
                overridePendingTransition(0, 0);
                if (devicePolicyManager.isAdminActive(DevAdmReceiver.getAdminComponent(getApplicationContext()))) {
                    devicePolicyManager.lockNow();
                }
            } else if (exitDirectlyFlag) {
                super.finish();
                overridePendingTransition(0, 0);
            } else {
                super.finish();
                overridePendingTransition(0, R.anim.exit);
            }
        } else {
            super.finish();
            overridePendingTransition(0, 0);
            if (devicePolicyManager.isAdminActive(DevAdmReceiver.getAdminComponent(getApplicationContext()))) {
                devicePolicyManager.lockNow();
            }
        }
    }

    /**
     * Back never reaches the default handler while moreMenu is GONE. Instead it posts
     * showMoreMenuRunnable, after restoring collapsed menus and showing the save prompt for a
     * non-empty note.
     */
    @Override
    public void onBackPressed() {
        // maxBtn is GONE when the menus are collapsed. A pending hide is cancelled before
        // showViewRunnable is posted, so the two cannot race.
        if (maxBtn.getVisibility() == View.GONE) {
            handler.removeCallbacks(hideRunnable);
            handler.post(showViewRunnable);
        }

        if (moreMenu.getVisibility() == View.GONE) {
            if (!isNoteEmpty()) {
                postStatusMessage(getString(R.string.status_save));
                saveAndExitBtn.setVisibility(View.VISIBLE);
            }
            handler.post(showMoreMenuRunnable);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before initUi calls setContentView, because the platform
        // only accepts feature requests before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        hideSystemUi(this);

        // These flags let the window show over the lock screen, turn the screen on when it opens,
        // and let the device lock while the screen stays on.
        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                );

        // Read before initUi, because initUi uses it when deciding whether to start the pen
        // animation.
        startedFromLauncher = this.getIntent().getBooleanExtra("started_from_launcher", false);

        initUi();

        // settings only exists after initUi, so this preference read must stay below that call.
        screenListenerEnabled = settings.isScreenServiceEnabled();

        if (screenListenerEnabled && spenSupported) {
            startService(new Intent(this, ScreenListenerService.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The surface view is closed first and then the document, and each is set to null so later
        // code sees it as released. A failure while closing the document is only logged.
        if (surfaceView != null) {
            surfaceView.close();
            surfaceView = null;
        }

        if (this.noteDoc != null) {
            try {
                this.noteDoc.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.noteDoc = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = true;
        if (hasSensor) {
            sensorManager.unregisterListener(sensorListener);
        }
        // This must pair with the registerReceiver in onResume; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(screenReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyPenSettings();
        isActive = true;
        // The fullscreen preference is re-applied on every resume, so menu visibility follows
        // changes made in the settings screen.
        setMenuHidden(settings.isFullscreen());
        if (settings.isFullscreen() && isNoteEmpty()) {
            showFullscreenToast(this);
        }
        // Listens for screen off, screen on and the pen-insert action string. The highest priority
        // asks the system to deliver ordered broadcasts of these actions to this receiver first.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("com.samsung.pen.INSERT");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(screenReceiver, filter);
        if (hasSensor) {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Built in a field initialiser with this activity, so it exists by the time onResume registers
     * it.
     */
    private BroadcastReceiver screenReceiver = new PenInsertReceiver(this);
}
