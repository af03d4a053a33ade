/*
 * Starts MainActivity in response to the pen INSERT and cover OPEN broadcasts when the stored
 * preferences permit. A fresh AppPreferences is read on every broadcast, so a changed setting
 * applies to the next event. launchMain also sends penDetachedAction, which a running
 * BlankActivity picks up.
 */
package mobi.norvinia.dark.note;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PenReceiver extends BroadcastReceiver {
    private boolean keyguardRequired = false;
    private boolean coverOpenAllowed = false;

    private void launchMain(Context context) {
        // Intent to launch MainActivity.
        Intent mainIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a receiver's context is not an activity; NO_ANIMATION
        // suppresses the transition.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(mainIntent);
        // Broadcast that a pen is detached.
        Intent penDetachedIntent = new Intent(BlankActivity.penDetachedAction);
        context.sendBroadcast(penDetachedIntent);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        AppPreferences prefs = new AppPreferences(context);
        // Check if launching is enabled in the preferences first.
        if (!prefs.isEnabled())
            return;

        // Get the intent's action.
        String action = intent.getAction();
        if (action.equals("com.samsung.pen.INSERT")) {
            // The extra defaults to true, so an intent without penInsert counts as an insert and
            // launches nothing. Only false, meaning the pen was pulled out, goes on.
            if (!intent.getBooleanExtra("penInsert", true)) {
                // User has pulled out the pen.
                // Check whether a screen lock is required; if so, launch only while locked.
                keyguardRequired = prefs.isLockscreenOnly();
                if (keyguardRequired) {
                    KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    // With lockscreen-only turned on, an unlocked device launches nothing.
                    if (keyguard.isKeyguardLocked()) {
                        launchMain(context);
                    }
                }
                else
                    launchMain(context);

            }
        } else if(action.equals("com.samsung.cover.OPEN")){
            // Opening the cover launches MainActivity if allowed in the preferences.
            boolean isCoverOpen = intent.getBooleanExtra("coverOpen", false);
            // coverOpen defaults to false, so a cover intent that lacks the extra never launches.
            coverOpenAllowed = prefs.isCoverLaunchEnabled();
            if(isCoverOpen && coverOpenAllowed)
                launchMain(context);
        }

    }
}
