/*
 * Animates a vector document with an SprScaleAnimator built over a copy of the document and the
 * live one, using the inherited duration. setStartOffset, setEndOffset and setControlOffset pass
 * their x,y pairs to the animator, and repeat settings and the interpolator are forwarded to it.
 * The flag set through onEvent property 1 is handed over as setReverse when start runs.
 */
package com.samsung.android.animation;

import android.animation.TimeInterpolator;
import android.content.res.Resources;

import com.samsung.android.animation.spr.SprScaleAnimator;

public class TranslationDrawable extends BaseAnimatedDrawable {
    public static final int PROPERTY_REVERSE = 1;
    private boolean inverted = false;

    public TranslationDrawable(Resources res, int resId) {
        this(VectorDrawableImpl.fromResource(res, resId));
    }

    public TranslationDrawable(VectorDrawableImpl drawable) {
        this.layer = drawable.getDocument();
        this.initialized = this.layer.isInitialized();

        // A CloneNotSupportedException from the copy is only printed, leaving no animator from
        // this constructor.
        try {
            // Repeat count and mode below get the base-class values current at construction.
            this.animator = new SprScaleAnimator(drawable.getDocument().copy(), this.layer, this.duration);
            ((SprScaleAnimator)this.animator).setRepeatCount(this.repeatCount);
            ((SprScaleAnimator)this.animator).setRepeatMode(this.repeatMode);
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
            ((SprScaleAnimator)this.animator).setRepeatMode(this.repeatMode);
        }

    }

    @Override
    public void onEvent(int property, Object arg) {
        // Only property 1 is stored, and its argument must be a Boolean.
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
            ((SprScaleAnimator)this.animator).setRepeatCount(this.repeatCount);
        }

    }

    @Override
    public void onStart() {
        // Every call reverses the animator and toggles paused, whatever state it is in.
        if(this.animator != null) {
            ((SprScaleAnimator)this.animator).reverse();
        }

        this.paused = !this.paused;
    }

    @Override
    public void start() {
        // Pushed at each start, so changes made through onEvent wait for the next run.
        if(this.animator != null) {
            ((SprScaleAnimator)this.animator).setReverse(this.inverted);
        }

        super.start();
    }

    /**
     * Goes to updateScale, while setEndOffset uses setSize and setControlOffset uses updateTarget;
     * all three do nothing when no animator was created.
     */
    public void setStartOffset(float startX, float startY) {
        if(this.animator != null) {
            ((SprScaleAnimator)this.animator).updateScale(startX, startY);
        }

    }

    public void setEndOffset(float endX, float endY) {
        if(this.animator != null) {
            ((SprScaleAnimator)this.animator).setSize(endX, endY);
        }

    }

    public void setControlOffset(float controlX, float controlY) {
        if(this.animator != null) {
            ((SprScaleAnimator)this.animator).updateTarget(controlX, controlY);
        }

    }
}
