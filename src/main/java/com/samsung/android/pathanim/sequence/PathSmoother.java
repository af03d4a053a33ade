/*
 * Rebuilds each closed subpath, meaning one whose last point is type 6, so that it starts at a
 * breakpoint. The breakpoint is found where the subpath crosses the vertical line through the
 * middle of its x range at the smallest y. A direction flag, chosen once from the first closed
 * subpath, decides whether each rebuilt subpath keeps its direction or is reversed. Points are
 * replaced in place with unchanged counts, and open subpaths are left alone.
 */
package com.samsung.android.pathanim.sequence;

import android.graphics.PointF;

import com.samsung.android.sprite.model.shader.ShapeDocument;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathSmoother {
    // Initial value for the lowest crossing found by findBreakpoint
    private static final int SENTINEL = 0x3ade68b1;

    /**
     * Tests each segment's straight chord between endpoints against x = midX, ignoring controls,
     * and keeps the crossing with the smallest y; ties keep the earlier one. The result is the
     * segment endpoint lying on the line, or else the endpoint to its left. If no segment reaches
     * the line, begin is returned.
     */
    private static int findBreakpoint(int begin, int end, ArrayList<PathPoint> points, float midX) {
        int resultIndex = begin;
        float minY = SENTINEL;

        PathPoint p1 = points.get(begin);
        PathPoint p2;
        for (int index = begin + 1; index <= end; ++index, p1 = p2) {
            p2 = points.get(index);
            PointF intersection = interpolateAtX(toPoint(p1), toPoint(p2), midX);
            if (intersection != null && minY > intersection.y) {
                minY = intersection.y;
                if (p1.x == midX) {
                    resultIndex = index - 1;
                } else if (p2.x == midX) {
                    resultIndex = index;
                } else if (p1.x < midX && p2.x > midX) {
                    resultIndex = index - 1;
                } else if (p1.x > midX && p2.x < midX) {
                    resultIndex = index;
                }
            }
        }
        return resultIndex;
    }

    // Point where the segment crosses the vertical line at x, or null if it does not reach it
    private static PointF interpolateAtX(PointF first, PointF second, float x) {
        PointF result = null;
        if ((first.x > x && second.x > x) || (first.x < x && second.x < x)) {
            result = null;
        } else if (second.x == first.x) {
            if (first.y >= second.y) {
                result = first;
            } else {
                result = second;
            }
        } else {
            // Example: from (0,0) to (4,8) at x = 1, the slope is 2 and y is 2.
            float slope = (second.y - first.y) / (second.x - first.x);
            result = new PointF();
            result.x = x;
            result.y = first .y +slope * (x - first.x);
        }
        return result;
    }

    private static PointF toPoint(PathPoint p) {
        PointF result = new PointF();
        result.x = p.x;
        result.y = p.y;
        return result;
    }

    /**
     * Acts only when points[end] is type 6, which is then excluded. With reversed true, segments
     * keep their order and controls, only rotated to start after the breakpoint; nothing changes
     * if the breakpoint is begin. With reversed false, the walk goes backwards, each segment
     * running from its old end to its old start with its controls swapped. Both walks jump from
     * the last endpoint to the first segment, so they rely on the last endpoint coinciding with
     * the move-to, as padSubpaths arranges in interpolatePaths.
     */
    private static void smoothRange(int begin, int end, ArrayList<PathPoint> points, float midX,
            boolean reversed) {
        if (isClosePoint(begin, end, points)) {
            --end;
            int breakpoint = findBreakpoint(begin, end, points, midX);
            ArrayList<PathPoint> newSubpath = new ArrayList<PathPoint>();
            PathPoint moveto = new PathPoint();
            moveto.type = 1;

            moveto.x = points.get(breakpoint).x;
            moveto.y = points.get(breakpoint).y;
            newSubpath.add(moveto);
            boolean needUpdate = false;
            if (reversed) {
                if (breakpoint != begin) {
                    for (int j = breakpoint + 1; j <= end; ++j) {
                        appendCurveNode(newSubpath, points.get(j), toPoint(points.get(j)),
                                reversed);
                    }
                    for (int j = begin + 1; j <= breakpoint; ++j) {
                        appendCurveNode(newSubpath, points.get(j), toPoint(points.get(j)),
                                reversed);
                    }
                    needUpdate = true;
                }
            } else {
                for (int j = breakpoint; j > begin; --j) {
                    appendCurveNode(newSubpath, points.get(j), toPoint(points.get(j - 1)),
                            reversed);
                }
                for (int j = end; j > breakpoint; --j) {
                    appendCurveNode(newSubpath, points.get(j), toPoint(points.get(j - 1)),
                            reversed);
                }
                needUpdate = true;
            }

            if (needUpdate) {
                // The new list holds end − begin + 1 points, exactly the overwritten slots, so
                // later subpaths keep their indices.
                for (int j = begin, k = 0; j <= end; ++j, ++k) {
                    points.set(j, newSubpath.get(k));
                }
            }
        }
    }

    /**
     * Always yields type 4. Reversed false swaps the controls, which a segment traversed backwards
     * needs.
     */
    private static void appendCurveNode(ArrayList<PathPoint> newSubpath, PathPoint origPP,
            PointF newPoint, boolean reversed) {
        PathPoint newPP = new PathPoint();
        newPP.type = 4;

        if (reversed == true) {
            newPP.control1X = origPP.control1X;
            newPP.control1Y = origPP.control1Y;
            newPP.control2X = origPP.control2X;
            newPP.control2Y = origPP.control2Y;
            newPP.x = newPoint.x;
            newPP.y = newPoint.y;
        } else {
            newPP.control1X = origPP.control2X;
            newPP.control1Y = origPP.control2Y;
            newPP.control2X = origPP.control1X;
            newPP.control2Y = origPP.control1Y;
            newPP.x = newPoint.x;
            newPP.y = newPoint.y;
        }
        newSubpath.add(newPP);
    }

    /**
     * Compares the x of the endpoints on either side of the breakpoint, wrapping around the range.
     * It is true when the one before is not to the right of the one after; neighbours at x 3 and x
     * 7 give true.
     */
    private static boolean isOrdered(int lineBegin, int lineEnd, int begin,
            ArrayList<PathPoint> points) {
        int curveBegin = begin != lineEnd ? begin + 1 : lineBegin;
        return !(points.get(lineBegin == begin ? lineEnd : begin - 1).x > points.get(curveBegin).x);
    }

    private static boolean isClosePoint(int begin, int end, ArrayList<PathPoint> points) {
        if (points.get(end).type == 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every child of the root group must be a Path2, or the cast throws ClassCastException.
     */
    public static void smoothPath(ShapeDocument rep) {
        GroupObject root = (GroupObject) rep.getRoot();
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            smoothSubpaths(((Path2)root.getChild(i)).points);
        }
    }

    /**
     * Splits the list at type 1 points and smooths each subpath. MidX is the middle of the x range
     * of the move-to and all non-type-6 points; a range of 2 to 10 gives 6. The direction flag
     * stays true until the first closed subpath fixes it, and every later subpath reuses it.
     */
    public static void smoothSubpaths(ArrayList<PathPoint> points) {
        int begin = 0;
        int size = points.size();
        boolean reversed = true;
        boolean reverseDecided = false;
        while (begin < size) {
            int end = begin + 1;
            float minX = points.get(begin).x;
            float maxX = points.get(begin).x;
            while (end < size) {
                PathPoint current = points.get(end);
                if (current.type == 1) {
                    break;
                }
                if (current.type != 6) {
                    if (current.x < minX) {
                        minX = current.x;
                    }
                    if (current.x > maxX) {
                        maxX = current.x;
                    }
                }

                end++;
            }
            // End − 2 is the last point before the type 6 point; isOrdered returning true sets
            // reversed to false.
            if (!reverseDecided && isClosePoint(begin, end - 1, points)) {
                int breakpoint = findBreakpoint(begin, end - 2, points, (maxX + minX) / 2f);
                reversed = isOrdered(begin, end - 2, breakpoint, points) ? false : true;
                reverseDecided = true;
            }

            smoothRange(begin, end - 1, points, (minX + maxX) / 2f, reversed);
            begin = end;
        }
    }
}
