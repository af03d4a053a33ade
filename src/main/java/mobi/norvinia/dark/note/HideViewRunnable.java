/*
 * Hides the tool menu when run; ShowViewRunnable makes it visible again.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class HideViewRunnable implements Runnable {

	final MainActivity activity;

	HideViewRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.toolMenu.setVisibility(View.GONE);
	}

}
