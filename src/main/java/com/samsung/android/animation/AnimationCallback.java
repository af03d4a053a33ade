/*
 * Callbacks for the lifecycle of the Animator behind an animated drawable: start, repeat, end,
 * cancel, pause and resume.
 */
package com.samsung.android.animation;

import android.animation.Animator;

public interface AnimationCallback {
	public void onStart(Animator animation);
	public void onRepeat(Animator animation);
	public void onEnd(Animator animation);
	public void onCancel(Animator animation);
	public void onPause(Animator animation);
	public void onResume(Animator animation);
}
