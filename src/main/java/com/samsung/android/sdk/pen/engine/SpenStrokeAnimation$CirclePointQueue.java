/*
 * Walks a point array step by step in either direction, keeping an unbounded step counter (the
 * pivot) apart from the array index it maps to. When the first and last points are equal, the
 * array is treated as a closed loop and the index wraps; otherwise the index clamps at the ends. A
 * walk begins at mStart through reset, and isEnded reports when the pivot has left the range
 * allowed for the walk.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;

class SpenStrokeAnimation$CirclePointQueue {
    boolean mIsCycle;
    PointF[] mPoints;
    public boolean mReverse;
    public int mPivot;
    public int mStart;
    int mIndex;
    final SpenStrokeAnimation mAnimation;

    public SpenStrokeAnimation$CirclePointQueue(SpenStrokeAnimation animation, PointF[] points) {
        super();
        this.mAnimation = animation;
        this.mPoints = points;
        this.mPivot = 0;
        this.mStart = 0;
        this.mReverse = false;
        this.mIndex = 0;
        // The array counts as closed when its first and last points are equal by value.
        this.mIsCycle = mPoints[0].equals(mPoints[mPoints.length-1]);
    }

    private void down() {
        this.mPivot--;
        this.mIndex--;
        if(this.mIndex < 0) {
            if(this.mIsCycle==true)
                this.mIndex = this.mPoints.length-1;
            else
                this.mIndex = 0;
        }
    }

    private void up() {
        this.mPivot++;
        this.mIndex++;
        if(this.mIndex >= this.mPoints.length) {
            if(this.mIsCycle==true)
                this.mIndex = 0;
            else
                this.mIndex = this.mPoints.length-1;
        }
    }

    public int getPivot() {
        return this.mPivot;
    }

    public PointF getPoint() {
        return this.mPoints[this.mIndex];
    }

    public boolean isEnded() {
        if(this.mIsCycle==true) {
            // On a loop, a walk ends after one full lap: with 10 points and start 4, a forward
            // walk ends at pivot 14 and a reverse walk at pivot -6.
            if((this.mReverse && this.mPivot<=this.mStart-this.mPoints.length)|| (this.mReverse==false && this.mPivot>=this.mStart+this.mPoints.length))
                return true;
            // A walk has also ended when the pivot lies on the wrong side of the start for the
            // direction, as setPivot can leave it.
            if ((this.mReverse && this.mPivot > this.mStart) || (this.mReverse==false && this.mPivot < this.mStart))
                return true;
        } else {
            // On an open array, mStart and the direction are ignored; only the pivot's range
            // counts.
            if (this.mPivot < 0 || this.mPivot >= this.mPoints.length)
                return true;
        }
        return false;
    }

    public void next() {
        if(this.mReverse) {
            this.down();
        } else {
            this.up();
        }
    }

    /**
     * mStart is used directly as an array index, so it must be a valid one.
     */
    public void reset() {
        this.mPivot = this.mStart;
        this.mIndex = this.mStart;
    }

    /**
     * With length 10, pivot 13 maps to index 3 and pivot -3 maps to (-3 % 10 + 10) % 10 = 7.
     */
    public void setPivot(int pivot) {
        this.mPivot = pivot;
        // Wraps even on an open array, whereas up and down clamp there.
        if(pivot >= this.mPoints.length) {
            this.mIndex = pivot % this.mPoints.length;
        }
        else if(pivot < 0) {
            this.mIndex = (pivot % this.mPoints.length + this.mPoints.length) % this.mPoints.length;
        }
        else {
            this.mIndex = pivot;
        }
    }
}
