/*
 * Builds one frame of a morphing stroke. For an animation fraction, it moves each point linearly
 * between its start and end positions and wraps the result in a new SpenObjectStroke. The pen
 * name, pressures, timestamps, size and color stay fixed across frames. Each animator produces a
 * stroke only inside its own fraction window.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;

class SpenStrokeAnimation$StrokeAnimator {
    String mPenName;
    PointF[] mStartPoints, mEndPoints;
    float[] mPressures;
    int[] mTimestamps;
    float mPenSize;
    int mColor;
    float mStartFraction, mEndFraction;
    final SpenStrokeAnimation mAnimation;

    public SpenStrokeAnimation$StrokeAnimator(SpenStrokeAnimation animation, String name, PointF[] startPoints, PointF[] endPoints, float[] pressures,
    int[] timestamps, float penSize, int color, float startFraction, float endFraction){
        super();
        this.mAnimation = animation;
        this.mPenName = name;
        this.mStartPoints = startPoints;
        this.mEndPoints = endPoints;
        this.mPressures = pressures;
        this.mTimestamps = timestamps;
        this.mPenSize = penSize;
        this.mColor = color;
        this.mStartFraction = startFraction;
        this.mEndFraction = endFraction;
    }

    private float getFractionValue(float start, float end, float percentage) {
        return (end-start)*percentage + start;
    }

    public SpenObjectStroke getAnimatedStoke(float fraction){
        // A window that starts at 0 has no lower bound, and one that ends at 1 has no upper bound,
        // so fractions outside 0 to 1 then extrapolate past the end positions.
        if(this.mStartFraction != 0f && fraction < this.mStartFraction) {
            return null;
        }

        if(this.mEndFraction != 1f && fraction > this.mEndFraction){
            return null;
        }

        // Rescales the fraction into the window: start 0.2, end 0.6 and fraction 0.4 give 0.5, so
        // an x going from 10 to 30 becomes 20.
        float percentage = (fraction - this.mStartFraction)/(this.mEndFraction-this.mStartFraction);
        PointF[] points = new PointF[this.mStartPoints.length];
        // mEndPoints needs at least as many entries as mStartPoints.
        for(int i=0;i<this.mStartPoints.length;i++) {
            points[i] = new PointF();
            points[i].x = getFractionValue(this.mStartPoints[i].x, this.mEndPoints[i].x, percentage);
            points[i].y = getFractionValue(this.mStartPoints[i].y, this.mEndPoints[i].y, percentage);
        }
        SpenObjectStroke stroke = new SpenObjectStroke(this.mPenName, points, this.mPressures, this.mTimestamps);
        stroke.setPenSize(this.mPenSize);
        stroke.setColor(this.mColor);
        return stroke;
    }
}
