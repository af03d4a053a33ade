/*
 * Prepares two paths' point lists, in place, so they can be tweened point by point. When both
 * lists have points, each list goes through the same steps. Subpaths are padded so they return to
 * their move-to. Type 2 and 3 points become type 4 cubics. Closed subpaths are rotated or reversed
 * by PathSmoother. Type 6 points become segments back to the move-to. Finally alignSubpaths
 * inserts copies so that matching subpaths have equal point counts. When only one list has points,
 * the empty one receives collapsed copies of the other's subpaths.
 */
package com.samsung.android.pathanim.sequence;

import com.samsung.android.sprite.pathanim.AnimationLog;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;

import java.util.ArrayList;

public class PathInterpolator {
    private static final String TAG = "SPRPathGenerator";

    /**
     * Both arguments must be Path2 instances, or the casts throw ClassCastException.
     * fixControlPoints runs before smoothing because smoothing copies control coordinates into new
     * type 4 nodes. fixClosingSegments runs after smoothing because smoothing finds closed
     * subpaths by their type 6 points. alignSubpaths runs last because it depends on the final
     * counts. When both lists are empty, nothing changes and only a debug message is logged.
     */
    public static void interpolatePaths(ElementBase start, ElementBase end) {
        Path2 path1 = (Path2) start;
        Path2 path2 = (Path2) end;
        ArrayList<PathPoint> p1 = path1.points;
        ArrayList<PathPoint> p2 = path2.points;
        boolean isPath1In = p1.size() > 0;
        boolean isPath2In = p2.size() > 0;
        if (isPath1In && isPath2In) {
            padSubpaths(p1);
            padSubpaths(p2);
            fixControlPoints(p1);
            fixControlPoints(p2);
            PathSmoother.smoothSubpaths(p1);
            PathSmoother.smoothSubpaths(p2);
            fixClosingSegments(p1);
            fixClosingSegments(p2);
            alignSubpaths(p1, p2);

        } else if (p1.size() == 0 && p2.size() > 0) {
            // The empty first list gets one collapsed point per point of the second list, so both
            // end with the same count.
            fixControlPoints(p2);
            copySubpathTail(p1, p2, 0);
        } else if (p1.size() > 0 && p2.size() == 0) {
            fixControlPoints(p1);
            copySubpathTail(p2, p1, 0);
        } else {
            AnimationLog.logDebug(TAG + " Error : count1 == 0 && count2 == 0");
        }
    }

    /**
     * Walks one subpath at a time, from a type 1 point up to the next type 1 point or the list
     * end. It scans back over trailing type 6 points. If the point before one does not sit on the
     * move-to, a type 4 point with endpoint and both controls at the move-to is inserted in front
     * of it. For example, (0,0) → (5,0) → type 6 gains a point at (0,0) before the type 6 point.
     */
    private static void padSubpaths(ArrayList<PathPoint> points) {
        int begin = 0;
        int size = points.size();
        while (begin < size) {
            PathPoint moveto = points.get(begin);
            int end = begin + 1;
            while (end < size && points.get(end).type != 1) {
                ++end;
            }
            for (int j = end - 1; j > begin && points.get(j).type == 6; --j) {
                PathPoint lp = points.get(j - 1);
                if (lp.x != moveto.x || lp.y != moveto.y) {
                    PathPoint lineTo = new PathPoint();
                    lineTo.type = 4;
                    lineTo.control1X = moveto.x;
                    lineTo.control2X = moveto.x;
                    lineTo.x = moveto.x;
                    lineTo.control1Y = moveto.y;
                    lineTo.control2Y = moveto.y;
                    lineTo.y = moveto.y;
                    // The type 6 point shifts to j + 1 and size grows with it. The next step
                    // examines lp, which stops the scan unless lp is itself type 6.
                    points.add(j, lineTo);
                    ++size;
                }
            }
            begin = end;
        }
    }

    /**
     * The inserted copy starts and ends at the original's endpoint, so it draws nothing but adds
     * one point; every later index shifts by one.
     */
    private static void duplicateSegment(ArrayList<PathPoint> points, int index) {
        PathPoint origPP = points.get(index);
        PathPoint newPP = new PathPoint();

        newPP.type = origPP.type;
        newPP.x = origPP.x;
        newPP.control1X = origPP.x;
        newPP.control2X = origPP.x;
        newPP.y = origPP.y;
        newPP.control1Y = origPP.y;
        newPP.control2Y = origPP.y;
        points.add(index + 1, newPP);
    }

    /**
     * Walks both lists in step, assuming each pair of subpaths starts at the same index, and pads
     * the shorter subpath of each pair until both end at the same index. Subpaths left over in
     * only one list are matched at the end.
     */
    private static void alignSubpaths(ArrayList<PathPoint> p1, ArrayList<PathPoint> p2) {
        int index = 0;
        int size1 = p1.size();
        int size2 = p2.size();
        while (index < size1 && index < size2) {
            int subpath1End = index + 1;
            int subpath2End = index + 1;
            while (subpath1End < size1 && p1.get(subpath1End).type != 1) {
                ++subpath1End;
            }
            while (subpath2End < size2 && p2.get(subpath2End).type != 1) {
                ++subpath2End;
            }
            // Both subpaths start at index, so equal ends mean equal point counts.
            if (subpath1End == subpath2End) {
                index = subpath1End;
                continue;
            }
            // A lone move-to first gets a zero-length line (type 4) at its point, so the subpath
            // has a segment to duplicate.
            if (Math.min(subpath1End, subpath2End) == index + 1) {
                ArrayList<PathPoint> shorter = subpath1End > subpath2End ? p2 : p1;
                duplicateSegment(shorter, index);
                shorter.get(index + 1).type = 4;
                // Index stays put, so the next pass re-measures this subpath with its new segment.
                size1 = p1.size();
                size2 = p2.size();
                continue;
            }
            ArrayList<PathPoint> points;
            int end;
            int step;
            int remainder;

            // The shorter subpath has n segments and the longer has m, giving step = m / n and
            // remainder = m % n. For m = 7 and n = 3 this gives step 2 and remainder 1, so the
            // segments become 3 + 2 + 2 = 7. The lone move-to case above guarantees n ≥ 1, so
            // there is no division by zero.
            if (subpath1End > subpath2End) {
                step = (subpath1End - index - 1) / (subpath2End - index - 1);
                remainder = (subpath1End - index - 1) % (subpath2End - index - 1);
                points = p2;
                end = subpath1End;
            } else {
                step = (subpath2End - index - 1) / (subpath1End - index - 1);
                remainder = (subpath2End - index - 1) % (subpath1End - index - 1);
                points = p1;
                end = subpath2End;
            }
            int j = index + 1;
            // j visits each original segment of the shorter subpath, and its end reaches end
            // exactly when all m − n copies are in.
            while (j < end) {
                int next = j;
                // Each pass duplicates the newest copy, so all copies share the original's
                // endpoint.
                for (int k = 1; k < step; ++k, ++next) {
                    duplicateSegment(points, next);
                }
                if (remainder > 0) {
                    duplicateSegment(points, j);
                    ++next;
                }
                // Remainder goes negative once the extra copies are used up, which keeps the check
                // above false.
                --remainder;
                j = next + 1;
            }

            size1 = p1.size();
            size2 = p2.size();
            index = end;
        }

        // If the longer list is still inside a subpath, the other list gets type 4 points at its
        // own last endpoint (index − 1) until the counts meet there. Any whole subpaths still left
        // are then appended collapsed to their midpoints.
        if (size1 > size2) {
            while (index < size1 && p1.get(index).type != 1) {
                float nextX = p2.get(index - 1).x;
                float nextY = p2.get(index - 1).y;
                PathPoint lineTo = new PathPoint();
                lineTo.type = 4;
                lineTo.control1X = nextX;
                lineTo.control1Y = nextY;
                lineTo.control2X = nextX;
                lineTo.control2Y = nextY;
                lineTo.x = nextX;
                lineTo.y = nextY;
                p2.add(index, lineTo);
                ++index;
                ++size2;
            }
            if (size1 > size2)
                copySubpathTail(p2, p1, index);
        } else if (size1 < size2) {
            while (index < size2 && p2.get(index).type != 1) {
                float nextX = p1.get(index - 1).x;
                float nextY = p1.get(index - 1).y;
                PathPoint lineTo = new PathPoint();
                lineTo.type = 4;
                lineTo.control1X = nextX;
                lineTo.control1Y = nextY;
                lineTo.control2X = nextX;
                lineTo.control2Y = nextY;
                lineTo.x = nextX;
                lineTo.y = nextY;
                p1.add(index, lineTo);
                ++index;
                ++size1;
            }
            if (size1 < size2)
                copySubpathTail(p1, p2, index);
        }
    }

    /**
     * Appends to the end of dp one point per point of sp from index onward. Each copy keeps its
     * type, but every coordinate is placed at the centre of its subpath's bounding box, so each
     * copied subpath starts as a single point. For a subpath (0,0), (10,4), every copy is at
     * (5,2). If index is not at a type 1 point, a debug message is logged but copying still
     * proceeds.
     */
    private static void copySubpathTail(ArrayList<PathPoint> dp,
            ArrayList<PathPoint> sp, int index) {
        if (sp.get(index).type != 1)
            AnimationLog
                    .logDebug(TAG + " p2.get(index).type != "
                            + "SprObjectShapePath.TYPE_MOVETO");
        int size = sp.size();

        while (index < size) {
            int j;
            // j stops at the next type 1 point or the list end, bounding the current subpath.
            for (j = index + 1; j < size && sp.get(j).type != 1; ++j) {
            }

            float minX = sp.get(index).x;
            float minY = sp.get(index).y;
            float maxX = sp.get(index).x;
            float maxY = sp.get(index).y;
            // Only type 4 endpoints widen the box; other types are logged and left out.
            for (int k = index + 1; k < j; ++k) {
                if (sp.get(k).type == 4) {
                    if (minX > sp.get(k).x) {
                        minX = sp.get(k).x;
                    }
                    if (maxX < sp.get(k).x) {
                        maxX = sp.get(k).x;
                    }
                    if (minY > sp.get(k).y) {
                        minY = sp.get(k).y;
                    }
                    if (maxY < sp.get(k).y) {
                        maxY = sp.get(k).y;
                    }
                } else {
                    AnimationLog
                            .logDebug(TAG
                                    + " p2.get(i).type != SprObjectShapePath"
                                    + ".TYPE_BEZIER_CURVETO");
                }
            }
            float midPointX = (minX + maxX) / 2f;
            float midPointY = (minY + maxY) / 2f;
            // Index advances to j here, which moves the outer loop on to the next subpath.
            while (index < j) {
                PathPoint destPP = new PathPoint();
                PathPoint srcPP = sp.get(index);
                destPP.type = srcPP.type;
                destPP.control1X = midPointX;
                destPP.control1Y = midPointY;
                destPP.control2X = midPointX;
                destPP.control2Y = midPointY;
                destPP.x = midPointX;
                destPP.y = midPointY;
                dp.add(destPP);
                index++;
            }
        }
    }

    /**
     * Rewrites type 2 points as straight-line cubics from the previous endpoint, and type 3 points
     * by copying their first control into the second; both become type 4. Each needs a
     * predecessor, so a type 2 or 3 point at index 0 would throw IndexOutOfBoundsException.
     */
    private static void fixControlPoints(ArrayList<PathPoint> p) {
        int size = p.size();
        for (int i = 0; i < size; ++i) {
            switch (p.get(i).type) {
                case 2:
                    PathSegmentEditor.setForwardControls(p.get(i), p.get(i - 1));
                    break;
                case 3:
                    PathSegmentEditor.setMirroredControls(p.get(i), p.get(i - 1));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces each type 6 point with a type 4 straight segment from the previous endpoint back to
     * the latest type 1 point. MoveTo starts at 0, so a type 6 point seen before any type 1 point
     * closes to the first point.
     */
    private static void fixClosingSegments(ArrayList<PathPoint> p) {
        int size = p.size();
        int i = 0;
        int moveTo = 0;
        for (i = 0; i < size; ++i) {
            switch (p.get(i).type) {
                case 1:
                    moveTo = i;
                    break;
                case 6:
                    PathSegmentEditor.setCurveControls(p.get(i), p.get(i - 1),
                            p.get(moveTo));
                    break;
                default:
                    break;
            }
        }
    }
}
