package mobi.norvinia.dark.note;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.sdk.pen.engine.SpenTouchListener;

class PenTouchListener implements SpenTouchListener {
	
	final MainActivity activity;
	
	PenTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {

		// The hide runnable is posted only while maxBtn is GONE; the exit status is posted on
		// every touch.
		if (activity.maxBtn.getVisibility() == View.GONE) {
			activity.handler.post(activity.hideRunnable);
		}

		activity.handler.post(activity.exitStatusRunnable);

		return true;
	}

}
