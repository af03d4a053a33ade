/*
 * Service with no binding that registers one receiver in onCreate and unregisters it in onDestroy.
 * The receiver handles screen off, screen on and the service's own stop action. Screen off starts
 * BlankActivity, and screen on is passed on as the BlankActivity.screenOnAction broadcast. The
 * stop action ends the service, which runs onDestroy and so removes the receiver.
 */
package mobi.norvinia.dark.note;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Shows BlankActivity while the screen is off and tells it when the screen comes back on.
 */
public class ScreenListenerService extends Service {
    public static final String stopAction = "mobi.norvinia.dark.note.STOP_SCREEN_SERVICE";
    /**
     * Built with the service instance so that the static receiver class can start activities and
     * send broadcasts through it.
     */
    private final ScreenReceiver receiver = new ScreenReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(stopAction);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    public static class ScreenReceiver extends BroadcastReceiver {
        final ScreenListenerService service;

        ScreenReceiver(ScreenListenerService service) {
            this.service = service;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Intent blank = new Intent(service, BlankActivity.class);
                // NEW_TASK is required because a Service is not an Activity context. NO_ANIMATION
                // skips the transition.
                blank.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                service.startActivity(blank);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                service.sendBroadcast(new Intent(BlankActivity.screenOnAction));
            } else if (action.equals(stopAction)) {
                service.stopSelf();
            }
        }
    }
}
