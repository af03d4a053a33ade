/*
 * Finishes the activity reached through the fade-out listener;
 * FadeOutAnimationListener.onAnimationEnd posts it with a delay.
 */
package mobi.norvinia.dark.note;

class FinishActivityRunnable implements Runnable {

	final FadeOutAnimationListener fadeOutListener;

	FinishActivityRunnable(FadeOutAnimationListener fadeOutListener) {
		this.fadeOutListener = fadeOutListener;
	}

	public void run() {
		fadeOutListener.activity.finish();
	}

}
