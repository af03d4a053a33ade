package mobi.norvinia.dark.note;

import android.view.View;

class EraserToolClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	EraserToolClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 4: eraser action
		activity.surfaceView.setToolTypeAction(activity.toolType, 4);
		// Marks eraserBtn selected after switching the surface to eraser action.
		activity.selectTool(activity.eraserBtn);
	}

}
