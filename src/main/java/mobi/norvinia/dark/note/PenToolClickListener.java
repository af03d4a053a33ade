package mobi.norvinia.dark.note;

import android.view.View;

class PenToolClickListener implements View.OnClickListener {

	final MainActivity activity;

	PenToolClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 2: stroke action
		activity.surfaceView.setToolTypeAction(activity.toolType, 2);
		// Marks penBtn selected after switching the surface to stroke action.
		activity.selectTool(activity.penBtn);
	}

}
