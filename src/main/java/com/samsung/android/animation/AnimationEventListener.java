/*
 * Relays an Animator's start, repeat, end and cancel events to a BaseAnimatedDrawable. Each event
 * first sets the owner's running flag and then calls its AnimationCallback, if one is set. Start
 * and repeat set the flag, while end and cancel clear it. Since isRunning returns that flag, it
 * decides whether FrameTicker keeps rescheduling and whether start or stop act.
 */
package com.samsung.android.animation;

import android.animation.Animator;

public class AnimationEventListener implements Animator.AnimatorListener {
	final BaseAnimatedDrawable owner;

	protected AnimationEventListener(BaseAnimatedDrawable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		owner.running = false;
		if (owner.animationListener != null) {
			owner.animationListener.onCancel(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.running = false;
		if (owner.animationListener != null) {
			owner.animationListener.onEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		owner.running = true;
		if (owner.animationListener != null) {
			owner.animationListener.onRepeat(animation);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.running = true;
		if (owner.animationListener != null) {
			owner.animationListener.onStart(animation);
		}
	}
}
