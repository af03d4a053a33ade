/*
 * Drives a horizontal page-turn drag: touch events move an offset from an anchor x, calculateRect
 * splits the canvas into a left and right Screenshot showing the current page beside its previous
 * or next page, and drawAnimation paints them with a shadow over the right part. On release,
 * getDirection picks left, right or none and either finishes at once or runs a ValueAnimator that
 * keeps feeding calculateRect until the turn completes. The Listener hears onDrag while dragging,
 * onUpdate each animation frame, then onRelease and onFinish with the chosen direction.
 * setCanvasInfo must precede setPageDoc, which derives the page-to-canvas ratio from the canvas
 * width; the paint, shadow and screen size must be set before drawing.
 */
package com.samsung.android.sdk.pen.engine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.interpolator.QuintOut80;

import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.ArrayList;
import java.util.Iterator;

class SpenPageDragHandler {
    private static final int PAGE_ADD_ANIMATION_DURATION = 300;
    /**
     * Direction codes handed to Listener.onRelease and onFinish; getDirection and startAnimator
     * use the matching literals 0, 1 and 2.
     */
    public static final int PAGE_TRANSITION_EFFECT_LEFT = 0;
    public static final int PAGE_TRANSITION_EFFECT_NONE = 2;
    public static final int PAGE_TRANSITION_EFFECT_RIGHT = 1;
    private static final int PAGE_TURN_ANIMATION_DURATION = 200;
    private static final float PAGE_TURN_ANIMATION_THRESHOLD = 50.0f;
    private static final float PAGE_TURN_TAP_THRESHOLD = 50.0f;
    private static final String TAG = "SpenPageTurn";
    private Paint mBackPaint;
    private int mCanvasHeight;
    private ArrayList mCanvasLayer;
    private int mCanvasWidth;
    /**
     * Anchor of the drag: the offset is x - mDownX. calculateRect moves it to the finger when no
     * neighbour page exists on that side, and startAnimator(int) sets it to 0 or the canvas right
     * edge.
     */
    float mDownX;
    private Drawable mDrawableShadow;
    /**
     * Written by getDirection and read on ACTION_UP to choose between animating and finishing at
     * once.
     */
    private boolean mNeedAnimation;
    private ArrayList mNextCanvasLayer;
    private SpenPageDoc mNextPageDoc;
    private SpenPageDoc mPageDoc;
    private int mPageHeight;
    private int mPageWidth;
    private int mPanY;
    private ArrayList mPrevCanvasLayer;
    private SpenPageDoc mPrevPageDoc;
    private float mPrevX;
    /**
     * Canvas pixels per page pixel, computed in setPageDoc; calculateRect divides a screen offset
     * by it to get the matching page-space source offset.
     */
    private float mRatio;
    private int mScreenHeight;
    private int mScreenWidth;
    private int mStartX;
    private int mStartY;
    /**
     * Current offset from mDownX. It lets a touch during an animation resume from the frame shown,
     * and lets setWorking choose a direction.
     */
    float mDx = 0.0f;
    /**
     * Sum of absolute horizontal steps, so back-and-forth motion also counts; a drag starts once
     * it reaches 50.
     */
    private float mMoveSumX = 0.0f;
    Listener mListener = null;
    boolean mWorking = false;
    private boolean mTap = false;
    boolean mAnimating = false;
    /**
     * Set only by startAnimator(int) and cleared when its animation ends; while set, onTouch
     * ignores input and setWorking(false, ...) does nothing.
     */
    boolean mNoCancelAnimating = false;
    private ValueAnimator mAnimator = null;
    private final Screenshot mLeftScreen = new Screenshot();
    private final Screenshot mRightScreen = new Screenshot();

    public interface Listener {
        void onDrag();

        void onFinish(int i);

        void onRelease(int i);

        void onUpdate();
    }

    // Bitmap layers of one page together with the source and destination rectangles used to draw them
    static class Screenshot {
        public ArrayList layer;
        public Rect src = new Rect();
        public Rect dst = new Rect();

        public Screenshot() {
        }

        /**
         * Recycles every non-null bitmap in the list. layer refers to a list passed to setPageDoc,
         * so the caller's bitmaps are recycled too. The rects and the reference are reset inside
         * the loop, so they change only when the list has at least one element.
         */
        public void clean() {
            if (this.layer != null) {
                Iterator it = this.layer.iterator();
                while (it.hasNext()) {
                    Bitmap bm = (Bitmap) it.next();
                    if (bm != null) {
                        bm.recycle();
                    }
                    this.src.setEmpty();
                    this.dst.setEmpty();
                    this.layer = null;
                }
            }
        }
    }

    SpenPageDragHandler(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Clamping keeps the offset within one canvas width, so the source rects stay inside the page.
     */
    final void calculateRect(float x) {
        float moveX = x - this.mDownX;
        if (moveX < (-this.mCanvasWidth)) {
            moveX = -this.mCanvasWidth;
        } else if (moveX > this.mCanvasWidth) {
            moveX = this.mCanvasWidth;
        }
        // A positive offset shows the previous page entering on the left; a negative one shows the
        // next page entering on the right.
        if (moveX > 0.0f) {
            this.mLeftScreen.layer = this.mPrevCanvasLayer;
            this.mRightScreen.layer = this.mCanvasLayer;
        } else if (moveX < 0.0f) {
            this.mLeftScreen.layer = this.mCanvasLayer;
            this.mRightScreen.layer = this.mNextCanvasLayer;
        } else if (this.mDownX == 0.0f) {
            this.mLeftScreen.layer = this.mPrevCanvasLayer;
            this.mRightScreen.layer = this.mCanvasLayer;
        } else {
            this.mLeftScreen.layer = this.mCanvasLayer;
            this.mRightScreen.layer = this.mNextCanvasLayer;
        }
        // Example with canvas width 1000, page width 500 (ratio 2) and mStartX 0: an offset of 300
        // gives diffX 150, so the left rect draws page x 350..500 into screen 0..300 and the right
        // rect draws page x 0..350 into 300..1000.
        int diffX = (int) (moveX / this.mRatio);
        if (moveX > 0.0f) {
            if (this.mPrevPageDoc != null) {
                this.mLeftScreen.src.set(this.mPageWidth - diffX, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
                this.mLeftScreen.dst.set(this.mStartX, this.mStartY, (int) (this.mStartX + moveX), this.mStartY + this.mCanvasHeight);
                this.mRightScreen.src.set(0, this.mPanY, this.mPageWidth - diffX, this.mPageHeight + this.mPanY);
                this.mRightScreen.dst.set((int) (this.mStartX + moveX), this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
            } else {
                // With no previous page, the anchor follows the finger, so the current page stays
                // unshifted and a later reverse move starts from zero.
                this.mDownX = x;
                this.mLeftScreen.src.setEmpty();
                this.mLeftScreen.dst.setEmpty();
                this.mRightScreen.src.set(0, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
                this.mRightScreen.dst.set(this.mStartX, this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
            }
        } else if (moveX < 0.0f) {
            if (this.mNextPageDoc != null) {
                // Example with the same sizes and offset -300 (diffX -150): the current page's x
                // 150..500 fills screen 0..700 and the next page's x 0..150 fills 700..1000.
                this.mLeftScreen.src.set(-diffX, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
                this.mLeftScreen.dst.set(this.mStartX, this.mStartY, (this.mStartX + this.mCanvasWidth) + ((int) moveX), this.mStartY + this.mCanvasHeight);
                this.mRightScreen.src.set(0, this.mPanY, -diffX, this.mPageHeight + this.mPanY);
                this.mRightScreen.dst.set((this.mStartX + this.mCanvasWidth) + ((int) moveX), this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
            } else {
                // With no next page, the anchor follows the finger, as in the positive case.
                this.mDownX = x;
                this.mLeftScreen.src.set(0, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
                this.mLeftScreen.dst.set(this.mStartX, this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
                this.mRightScreen.src.setEmpty();
                this.mRightScreen.dst.setEmpty();
            }
        } else if (this.mDownX == 0.0f) {
            this.mLeftScreen.src.setEmpty();
            this.mLeftScreen.dst.setEmpty();
            this.mRightScreen.src.set(0, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
            this.mRightScreen.dst.set(this.mStartX, this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
        } else {
            this.mLeftScreen.src.set(0, this.mPanY, this.mPageWidth, this.mPageHeight + this.mPanY);
            this.mLeftScreen.dst.set(this.mStartX, this.mStartY, this.mStartX + this.mCanvasWidth, this.mStartY + this.mCanvasHeight);
            this.mRightScreen.src.setEmpty();
            this.mRightScreen.dst.setEmpty();
        }
    }

    // Maps a horizontal drag distance to a PAGE_TRANSITION_EFFECT_* value and decides whether to animate
    private int getDirection(float moveX) {
        // An offset of a full canvas width means the turn is already complete, so no animation is
        // needed.
        if (moveX >= this.mCanvasWidth) {
            this.mNeedAnimation = false;
            return 0;
        } else if (moveX <= (-this.mCanvasWidth)) {
            this.mNeedAnimation = false;
            return 1;
        } else if (moveX == 0.0f) {
            this.mNeedAnimation = false;
            return 2;
        } else if (moveX > ((float) (this.mCanvasWidth / 8))) {
            if (this.mPrevPageDoc != null) {
                this.mNeedAnimation = true;
                return 0;
            }
            this.mNeedAnimation = false;
            return 2;
        } else if (moveX >= ((float) ((-this.mCanvasWidth) / 8))) {
            // Offsets within the eighth-width band stay on the current page; beyond 50 px the page
            // animates back, and smaller offsets snap back at once. Example with width 1000: 100
            // animates back, 30 does not.
            if (moveX > 50.0f || moveX < -50.0f) {
                this.mNeedAnimation = true;
            } else {
                this.mNeedAnimation = false;
            }
            return 2;
        } else if (this.mNextPageDoc != null) {
            this.mNeedAnimation = true;
            return 1;
        } else {
            this.mNeedAnimation = false;
            return 2;
        }
    }

    private void startAnimator(final int direction, float x, int duration) {
        // The target is a full canvas width past the anchor for a turn, or the anchor itself (x -
        // moveDiff) to return to no offset.
        float moveDiff = x - this.mDownX;
        float to = 0.0f;
        switch (direction) {
            case 0:
                to = this.mDownX + ((float) this.mCanvasWidth);
                break;
            case 1:
                to = this.mDownX - ((float) this.mCanvasWidth);
                break;
            case 2:
                to = x - moveDiff;
                break;
        }
        this.mAnimator = ValueAnimator.ofFloat(new float[]{x, to});
        this.mAnimator.setInterpolator(new QuintOut80());
        this.mAnimator.setDuration((long) duration);
        this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                SpenPageDragHandler.this.calculateRect(value);
                // mDx follows the animated value, so a touch that cancels mid-animation can resume
                // from the frame shown.
                SpenPageDragHandler.this.mDx = value - SpenPageDragHandler.this.mDownX;
                if (SpenPageDragHandler.this.mListener != null) {
                    SpenPageDragHandler.this.mListener.onUpdate();
                }
            }
        });
        this.mAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
                SpenPageDragHandler.this.mAnimating = false;
            }

            public void onAnimationEnd(Animator animation) {
                // A cancel clears mAnimating before the end callback runs, so an interrupted
                // animation neither reports onFinish nor clears mWorking, and the interrupting
                // drag continues the turn.
                if (SpenPageDragHandler.this.mAnimating) {
                    SpenPageDragHandler.this.mWorking = false;
                    SpenPageDragHandler.this.mAnimating = false;
                    if (SpenPageDragHandler.this.mListener != null) {
                        SpenPageDragHandler.this.mListener.onFinish(direction);
                    }
                    SpenPageDragHandler.this.mDx = 0.0f;
                }
                SpenPageDragHandler.this.mNoCancelAnimating = false;
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
                SpenPageDragHandler.this.mAnimating = true;
            }
        });
        this.mAnimator.start();
    }

    /**
     * Drops the listener after recycling the bitmaps in the lists the two screenshots hold.
     */
    public void close() {
        if (this.mLeftScreen != null) {
            this.mLeftScreen.clean();
        }
        if (this.mRightScreen != null) {
            this.mRightScreen.clean();
        }
        this.mListener = null;
    }

    public void drawAnimation(Canvas canvas) {
        if (this.mPageDoc != null) {
            // Both slots need a layer list even when one rect is empty, because both lists are
            // iterated below.
            if (this.mLeftScreen.layer == null || this.mRightScreen.layer == null) {
                Log.e(TAG, "page drag: screen is null. left = " + this.mLeftScreen.layer + ", right = " + this.mRightScreen.layer);
                return;
            }
            Iterator it;
            // The background fill is needed only when the canvas does not cover the whole screen.
            if (this.mStartX != 0 || this.mStartY != 0 || this.mCanvasWidth != this.mScreenWidth || this.mCanvasHeight != this.mScreenHeight) {
                canvas.drawRect(new RectF(0.0f, 0.0f, (float) this.mScreenWidth, (float) this.mScreenHeight), this.mBackPaint);
            }
            it = this.mLeftScreen.layer.iterator();
            while (it.hasNext()) {
                canvas.drawBitmap((Bitmap) it.next(), this.mLeftScreen.src, this.mLeftScreen.dst, null);
            }
            it = this.mRightScreen.layer.iterator();
            while (it.hasNext()) {
                canvas.drawBitmap((Bitmap) it.next(), this.mRightScreen.src, this.mRightScreen.dst, null);
            }
            // The shadow takes the right rect's bounds, and it is drawn last so it lies over both
            // pages.
            this.mDrawableShadow.setBounds(this.mRightScreen.dst);
            this.mDrawableShadow.draw(canvas);
        }
    }

    public boolean isNoCancelAnimating() {
        return this.mNoCancelAnimating;
    }

    public boolean isTap() {
        return this.mTap;
    }

    public boolean isWorking() {
        return this.mWorking;
    }

    /**
     * y is the current vertical pan, applied to every source rect. The action is masked with 255
     * to ignore the pointer index, so 0, 1, 2 and 5 are down, up, move and a second pointer going
     * down.
     */
    public void onTouch(MotionEvent event, float y) {
        this.mPanY = (int) y;
        this.mNeedAnimation = false;
        if (this.mNoCancelAnimating) {
            this.mDx = 0.0f;
            this.mTap = false;
            return;
        }
        switch (event.getAction() & 255) {
            case 0:
                if (this.mAnimating) {
                    // Re-anchoring by the current mDx keeps the page under the finger at the
                    // offset shown when the animation is cancelled.
                    this.mDownX = event.getX() - this.mDx;
                    this.mAnimator.cancel();
                    return;
                }
                this.mWorking = true;
                this.mMoveSumX = 0.0f;
                this.mDownX = event.getX();
                this.mPrevX = this.mDownX;
                this.mDx = 0.0f;
                return;
            case 1:
                if (this.mWorking) {
                    float x = event.getX();
                    int direction = getDirection(x - this.mDownX);
                    if (this.mNeedAnimation) {
                        // Releasing with an offset needing animation reports the direction at once
                        // and reports onFinish only when the animation ends.
                        this.mListener.onRelease(direction);
                        startAnimator(direction, x, PAGE_TURN_ANIMATION_DURATION);
                    } else {
                        // Recomputing at the anchor restores the unshifted view. A press that
                        // moved but stayed under 50 px counts as a tap and ends without callbacks.
                        calculateRect(this.mDownX);
                        this.mWorking = false;
                        if (!this.mTap) {
                            this.mListener.onRelease(direction);
                            this.mListener.onFinish(direction);
                        }
                        this.mDx = 0.0f;
                    }
                    this.mTap = false;
                    return;
                }
                return;
            case 2:
                if (this.mWorking) {
                    float x = event.getX();
                    this.mMoveSumX += Math.abs(x - this.mPrevX);
                    this.mDx = x - this.mDownX;
                    // Until 50 px of total travel the gesture is treated as a tap and the view is
                    // not moved.
                    if (this.mMoveSumX >= 50.0f || this.mMoveSumX <= -50.0f) {
                        this.mTap = false;
                        if (this.mListener != null) {
                            this.mListener.onDrag();
                        }
                        calculateRect(event.getX());
                        this.mPrevX = x;
                        return;
                    }
                    this.mPrevX = x;
                    this.mTap = true;
                    return;
                }
                return;
            case 5:
                // A second finger ends the drag and reports the direction for the current offset.
                setWorking(false, true);
                return;
            default:
                return;
        }
    }

    /**
     * Must run before setPageDoc, which divides this width by the page width.
     */
    public void setCanvasInfo(int x, int y, int w, int h) {
        Log.d(TAG, "page drag: setCanvasInfo: x = " + x + ", y = " + y + ", w = " + w + ", h = " + h);
        this.mStartX = x;
        this.mStartY = y;
        this.mCanvasWidth = w;
        this.mCanvasHeight = h;
    }

    public void setDrawableShadow(Drawable shadow) {
        this.mDrawableShadow = shadow;
    }

    /**
     * pageDoc must be non-null because its size is read at once. Example: canvas width 1000 and
     * page 500x800 give ratio 2 and a scaled height of 1600, which replaces a canvas height of
     * 1200; a 1 px rounding gap is left unchanged.
     */
    public void setPageDoc(SpenPageDoc prevPageDoc, SpenPageDoc pageDoc, SpenPageDoc nextPageDoc, ArrayList prevCanvasLayer, ArrayList canvasLayer, ArrayList nextCanvasLayer) {
        this.mPrevPageDoc = prevPageDoc;
        this.mPageDoc = pageDoc;
        this.mNextPageDoc = nextPageDoc;
        this.mPrevCanvasLayer = prevCanvasLayer;
        this.mCanvasLayer = canvasLayer;
        this.mNextCanvasLayer = nextCanvasLayer;
        this.mPageWidth = this.mPageDoc.getWidth();
        this.mPageHeight = this.mPageDoc.getHeight();
        this.mRatio = ((float) this.mCanvasWidth) / ((float) this.mPageWidth);
        int height = (int) (((float) this.mPageHeight) * this.mRatio);
        if (height - this.mCanvasHeight > 1) {
            this.mCanvasHeight = height;
        }
        Log.d(TAG, "page drag: pageWidth = " + this.mPageWidth + ", pageHeight = " + this.mPageHeight + ", ratio = " + this.mRatio);
    }

    public void setPaint(Paint backPaint) {
        this.mBackPaint = backPaint;
    }

    public void setPanY(float y) {
        this.mPanY = (int) y;
    }

    public void setScreenResolution(int w, int h) {
        this.mScreenWidth = w;
        this.mScreenHeight = h;
    }

    /**
     * Stopping is ignored during an uninterruptible animation, and any running animation is
     * cancelled first so it cannot report onFinish later.
     */
    public void setWorking(boolean working, boolean finish) {
        if (!working) {
            if (this.mNoCancelAnimating) {
                return;
            }
            if (this.mAnimating) {
                this.mAnimator.cancel();
            }
        }
        this.mWorking = working;
        if (finish && this.mListener != null) {
            // The direction comes from the current offset, so stopping partway can still report a
            // turn past the eighth-width threshold.
            int direction = getDirection(this.mDx);
            this.mListener.onRelease(direction);
            this.mListener.onFinish(direction);
        }
        this.mDx = 0.0f;
        this.mTap = false;
    }

    /**
     * Starts a turn without touch: direction 0 animates from offset 0 up to the full width,
     * direction 1 anchors at the canvas right edge and animates down to mStartX, and other values
     * do nothing. Touch input cannot interrupt it.
     */
    public void startAnimator(int direction) {
        switch (direction) {
            case 0:
                this.mDownX = 0.0f;
                break;
            case 1:
                this.mDownX = (float) (this.mStartX + this.mCanvasWidth);
                break;
            default:
                return;
        }
        this.mWorking = true;
        this.mNoCancelAnimating = true;
        if (this.mListener != null) {
            this.mListener.onRelease(direction);
        }
        startAnimator(direction, this.mDownX, PAGE_ADD_ANIMATION_DURATION);
    }
}
