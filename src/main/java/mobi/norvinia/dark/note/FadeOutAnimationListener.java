/*
 * Drives a fade-out: at its start the page is reset to the configured background and emptied; at
 * its end a fixed dark background is set, the container is hidden and FinishActivityRunnable
 * finishes the activity 300 ms later.
 */
package mobi.norvinia.dark.note;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
	
	final MainActivity activity;
	
	FadeOutAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.pageDoc.setBackgroundColor(0xe60F0F0F);
		activity.surfaceView.update();
		activity.container.setVisibility(View.GONE);
		new Handler().postDelayed(new FinishActivityRunnable(this), 300);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		activity.pageDoc.setBackgroundColor(Color.parseColor(activity.pageBackgroundColor));
		activity.pageDoc.removeAllObject();
		activity.surfaceView.update();
	}

}
