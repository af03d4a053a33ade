/*
 * On exit, closes any open control and finishes at once on an empty page; otherwise it saves,
 * passing true as saveNote's first argument.
 */
package mobi.norvinia.dark.note;

import android.text.TextUtils;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.surfaceView.closeControl();
		int objectCnt = activity.pageDoc.getObjectCount(true);
		if (objectCnt == 0) {
			activity.finish();
		} else {
			String installer = activity.getPackageManager()
					.getInstallerPackageName(activity.getPackageName());
			// This test uses contains(".android.") rather than startsWith; a null or empty
			// installer name skips the call.
			boolean named = TextUtils.isEmpty(installer)
					|| !activity.getPackageManager()
							.getInstallerPackageName(activity.getPackageName())
							.contains(".android.");
			activity.saveNote(true, named && activity.clearAllObjects());
		}
	}
	
}
