/*
 * Puts the text captured at construction into the status message view and makes that view visible.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class ShowTextRunnable implements Runnable {
	
	final MainActivity activity;
	private final String text;
	
	ShowTextRunnable(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		activity.statusMessage.setText(text);
		activity.statusMessage.setVisibility(View.VISIBLE);
	}

}
