/*
 * Relays an Animator's pause and resume events to the owning drawable's AnimationCallback, if one
 * is set. It leaves the running flag untouched, so a paused drawable still reports running and is
 * still invalidated every frame.
 */
package com.samsung.android.animation;

import android.animation.Animator;

public class AnimationPauseListener implements Animator.AnimatorPauseListener {
	final BaseAnimatedDrawable owner;

	protected AnimationPauseListener(BaseAnimatedDrawable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationPause(Animator animation) {
		if (owner.animationListener != null) {
			owner.animationListener.onPause(animation);
		}
	}

	@Override
	public void onAnimationResume(Animator animation) {
		if (owner.animationListener != null) {
			owner.animationListener.onResume(animation);
		}
	}
}
