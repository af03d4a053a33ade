/*
 * Shows the open button only when the open-previous setting is on, and always makes the more menu
 * visible.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class UpdateVisibilityRunnable implements Runnable {

	final MainActivity activity;

	UpdateVisibilityRunnable(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.openBtn.setVisibility(activity.settings.isOpenPrevious() ? View.VISIBLE : View.GONE);
		activity.moreMenu.setVisibility(View.VISIBLE);
	}

}
