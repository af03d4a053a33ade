/*
 * Makes the tool menu visible when run, undoing what HideViewRunnable does.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class ShowViewRunnable implements Runnable {

	final MainActivity activity;

	ShowViewRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.toolMenu.setVisibility(View.VISIBLE);
	}

}
