/*
 * Animates a layout's four margins from zero up to the given horizontal and vertical values as the
 * animation progresses.
 */
package mobi.norvinia.dark.note;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class MarginAnimation extends Animation {
	
	final MainActivity activity;

	private final RelativeLayout layout;
	private final int horizontalMargin;
	private final int verticalMargin;

	MarginAnimation(MainActivity activity, RelativeLayout layout, int horizontalMargin, int verticalMargin) {
		this.activity = activity;
		this.layout = layout;
		this.horizontalMargin = horizontalMargin;
		this.verticalMargin = verticalMargin;
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The layout's params must be FrameLayout.LayoutParams or this cast throws. Each frame
		// scales the targets by interpolatedTime and truncates; for example, horizontalMargin 40
		// at time 0.5 gives left and right margins of 20.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
		params.leftMargin = (int) (horizontalMargin * interpolatedTime);
		params.rightMargin = (int) (horizontalMargin * interpolatedTime);
		params.topMargin = (int) (verticalMargin * interpolatedTime);
		params.bottomMargin = (int) (verticalMargin * interpolatedTime);
		layout.setLayoutParams(params);
	}

}
