/*
 * Rotates a vector document with an SprRotateAnimator built over a copy of the document and the
 * live one. The animator starts with the values 0 and 360 and the inherited duration.
 * setStartValue, setEndValue and setRange forward to it, repeat settings and the interpolator are
 * passed on, and the flag set through onEvent property 1 becomes the clockwise setting at each
 * start.
 */
package com.samsung.android.animation;

import android.animation.TimeInterpolator;
import android.content.res.Resources;

import com.samsung.android.animation.spr.SprRotateAnimator;

public class RotationDrawable extends BaseAnimatedDrawable {
    public static final int PROPERTY_REVERSE = 1;
    private boolean inverted = false;

    public RotationDrawable(Resources res, int resId) {
        this(VectorDrawableImpl.fromResource(res, resId));
    }

    public RotationDrawable(VectorDrawableImpl drawable) {
        this.layer = drawable.getDocument();
        this.initialized = this.layer.isInitialized();

        // A CloneNotSupportedException from the copy only prints its trace, and this animator is
        // not created.
        try {
            this.animator = new SprRotateAnimator(drawable.getDocument().copy(), this.layer, 0.0D, 360.0D, this.duration, false);
            ((SprRotateAnimator)this.animator).setRepeatCount(this.repeatCount);
            ((SprRotateAnimator)this.animator).setRepeatMode(this.repeatMode);
            this.animator.addListener(new AnimationEventListener(this));
            this.animator.addPauseListener(new AnimationPauseListener(this));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRepeatMode(int repeatMode) {
        super.setRepeatMode(repeatMode);
        if(this.animator != null) {
            ((SprRotateAnimator)this.animator).setRepeatMode(this.repeatMode);
        }

    }

    @Override
    public void onEvent(int property, Object arg) {
        // Property 1 needs a Boolean argument, since anything else throws ClassCastException;
        // other ids are ignored.
        switch(property) {
            case 1:
                this.inverted = (Boolean)arg;
            default:
        }
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        super.setInterpolator(interpolator);
        if(this.animator != null) {
            this.animator.setInterpolator(interpolator);
        }

    }

    @Override
    public void setRepeatCount(int repeatCount) {
        super.setRepeatCount(repeatCount);
        if(this.animator != null) {
            ((SprRotateAnimator)this.animator).setRepeatCount(this.repeatCount);
        }

    }

    @Override
    public void onStart() {
        // Reverses the animator and flips paused on every call.
        if(this.animator != null) {
            ((SprRotateAnimator)this.animator).reverse();
        }

        this.paused = !this.paused;
    }

    @Override
    public void start() {
        // The stored flag, false by default, goes to setClockwise as is.
        if(this.animator != null) {
            ((SprRotateAnimator)this.animator).setClockwise(this.inverted);
        }

        super.start();
    }

    /**
     * Unlike the guarded setters, this and setEndValue call the animator directly, so they need
     * the constructor to have created it.
     */
    public void setStartValue(double angle) {
        ((SprRotateAnimator)this.animator).setAngle(angle);
    }

    public void setRange(float from, float to) {
        if(this.animator != null) {
            ((SprRotateAnimator)this.animator).updateFrame(from, to);
        }

    }

    public void setEndValue(double sweep) {
        ((SprRotateAnimator)this.animator).setSweep(sweep);
    }
}
