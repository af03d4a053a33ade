/*
 * Shows a full-screen blank activity that can appear over the lock screen and listens for two
 * app-defined broadcasts. The receiver is registered in onCreate and unregistered in onDestroy, so
 * it only delivers while the activity exists. Each broadcast schedules a runnable 300 ms later.
 * The runnable is given the receiver, and through it the activity.
 */
package mobi.norvinia.dark.note;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BlankActivity extends Activity {
    public static final String screenOnAction = "mobi.norvinia.dark.note.SCREEN_ON";
    /**
     * Not final, unlike screenOnAction. PenReceiver sends this action right after starting
     * MainActivity.
     */
    public static String penDetachedAction = "mobi.norvinia.dark.note.PEN_DETACHED";
    private BlankReceiver receiver;
    public BlankActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MainActivity.hideSystemUi(this);
        // FLAG_SHOW_WHEN_LOCKED lets the window show above the keyguard without unlocking it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_blank);
        instance = this;
        // Set on touch listener on the blank layout.
        View blankView = findViewById(R.id.blank);
        blankView.setOnTouchListener(new BlankTouchListener(this));
        // Initialize a broadcast receiver.
        receiver = new BlankReceiver(this);
        // Set up the pen detachment and SCREEN_ON actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction(screenOnAction);
        filter.addAction(penDetachedAction);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Leaving the receiver registered would leak the
        // activity it holds.
        unregisterReceiver(receiver);
    }

    public static class BlankReceiver extends BroadcastReceiver {
        /**
         * Kept so the delayed runnables, which are handed this receiver, can reach the owning
         * activity.
         */
        final BlankActivity activity;

        BlankReceiver(BlankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Both actions are handled after a short delay.
            if (action.equals(penDetachedAction)) {
                // new Handler() binds to the calling thread's looper, which here is the main
                // thread that delivers the broadcast.
                new Handler().postDelayed(new PenDetachedRunnable(this), 300);
            } else if(action.equals(screenOnAction)){
                new Handler().postDelayed(new ScreenOnRunnable(this), 300);
            }
        }
    }
}
