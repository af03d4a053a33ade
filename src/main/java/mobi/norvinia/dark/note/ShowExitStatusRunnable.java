/*
 * Shows the exit status message through postStatusMessage and hides the save-and-exit button and
 * the more menu.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class ShowExitStatusRunnable implements Runnable {
	
	final MainActivity activity;
	
	ShowExitStatusRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.postStatusMessage(activity.getString(R.string.status_exit));
		activity.saveAndExitBtn.setVisibility(View.GONE);
		activity.moreMenu.setVisibility(View.GONE);
	}

}
