/*
 * Turns input pen strokes into morphing animations toward output strokes. add picks one builder by
 * the constructor's mode, or in the default mode by the type code it receives. Each builder sorts,
 * merges, reorders and pads point arrays so sources and targets pair up stroke by stroke and point
 * by point, then appends StrokeAnimator objects to mAnimatorList. getAnimationStroke eases a
 * progress value and gathers one stroke per animator, so add must run first, and every add call
 * extends the same list. Each animated point gets the first input stroke's pen name, size, color,
 * first pressure and first timestamp.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectShape;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.util.Profiler;
import com.samsung.android.sdk.pen.util.StopWatch;

import java.util.ArrayList;

/**
 * add appends to mAnimatorList and getAnimationStroke reads it without removing entries, so
 * strokes added by earlier add calls keep being returned with later ones.
 */
class SpenStrokeAnimation {
   private static final float MAX_DISTANCE = 1E06F;
   /**
    * Values for mMode, dispatched in add. MODE_MIX (11) and any unlisted value have no case there
    * and go to addAutoAnimationStroke, which chooses by type code instead.
    */
   public static final int MODE_CIRCLE = 5;
   public static final int MODE_DIAGONAL_LINE = 8;
   public static final int MODE_DOT = 3;
   public static final int MODE_HALF_MID = 9;
   public static final int MODE_HORIZONTAL_LINE = 6;
   public static final int MODE_LINEAR = 2;
   public static final int MODE_MIX = 11;
   public static final int MODE_MULTIDOT = 4;
   public static final int MODE_NEAREST_POINT_MATCHING = 1;
   public static final int MODE_PROFILE = 12;
   public static final int MODE_SAND = 10;
   public static final int MODE_VERTICAL_LINE = 7;
   private static final boolean POINTMATCHLOG = false;
   private static final String TAG = "SpenStrokeAnimation";
   private static final boolean TRACKING = false;
   ArrayList mAnimatedStrokeList;
   /**
    * Reshapes the linear progress passed to getAnimationStroke so motion starts and ends slowly;
    * it maps 0 to 0 and 1 to 1.
    */
   private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
   /**
    * Both constructors overwrite this value; the no-argument constructor sets 1, nearest point
    * matching.
    */
   private int mMode = 11;
   /**
    * Holds one StrokeAnimator per animated stroke piece, in the order the builders add them;
    * getAnimationStroke returns strokes in that same order.
    */
   private ArrayList mAnimatorList = new ArrayList();

   /**
    * Defaults to MODE_NEAREST_POINT_MATCHING.
    */
   public SpenStrokeAnimation() {
      this(1);
   }

   /**
    * The mode is stored unchecked; add sends any value it has no case for to
    * addAutoAnimationStroke.
    */
   public SpenStrokeAnimation(int mode) {
      this.mMode = mode;
   }

   /**
    * Chooses a builder from the type code alone, ignoring mMode. Codes with no case fall to the
    * same choice as mode 1: one output stroke gets a connecting animation, several get nearest
    * point matching.
    */
   private void addAutoAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      // The watch is labelled with a method name taken from the current stack trace; stopping it
      // at the end records this call's time with the shared Profiler, the pattern most methods
      // here follow.
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      switch(type) {
      case 11:
      case 13:
      case 17:
         // The type is passed on to makeStrokeToClockWise, where any nonzero type rotates each
         // array to a computed start and closes it with one extra point.
         this.addCircleAnimationStroke(inputStrokes, outputStrokes, type);
         break;
      case 21:
         // Code 21 uses the two-arc builders only for one or two input strokes; with more inputs
         // it falls back to the dot animation.
         if (inputStrokes.size() == 1) {
            this.addMoonAnimationFor1Stroke(inputStrokes, outputStrokes);
         } else if (inputStrokes.size() == 2) {
            this.addMoonAnimationFor2Stroke(inputStrokes, outputStrokes);
         } else {
            this.addDotAnimationStroke(inputStrokes, outputStrokes, type);
         }
         break;
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
         // All six codes share addVerticalHorizontal, which tells 44 to 47 apart from 48 and 49 by
         // how many repeated points it skips.
         this.addVerticalHorizontal(inputStrokes, outputStrokes, type);
         break;
      case 78:
      case 80:
         this.addCallOutAnimationStroke(inputStrokes, outputStrokes);
         break;
      default:
         // With a single output, addNearestPointMatch would put every input into that one group
         // anyway, so this branch goes straight to the connecting animation.
         if (outputStrokes.size() == 1) {
            this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
         } else {
            this.addNearestPointMatch(inputStrokes, outputStrokes);
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Morphs a body shape plus a tail into one output stroke whose outline marks corners by
    * repeated points. Input strokes except the last form the body and the last one is the tail.
    * The output must show exactly seven corners, with the tail starting at corner 1 to 4;
    * otherwise it falls back to addConnectingAnimationStroke and returns 0. It returns 1 when it
    * adds the body and tail animators, or when a single input stroke is handled by the connecting
    * builder.
    */
   private int addCallOutAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes) {
      int inputCount = inputStrokes.size();
      if (inputCount == 1) {
         this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
         return 1;
      }

      // The body strokes are merged by nearest ends and then ordered with type 80; because that
      // type is nonzero, the result starts at the crossing chosen by getStartIndex and repeats
      // that point at its end.
      ArrayList bodyList = new ArrayList();
      for(int index = 0; index < inputCount - 1; ++index) {
         bodyList.add(((SpenObjectStroke)inputStrokes.get(index)).getPoints());
      }

      this.makeMergeStroke(bodyList);
      this.makeStrokeToClockWise(bodyList, 80);
      // makeMergeStroke replaces the list contents with a single merged array unless it returned
      // early on an empty stroke, so index 0 is the body.
      PointF[] bodyPoints = (PointF[])bodyList.get(0);
      PointF[] tailPoints = ((SpenObjectStroke)inputStrokes.get(inputCount - 1)).getPoints();
      PointF tailStart = tailPoints[0];
      PointF tailEnd = tailPoints[tailPoints.length - 1];
      PointF[] targetPoints = ((SpenObjectStroke)outputStrokes.get(0)).getPoints();
      // Scratch arrays sized to the output's point count; tail, body and corner counts cannot
      // exceed it because each is drawn from those same output points.
      PointF[] bodyBuffer = new PointF[((SpenObjectStroke)outputStrokes.get(0)).getPoints().length];
      PointF[] tailBuffer = new PointF[((SpenObjectStroke)outputStrokes.get(0)).getPoints().length];
      Point[] corners = new Point[((SpenObjectStroke)outputStrokes.get(0)).getPoints().length];
      Point[] cornerIndices = new Point[((SpenObjectStroke)outputStrokes.get(0)).getPoints().length];
      int cornerCount = 1;
      corners[0] = new Point(0, 0);
      cornerIndices[0] = new Point(0, 0);
      // Corners are compared after scaling by 1000 and truncating to int, so points that truncate
      // to the same thousandth count as one corner; e.g. (12.3456, 7.8) becomes corner (12345,
      // 7800). The output's own points are scaled in place and divided back afterwards.
      targetPoints[0].x *= 1000.0F;
      targetPoints[0].y *= 1000.0F;
      corners[0].x = (int)targetPoints[0].x;
      corners[0].y = (int)targetPoints[0].y;

      // repeated points mark the corners of the call-out shape
      for(int index = 1; index < targetPoints.length; ++index) {
         // A corner is a point equal to its successor. Only corners differing from the previously
         // recorded corner are kept, so a run of three equal points yields one corner: the second
         // equal pair matches the corner just stored and is skipped. cornerIndices holds the point
         // index in x; its y stays 0.
         if (index + 1 < targetPoints.length && targetPoints[index].x == targetPoints[index + 1].x && targetPoints[index].y == targetPoints[index + 1].y) {
            corners[cornerCount] = new Point(0, 0);
            cornerIndices[cornerCount] = new Point(0, 0);
            targetPoints[index].x *= 1000.0F;
            targetPoints[index].y *= 1000.0F;
            int scaledX = (int)targetPoints[index].x;
            int scaledY = (int)targetPoints[index].y;
            if (corners[cornerCount - 1].x == scaledX && corners[cornerCount - 1].y == scaledY) {
               // Both branches divide back by 1000, so every scaled point is restored whether or
               // not it became a corner.
               targetPoints[index].x /= 1000.0F;
               targetPoints[index].y /= 1000.0F;
            } else {
               corners[cornerCount].x = (int)targetPoints[index].x;
               corners[cornerCount].y = (int)targetPoints[index].y;
               cornerIndices[cornerCount].x = index;
               ++cornerCount;
               targetPoints[index].x /= 1000.0F;
               targetPoints[index].y /= 1000.0F;
            }
         }
      }

      targetPoints[0].x /= 1000.0F;
      targetPoints[0].y /= 1000.0F;
      // Seven means the first point plus six distinct repeated-point corners; any other count,
      // including an outline with no repeats, takes the fallback.
      if (cornerCount != 7) {
         this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
         return 0;
      }

      // Finds the run of four consecutive corners c, c+1, c+2, c+3 (indices modulo 7) whose
      // diagonals c to c+2 and c+1 to c+3 have the closest midpoints, the run whose diagonals come
      // nearest to bisecting each other as a parallelogram's do. That run is the body and the
      // three corners outside it the tail. The loop covers c from 0 to 3 and the three blocks
      // after it cover c = 4, 5 and 6. Distances are squared and in scaled integer units, which
      // only matters for comparing them.
      float minDistance = 9999999.0F;
      int startCorner = 0;
      int endCorner = 0;
      PointF firstMid = new PointF(0.0F, 0.0F);
      PointF secondMid = new PointF(0.0F, 0.0F);

      for(int corner = 0; corner < 4; ++corner) {
         firstMid.x = (float)(corners[corner].x + corners[corner + 2].x) / 2.0F;
         firstMid.y = (float)(corners[corner].y + corners[corner + 2].y) / 2.0F;
         secondMid.x = (float)(corners[corner + 1].x + corners[corner + 3].x) / 2.0F;
         secondMid.y = (float)(corners[corner + 1].y + corners[corner + 3].y) / 2.0F;
         float distance = this.getDistance(firstMid, secondMid);
         // minDistance keeps the smallest distance so far: when the new one is not smaller,
         // distance is reset to the old minimum before the shared assignment. endCorner is always
         // c + 3.
         if (minDistance > distance) {
            endCorner = corner + 3;
            int cornerStart = cornerIndices[corner].x;
            int cornerEnd = cornerIndices[corner + 1].x;
            startCorner = corner;
         } else {
            distance = minDistance;
         }

         minDistance = distance;
      }

      // c = 4: diagonals 4 to 6 and 5 to 0.
      firstMid.x = (float)(corners[4].x + corners[6].x) / 2.0F;
      firstMid.y = (float)(corners[4].y + corners[6].y) / 2.0F;
      secondMid.x = (float)(corners[5].x + corners[0].x) / 2.0F;
      secondMid.y = (float)(corners[5].y + corners[0].y) / 2.0F;
      float distance = this.getDistance(firstMid, secondMid);
      if (minDistance > distance) {
         startCorner = 4;
         endCorner = 0;
         int cornerStart = cornerIndices[4].x;
         int cornerEnd = cornerIndices[0].x;
         minDistance = distance;
      }

      // c = 5: diagonals 5 to 0 and 6 to 1.
      firstMid.x = (float)(corners[5].x + corners[0].x) / 2.0F;
      firstMid.y = (float)(corners[5].y + corners[0].y) / 2.0F;
      secondMid.x = (float)(corners[6].x + corners[1].x) / 2.0F;
      secondMid.y = (float)(corners[6].y + corners[1].y) / 2.0F;
      float distance1 = this.getDistance(firstMid, secondMid);
      if (minDistance > distance1) {
         startCorner = 5;
         endCorner = 1;
         int cornerStart = cornerIndices[5].x;
         int cornerEnd = cornerIndices[1].x;
         minDistance = distance1;
      }

      // c = 6: diagonals 6 to 1 and 0 to 2; being the last check, it leaves minDistance as it is.
      firstMid.x = (float)(corners[6].x + corners[1].x) / 2.0F;
      firstMid.y = (float)(corners[6].y + corners[1].y) / 2.0F;
      secondMid.x = (float)(corners[0].x + corners[2].x) / 2.0F;
      secondMid.y = (float)(corners[0].y + corners[2].y) / 2.0F;
      if (minDistance > this.getDistance(firstMid, secondMid)) {
         startCorner = 6;
         endCorner = 2;
         int cornerStart = cornerIndices[6].x;
         int cornerEnd = cornerIndices[2].x;
      }

      // The tail runs from the corner after endCorner up to the corner before startCorner, where
      // the corner after 6 is 0 and the corner before 0 is 6.
      int tailCorner = endCorner == 6 ? 0 : endCorner + 1;
      // Example: startCorner 0 and endCorner 3 give tailCorner 4, so the tail runs from the point
      // index of corner 4 through that of corner 6, inclusive. Only tailCorner 1 to 4 passes the
      // check further on, and in each of those cases the tail range runs forward without wrapping
      // past point 0.
      int startIndex = cornerIndices[tailCorner].x;
      int endIndex = cornerIndices[startCorner == 0 ? 6 : startCorner - 1].x;
      int tailCount = 0;
      int tailWrite = 0;

      // Copies references, not new points; the same PointF objects stay in the output stroke's
      // array.
      for(int readIndex = startIndex; readIndex <= endIndex; ++readIndex) {
         tailBuffer[tailWrite] = targetPoints[readIndex];
         ++tailCount;
         ++tailWrite;
      }

      PointF[] targetTail = new PointF[tailCount];
      for(int index = 0; index < tailCount; ++index) {
         targetTail[index] = tailBuffer[index];
      }

      int bodyWrite = 0;
      int bodyCount = 0;

      // The body is everything outside the tail, starting just after it and wrapping through point
      // 0; e.g. with 100 points and a tail of 40 to 60, the body is points 61 to 99 then 0 to 39,
      // 79 points.
      for(int readIndex = endIndex + 1; readIndex < targetPoints.length; ++readIndex) {
         bodyBuffer[bodyWrite] = targetPoints[readIndex];
         ++bodyCount;
         ++bodyWrite;
      }

      for(int readIndex = 0; readIndex < startIndex; ++readIndex) {
         bodyBuffer[bodyWrite] = targetPoints[readIndex];
         ++bodyCount;
         ++bodyWrite;
      }

      PointF[] targetBody = new PointF[bodyCount];
      for(int index = 0; index < bodyCount; ++index) {
         targetBody[index] = bodyBuffer[index];
      }

      // The source tail is oriented by its end points to match where the target tail sits: for
      // tailCorner 1 its last x must not be below its first x, for 2 its last y not below its
      // first y, for 3 its last x not above its first x, and for 4 its last y not above its first
      // y; otherwise a reversed copy is used.
      PointF[] sourceTail = (PointF[])tailPoints.clone();
      if (tailCorner == 1) {
         if (tailStart.x > tailEnd.x) {
            sourceTail = this.reversePoints(tailPoints);
         }
      } else if (tailCorner == 2) {
         if (tailStart.y > tailEnd.y) {
            sourceTail = this.reversePoints(tailPoints);
         }
      } else if (tailCorner == 3) {
         if (tailStart.x < tailEnd.x) {
            sourceTail = this.reversePoints(tailPoints);
         }
      } else {
         // Any tailCorner other than 1 to 4 falls back and returns 0, even though the tail and
         // body arrays were already built.
         if (tailCorner != 4) {
            this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
            return 0;
         }

         if (tailStart.y < tailEnd.y) {
            sourceTail = this.reversePoints(tailPoints);
         }
      }

      // The body source is rotated to start at the body point nearest, by squared distance, to the
      // midpoint of the target tail's two ends, so the body morph begins where the tail attaches.
      // On ties the earlier index wins.
      PointF tailCenter = new PointF(0.0F, 0.0F);
      tailCenter.x = (targetTail[0].x + targetTail[targetTail.length - 1].x) / 2.0F;
      tailCenter.y = (targetTail[0].y + targetTail[targetTail.length - 1].y) / 2.0F;
      float nearestDistance = 9999999.0F;
      int nearestIndex = 0;

      for(int index = 0; index < bodyPoints.length; ++index) {
         float bodyDistance = this.getDistance(tailCenter, bodyPoints[index]);
         if (bodyDistance < nearestDistance) {
            nearestIndex = index;
            nearestDistance = bodyDistance;
         }
      }

      // rotate the body so that it starts next to the tail
      PointF[] sourceBody = new PointF[bodyPoints.length];
      int writeIndex = 0;
      for(int readIndex = nearestIndex; readIndex < bodyPoints.length; ++readIndex) {
         sourceBody[writeIndex] = bodyPoints[readIndex];
         ++writeIndex;
      }

      for(int readIndex = 0; readIndex < nearestIndex; ++readIndex) {
         sourceBody[writeIndex] = bodyPoints[readIndex];
         ++writeIndex;
      }

      ArrayList sourceList = new ArrayList();
      sourceList.add(sourceBody);
      sourceList.add(sourceTail);
      ArrayList targetList = new ArrayList();
      targetList.add(targetBody);
      targetList.add(targetTail);
      // Each pair is stretched separately, source body with target body and source tail with
      // target tail, and the shorter array is replaced in its list, so the arrays are read back
      // from the lists afterwards.
      this.adjustPointCount(sourceList, targetList);
      int pointCount;
      // pointCount is the larger of the output's point count and the stretched body plus tail;
      // both animators share these pressure and timestamp arrays, which are therefore at least as
      // long as either point array.
      if (targetPoints.length >= ((PointF[])targetList.get(1)).length + ((PointF[])targetList.get(0)).length) {
         pointCount = targetPoints.length;
      } else {
         pointCount = ((PointF[])targetList.get(0)).length + ((PointF[])targetList.get(1)).length;
      }

      // Style comes from the first input stroke only; every point gets its first pressure and
      // first timestamp.
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      float[] pressures = new float[pointCount];
      int[] timeStamps = new int[pointCount];

      for(int index = 0; index < pointCount; ++index) {
         pressures[index] = pressure;
         timeStamps[index] = timeStamp;
      }

      // Both animators receive 0 and 1 as their last two arguments, unlike the two-stage builders
      // that split them at 0.5.
      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(0), (PointF[])targetList.get(0), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(1), (PointF[])targetList.get(1), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
      return 1;
   }

   /**
    * Two-stage animation through a shape built over circleRect: sources morph into converted shape
    * points with 0 and 0.5 as the last arguments, then shape points morph into the output strokes
    * with 0.5 and 1. Both sides are sorted by point count; with several outputs the lists are
    * padded to equal stroke counts, with one output the sources are merged into one array.
    */
   private void addCircleAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      if (outputStrokes.size() > 1) {
         this.adjustStrokeCount(sourceList, targetList);
      } else {
         this.makeMergeStroke(sourceList);
      }

      this.makeStrokeToClockWise(sourceList, type);
      this.makeStrokeToClockWise(targetList, type);
      this.adjustPointCount(sourceList, targetList);
      // A square centered on all strokes whose side is 0.7 of the shorter side of their combined
      // bounds.
      RectF circleRect = this.getStrokeRectF(inputStrokes, outputStrokes, 0.7F);
      // makeCirclePoint pads and stretches sourceList in place to pair it with the shape's arrays,
      // which is why the first stage pairs sourceList with sourceCircle by index and both have the
      // same size.
      ArrayList sourceCircle = this.makeCirclePoint(sourceList, circleRect, type);
      if (sourceCircle.size() > 0) {
         for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
            PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
            PointF[] endPoints = (PointF[])sourceCircle.get(strokeIndex);
            float[] pressures = new float[startPoints.length];
            int[] timeStamps = new int[startPoints.length];

            for(int index = 0; index < startPoints.length; ++index) {
               pressures[index] = pressure;
               timeStamps[index] = timeStamp;
            }

            this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F));
         }
      }

      // The same shape is built again for the targets; makeCirclePoint now pads and stretches
      // targetList in place, so each target array has the length of its shape array.
      ArrayList targetCircle = this.makeCirclePoint(targetList, circleRect, type);
      if (targetCircle.size() > 0) {
         for(int strokeIndex = 0; strokeIndex < targetCircle.size(); ++strokeIndex) {
            PointF[] startPoints = (PointF[])targetCircle.get(strokeIndex);
            PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
            float[] pressures = new float[startPoints.length];
            int[] timeStamps = new int[startPoints.length];

            for(int index = 0; index < startPoints.length; ++index) {
               pressures[index] = pressure;
               timeStamps[index] = timeStamp;
            }

            this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F));
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Animates every input stroke toward one output stroke. The inputs' point arrays are chained by
    * sortPointList, each start meeting the previous end, and fed in that order to an
    * AnimationPointGenerator built on the output's points. The generator's start and end lists are
    * paired by index into animators given 0 and 1, so the end list must hold at least as many
    * arrays as the start list.
    */
   private void addConnectingAnimationStroke(ArrayList inputStrokes, SpenObjectStroke outputStroke) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList pointList = new ArrayList();
      SpenObjectStroke firstStroke = (SpenObjectStroke)inputStrokes.get(0);
      String penName = firstStroke.getPenName();
      float pressure = firstStroke.getPressures()[0];
      int timeStamp = firstStroke.getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();

      for(Object stroke : inputStrokes) {
         pointList.add(((SpenObjectStroke)stroke).getPoints());
      }

      // sortPointList empties pointList while building the chained list; pointList is local, so
      // nothing outside sees that.
      ArrayList sortedList = this.sortPointList(pointList);
      SpenStrokeAnimation$AnimationPointGenerator generator = new SpenStrokeAnimation$AnimationPointGenerator(this, outputStroke.getPoints());

      for(Object points : sortedList) {
         generator.addStartPoints((PointF[])points);
      }

      ArrayList startPointList = generator.getStartPointList();
      ArrayList endPointList = generator.getEndPointList();

      for(int strokeIndex = 0; strokeIndex < startPointList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])startPointList.get(strokeIndex);
         PointF[] endPoints = (PointF[])endPointList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 1.0F));
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Two-stage collapse and expand: after sorting, matching stroke counts or merging the sources
    * for a single output, ordering and stretching, every source array shrinks onto one common
    * point, the center of the sources' bounding box, then grows from it into its paired target.
    * The same dotPoints array ends the first animator and starts the second.
    */
   private void addDotAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      if (outputStrokes.size() > 1) {
         this.adjustStrokeCount(sourceList, targetList);
      } else {
         this.makeMergeStroke(sourceList);
      }

      this.makeStrokeToClockWise(sourceList, type);
      this.makeStrokeToClockWise(targetList, type);
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      // Middle of the x and y ranges over all source arrays, including center-point arrays added
      // by adjustStrokeCount; e.g. x from 10 to 90 and y from 20 to 60 give (50, 40).
      float midX = this.getMidPoint(sourceList, (ArrayList)null, 0);
      float midY = this.getMidPoint(sourceList, (ArrayList)null, 1);

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         // Mode 2 sets both coordinates, so every entry is a new point at the center and the array
         // keeps the stroke's point count, which equals its target's after adjustPointCount.
         PointF[] dotPoints = this.setMidPoints(startPoints, midX, midY, 2);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, dotPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F));
         this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, dotPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F));
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Used by add when there are no output strokes: each input array, sorted by point count,
    * shrinks onto the center of all inputs' bounding box with 0 and 0.5 as the last arguments, and
    * no second stage is added.
    */
   private void addFadeOutAnimationStroke(ArrayList inputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      float midX = this.getMidPoint(sourceList, (ArrayList)null, 0);
      float midY = this.getMidPoint(sourceList, (ArrayList)null, 1);

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = this.setMidPoints(startPoints, midX, midY, 2);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F));
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Two-stage morph through an intermediate shape. After the usual stroke and point matching,
    * each halfway array is the per-index average of source and target; all halfway arrays are then
    * pulled 30% toward the center of their shared bounding box. Sources morph into it with 0 and
    * 0.5, and it morphs into the targets with 0.5 and 1.
    */
   private void addHalfMidAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      ArrayList halfList = new ArrayList();
      if (outputStrokes.size() > 1) {
         this.adjustStrokeCount(sourceList, targetList);
      } else {
         this.makeMergeStroke(sourceList);
      }

      this.makeStrokeToClockWise(sourceList, type);
      this.makeStrokeToClockWise(targetList, type);
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         PointF[] halfPoints = new PointF[startPoints.length];

         // Indexing endPoints by the source index relies on adjustPointCount having made both
         // arrays the same length.
         for(int index = 0; index < startPoints.length; ++index) {
            halfPoints[index] = new PointF(0.0F, 0.0F);
            halfPoints[index].x = (startPoints[index].x + endPoints[index].x) / 2.0F;
            halfPoints[index].y = (startPoints[index].y + endPoints[index].y) / 2.0F;
         }

         halfList.add(halfPoints);
      }

      // The center is taken before any point is pulled, so every stroke moves toward the same
      // fixed point.
      float midX = this.getMidPoint(halfList, (ArrayList)null, 0);
      float midY = this.getMidPoint(halfList, (ArrayList)null, 1);

      for(int strokeIndex = 0; strokeIndex < halfList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         PointF[] halfPoints = (PointF[])halfList.get(strokeIndex);

         // pull the halfway shape 30% towards the common center
         for(int index = 0; index < halfPoints.length; ++index) {
            // Example: a halfway point (10, 20) with center (50, 50) becomes (0.7 * 10 + 0.3 * 50,
            // 0.7 * 20 + 0.3 * 50) = (22, 29). Points change in place in the arrays stored in
            // halfList.
            halfPoints[index].x = (halfPoints[index].x * 7.0F + 3.0F * midX) / 10.0F;
            halfPoints[index].y = (halfPoints[index].y * 7.0F + 3.0F * midY) / 10.0F;
         }

         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, halfPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F);
         this.mAnimatorList.add(animator);
         SpenStrokeAnimation$StrokeAnimator animator1 = new SpenStrokeAnimation$StrokeAnimator(this, penName, halfPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F);
         this.mAnimatorList.add(animator1);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Two-stage squash onto a horizontal line at midY, the middle of the output strokes' y range:
    * each sorted source keeps its x values and moves to y = midY (0 and 0.5), then each sorted
    * target starts flattened on that line with its own x values and opens into place (0.5 and 1).
    * Stroke and point counts are not matched, since each stage pairs an array only with its own
    * flattened copy.
    */
   private void addHorizontalAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      // A null first list makes getMidPoint return the middle of targetList alone; e.g. target y
      // from 100 to 300 gives 200.
      float midY = this.getMidPoint((ArrayList)null, targetList, 1);
      ArrayList lineList = new ArrayList();

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         lineList.add(strokeIndex, this.setMidPoints((PointF[])sourceList.get(strokeIndex), 0.0F, midY, 1));
      }

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])lineList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F);
         this.mAnimatorList.add(animator);
      }

      ArrayList targetLineList = new ArrayList();

      for(int strokeIndex = 0; strokeIndex < targetList.size(); ++strokeIndex) {
         targetLineList.add(strokeIndex, this.setMidPoints((PointF[])targetList.get(strokeIndex), 0.0F, midY, 1));
      }

      for(int strokeIndex = 0; strokeIndex < targetLineList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])targetLineList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F);
         this.mAnimatorList.add(animator);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Single-stage morph: after sorting by point count, matching stroke counts or merging the
    * sources, ordering and stretching, each source array moves point by point into its paired
    * target with 0 and 1 as the last arguments.
    */
   private void addLinearAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      if (outputStrokes.size() > 1) {
         this.adjustStrokeCount(sourceList, targetList);
      } else {
         this.makeMergeStroke(sourceList);
      }

      this.makeStrokeToClockWise(sourceList, type);
      this.makeStrokeToClockWise(targetList, type);
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 1.0F);
         this.mAnimatorList.add(animator);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Splits one input stroke and the first output stroke into two arcs each and morphs them
    * pairwise. The target is cut near its point farthest from its first point; the source is cut
    * using the chord from the target's first point to that cut point and the chord's perpendicular
    * bisector. sortOutInLine orders the source arcs, setDirectionStroke turns each to start near
    * its target arc's start, and adjustPointCount equalizes lengths before two animators given 0
    * and 1 are added.
    */
   private void addMoonAnimationFor1Stroke(ArrayList inputStrokes, ArrayList outputStrokes) {
      PointF[] targetPoints = ((SpenObjectStroke)outputStrokes.get(0)).getPoints();
      PointF[] sourcePoints = ((SpenObjectStroke)inputStrokes.get(0)).getPoints();
      float farthestDistance = 0.0F;
      int farthestIndex = 0;

      // farthestIndex ends one before the point farthest from targetPoints[0], since the loop
      // measures index + 1 but stores index; e.g. a farthest point at 10 gives 9. Distances are
      // squared and must exceed 0 to count, so with fewer than three points, or all points equal,
      // it stays 0.
      for(int index = 1; index < targetPoints.length - 1; ++index) {
         float distance = this.getDistance(targetPoints[0], targetPoints[index + 1]);
         if (farthestDistance < distance) {
            farthestIndex = index;
            farthestDistance = distance;
         }
      }

      // targetFirst copies points 0 through farthestIndex and targetSecond the rest, so together
      // they hold every target point once, as new PointF objects.
      PointF[] targetFirst = new PointF[farthestIndex + 1];
      for(int index = 0; index <= farthestIndex; ++index) {
         targetFirst[index] = new PointF(0.0F, 0.0F);
         targetFirst[index].x = targetPoints[index].x;
         targetFirst[index].y = targetPoints[index].y;
      }

      int targetWrite = 0;
      PointF[] targetSecond = new PointF[targetPoints.length - farthestIndex - 1];
      for(int index = farthestIndex + 1; index < targetPoints.length; ++index) {
         targetSecond[targetWrite] = new PointF(0.0F, 0.0F);
         targetSecond[targetWrite].x = targetPoints[index].x;
         targetSecond[targetWrite].y = targetPoints[index].y;
         ++targetWrite;
      }

      // The chord runs from the first target point to the cut point. Lines are used as y = mA * x
      // + mB: the sign of mA * x + mB - y tells which side of a line a point lies on. arcSide
      // records the side of the first arc's middle point, at index farthestIndex / 2.
      SpenStrokeAnimation$Line chord = new SpenStrokeAnimation$Line(this, targetPoints[0], targetPoints[farthestIndex]);
      int arcSide;
      if (chord.mA * targetPoints[farthestIndex / 2].x + chord.mB - targetPoints[farthestIndex / 2].y >= 0.0F) {
         arcSide = 0;
      } else {
         arcSide = 1;
      }

      // The bisector passes through this midpoint with slope -1 / chord.mA, the negative
      // reciprocal of the chord's slope.
      PointF chordCenter = new PointF(0.0F, 0.0F);
      chordCenter.x = (targetPoints[0].x + targetPoints[farthestIndex].x) / 2.0F;
      chordCenter.y = (targetPoints[farthestIndex].y + targetPoints[0].y) / 2.0F;
      // perpendicular bisector of the chord
      SpenStrokeAnimation$Line bisector = new SpenStrokeAnimation$Line(this, -1.0F * (1.0F / chord.mA), chordCenter);
      PointF sourceStart = sourcePoints[0];
      // startSide records the bisector side of the source's first point, 0 when mA * x + mB - y is
      // at least 0; only source points strictly on the other side are examined.
      int startSide = bisector.mA * sourceStart.x + bisector.mB - sourceStart.y >= 0.0F ? 0 : 1;
      int splitIndex = 0;
      int farIndex = 0;
      float nearDistance = 9999999.0F;
      float farDistance = -9999999.0F;
      // Among those, points strictly on the opposite side of the chord from arcSide's sample are
      // ranked by largest getOrthogonalDistance to the chord, and points on the same side or on
      // the chord by smallest; the two branches differ only in which sign counts as opposite.
      if (startSide == 0) {
         for(int index = 1; index < sourcePoints.length; ++index) {
            if (bisector.mA * sourcePoints[index].x + bisector.mB - sourcePoints[index].y < 0.0F) {
               float chordSide = chord.mA * sourcePoints[index].x + chord.mB - sourcePoints[index].y;
               if (arcSide == 0) {
                  float orthogonalDistance = chord.getOrthogonalDistance(sourcePoints[index]);
                  if (chordSide < 0.0F) {
                     if (orthogonalDistance > farDistance) {
                        farDistance = orthogonalDistance;
                        farIndex = index;
                     }
                  } else if (orthogonalDistance < nearDistance) {
                     nearDistance = orthogonalDistance;
                     splitIndex = index;
                  }
               } else {
                  float orthogonalDistance = chord.getOrthogonalDistance(sourcePoints[index]);
                  if (chordSide > 0.0F) {
                     if (orthogonalDistance > farDistance) {
                        farDistance = orthogonalDistance;
                        farIndex = index;
                     }
                  } else if (orthogonalDistance < nearDistance) {
                     nearDistance = orthogonalDistance;
                     splitIndex = index;
                  }
               }
            }
         }
      } else {
         for(int index = 1; index < sourcePoints.length; ++index) {
            if (bisector.mA * sourcePoints[index].x + bisector.mB - sourcePoints[index].y > 0.0F) {
               float chordSide = chord.mA * sourcePoints[index].x + chord.mB - sourcePoints[index].y;
               if (arcSide == 0) {
                  float orthogonalDistance = chord.getOrthogonalDistance(sourcePoints[index]);
                  if (chordSide < 0.0F) {
                     if (orthogonalDistance > farDistance) {
                        farDistance = orthogonalDistance;
                        farIndex = index;
                     }
                  } else if (orthogonalDistance < nearDistance) {
                     nearDistance = orthogonalDistance;
                     splitIndex = index;
                  }
               } else {
                  float orthogonalDistance = chord.getOrthogonalDistance(sourcePoints[index]);
                  if (chordSide > 0.0F) {
                     if (orthogonalDistance > farDistance) {
                        farDistance = orthogonalDistance;
                        farIndex = index;
                     }
                  } else if (orthogonalDistance < nearDistance) {
                     nearDistance = orthogonalDistance;
                     splitIndex = index;
                  }
               }
            }
         }
      }

      // If any point lay on the opposite side, the cut goes at the farthest such point; otherwise
      // at the nearest same-side point, and at 0 if no source point lay beyond the bisector.
      if (farDistance != -9999999.0F) {
         splitIndex = farIndex;
      }

      // sourceFirst copies points 0 through splitIndex and sourceSecond the rest; with splitIndex
      // 0 the first arc is a single point.
      PointF[] sourceFirst = new PointF[splitIndex + 1];
      for(int index = 0; index <= splitIndex; ++index) {
         sourceFirst[index] = new PointF(0.0F, 0.0F);
         sourceFirst[index].x = sourcePoints[index].x;
         sourceFirst[index].y = sourcePoints[index].y;
      }

      int sourceWrite = 0;
      PointF[] sourceSecond = new PointF[sourcePoints.length - splitIndex - 1];
      for(int index = splitIndex + 1; index < sourcePoints.length; ++index) {
         sourceSecond[sourceWrite] = new PointF(0.0F, 0.0F);
         sourceSecond[sourceWrite].x = sourcePoints[index].x;
         sourceSecond[sourceWrite].y = sourcePoints[index].y;
         ++sourceWrite;
      }

      // sortOutInLine may reverse sourceFirst in place and returns the outer arc first; the first
      // target arc is paired with whichever source arc comes back first.
      ArrayList sourceList = this.sortOutInLine(sourceFirst, sourceSecond);
      ArrayList targetList = new ArrayList();
      targetList.add(targetFirst);
      targetList.add(targetSecond);
      // Each source arc is reversed in place when its last point is nearer, by squared distance,
      // to its target arc's first point than its own first point is.
      this.setDirectionStroke((PointF[])sourceList.get(0), (PointF[])targetList.get(0));
      this.setDirectionStroke((PointF[])sourceList.get(1), (PointF[])targetList.get(1));
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      // One pressure and timestamp array, sized to both target arcs combined, is shared by both
      // animators.
      float[] pressures = new float[((PointF[])targetList.get(0)).length + ((PointF[])targetList.get(1)).length];
      int[] timeStamps = new int[((PointF[])targetList.get(0)).length + ((PointF[])targetList.get(1)).length];

      for(int index = 0; index < ((PointF[])targetList.get(0)).length + ((PointF[])targetList.get(1)).length; ++index) {
         pressures[index] = pressure;
         timeStamps[index] = timeStamp;
      }

      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(0), (PointF[])targetList.get(0), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(1), (PointF[])targetList.get(1), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
   }

   /**
    * The same two-arc morph as the one-stroke version, except that the first two input strokes
    * serve directly as the source arcs, so only the output is cut. sortOutInLine and
    * setDirectionStroke reverse the arrays returned by getPoints in place.
    */
   private void addMoonAnimationFor2Stroke(ArrayList inputStrokes, ArrayList outputStrokes) {
      PointF[] firstPoints = ((SpenObjectStroke)inputStrokes.get(0)).getPoints();
      PointF[] secondPoints = ((SpenObjectStroke)inputStrokes.get(1)).getPoints();
      PointF[] targetPoints = ((SpenObjectStroke)outputStrokes.get(0)).getPoints();
      float farthestDistance = 0.0F;
      int farthestIndex = 0;

      for(int index = 1; index < targetPoints.length - 1; ++index) {
         float distance = this.getDistance(targetPoints[0], targetPoints[index + 1]);
         if (farthestDistance < distance) {
            farthestIndex = index;
            farthestDistance = distance;
         }
      }

      PointF[] targetFirst = new PointF[farthestIndex + 1];
      for(int index = 0; index <= farthestIndex; ++index) {
         targetFirst[index] = new PointF(0.0F, 0.0F);
         targetFirst[index].x = targetPoints[index].x;
         targetFirst[index].y = targetPoints[index].y;
      }

      int writeIndex = 0;
      PointF[] targetSecond = new PointF[targetPoints.length - farthestIndex - 1];
      for(int index = farthestIndex + 1; index < targetPoints.length; ++index) {
         targetSecond[writeIndex] = new PointF(0.0F, 0.0F);
         targetSecond[writeIndex].x = targetPoints[index].x;
         targetSecond[writeIndex].y = targetPoints[index].y;
         ++writeIndex;
      }

      ArrayList sourceList = this.sortOutInLine(firstPoints, secondPoints);
      ArrayList targetList = new ArrayList();
      targetList.add(targetFirst);
      targetList.add(targetSecond);
      this.setDirectionStroke((PointF[])sourceList.get(0), (PointF[])targetList.get(0));
      this.setDirectionStroke((PointF[])sourceList.get(1), (PointF[])targetList.get(1));
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      // Pressures and timestamps are sized to the whole output stroke and shared by both
      // animators.
      float[] pressures = new float[targetPoints.length];
      int[] timeStamps = new int[targetPoints.length];

      for(int index = 0; index < targetPoints.length; ++index) {
         pressures[index] = pressure;
         timeStamps[index] = timeStamp;
      }

      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(0), (PointF[])targetList.get(0), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
      this.mAnimatorList.add(new SpenStrokeAnimation$StrokeAnimator(this, penName, (PointF[])sourceList.get(1), (PointF[])targetList.get(1), pressures, timeStamps, penSize, color, 0.0F, 1.0F));
   }

   /**
    * Like the dot animation, but each source array shrinks to the center of its own bounding box
    * rather than one shared point, then grows from there into its paired target. Example: a stroke
    * spanning x 10 to 30 and y 5 to 25 collapses to (20, 15). The stages get 0 and 0.5, then 0.5
    * and 1.
    */
   private void addMultiDotAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      if (outputStrokes.size() > 1) {
         this.adjustStrokeCount(sourceList, targetList);
      } else {
         this.makeMergeStroke(sourceList);
      }

      this.makeStrokeToClockWise(sourceList, type);
      this.makeStrokeToClockWise(targetList, type);
      this.adjustPointCount(sourceList, targetList);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         PointF[] dotPoints = new PointF[startPoints.length];
         float minX = startPoints[0].x;
         float maxX = startPoints[0].x;
         float minY = startPoints[0].y;
         float maxY = startPoints[0].y;

         // Starting from the first point's values and visiting every later point, the range covers
         // the whole array, so an array must hold at least one point.
         for(int index = 0; index < startPoints.length - 1; ++index) {
            PointF point = startPoints[index + 1];
            if (point.x < minX) {
               minX = point.x;
            }

            if (point.x > maxX) {
               maxX = point.x;
            }

            if (point.y < minY) {
               minY = point.y;
            }

            if (point.y > maxY) {
               maxY = point.y;
            }
         }

         float centerX = (minX + maxX) / 2.0F;
         float centerY = (minY + maxY) / 2.0F;

         for(int index = 0; index < startPoints.length; ++index) {
            dotPoints[index] = new PointF(0.0F, 0.0F);
            dotPoints[index].x = centerX;
            dotPoints[index].y = centerY;
         }

         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, dotPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F);
         this.mAnimatorList.add(animator);
         SpenStrokeAnimation$StrokeAnimator animator1 = new SpenStrokeAnimation$StrokeAnimator(this, penName, dotPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F);
         this.mAnimatorList.add(animator1);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Assigns each input stroke to the output it fits best, then builds one connecting animation
    * per output. For each pair a fresh AnimationPointGenerator is fed the input's points; the
    * output with the smallest getAverageDistance below 1E06 wins, and if none is below it the
    * input goes to output 0. Ties keep the earlier output. Outputs that receive no inputs get no
    * animator. One generator is built per input-output pair.
    */
   private void addNearestPointMatch(ArrayList inputStrokes, ArrayList outputStrokes) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList targetPointList = new ArrayList();
      ArrayList groupList = new ArrayList();

      for(Object stroke : outputStrokes) {
         targetPointList.add(((SpenObjectStroke)stroke).getPoints());
         groupList.add(new ArrayList());
      }

      // assign each input stroke to the output stroke it matches best
      for(Object item : inputStrokes) {
         // Inputs keep their original order within each group; sortPointList later reorders them
         // by chaining.
         SpenObjectStroke stroke = (SpenObjectStroke)item;
         PointF[] points = stroke.getPoints();
         int nearestIndex = 0;
         float nearestDistance = 1E06F;

         for(int targetIndex = 0; targetIndex < targetPointList.size(); ++targetIndex) {
            SpenStrokeAnimation$AnimationPointGenerator generator = new SpenStrokeAnimation$AnimationPointGenerator(this, (PointF[])targetPointList.get(targetIndex));
            generator.addStartPoints(points);
            if (nearestDistance > generator.getAverageDistance()) {
               nearestDistance = generator.getAverageDistance();
               nearestIndex = targetIndex;
            }
         }

         ((ArrayList)groupList.get(nearestIndex)).add(stroke);
      }

      // Groups are processed in output order, so animators are added output by output.
      for(int targetIndex = 0; targetIndex < outputStrokes.size(); ++targetIndex) {
         if (((ArrayList)groupList.get(targetIndex)).size() > 0) {
            this.addConnectingAnimationStroke((ArrayList)groupList.get(targetIndex), (SpenObjectStroke)outputStrokes.get(targetIndex));
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   private void addSandAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      if (outputStrokes.size() != 0) {
         PointF[] sourceLines = this.makeLines(inputStrokes, 100);
         PointF[] targetLines = this.makeLines(outputStrokes, 100);
         if (sourceLines.length != targetLines.length) {
            Profiler.getInstance().addCallEvent(watch.stop());
         }
      }
   }

   /**
    * Vertical counterpart of addHorizontalAnimationStroke: sources flatten onto the line x = midX,
    * the middle of the output strokes' x range, keeping their y values (0 and 0.5), then targets
    * start on that line and open into place (0.5 and 1). No stroke or point count matching is
    * done.
    */
   private void addVerticalAnimationStroke(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      PointF[] targetPoints = ((SpenObjectStroke)outputStrokes.get(0)).getPoints();

      // Logs each pair of equal consecutive output points; the animation does not depend on this
      // loop.
      for(int index = 0; index < targetPoints.length; ++index) {
         if (index + 1 < targetPoints.length && targetPoints[index].x == targetPoints[index + 1].x && targetPoints[index].y == targetPoints[index + 1].y) {
            Log.d("tag", "x : " + targetPoints[index].x + ", y : " + targetPoints[index].y);
            Log.d("tag", "x2 : " + targetPoints[index + 1].x + ", y2 : " + targetPoints[index + 1].y);
         }
      }

      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sourceList = this.getSortedStroke(inputStrokes);
      ArrayList targetList = this.getSortedStroke(outputStrokes);
      String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
      float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
      int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
      float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
      int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();
      // A null first list makes getMidPoint return the middle of targetList's x range.
      float midX = this.getMidPoint((ArrayList)null, targetList, 0);
      ArrayList lineList = new ArrayList();

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         lineList.add(strokeIndex, this.setMidPoints((PointF[])sourceList.get(strokeIndex), midX, 0.0F, 0));
      }

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] endPoints = (PointF[])lineList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F);
         this.mAnimatorList.add(animator);
      }

      ArrayList targetLineList = new ArrayList();

      for(int strokeIndex = 0; strokeIndex < targetList.size(); ++strokeIndex) {
         targetLineList.add(strokeIndex, this.setMidPoints((PointF[])targetList.get(strokeIndex), midX, 0.0F, 0));
      }

      for(int strokeIndex = 0; strokeIndex < targetLineList.size(); ++strokeIndex) {
         PointF[] startPoints = (PointF[])targetLineList.get(strokeIndex);
         PointF[] endPoints = (PointF[])targetList.get(strokeIndex);
         float[] pressures = new float[startPoints.length];
         int[] timeStamps = new int[startPoints.length];

         for(int index = 0; index < startPoints.length; ++index) {
            pressures[index] = pressure;
            timeStamps[index] = timeStamp;
         }

         SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, endPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F);
         this.mAnimatorList.add(animator);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Handles output outlines whose sides may be slanted. It scans the first output stroke's
    * segments from index 1 for a direction: outlines judged vertical or horizontal go to those
    * builders, while a slanted side yields a middle line with that slope, halfway between that
    * side and the side found after a set number of repeated points. Sources are projected
    * perpendicularly onto the middle line (0 and 0.5), then middle-line points morph into the
    * first output stroke (0.5 and 1). Every path returns 0.
    */
   private int addVerticalHorizontal(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      PointF[] targetPoints = ((SpenObjectStroke)outputStrokes.get(0)).getPoints();

      for(int index = 0; index < targetPoints.length; ++index) {
         Log.d("tag", "x : " + targetPoints[index].x + ", y : " + targetPoints[index].y);
      }

      float intercept = 0.0F;
      int index = 1;
      int verticalCount = 0;
      int horizontalCount = 0;
      float slope;

      // find the slope of the first segment that is neither vertical nor horizontal
      while(true) {
         // Segments with deltaX or deltaY within 0.001 of zero count as vertical or horizontal and
         // are skipped while counted; once two of one kind are counted, the next axis-aligned
         // segment decides for that kind, giving the vertical sentinel 9999999 or slope 0. The
         // first slanted segment met gives slope and intercept. The loop ends only at one of these
         // outcomes, so the outline must reach one before index + 1 passes its last point.
         float deltaY = targetPoints[index].y - targetPoints[index + 1].y;
         float deltaX = targetPoints[index].x - targetPoints[index + 1].x;
         if (deltaX <= 0.001 && deltaX > -0.001) {
            if (verticalCount >= 2) {
               slope = 9999999.0F;
            } else {
               if (horizontalCount < 2) {
                  ++verticalCount;
                  ++index;
                  continue;
               }

               slope = 0.0F;
            }
         } else if (deltaY <= 0.001 && deltaY > -0.001) {
            if (verticalCount >= 2) {
               slope = 9999999.0F;
            } else {
               if (horizontalCount < 2) {
                  ++horizontalCount;
                  ++index;
                  continue;
               }

               slope = 0.0F;
            }
         } else {
            // Example: points (2, 3) and (6, 11) give deltaY -8 and deltaX -4, slope 2 and
            // intercept 3 - 2 * 2 = -1, i.e. y = 2x - 1.
            slope = deltaY / deltaX;
            intercept = targetPoints[index].y - targetPoints[index].x * slope;
         }

         break;
      }

      // The sentinel 9999999 selects the vertical builder; slope 0 skips the slanted branch and
      // reaches the horizontal builder.
      if (slope == 9999999.0F) {
         this.addVerticalAnimationStroke(inputStrokes, outputStrokes, type);
      } else {
         if (slope != 0.0F) {
            // From the segment after the slanted one, scanIndex advances to the second equal
            // consecutive pair for types 44 to 47 and to the fifth for 48 and 49; the && chain
            // counts a pair only when both coordinates match. Any other type, possible when add
            // runs in MODE_PROFILE, goes to the vertical builder and returns 0.
            int scanIndex = index + 1;
            if (type >= 44 && type <= 47) {
               int repeatCount = 0;
               while(repeatCount < 2) {
                  if (targetPoints[scanIndex].y == targetPoints[scanIndex + 1].y && targetPoints[scanIndex].x == targetPoints[scanIndex + 1].x && ++repeatCount == 2) {
                     break;
                  }

                  ++scanIndex;
               }
            } else {
               if (type != 48 && type != 49) {
                  this.addVerticalAnimationStroke(inputStrokes, outputStrokes, type);
                  return 0;
               }

               int repeatCount = 0;
               while(repeatCount < 5) {
                  if (targetPoints[scanIndex].y == targetPoints[scanIndex + 1].y && targetPoints[scanIndex].x == targetPoints[scanIndex + 1].x && ++repeatCount == 5) {
                     break;
                  }

                  ++scanIndex;
               }
            }

            // Stepping past the matched pair, the segment from scanIndex to scanIndex + 1 gives
            // the other side's slope; its intercept is averaged with the first side's to place the
            // middle line, which keeps the first slope. Example: first side y = 2x - 1 and other
            // side through (10, 30) with slope 2 have intercepts -1 and 10, so the middle line is
            // y = 2x + 4.5.
            ++scanIndex;
            float otherSlope = (targetPoints[scanIndex].y - targetPoints[scanIndex + 1].y) / (targetPoints[scanIndex].x - targetPoints[scanIndex + 1].x);
            float midIntercept = (targetPoints[scanIndex].y - targetPoints[scanIndex].x * otherSlope + intercept) / 2.0F;
            if (midIntercept == 0.0F) {
               midIntercept = 1.0F;
            }

            // For each output point, midPoints holds the point returned by getOrthogonalPoints of
            // a Line with the first slope and the middle intercept; these points start the second
            // stage.
            PointF[] midPoints = new PointF[targetPoints.length];
            for(int pointIndex = 0; pointIndex < targetPoints.length; ++pointIndex) {
               midPoints[pointIndex] = new SpenStrokeAnimation$Line(this, slope, midIntercept).getOrthogonalPoints(targetPoints[pointIndex]);
               Log.d("tag", "mid_x : " + midPoints[pointIndex].x + ", mid_y : " + midPoints[pointIndex].y);
            }

            String penName = ((SpenObjectStroke)inputStrokes.get(0)).getPenName();
            float pressure = ((SpenObjectStroke)inputStrokes.get(0)).getPressures()[0];
            int timeStamp = ((SpenObjectStroke)inputStrokes.get(0)).getTimeStamps()[0];
            float penSize = ((SpenObjectStroke)inputStrokes.get(0)).getPenSize();
            int color = ((SpenObjectStroke)inputStrokes.get(0)).getColor();

            for(int strokeIndex = 0; strokeIndex < inputStrokes.size(); ++strokeIndex) {
               PointF[] startPoints = ((SpenObjectStroke)inputStrokes.get(strokeIndex)).getPoints();
               // Each point is projected perpendicularly onto y = slope * x + midIntercept: the
               // perpendicular through (px, py) has intercept py + px / slope, and equating the
               // two lines gives x = (that intercept - midIntercept) / (slope + 1 / slope).
               // Example: slope 1, midIntercept 0 and point (4, 2) give intercept 6 and x = 3, so
               // the point lands at (3, 3).
               PointF[] projectedPoints = new PointF[startPoints.length];

               // project each point onto the middle line
               for(int pointIndex = 0; pointIndex < projectedPoints.length; ++pointIndex) {
                  projectedPoints[pointIndex] = new PointF(0.0F, 0.0F);
                  float orthogonalIntercept = startPoints[pointIndex].y + startPoints[pointIndex].x / slope;
                  projectedPoints[pointIndex].x = (orthogonalIntercept - midIntercept) / (1.0F / slope + slope);
                  projectedPoints[pointIndex].y = projectedPoints[pointIndex].x * slope + midIntercept;
               }

               float[] pressures = new float[startPoints.length];
               int[] timeStamps = new int[startPoints.length];

               for(int pointIndex = 0; pointIndex < startPoints.length; ++pointIndex) {
                  pressures[pointIndex] = pressure;
                  timeStamps[pointIndex] = timeStamp;
               }

               // Input arrays are used unsorted and unstretched, so each first-stage animator
               // pairs a stroke only with its own projection.
               SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, startPoints, projectedPoints, pressures, timeStamps, penSize, color, 0.0F, 0.5F);
               this.mAnimatorList.add(animator);
            }

            float[] pressures = new float[targetPoints.length];
            int[] timeStamps = new int[targetPoints.length];

            for(int pointIndex = 0; pointIndex < targetPoints.length; ++pointIndex) {
               pressures[pointIndex] = pressure;
               timeStamps[pointIndex] = timeStamp;
            }

            // Only the first output stroke is animated in the second stage, from one array
            // covering all its points.
            SpenStrokeAnimation$StrokeAnimator animator = new SpenStrokeAnimation$StrokeAnimator(this, penName, midPoints, targetPoints, pressures, timeStamps, penSize, color, 0.5F, 1.0F);
            this.mAnimatorList.add(animator);
            Profiler.getInstance().addCallEvent(watch.stop());
            return 0;
         }

         // Slope 0 means the outline was judged horizontal.
         this.addHorizontalAnimationStroke(inputStrokes, outputStrokes, type);
      }

      return 0;
   }

   /**
    * Makes each source array and the target array at the same index equally long by stretching the
    * shorter one; equal lengths are left alone, and targetList must hold at least as many arrays
    * as sourceList. The stretch repeats references to existing points: after the first point it
    * fills each slot and moves to the next point whenever slot / pointIndex reaches the length
    * ratio, clamping at the last point. Example: 3 points stretched to 6 (ratio 2) give p0, p1,
    * p1, p2, p2, p2.
    */
   private void adjustPointCount(ArrayList sourceList, ArrayList targetList) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());

      for(int strokeIndex = 0; strokeIndex < sourceList.size(); ++strokeIndex) {
         PointF[] sourcePoints = (PointF[])sourceList.get(strokeIndex);
         PointF[] targetPoints = (PointF[])targetList.get(strokeIndex);
         int sourceLength = sourcePoints.length;
         int targetLength = targetPoints.length;
         if (sourceLength > targetLength) {
            PointF[] stretched = new PointF[sourceLength];
            float ratio = (float)sourceLength / targetLength;
            int writeIndex = 1;
            stretched[0] = targetPoints[0];
            int step = 1;
            int readIndex = 1;

            while(step < sourcePoints.length) {
               stretched[writeIndex] = targetPoints[readIndex];
               if ((float)step / readIndex >= ratio) {
                  ++readIndex;
                  if (readIndex >= targetLength) {
                     readIndex = targetLength - 1;
                  }
               }

               ++writeIndex;
               ++step;
            }

            // The stretched array replaces the old one at the same index, so callers must read the
            // arrays back from the lists.
            targetList.remove(strokeIndex);
            targetList.add(strokeIndex, stretched);
         } else if (sourceLength < targetLength) {
            PointF[] stretched = new PointF[targetLength];
            float ratio = (float)targetLength / sourceLength;
            int step = 1;
            int writeIndex = 1;
            stretched[0] = sourcePoints[0];
            int readIndex = 1;

            while(step < targetPoints.length) {
               stretched[writeIndex] = sourcePoints[readIndex];
               if ((float)step / readIndex >= ratio) {
                  ++readIndex;
                  if (readIndex >= sourceLength) {
                     readIndex = sourceLength - 1;
                  }
               }

               ++writeIndex;
               ++step;
            }

            sourceList.remove(strokeIndex);
            sourceList.add(strokeIndex, stretched);
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Pads the list with fewer arrays so both hold the same number. Each added array pairs with the
    * unmatched array at the same index on the other side: it has that array's length, and every
    * entry is one shared PointF at the average of that array's points. Example: an unmatched (0,
    * 0), (4, 0), (4, 4), (0, 4) gets a partner of four references to (2, 2). Both lists are
    * changed in place.
    */
   private void adjustStrokeCount(ArrayList sourceList, ArrayList targetList) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      int difference = targetList.size() - sourceList.size();
      if (difference > 0) {
         // missing source strokes collapse into the center of the extra target strokes
         for(int strokeIndex = sourceList.size(); strokeIndex < targetList.size(); ++strokeIndex) {
            PointF center = new PointF(0.0F, 0.0F);

            for(int index = 0; index < ((PointF[])targetList.get(strokeIndex)).length; ++index) {
               center.x += ((PointF[])targetList.get(strokeIndex))[index].x;
               center.y += ((PointF[])targetList.get(strokeIndex))[index].y;
            }

            center.x /= (float)((PointF[])targetList.get(strokeIndex)).length;
            center.y /= (float)((PointF[])targetList.get(strokeIndex)).length;
            PointF[] centerPoints = new PointF[((PointF[])targetList.get(strokeIndex)).length];

            for(int index = 0; index < ((PointF[])targetList.get(strokeIndex)).length; ++index) {
               centerPoints[index] = center;
            }

            sourceList.add(centerPoints);
         }
      } else if (difference < 0) {
         for(int strokeIndex = targetList.size(); strokeIndex < sourceList.size(); ++strokeIndex) {
            PointF center = new PointF(0.0F, 0.0F);

            for(int index = 0; index < ((PointF[])sourceList.get(strokeIndex)).length; ++index) {
               center.x += ((PointF[])sourceList.get(strokeIndex))[index].x;
               center.y += ((PointF[])sourceList.get(strokeIndex))[index].y;
            }

            center.x /= (float)((PointF[])sourceList.get(strokeIndex)).length;
            center.y /= (float)((PointF[])sourceList.get(strokeIndex)).length;
            PointF[] centerPoints = new PointF[((PointF[])sourceList.get(strokeIndex)).length];

            for(int index = 0; index < ((PointF[])sourceList.get(strokeIndex)).length; ++index) {
               centerPoints[index] = center;
            }

            targetList.add(centerPoints);
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Returns the points reordered so the path runs in the direction isPathToClockwize accepts.
    * Callers pass 0 and points.length - 1, and the result is sized to the whole array. With type 0
    * the order starts at index 0 and is either kept or fully reversed, same length. With any other
    * type it starts at the index from getStartIndex, runs forward or backward around the array,
    * and repeats the starting point at the end, giving one extra entry.
    */
   private PointF[] arrangePointsToClockwise(int start, int end, PointF[] points, float centerX, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      boolean startAtFirst = type == 0;
      int startIndex;
      if (startAtFirst) {
         startIndex = 0;
      } else {
         startIndex = this.getStartIndex(start, end, points, centerX);
      }

      boolean clockwise;
      if (isPathToClockwize(start, end, startIndex, points)) {
         clockwise = true;
      } else {
         clockwise = false;
         // With type 0 and the reverse direction, starting at end turns the backward loop into a
         // full reversal.
         if (startAtFirst) {
            startIndex = end;
         }
      }

      PointF[] arranged;
      if (startAtFirst) {
         arranged = new PointF[points.length];
      } else {
         arranged = new PointF[points.length + 1];
      }

      // Forward takes startIndex to end, then start to startIndex - 1; backward takes startIndex
      // down to start, then end down to startIndex + 1. Example with 5 points and startIndex 2:
      // forward gives 2, 3, 4, 0, 1 and backward 2, 1, 0, 4, 3, each followed by point 2 again for
      // a nonzero type.
      if (clockwise) {
         int writeIndex = 0;
         for(int readIndex = startIndex; readIndex <= end; ++readIndex) {
            arranged[writeIndex] = points[readIndex];
            ++writeIndex;
         }

         for(; start < startIndex; ++start) {
            arranged[writeIndex] = points[start];
            ++writeIndex;
         }

         if (!startAtFirst) {
            arranged[points.length] = points[startIndex];
         }
      } else {
         int writeIndex = 0;
         for(int readIndex = startIndex; readIndex >= start; --readIndex) {
            arranged[writeIndex] = points[readIndex];
            ++writeIndex;
         }

         for(; end > startIndex; --end) {
            arranged[writeIndex] = points[end];
            ++writeIndex;
         }

         if (!startAtFirst) {
            arranged[points.length] = points[startIndex];
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return arranged;
   }

   /**
    * Returns where segment first-second meets the vertical line at the given x, or null when both
    * ends lie strictly on the same side. A segment lying along that line returns whichever end has
    * the larger y, first on a tie, as the existing object; otherwise a new point is interpolated.
    * Example: (0, 0) to (4, 8) at x = 1 gives (1, 2). Only the interpolating branch records the
    * profiler event.
    */
   private PointF getCrossPointToXaxis(PointF first, PointF second, float x) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      PointF crossPoint;
      if (first.x > x && second.x > x || first.x < x && second.x < x) {
         crossPoint = null;
      } else if (second.x == first.x) {
         if (first.y >= second.y) {
            crossPoint = first;
         } else {
            crossPoint = second;
         }
      } else {
         float slope = (second.y - first.y) / (second.x - first.x);
         crossPoint = new PointF();
         crossPoint.x = x;
         crossPoint.y = slope * (x - first.x) + first.y;
         Profiler.getInstance().addCallEvent(watch.stop());
      }

      return crossPoint;
   }

   // squared distance between two points
   final float getDistance(PointF first, PointF second) {
      // Callers only compare results with each other or with squared thresholds; e.g. (0, 0) and
      // (3, 4) give 25, not 5.
      float deltaX = second.x - first.x;
      float deltaY = second.y - first.y;
      return deltaX * deltaX + deltaY * deltaY;
   }

   // center of the bounding range on the given axis (0: x, otherwise y)
   private float getMidPoint(ArrayList firstList, ArrayList secondList, int axis) {
      // Each list's range is found separately; the result is that range's middle, or with both
      // lists given the average of the two middles, not the middle of their union: x from 0 to 10
      // and from 20 to 40 give (5 + 30) / 2 = 17.5. Minimums start at 9999999 and maximums at 0,
      // so a list whose values are all negative yields a maximum of 0.
      float secondMin = 9999999.0F;
      float secondMax = 0.0F;
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      float firstMin = 9999999.0F;
      float firstMax = 0.0F;
      if (axis == 0) {
         if (firstList != null) {
            for(int strokeIndex = 0; strokeIndex < firstList.size(); ++strokeIndex) {
               for(int index = 0; index < ((PointF[])firstList.get(strokeIndex)).length; ++index) {
                  if (firstMin > ((PointF[])firstList.get(strokeIndex))[index].x) {
                     firstMin = ((PointF[])firstList.get(strokeIndex))[index].x;
                  }

                  if (firstMax < ((PointF[])firstList.get(strokeIndex))[index].x) {
                     firstMax = ((PointF[])firstList.get(strokeIndex))[index].x;
                  }
               }
            }
         }

         if (secondList != null) {
            for(int strokeIndex = 0; strokeIndex < secondList.size(); ++strokeIndex) {
               for(int index = 0; index < ((PointF[])secondList.get(strokeIndex)).length; ++index) {
                  if (secondMin > ((PointF[])secondList.get(strokeIndex))[index].x) {
                     secondMin = ((PointF[])secondList.get(strokeIndex))[index].x;
                  }

                  if (secondMax < ((PointF[])secondList.get(strokeIndex))[index].x) {
                     secondMax = ((PointF[])secondList.get(strokeIndex))[index].x;
                  }
               }
            }
         }
      } else {
         if (firstList != null) {
            for(int strokeIndex = 0; strokeIndex < firstList.size(); ++strokeIndex) {
               for(int index = 0; index < ((PointF[])firstList.get(strokeIndex)).length; ++index) {
                  if (firstMin > ((PointF[])firstList.get(strokeIndex))[index].y) {
                     firstMin = ((PointF[])firstList.get(strokeIndex))[index].y;
                  }

                  if (firstMax < ((PointF[])firstList.get(strokeIndex))[index].y) {
                     firstMax = ((PointF[])firstList.get(strokeIndex))[index].y;
                  }
               }
            }
         }

         if (secondList != null) {
            for(int strokeIndex = 0; strokeIndex < secondList.size(); ++strokeIndex) {
               for(int index = 0; index < ((PointF[])secondList.get(strokeIndex)).length; ++index) {
                  if (secondMin > ((PointF[])secondList.get(strokeIndex))[index].y) {
                     secondMin = ((PointF[])secondList.get(strokeIndex))[index].y;
                  }

                  if (secondMax < ((PointF[])secondList.get(strokeIndex))[index].y) {
                     secondMax = ((PointF[])secondList.get(strokeIndex))[index].y;
                  }
               }
            }
         }
      }

      float firstMid = (firstMax + firstMin) / 2.0F;
      float secondMid = (secondMin + secondMax) / 2.0F;
      float combinedMid = (firstMid + secondMid) / 2.0F;
      Profiler.getInstance().addCallEvent(watch.stop());
      // Which middle is returned depends only on which lists are non-null: firstList's alone, the
      // average of both, or secondList's when firstList is null.
      float result = secondMid;
      if (firstList != null) {
         if (secondList == null) {
            result = firstMid;
         } else {
            result = combinedMid;
         }
      }

      return result;
   }

   // point arrays of the strokes, ordered by ascending point count
   private ArrayList getSortedStroke(ArrayList strokes) {
      // Collects each stroke's point array and bubble-sorts them by ascending length. Only
      // strictly longer arrays move, so equal lengths keep their input order. A moved array is
      // replaced by a shallow clone, so the result mixes arrays from getPoints with cloned ones
      // holding the same points.
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList pointList = new ArrayList();
      int count = 0;

      for(Object stroke : strokes) {
         pointList.add(count, ((SpenObjectStroke)stroke).getPoints());
         ++count;
      }

      for(int last = count - 1; last > 0; --last) {
         for(int index = 0; index < last; ++index) {
            if (((PointF[])pointList.get(index)).length > ((PointF[])pointList.get(index + 1)).length) {
               PointF[] points = (PointF[])((PointF[])pointList.get(index)).clone();
               pointList.remove(index);
               pointList.add(index + 1, points);
            }
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return pointList;
   }

   /**
    * Scans the segments between start and end and, among those crossing the vertical line at
    * centerX, picks the crossing with the smallest y, the top on Android's y-down canvas. It
    * returns the segment end on the line, checking the previous point first, or else the end left
    * of the line: the previous point for a left-to-right crossing, the current one for
    * right-to-left. If no segment crosses, start comes back unchanged.
    */
   private int getStartIndex(int start, int end, PointF[] points, float centerX) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      PointF previous = points[start];
      int index = start + 1;
      float minCrossY = 9.8765434E08F;

      while(index <= end) {
         PointF current = points[index];
         PointF crossPoint = this.getCrossPointToXaxis(previous, current, centerX);
         if (crossPoint != null && minCrossY > crossPoint.y) {
            minCrossY = crossPoint.y;
            if (previous.x == centerX) {
               start = index - 1;
            } else if (current.x == centerX) {
               start = index;
            } else if (previous.x < centerX && current.x > centerX) {
               start = index - 1;
            } else if (previous.x > centerX && current.x < centerX) {
               start = index;
            }
         }

         ++index;
         previous = current;
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return start;
   }

   /**
    * Returns a square centered on the combined bounds of all input and output strokes, its
    * half-side being half the shorter side times scale. RectF.union on the initially empty bounds
    * takes the first rect as is. Example: bounds 200 by 100 centered at (150, 80) with scale 0.7
    * give half-side 35 and the square (115, 45, 185, 115).
    */
   private RectF getStrokeRectF(ArrayList inputStrokes, ArrayList outputStrokes, float scale) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      RectF bounds = new RectF();

      for(Object stroke : inputStrokes) {
         bounds.union(((SpenObjectStroke)stroke).getRect());
      }

      for(Object stroke : outputStrokes) {
         bounds.union(((SpenObjectStroke)stroke).getRect());
      }

      float centerX = bounds.centerX();
      float centerY = bounds.centerY();
      float radius;
      if (bounds.width() > bounds.height()) {
         radius = bounds.height() / 2.0F * scale;
      } else {
         radius = bounds.width() / 2.0F * scale;
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return new RectF(centerX - radius, centerY - radius, centerX + radius, radius + centerY);
   }

   /**
    * Compares the x of the point before startIndex with the x of the point after it, wrapping to
    * end or start at the array's ends; the direction counts as clockwise unless the previous point
    * lies to the right. At the top crossing from getStartIndex this means the path heads
    * rightward, which on a y-down canvas is clockwise.
    */
   private static boolean isPathToClockwize(int start, int end, int startIndex, PointF[] points) {
      int nextIndex = startIndex != end ? startIndex + 1 : start;
      return !(points[start == startIndex ? end : startIndex - 1].x > points[nextIndex].x);
   }

   /**
    * Builds a SpenObjectShape over rect, converts it to strokes with SpenShapeStrokeConverter and
    * returns their point arrays paired with pointList. Both lists are padded to equal counts, the
    * shape arrays are ordered with the given type, and each pair is then stretched to equal
    * length, so pointList is changed in place too.
    */
   private ArrayList makeCirclePoint(ArrayList pointList, RectF rect, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      SpenShapeStrokeConverter converter = new SpenShapeStrokeConverter();
      SpenObjectBase shape = new SpenObjectShape(1);
      shape.setRect(rect, false);
      ArrayList circleStrokes = converter.Convert(shape);
      ArrayList circleList = new ArrayList();

      for(Object stroke : circleStrokes) {
         circleList.add(((SpenObjectStroke)stroke).getPoints());
      }

      this.adjustStrokeCount(pointList, circleList);
      this.makeStrokeToClockWise(circleList, type);
      // This is false only when the converter produced no strokes and pointList was empty as well,
      // since adjustStrokeCount pads the shorter list.
      if (circleList.size() > 0) {
         this.adjustPointCount(pointList, circleList);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return circleList;
   }

   private PointF[] makeLines(ArrayList strokes, int count) {
      PointF[] linePoints = new PointF[count * 2];
      Path[] paths = new Path[strokes.size()];
      PathMeasure[] measures = new PathMeasure[strokes.size()];
      float[] lengths = new float[strokes.size()];

      for(Object item : strokes) {
         SpenObjectStroke stroke = (SpenObjectStroke)item;
         paths[0] = new Path();
         PointF[] points = stroke.getPoints();
         paths[0].moveTo(points[0].x, points[0].y);
         if (points.length > 1) {
            paths[0].lineTo((points[0].x + points[1].x) / 2.0F, (points[0].y + points[1].y) / 2.0F);

            for(int index = 1; index < points.length - 1; ++index) {
               paths[0].quadTo(points[index].x, points[index].y, (points[index].x + points[index + 1].x) / 2.0F, (points[index].y + points[index + 1].y) / 2.0F);
            }

            paths[0].lineTo(points[points.length - 1].x, points[points.length - 1].y);
         } else {
            paths[0].lineTo(points[0].x, points[0].y);
         }

         measures[0] = new PathMeasure(paths[0], false);
         lengths[0] = measures[0].getLength();
      }

      return linePoints;
   }

   // joins all point arrays into one, always appending the nearest remaining stroke end
   private void makeMergeStroke(ArrayList pointList) {
      // Starting from the first array, each round appends the unused array with an end nearest, by
      // squared distance, to the last appended point, reversed when its last point is the nearer
      // end. The first unused candidate sets the baseline; a later one replaces it if its start is
      // nearer, or else if its end is. A null or empty candidate makes the method return with the
      // list untouched. Example: A ends at (10, 0), B runs (50, 0) to (12, 0), C runs (11, 0) to
      // (30, 0): C is appended forward, then B reversed.
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      int totalLength = 0;

      for(Object points : pointList) {
         totalLength = ((PointF[])points).length + totalLength;
      }

      PointF[] merged = new PointF[totalLength];

      for(int index = 0; index < ((PointF[])pointList.get(0)).length; ++index) {
         merged[index] = ((PointF[])pointList.get(0))[index];
      }

      int lastIndex = ((PointF[])pointList.get(0)).length - 1;
      float lastX = merged[lastIndex].x;
      float lastY = merged[lastIndex].y;
      int writeIndex = lastIndex + 1;
      int size = pointList.size();
      // used marks arrays already merged; array 0 is marked from the start.
      int[] used = new int[size];
      used[0] = 1;

      for(int index = 1; index < size; ++index) {
         used[index] = 0;
      }

      for(int round = 1; round < size; ++round) {
         int nearest = 0;
         int forward = 1;
         float nearestDistance = 1000.0F;

         for(int candidate = 1; candidate < size; ++candidate) {
            if (used[candidate] != 1) {
               if (nearest == 0) {
                  PointF[] nextPoints = (PointF[])pointList.get(candidate);
                  if (nextPoints == null || nextPoints.length == 0) {
                     Log.d("MergeStroke", "nextPoint is null");
                     return;
                  }

                  float startX = nextPoints[0].x;
                  float startY = nextPoints[0].y;
                  float endX = nextPoints[nextPoints.length - 1].x;
                  float endY = nextPoints[nextPoints.length - 1].y;
                  if ((lastX - startX) * (lastX - startX) + (lastY - startY) * (lastY - startY) > (lastX - endX) * (lastX - endX) + (lastY - endY) * (lastY - endY)) {
                     nearestDistance = (lastY - endY) * (lastY - endY) + (lastX - endX) * (lastX - endX);
                     forward = 0;
                     nearest = candidate;
                  } else {
                     nearestDistance = (lastX - startX) * (lastX - startX) + (lastY - startY) * (lastY - startY);
                     forward = 1;
                     nearest = candidate;
                  }
               } else {
                  PointF[] nextPoints = (PointF[])pointList.get(candidate);
                  if (nextPoints == null || nextPoints.length == 0) {
                     Log.d("MergeStroke", "nextPoint is null");
                     return;
                  }

                  float startX = nextPoints[0].x;
                  float startY = nextPoints[0].y;
                  float endX = nextPoints[nextPoints.length - 1].x;
                  float endY = nextPoints[nextPoints.length - 1].y;
                  if (nearestDistance > (lastX - startX) * (lastX - startX) + (lastY - startY) * (lastY - startY)) {
                     nearestDistance = (lastX - startX) * (lastX - startX) + (lastY - startY) * (lastY - startY);
                     forward = 1;
                     nearest = candidate;
                  } else if (nearestDistance > (lastX - endX) * (lastX - endX) + (lastY - endY) * (lastY - endY)) {
                     nearestDistance = (lastY - endY) * (lastY - endY) + (lastX - endX) * (lastX - endX);
                     forward = 0;
                     nearest = candidate;
                  }
               }
            }
         }

         // nearest stays 0 only when no unused array is left, which ends the merging.
         if (nearest == 0) {
            break;
         }

         used[nearest] = 1;
         PointF[] nextPoints = (PointF[])pointList.get(nearest);
         if (forward != 0) {
            for(int readIndex = 0; readIndex < nextPoints.length; ++readIndex) {
               lastX = nextPoints[readIndex].x;
               lastY = nextPoints[readIndex].y;
               merged[writeIndex] = nextPoints[readIndex];
               ++writeIndex;
            }
         } else {
            for(int readIndex = nextPoints.length - 1; readIndex >= 0; --readIndex) {
               lastX = nextPoints[readIndex].x;
               lastY = nextPoints[readIndex].y;
               merged[writeIndex] = nextPoints[readIndex];
               ++writeIndex;
            }
         }
      }

      // The list is emptied and refilled with the single merged array, which callers read as index
      // 0.
      pointList.clear();
      pointList.add(merged);
      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Reorders each array around the middle of its own x range using arrangePointsToClockwise and
    * puts the result back at the same index. With a nonzero type each array gains one point, a
    * repeat of its start; the builders call this on both sides before adjustPointCount, so both
    * gain the extra point before lengths are matched.
    */
   private void makeStrokeToClockWise(ArrayList pointList, int type) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      int size = pointList.size();

      for(int strokeIndex = 0; strokeIndex < size; ++strokeIndex) {
         PointF[] points = (PointF[])pointList.get(strokeIndex);
         int length = points.length;
         // Each array must hold at least one point.
         float minX = points[0].x;
         float maxX = points[0].x;

         for(int index = 0; index < length - 1; ++index) {
            PointF point = points[index + 1];
            if (point.x < minX) {
               minX = point.x;
            }

            maxX = point.x > maxX ? point.x : maxX;
         }

         PointF[] arranged = this.arrangePointsToClockwise(0, length - 1, points, (minX + maxX) / 2.0F, type);
         pointList.remove(strokeIndex);
         pointList.add(strokeIndex, arranged);
      }

      Profiler.getInstance().addCallEvent(watch.stop());
   }

   /**
    * Keeps the first point, then each point whose squared distance from the last kept point
    * exceeds minDistance, so minDistance is a squared length: 4 keeps points more than 2 units
    * apart. The result holds the same PointF objects, and the counts before and after are logged.
    */
   final PointF[] reducePoints(PointF[] points, float minDistance) {
      int lastKept = 0;
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList reduced = new ArrayList();
      reduced.add(points[0]);

      for(int index = 1; index < points.length; ++index) {
         if (this.getDistance(points[index], points[lastKept]) > minDistance) {
            reduced.add(points[index]);
            lastKept = index;
         }
      }

      Log.d("SpenStrokeAnimation", "reducePoints " + points.length + "->" + reduced.size());
      Profiler.getInstance().addCallEvent(watch.stop());
      return (PointF[])reduced.toArray(new PointF[reduced.size()]);
   }

   /**
    * Returns a new array with the same PointF objects in reverse order; the input array is left as
    * it was.
    */
   private PointF[] reversePoints(PointF[] points) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      PointF[] reversed = new PointF[points.length];

      for(int index = 0; index < points.length; ++index) {
         reversed[points.length - 1 - index] = points[index];
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return reversed;
   }

   // reverses points in place when its end lies closer to the reference start
   private void setDirectionStroke(PointF[] points, PointF[] reference) {
      // Distances are squared and measured from reference[0]; the swap loop exchanges entries from
      // both ends up to length / 2, so the middle entry of an odd-length array stays put. The
      // caller's array itself is modified, so every holder of it sees the change.
      new PointF(0.0F, 0.0F);
      if (this.getDistance(points[0], reference[0]) > this.getDistance(points[points.length - 1], reference[0])) {
         for(int index = 1; index <= points.length / 2; ++index) {
            PointF temp = points[index - 1];
            points[index - 1] = points[points.length - index];
            points[points.length - index] = temp;
         }
      }
   }

   // mode 0 keeps y and sets x, mode 1 keeps x and sets y, mode 2 sets both
   private PointF[] setMidPoints(PointF[] points, float x, float y, int mode) {
      // Returns new PointF objects, so input points are never changed; any mode other than 0, 1 or
      // 2 leaves every entry null.
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      PointF[] midPoints = new PointF[points.length];
      if (mode == 0) {
         for(int index = 0; index < points.length; ++index) {
            midPoints[index] = new PointF(0.0F, 0.0F);
            midPoints[index].x = x;
            midPoints[index].y = points[index].y;
         }
      } else if (mode == 1) {
         for(int index = 0; index < points.length; ++index) {
            midPoints[index] = new PointF(0.0F, 0.0F);
            midPoints[index].x = points[index].x;
            midPoints[index].y = y;
         }
      } else if (mode == 2) {
         for(int index = 0; index < points.length; ++index) {
            midPoints[index] = new PointF(0.0F, 0.0F);
            midPoints[index].x = x;
            midPoints[index].y = y;
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return midPoints;
   }

   // orders the two arcs so that the outer one comes first
   private ArrayList sortOutInLine(PointF[] firstPoints, PointF[] secondPoints) {
      // First turns firstPoints in place to start near secondPoints' start and logs both arrays,
      // then builds a line through the midpoint of the two starts and the midpoint of the two
      // ends. On each arc it picks the point with the smallest getOrthogonalDistance to the Line
      // from getOrthogonalLine at that line's center, then puts first the arc whose picked point
      // has the larger getOrthogonalDistance to the base line; on a tie secondPoints comes first.
      float secondNearest = 9999999.0F;
      PointF startMid = new PointF(0.0F, 0.0F);
      PointF endMid = new PointF(0.0F, 0.0F);
      this.setDirectionStroke(firstPoints, secondPoints);

      for(int index = 0; index < firstPoints.length; ++index) {
         Log.d("tag", "x : " + firstPoints[index].x + ", y : " + firstPoints[index].y);
      }

      for(int index = 0; index < secondPoints.length; ++index) {
         Log.d("tag", "x : " + secondPoints[index].x + ", y : " + secondPoints[index].y);
      }

      startMid.x = (firstPoints[0].x + secondPoints[0].x) / 2.0F;
      startMid.y = (firstPoints[0].y + secondPoints[0].y) / 2.0F;
      endMid.x = (firstPoints[firstPoints.length - 1].x + secondPoints[secondPoints.length - 1].x) / 2.0F;
      endMid.y = (firstPoints[firstPoints.length - 1].y + secondPoints[secondPoints.length - 1].y) / 2.0F;
      SpenStrokeAnimation$Line line = new SpenStrokeAnimation$Line(this, startMid, endMid);
      PointF center = new PointF(0.0F, 0.0F);
      center.x = (startMid.x + endMid.x) / 2.0F;
      center.y = (startMid.y + endMid.y) / 2.0F;
      SpenStrokeAnimation$Line orthogonalLine = line.getOrthogonalLine(center);
      PointF firstCross = new PointF(0.0F, 0.0F);
      PointF secondCross = new PointF(0.0F, 0.0F);
      float firstNearest = 9999999.0F;

      for(int index = 0; index < firstPoints.length; ++index) {
         float orthogonalDistance = orthogonalLine.getOrthogonalDistance(firstPoints[index]);
         if (firstNearest > orthogonalDistance) {
            firstCross = firstPoints[index];
            firstNearest = orthogonalDistance;
         }
      }

      for(int index = 0; index < secondPoints.length; ++index) {
         float orthogonalDistance = orthogonalLine.getOrthogonalDistance(secondPoints[index]);
         if (secondNearest > orthogonalDistance) {
            secondCross = secondPoints[index];
            secondNearest = orthogonalDistance;
         }
      }

      float firstDistance = line.getOrthogonalDistance(firstCross);
      float secondDistance = line.getOrthogonalDistance(secondCross);
      ArrayList sorted = new ArrayList();
      if (firstDistance > secondDistance) {
         sorted.add(firstPoints);
         sorted.add(secondPoints);
      } else {
         sorted.add(secondPoints);
         sorted.add(firstPoints);
      }

      return sorted;
   }

   // chains the point arrays so that each one starts near the end of the previous one
   private ArrayList sortPointList(ArrayList pointList) {
      // The first array is taken as is; then, until none remain, the remaining array with an end
      // nearest, by squared distance, to the last chained point is appended, reversed when its
      // last point is the nearer end. Starts are checked before ends, and a later candidate must
      // be strictly nearer to win. If nothing lies within the 1E06 limit, the first remaining
      // array is taken unreversed. Entries are removed from pointList, which is empty on return.
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList sorted = new ArrayList();
      PointF[] firstPoints = (PointF[])pointList.get(0);
      pointList.remove(0);
      sorted.add(firstPoints);
      PointF lastPoint = firstPoints[firstPoints.length - 1];

      while(pointList.size() > 0) {
         PointF[] nearest = (PointF[])pointList.get(0);
         float nearestDistance = 1E06F;
         boolean reversed = false;

         for(Object item : pointList) {
            PointF[] candidate = (PointF[])item;
            float startDistance = this.getDistance(lastPoint, candidate[0]);
            if (startDistance < nearestDistance) {
               reversed = false;
               nearest = candidate;
               nearestDistance = startDistance;
            }

            float endDistance = this.getDistance(lastPoint, candidate[candidate.length - 1]);
            if (endDistance < nearestDistance) {
               reversed = true;
               nearest = candidate;
               nearestDistance = endDistance;
            }
         }

         if (nearest != null) {
            pointList.remove(nearest);
            if (reversed) {
               nearest = this.reversePoints(nearest);
            }

            sorted.add(nearest);
            lastPoint = nearest[nearest.length - 1];
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return sorted;
   }

   /**
    * Builds animators for one conversion from inputStrokes to outputStrokes. inputStrokes must be
    * non-null and, for every builder here, non-empty, since each reads its first stroke. With null
    * or empty outputs the inputs fade out; otherwise mMode picks the builder, and MODE_MIX or any
    * unlisted mode lets the type code choose. Animators are appended to those of earlier calls.
    */
   public void add(ArrayList inputStrokes, ArrayList outputStrokes, int type) {
      if (outputStrokes != null && outputStrokes.size() > 0) {
         Log.d("SpenStrokeAnimation", "Add Type:" + type + " input:" + inputStrokes.size() + " output:" + outputStrokes.size());
         switch(this.mMode) {
         case 1:
            // Mode 1 makes the same choice as the default branch of addAutoAnimationStroke.
            if (outputStrokes.size() == 1) {
               this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
            } else {
               this.addNearestPointMatch(inputStrokes, outputStrokes);
            }
            break;
         case 2:
            this.addLinearAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 3:
            this.addDotAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 4:
            this.addMultiDotAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 5:
            this.addCircleAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 6:
            this.addHorizontalAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 7:
            this.addVerticalAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 8:
            // Mode 8 uses addVerticalHorizontal only for type codes 44 to 49, the ones it scans;
            // other codes get the vertical animation.
            if (type >= 44 && type <= 49) {
               this.addVerticalHorizontal(inputStrokes, outputStrokes, type);
            } else {
               this.addVerticalAnimationStroke(inputStrokes, outputStrokes, type);
            }
            break;
         case 9:
            this.addHalfMidAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 10:
            this.addSandAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         case 12:
            // run every animation once so that the profiler measures all of them
            for(int count = 0; count < 1; ++count) {
               // Every builder runs on the same strokes and each appends its own animators, so
               // getAnimationStroke returns strokes from all of them together.
               // addVerticalHorizontal receives whatever type was given, so codes outside 44 to 49
               // end in its vertical fallback.
               this.addConnectingAnimationStroke(inputStrokes, (SpenObjectStroke)outputStrokes.get(0));
               this.addNearestPointMatch(inputStrokes, outputStrokes);
               this.addLinearAnimationStroke(inputStrokes, outputStrokes, type);
               this.addDotAnimationStroke(inputStrokes, outputStrokes, type);
               this.addMultiDotAnimationStroke(inputStrokes, outputStrokes, type);
               this.addCircleAnimationStroke(inputStrokes, outputStrokes, type);
               this.addHorizontalAnimationStroke(inputStrokes, outputStrokes, type);
               this.addVerticalAnimationStroke(inputStrokes, outputStrokes, type);
               this.addVerticalHorizontal(inputStrokes, outputStrokes, type);
               this.addHalfMidAnimationStroke(inputStrokes, outputStrokes, type);
               this.addFadeOutAnimationStroke(inputStrokes, type);
            }
            break;
         default:
            this.addAutoAnimationStroke(inputStrokes, outputStrokes, type);
            break;
         }
      } else {
         Log.d("SpenStrokeAnimation", "Add Type:" + type + " input:" + inputStrokes.size());
         this.addFadeOutAnimationStroke(inputStrokes, type);
      }

      // In MODE_PROFILE, an add call without output strokes clears the Profiler after the fade-out
      // is added.
      if (this.mMode == 12 && (outputStrokes == null || outputStrokes.size() == 0)) {
         Profiler.getInstance().clear();
      }
   }

   /**
    * Builds the frame for one progress value: the value goes through mInterpolator for each
    * animator, each animator is asked for its stroke at that eased value, and null results are
    * skipped. AccelerateDecelerateInterpolator turns 0.25 into about 0.15 and keeps 0.5 at 0.5.
    * Strokes come back in the order the animators were added, in a new list each call, and
    * mAnimatorList is not changed.
    */
   public ArrayList getAnimationStroke(float progress) {
      StopWatch watch = new StopWatch(Thread.currentThread().getStackTrace()[2].getMethodName());
      ArrayList strokes = new ArrayList();

      for(Object item : this.mAnimatorList) {
         SpenStrokeAnimation$StrokeAnimator animator = (SpenStrokeAnimation$StrokeAnimator)item;
         SpenObjectStroke animatedStroke = animator.getAnimatedStoke(this.mInterpolator.getInterpolation(progress));
         if (animatedStroke != null) {
            strokes.add(animatedStroke);
         }
      }

      Profiler.getInstance().addCallEvent(watch.stop());
      return strokes;
   }
}
