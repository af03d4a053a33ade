/*
 * Moves a vector document with an SprTranslateAnimator that works on a copy of the document and on
 * the live one, starting from 0,0 with the inherited duration. Start and end points, repeat
 * settings and the interpolator are handed to that animator, and the reverse flag set through
 * onEvent is applied at each start.
 */
package com.samsung.android.animation;

import android.animation.TimeInterpolator;
import android.content.res.Resources;

import com.samsung.android.animation.spr.SprTranslateAnimator;

public class OffsetDrawable extends BaseAnimatedDrawable {
    public static final int PROPERTY_REVERSE = 1;
    private boolean inverted = false;

    public OffsetDrawable(Resources res, int resId) {
        this(VectorDrawableImpl.fromResource(res, resId));
    }

    public OffsetDrawable(VectorDrawableImpl drawable) {
        this.layer = drawable.getDocument();
        this.initialized = this.layer.isInitialized();

        // If copying the document throws CloneNotSupportedException, the trace is printed and no
        // animator is created here.
        try {
            // Repeat count and mode set just below take the inherited values held at construction.
            this.animator = new SprTranslateAnimator(drawable.getDocument().copy(), this.layer, 0.0F, 0.0F, this.duration);
            ((SprTranslateAnimator)this.animator).setRepeatCount(this.repeatCount);
            ((SprTranslateAnimator)this.animator).setRepeatMode(this.repeatMode);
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
            ((SprTranslateAnimator)this.animator).setRepeatMode(this.repeatMode);
        }

    }

    @Override
    public void onEvent(int property, Object arg) {
        // A non-Boolean argument for property 1 throws ClassCastException; other property ids are
        // ignored.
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
            ((SprTranslateAnimator)this.animator).setRepeatCount(this.repeatCount);
        }

    }

    @Override
    public void onStart() {
        // Each call reverses the animator and toggles the paused flag.
        if(this.animator != null) {
            ((SprTranslateAnimator)this.animator).reverse();
        }

        this.paused = !this.paused;
    }

    @Override
    public void start() {
        // Applied here, so a flag changed through onEvent takes effect on the next start rather
        // than during a run.
        if(this.animator != null) {
            ((SprTranslateAnimator)this.animator).setReverse(this.inverted);
        }

        super.start();
    }

    /**
     * Forwards to updatePosition, while setEndPoint uses setPosition; both are skipped when no
     * animator exists.
     */
    public void setStartPoint(float x, float y) {
        if(this.animator != null) {
            ((SprTranslateAnimator)this.animator).updatePosition(x, y);
        }

    }

    public void setEndPoint(float x, float y) {
        if(this.animator != null) {
            ((SprTranslateAnimator)this.animator).setPosition(x, y);
        }

    }
}
