/*
 * Exits without saving: closes any open control, sets exitDirectlyFlag, and only then calls finish
 * on the activity.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class ForceExitClickListener implements View.OnClickListener {

	final MainActivity activity;

	ForceExitClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.surfaceView.closeControl();
		activity.exitDirectlyFlag = true;
		activity.finish();
	}

}
