/*
 * Holds the state that VectorDrawableImpl instances share: the AnimationLog document, whether it
 * has offsets, its density scale, two paints, and the bounds, tint, tint mode and mirror settings.
 * updateCache takes a snapshot of those settings and isUpToDate compares against it, so a cached
 * rendering can be reused until one of them changes. Each instance registers with ResourceTracker
 * when it is built and unregisters in finalize, and newDrawable wraps this state in a new
 * VectorDrawableImpl.
 */
package com.samsung.android.animation;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.samsung.android.animation.drawable.document.AnimationLog;
import com.samsung.android.animvector.render.ResourceTracker;
import com.samsung.android.animvector.render.VectorStateContract;

final class DrawableState extends Drawable.ConstantState implements VectorStateContract {
    AnimationLog source = null;
    boolean hasOffset = false;
    /**
     * Display density divided by document density; it stays 0 from the no-argument constructor.
     */
    float scale = 0.0F;
    boolean dirty = true;
    private Paint paint = null;
    Paint cachePaint = null;
    /**
     * Starts true and only updateCache clears it, which keeps isUpToDate from reading cachedPaint
     * before it has been set.
     */
    boolean needsUpdate = true;
    Bitmap bitmap = null;
    private Paint cachedPaint = null;
    private Rect cachedBounds = null;
    private ColorStateList cachedTint = null;
    private PorterDuff.Mode cachedTintMode = null;
    private boolean cachedAutoMirror = false;
    Rect bounds = null;
    ColorStateList tint = null;
    PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    boolean autoMirror = false;

    DrawableState() {
        ResourceTracker.register(this);
        this.paint = new Paint();
        this.cachePaint = new Paint();
    }

    /**
     * Shares the same AnimationLog reference and gives each paint its own copy; bounds, tint, tint
     * mode, mirror flag and bitmap keep their defaults, and dirty is set so the copy redraws.
     */
    DrawableState(DrawableState source) {
        ResourceTracker.register(this);
        this.source = source.source;
        this.hasOffset = source.hasOffset;
        this.scale = source.scale;
        this.dirty = true;
        this.paint = new Paint(source.paint);
        this.cachePaint = new Paint(source.cachePaint);
    }

    DrawableState(AnimationLog source) {
        ResourceTracker.register(this);
        this.source = source;
        // Any non-zero edge counts: offsetLeft 2 with the rest 0 gives true.
        this.hasOffset = source.offsetLeft != 0.0F || source.offsetTop != 0.0F || source.offsetRight != 0.0F || source.offsetBottom != 0.0F;
        // A display density of 3.0 over a document density of 1.5 gives a scale of 2.0.
        this.scale = VectorDrawableImpl.getDisplayDensity() / source.density;
        this.paint = new Paint();
        this.cachePaint = new Paint();
    }

    // True when nothing that affects the cached rendering changed since the last updateCache()
    boolean isUpToDate() {
        // Bounds, tint and tint mode are compared by reference, so a new Rect with equal values
        // still counts as a change, while alpha is compared by value.
        return !this.needsUpdate && this.cachedBounds == this.bounds && this.cachePaint.getAlpha() == this.cachedPaint.getAlpha() && this.cachedTint == this.tint && this.cachedTintMode == this.tintMode && this.cachedAutoMirror == this.autoMirror;
    }

    public void updateCache() {
        this.needsUpdate = false;
        // A copy, so a later change to cachePaint's alpha shows against it.
        this.cachedPaint = new Paint(this.cachePaint);
        this.cachedBounds = this.bounds;
        this.cachedTint = this.tint;
        this.cachedTintMode = this.tintMode;
        this.cachedAutoMirror = this.autoMirror;
    }

    @Override
    public void invalidate() {
        this.dirty = true;
    }

    @Override
    public Drawable newDrawable() {
        return new VectorDrawableImpl(this);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new VectorDrawableImpl(this);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        ResourceTracker.unregister(this);
        super.finalize();
    }
}
