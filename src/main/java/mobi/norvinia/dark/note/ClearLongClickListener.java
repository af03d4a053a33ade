/*
 * On a long press, removes every page object without saving, but only when the eraser-longpress
 * setting is on.
 */
package mobi.norvinia.dark.note;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;

	ClearLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		if (activity.settings.isEraserLongpress()) {
			activity.pageDoc.removeAllObject();
			activity.surfaceView.update();
		}
		return false;
	}

}
