/*
 * On click, switches the surface's tool type back to drawing strokes and marks the pen button as
 * the selected tool.
 */
package mobi.norvinia.dark.note;

import android.view.View;

import com.samsung.android.sdk.pen.engine.SpenSurfaceView;

class PenToolClickListener implements View.OnClickListener {

	final MainActivity activity;

	PenToolClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.surfaceView.setToolTypeAction(activity.toolType, SpenSurfaceView.ACTION_STROKE);
		activity.selectTool(activity.penBtn);
	}

}
