/*
 * Handles a clear click: a page with objects is saved through MainActivity.saveNote, then wiped,
 * its undo history dropped, a new note name built and the pen tool reselected; an empty page is
 * left alone.
 */
package mobi.norvinia.dark.note;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.sdk.pen.engine.SpenSurfaceView;

class ClearCanvasClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	ClearCanvasClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int objectCnt = activity.pageDoc.getObjectCount(true);
		if (objectCnt != 0) {
			String installer = activity.getPackageManager()
					.getInstallerPackageName(activity.getPackageName());
			// A null or empty installer name sets named without calling startsWith;
			// clearAllObjects runs only when named is true, since && short-circuits.
			boolean named = TextUtils.isEmpty(installer)
					|| !activity.getPackageManager()
							.getInstallerPackageName(activity.getPackageName())
							.startsWith("com.android");
			activity.saveNote(false, named && activity.clearAllObjects());
			activity.pageDoc.setBackgroundColor(Color.parseColor(activity.pageBackgroundColor));
			activity.pageDoc.removeAllObject();
			activity.pageDoc.clearHistory();
			activity.surfaceView.update();
			activity.noteName = activity.buildNoteName();
			activity.surfaceView.setToolTypeAction(activity.toolType, SpenSurfaceView.ACTION_STROKE);
			activity.selectTool(activity.penBtn);
		}
	}

}
