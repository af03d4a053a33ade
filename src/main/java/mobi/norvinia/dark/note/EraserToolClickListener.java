/*
 * On click, switches the surface's tool type to erasing and marks the eraser button as the
 * selected tool through selectTool.
 */
package mobi.norvinia.dark.note;

import android.view.View;

import com.samsung.android.sdk.pen.engine.SpenSurfaceView;

class EraserToolClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	EraserToolClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.surfaceView.setToolTypeAction(activity.toolType, SpenSurfaceView.ACTION_ERASER);
		activity.selectTool(activity.eraserBtn);
	}

}
