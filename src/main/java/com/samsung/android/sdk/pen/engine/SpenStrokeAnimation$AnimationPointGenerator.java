/*
 * Pairs the points of one or more source strokes with points along a target outline, so that each
 * source point gets a destination to move toward. The constructor wraps the target points in a
 * CirclePointQueue. Each addStartPoints call thins a stroke and matches it onto that queue, and
 * the first call also picks where on the target to start and which way to walk. The first call to
 * getStartPointList or getEndPointList runs optimize once, filling in the target points skipped
 * between matches. All strokes must therefore be added before either list is read.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;
import android.util.Log;

import com.samsung.android.sdk.pen.util.Profiler;
import com.samsung.android.sdk.pen.util.StopWatch;

import java.util.ArrayList;

class SpenStrokeAnimation$AnimationPointGenerator {
    /**
     * This list and mEndPointList run in parallel: entry i of each holds stroke i's source points
     * and their matched target points, and the two arrays have the same length.
     */
    ArrayList mStartPointList;
    ArrayList mEndPointList;
    SpenStrokeAnimation$CirclePointQueue mDstPointQueue;
    boolean mOptimized;
    /**
     * Spacing between the first target point and the first later point that differs from it; twice
     * this is the thinning distance passed to reducePoints.
     */
    float mDstPointDistance;
    /**
     * Pivot of the last target point matched, where matching of the next stroke resumes.
     */
    int mMatchedPivot;
    /**
     * Mean distance between the first stroke's points and their matches in the chosen direction;
     * later strokes leave it unchanged.
     */
    float mAverageDistance;
    final SpenStrokeAnimation mAnimation;

    public SpenStrokeAnimation$AnimationPointGenerator(SpenStrokeAnimation animation, PointF[] targetPoints) {
        super();
        this.mAnimation = animation;
        this.mDstPointQueue = new SpenStrokeAnimation$CirclePointQueue(animation, targetPoints);
        this.mOptimized = false;
        this.mStartPointList = new ArrayList();
        this.mEndPointList = new ArrayList();
        int i = 1;
        // Skips repeats of the first point so the spacing is not zero, stopping at the last index.
        while(targetPoints[0].equals(targetPoints[i]) && i < targetPoints.length-1) {
            i++;
        }

        this.mDstPointDistance = animation.getDistance(targetPoints[0], targetPoints[i]);
    }

    /**
     * Mean of the pointwise distances; p2 must be at least as long as p1.
     */
    private float getAverageDistance(PointF[] p1, PointF[] p2) {
        float sum = 0;
        for(int i=0;i<p1.length;i++){
            sum+=this.mAnimation.getDistance(p1[i],p2[i]);
        }
        return sum/p1.length;
    }

    private void optimize(){
        StopWatch stopWatch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
        // Restarts at the chosen start pivot in the chosen direction, where the first stroke's
        // first match sits.
        this.mDstPointQueue.reset();
        for(int i=0;i<this.mStartPointList.size();i++) {
            PointF[] startPointArray = (PointF[]) this.mStartPointList.get(i);
            PointF[] endPointArray = (PointF[]) this.mEndPointList.get(i);
            ArrayList mTempStartPointArray = new ArrayList();
            ArrayList mTempEndPointArray = new ArrayList();
            for(int j=0;j<startPointArray.length;j++){
                // Matches are objects taken from the queue's own array, so reference comparison
                // finds them; a repeated match leaves the queue where it is, while a new match
                // needs at least one step.
                if(endPointArray[j] != this.mDstPointQueue.getPoint()){
                    this.mDstPointQueue.next();
                }

                // Each target point passed over on the way to the match is paired with the current
                // source point, so the pair arrays can grow longer than the stroke.
                while(endPointArray[j]!=this.mDstPointQueue.getPoint()){
                    mTempStartPointArray.add(startPointArray[j]);
                    mTempEndPointArray.add(this.mDstPointQueue.getPoint());
                    this.mDstPointQueue.next();
                }

                mTempStartPointArray.add(startPointArray[j]);
                mTempEndPointArray.add(endPointArray[j]);
            }
            // Only the last stroke runs on to the end of the queue, pairing every remaining target
            // point with that stroke's final source point.
            if(i == this.mStartPointList.size() -1) {
                while(!this.mDstPointQueue.isEnded()){
                    this.mDstPointQueue.next();
                    mTempStartPointArray.add(startPointArray[startPointArray.length-1]);
                    mTempEndPointArray.add(this.mDstPointQueue.getPoint());
                }
            }
            // Replaces the entry in place so that indexes still follow stroke order.
            this.mStartPointList.remove(i);
            this.mStartPointList.add(i,mTempStartPointArray.toArray(new PointF[mTempStartPointArray.size()]));
            this.mEndPointList.remove(i);
            this.mEndPointList.add(i,mTempEndPointArray.toArray(new PointF[mTempEndPointArray.size()]));
            this.mOptimized = true;
        }

        Profiler.getInstance().addCallEvent(stopWatch.stop());
    }

    public boolean addStartPoints(PointF[] srcPointArray) {
        StopWatch stopWatch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
        // Adding after the lists were read only logs an error; the stroke is still matched and
        // stored, but optimize will not run again to expand it.
        if(this.mOptimized) {
            Log.e("SpenStrokeAnimation", "AnimationPointGenerator Fail to addStartPoints. Add points before get Points");
        }

        PointF[] newPoints = this.mAnimation.reducePoints(srcPointArray,this.mDstPointDistance*2);
        // The first stroke fixes the start point and the direction; later strokes continue from
        // mMatchedPivot.
        if(this.mStartPointList.size()==0) {
            float minDistance = 1000000;
            int startPivot = -1;
            // Walks the whole fresh queue once to find the target point nearest the stroke's first
            // point; on a tie the earlier point is kept.
            while (this.mDstPointQueue.isEnded() == false) {
                float distance = this.mAnimation.getDistance(newPoints[0], this.mDstPointQueue.getPoint());
                if (distance < minDistance) {
                    minDistance = distance;
                    startPivot = this.mDstPointQueue.mPivot;
                }
                this.mDstPointQueue.next();
            }

            // startPivot stays -1 only if the queue was already ended or no distance fell below
            // 1000000.
            if(startPivot == -1){
                Log.e("SpenStrokeAnimation", "AnimationPointGenerator cannot find min Distance point");
                return false;
            }

            this.mDstPointQueue.mStart = startPivot;
            this.mDstPointQueue.reset();
            PointF[] srcMatchPointArray = this.getMatchPoints(newPoints);
            float distance = this.getAverageDistance(newPoints, srcMatchPointArray);
            int matchedPivot = this.mDstPointQueue.getPivot();
            // Matches again from the same start, walking backwards. The direction with the smaller
            // mean distance wins, and a tie goes to the reverse walk, which then stays set for
            // later strokes and for optimize.
            this.mDstPointQueue.mReverse = true;
            this.mDstPointQueue.reset();
            PointF[] srcMatchPointArrayReverse = this.getMatchPoints(newPoints);
            float distanceReverse = this.getAverageDistance(newPoints, srcMatchPointArrayReverse);
            if(distance < distanceReverse) {
                this.mEndPointList.add(srcMatchPointArray);
                this.mDstPointQueue.mReverse = false;
                this.mMatchedPivot = matchedPivot;
                this.mAverageDistance = distance;
            } else {
                this.mEndPointList.add(srcMatchPointArrayReverse);
                this.mMatchedPivot = this.mDstPointQueue.getPivot();
                this.mAverageDistance = distanceReverse;
            }
            // Rewinds to mStart; the pivot reached by matching survives only in mMatchedPivot.
            this.mDstPointQueue.reset();
        } else {
            // Resumes at the previous stroke's last match, so this stroke's first end point
            // repeats that match.
            this.mDstPointQueue.setPivot(this.mMatchedPivot);
            PointF[] srcMatchPointArray = this.getMatchPoints(newPoints);
            this.mEndPointList.add(srcMatchPointArray);
            this.mMatchedPivot = this.mDstPointQueue.getPivot();
        }

        this.mStartPointList.add(newPoints);
        Profiler.getInstance().addCallEvent(stopWatch.stop());
        return true;
    }

    public float getAverageDistance(){
        return this.mAverageDistance;
    }

    /**
     * Runs optimize on the first call only and returns the field's own list.
     */
    public ArrayList getEndPointList() {
        if(this.mOptimized == false) {
            this.optimize();
        }
        return this.mEndPointList;
    }

    /**
     * Greedy matching that only moves forward in the queue's direction. The first source point
     * takes the current target point. Each later source point takes the nearest among the current
     * target point and a short run after it, and the queue is left on that match. For example,
     * from pivot 5 with pivot 8 nearest, the next source point searches from 8. Once the queue has
     * ended, every remaining source point takes the point where it stopped.
     */
    protected PointF[] getMatchPoints(PointF[] srcPointArray) {
        PointF[] dstPointArray = new PointF[srcPointArray.length];
        int i = 1;
        dstPointArray[0] = this.mDstPointQueue.getPoint();
        while(i < srcPointArray.length) {
            if(this.mDstPointQueue.isEnded()) {
                dstPointArray[i] = this.mDstPointQueue.getPoint();
            } else {
                float srcMinDistance = this.mAnimation.getDistance(srcPointArray[i], this.mDstPointQueue.getPoint());
                int dstMatchPivot = this.mDstPointQueue.getPivot();
                int j = 0;
                // look ahead up to 7 points for a closer match
                while(j < 7 && this.mDstPointQueue.isEnded()==false) {
                    this.mDstPointQueue.next();
                    float distance = this.mAnimation.getDistance(srcPointArray[i], this.mDstPointQueue.getPoint());
                    if(distance < srcMinDistance) {
                        srcMinDistance = distance;
                        dstMatchPivot = this.mDstPointQueue.getPivot();
                    }
                    ++j;
                }
                this.mDstPointQueue.setPivot(dstMatchPivot);
                dstPointArray[i] = this.mDstPointQueue.getPoint();
            }
            ++i;
        }
        return dstPointArray;
    }

    /**
     * Like getEndPointList, this optimizes on the first call only.
     */
    public ArrayList getStartPointList() {
        if(this.mOptimized == false) {
            this.optimize();
        }
        return this.mStartPointList;
    }
}
