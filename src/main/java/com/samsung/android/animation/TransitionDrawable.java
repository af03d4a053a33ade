/*
 * Morphs one vector document into another. SPRDocumentConverter turns the two documents into a
 * list of frame documents, a first document that serves as the live layer, and a timeline, and an
 * SprAnimationSet plays that timeline over the frames. draw chooses what to render: the first or
 * last frame while idle, depending on the forward flag, and the live layer while running.
 * drawWithPaint and drawLayer then render that choice through the shared AnimationRenderer, so
 * draw must have set it before they run.
 */
package com.samsung.android.animation;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.samsung.android.animation.drawable.document.AnimationLog;
import com.samsung.android.animvector.render.AnimationRenderer;
import com.samsung.android.pathanim.sequence.SPRDocumentConverter;
import com.samsung.android.animation.spr.SprAnimationSet;

import java.util.ArrayList;

public class TransitionDrawable extends BaseAnimatedDrawable {
    public static final int PROPERTY_REVERSE = 1;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    /**
     * A type of 256 or more is also passed to setMode on the animation set in the constructor.
     */
    public static final int STEP_256 = 256;
    public static final int STEP_512 = 512;
    public static final int STEP_768 = 768;
    public static final int STEP_1024 = 1024;
    public static final int STEP_1280 = 1280;
    public static final int STEP_1536 = 1536;
    public static final int STEP_1792 = 1792;
    public static final int STEP_2048 = 2048;
    private final SPRDocumentConverter transition;
    private final ArrayList frames;
    private AnimationLog currentDrawable;
    private final int steps;
    /**
     * Defaults to false, so the constructor always passes false to setStaggered; only onEvent
     * changes it.
     */
    private boolean autoReverse = false;
    /**
     * Chooses the idle frame: true shows the first, false the last.
     */
    private boolean forward = true;
    private boolean firstFrame = true;

    /**
     * The last int goes through as the type argument, with reverse false.
     */
    public TransitionDrawable(Resources res, int drawableA, int drawableB, int duration) {
        this(VectorDrawableImpl.fromResource(res, drawableA), VectorDrawableImpl.fromResource(res, drawableB), duration, false);
    }

    public TransitionDrawable(Resources res, int drawableA, int drawableB, int type, boolean reverse) {
        this(VectorDrawableImpl.fromResource(res, drawableA), VectorDrawableImpl.fromResource(res, drawableB), type, reverse);
    }

    public TransitionDrawable(VectorDrawableImpl drawableA, VectorDrawableImpl drawableB, int frame) {
        this(drawableA, drawableB, frame, false);
    }

    public TransitionDrawable(VectorDrawableImpl drawableA, VectorDrawableImpl drawableB, int type, boolean reverse) {
        this.steps = type;
        this.transition = new SPRDocumentConverter(drawableA.getDocument(), drawableB.getDocument(), type, reverse);
        this.frames = this.transition.getDocuments();
        this.layer = this.transition.getFirstDocument();
        this.animator = new SprAnimationSet(this.layer, this.frames, this.duration);
        this.animator.addListener(new AnimationEventListener(this));
        this.animator.addPauseListener(new AnimationPauseListener(this));
        ((SprAnimationSet)this.animator).setAnimations(this.transition.getTimeline());
        this.initialized = this.layer.isInitialized();
        // Type 512 calls setMode(512), while type 3 leaves the mode alone.
        if(this.steps >= 256) {
            ((SprAnimationSet)this.animator).setMode(this.steps);
        }

        ((SprAnimationSet)this.animator).setStaggered(this.autoReverse);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // Passes the argument itself to the set before recording it in the base class.
        if(this.animator != null) {
            ((SprAnimationSet)this.animator).setRepeatMode(repeatMode);
        }

        super.setRepeatMode(repeatMode);
    }

    @Override
    public void setRepeatCount(int repeatCount) {
        if(this.animator != null) {
            ((SprAnimationSet)this.animator).setRepeatCount(repeatCount);
        }

        super.setRepeatCount(repeatCount);
    }

    @Override
    public void onEvent(int property, Object arg) {
        switch(property) {
            case 1:
                // Unlike the reverse flags of the other drawables, this reaches the set at once
                // rather than at the next start.
                this.autoReverse = (Boolean)arg;
                ((SprAnimationSet)this.animator).setStaggered(this.autoReverse);
            default:
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While idle, show the first or last frame depending on the direction
        if(!this.isRunning()) {
            if(this.forward) {
                this.currentDrawable = (AnimationLog)this.frames.get(0);
            } else {
                // The converter must return at least one frame, or get throws
                // IndexOutOfBoundsException.
                this.currentDrawable = (AnimationLog)this.frames.get(this.frames.size() - 1);
            }

            this.dirty = true;
        } else {
            this.currentDrawable = this.layer;
            // Forward starts true, so idle draws show frame 0; the first running draw sets it
            // false, so once the run ends idle draws show the last frame.
            if(this.firstFrame) {
                this.forward = false;
                this.dirty = true;
                this.firstFrame = false;
            }
        }

        super.draw(canvas);
    }

    @Override
    public void onStart() {
        if(this.animator != null) {
            ((SprAnimationSet)this.animator).reverse2();
        }

        this.paused = !this.paused;
        // Flips direction so the idle frame switches ends, alongside the reversed set and the
        // toggled paused flag.
        if(this.forward) {
            this.forward = false;
        } else {
            this.forward = true;
        }

    }

    @Override
    protected void drawWithPaint(Canvas canvas, int size, int gravity) {
        AnimationRenderer.getInstance().drawWithPaint(this.currentDrawable, this.paint, size, gravity);
    }

    @Override
    protected void drawLayer(Canvas canvas, int size, int gravity) {
        // Uses the chosen document's own initialized state and density, not the drawable's.
        AnimationRenderer.getInstance().drawLayer(canvas, this.currentDrawable, this.currentDrawable.isInitialized(), this.currentDrawable.density, size, gravity);
    }
}
