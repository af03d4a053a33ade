/*
 * Drives BaseAnimatedDrawable's frames: while the owner is running, each tick reschedules itself
 * one frame ahead. Every tick invalidates, so one more redraw follows stop.
 */
package com.samsung.android.animation;

import android.os.SystemClock;

class FrameTicker implements Runnable {
	final BaseAnimatedDrawable owner;
	FrameTicker(BaseAnimatedDrawable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.isRunning()) {
			owner.scheduleSelf(owner.frameCallback, SystemClock.uptimeMillis() + BaseAnimatedDrawable.FRAME_DELAY_MS);
		}
		owner.invalidateSelf();
	}
}
