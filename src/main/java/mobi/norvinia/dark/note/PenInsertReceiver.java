/*
 * Handles pen-insert and screen-off broadcasts. An insertion while the activity is inactive
 * finishes on an empty page or saves with exit; a removal in portrait replays the pen-detached
 * animation. Screen off always saves without exiting.
 */
package mobi.norvinia.dark.note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

class PenInsertReceiver extends BroadcastReceiver {

	final MainActivity activity;

	PenInsertReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, final Intent intent) {
		final String action = intent.getAction();
		if (action.equals("com.samsung.pen.INSERT")) {
			activity.ready = intent.getBooleanExtra("penInsert", false);
			if (activity.ready) {
				if (!activity.isActive) {
					activity.surfaceView.closeControl();
					int objectCnt = activity.pageDoc.getObjectCount(true);
					if (objectCnt == 0) {
						activity.finish();
					} else {
						String installer = activity.getPackageManager()
								.getInstallerPackageName(activity.getPackageName());
						// A null or empty installer name makes named true without calling
						// startsWith; otherwise clearAllObjects is evaluated only when the name
						// doesn't start with com.android.
						boolean named = TextUtils.isEmpty(installer)
								|| !activity.getPackageManager()
										.getInstallerPackageName(activity.getPackageName())
										.startsWith("com.android");
						activity.saveNote(true, named && activity.clearAllObjects());
					}
				}
			} else if (activity.screenWidth < activity.screenHeight) {
				activity.penDetachedView.setVisibility(View.GONE);
				// Setting the background resource again gives run a newly inflated drawable, and
				// the cast below requires pen_detached_anim to be an AnimationDrawable.
				activity.penDetachedView.setBackgroundResource(R.drawable.pen_detached_anim);
				activity.penDetachedView.setVisibility(View.VISIBLE);
				((AnimationDrawable) activity.penDetachedView.getBackground()).run();
			}
			// isActive is cleared after every pen-insert broadcast, whether the pen was inserted
			// or removed.
			activity.isActive = false;
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			String installer = activity.getPackageManager()
					.getInstallerPackageName(activity.getPackageName());
			boolean named = TextUtils.isEmpty(installer)
					|| !activity.getPackageManager()
							.getInstallerPackageName(activity.getPackageName())
									.endsWith("android.vending");
			activity.saveNote(false, named && activity.clearAllObjects());
		}
	}

}
