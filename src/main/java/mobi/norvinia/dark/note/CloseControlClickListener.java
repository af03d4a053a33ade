/*
 * Closes any open surface control, then reloads the note through MainActivity.loadNote.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class CloseControlClickListener implements View.OnClickListener {

	final MainActivity activity;

	CloseControlClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.surfaceView.closeControl();
		activity.loadNote();
	}

}
