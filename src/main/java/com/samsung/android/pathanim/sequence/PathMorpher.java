/*
 * Produces intermediate shapes for morphing one animation log into another. Each public method
 * copies the logs, rewrites point coordinates or attributes on the copies, and returns the
 * originals and the copies together in one list. If copying throws CloneNotSupportedException, the
 * method prints the trace and returns null. The private helpers split a point list into segments,
 * each starting at a move-to point, and test whether a segment is collapsed (all its cubic points
 * sit on its move-to point). Elements are paired across A, B and the copies by index and cast to
 * Path2, so the groups must line up element by element.
 */
package com.samsung.android.pathanim.sequence;

import android.graphics.RectF;

import com.samsung.android.animation.document.model.AnimationLog;
import com.samsung.android.animation.document.model.attribute.AttributeBase;
import com.samsung.android.animation.document.model.attribute.CubicShape;
import com.samsung.android.animation.document.model.attribute.EvaluatorNode;
import com.samsung.android.animation.document.model.attribute.LineShape;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.PathPoint;
import com.samsung.android.animation.spr.ShapeStateEvaluator;
import com.samsung.android.animation.spr.SprFillEvaluator;

import java.util.ArrayList;

/**
 * Static class with utilities to transform animations
 */
class PathMorpher {
    /**
     * Builds a zero-size closed contour: one move-to, then 4 or 8 cubics, then a close, all on the
     * center. That gives 6 points for SHAPE_TYPE_CIRCLE and 10 for any other type, the same counts
     * that PathPointFactory.buildCirclePoints produces for one repeat of that type, so collapsed
     * and circle contours can be paired point by point.
     */
    private static ArrayList buildCollapsedPoints(float centerX, float centerY, int shapeType) {
        ArrayList pointList = new ArrayList();
        PathPoint pointMoveTo = new PathPoint();
        pointMoveTo.command = 1; // move to
        pointMoveTo.x = centerX;
        pointMoveTo.y = centerY;
        pointList.add(pointMoveTo);
        // Matches the number of cubics in the factory table chosen for the same shapeType.
        int repeat = shapeType == PathPointFactory.SHAPE_TYPE_CIRCLE ? 4 : 8;
        for (int i = 0; i < repeat; i++) {
            PathPoint pointCubic = new PathPoint();
            pointCubic.command = 4; // cubic to
            pointCubic.x2 = centerX;
            pointCubic.x1 = centerX;
            pointCubic.x = centerX;
            pointCubic.y2 = centerY;
            pointCubic.y1 = centerY;
            pointCubic.y = centerY;
            pointList.add(pointCubic);
        }
        // The close point keeps its default coordinates; only its command is set.
        PathPoint pointClose = new PathPoint();
        pointClose.command = 6; // close
        pointList.add(pointClose);
        return pointList;
    }

    /**
     * Collapses copies of both logs to the center of the first copy's bounds.
     * Returns logA, the collapsed copies of A and B, and logB.
     */
    public static ArrayList collapseToCenter(AnimationLog logA, AnimationLog logB) {
        try {
            AnimationLog copyA = logA.copy();
            AnimationLog copyB = logB.copy();
            // Both copies collapse onto A's center, even when B's bounds differ; e.g. left 0,
            // right 100, top 20, bottom 60 gives (50, 40).
            float centerX = (copyA.right + copyA.left) / 2f;
            float centerY = (copyA.bottom + copyA.top) / 2f;
            // Every element must be a Path2, or the cast throws.
            GroupObject groupCopyA = (GroupObject) copyA.getContent();
            int pathCount = groupCopyA.getElementCount();
            // Every point is overwritten, including move-to and close points, so the point count
            // stays the same and the copy still pairs with the original index by index.
            for (int i = 0; i < pathCount; i++) {
                Path2 contourCopyA = (Path2) groupCopyA.getElement(i);
                int pointCount = contourCopyA.points.size();
                for (int j = 0; j < pointCount; j++) {
                    PathPoint point = (PathPoint) contourCopyA.points.get(j);
                    point.x1 = centerX;
                    point.y1 = centerY;
                    point.x2 = centerX;
                    point.y2 = centerY;
                    point.x = centerX;
                    point.y = centerY;
                }
            }
            // B's copy uses A's center, computed above, not its own.
            GroupObject groupCopyB = (GroupObject) copyB.getContent();
            pathCount = groupCopyB.getElementCount();
            for (int i = 0; i < pathCount; i++) {
                Path2 contourCopyB = (Path2) groupCopyB.getElement(i);
                int pointCount = contourCopyB.points.size();
                for (int j = 0; j < pointCount; j++) {
                    PathPoint point = (PathPoint) contourCopyB.points.get(j);
                    point.x1 = centerX;
                    point.y1 = centerY;
                    point.x2 = centerX;
                    point.y2 = centerY;
                    point.x = centerX;
                    point.y = centerY;
                }
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            built.add(copyB);
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the points after start, up to but not including end, comparing each cubic's control
     * points and endpoint with a reference point. The reference starts as the segment's first
     * point and is replaced at each move-to. Other commands, such as close, are ignored. Equality
     * is exact, so a cubic at (50, 40) after a move-to at (50, 40) passes, and one at (50.001, 40)
     * fails. A segment holding only its move-to counts as collapsed.
     */
    private static boolean isSegmentCollapsed(ArrayList points, int start, int end) {
        PathPoint first = (PathPoint) points.get(start);
        PathPoint current = first;
        for (int j = start + 1; j < end; j++) {
            PathPoint point = (PathPoint) points.get(j);
            if (point.command == 4) { // cubic to
                if (current.x != point.x1 || current.x != point.x2 || current.x != point.x)
                    return false;
                if (current.y != point.y1 || current.y != point.y2 || current.y != point.y)
                    return false;
            } else if (point.command == 1) { // move to
                current = (PathPoint) points.get(j);
            }
        }
        // Reached only when no cubic left the reference point.
        return true;
    }

    /**
     * Splits pointsTo into segments at the move-to points found in pointsB, so A, B and the target
     * must have matching segment layouts and at least pointsTo.size() points each. If B's segment
     * is collapsed, the target takes B's point objects, which it then shares with B. If neither
     * segment is collapsed, each coordinate becomes the average of A and B, e.g. A.x 10 and B.x 30
     * give 20. If only A's segment is collapsed, the target's points are left as they are.
     */
    private static void interpolateContours(ElementBase elementA, ElementBase elementB, ElementBase elementTo) {
        ArrayList pointsA = ((Path2) elementA).points;
        ArrayList pointsB = ((Path2) elementB).points;
        ArrayList pointsTo = ((Path2) elementTo).points;
        int pointCount = pointsTo.size();
        for (int j = 0; j < pointCount; ) {
            // Taking start before the increment keeps the move-to inside its own segment and makes
            // each pass advance at least one point.
            int start = j++;
            // the segment ends at the next move-to point
            while (j < pointCount && ((PathPoint) pointsB.get(j)).command != 1)
                j++;
            if (isSegmentCollapsed(pointsB, start, j)) {
                for (int i = start; i < j; i++) {
                    // Stores B's objects themselves, so later changes to these points affect B as
                    // well.
                    pointsTo.set(i, (PathPoint) pointsB.get(i));
                }
            } else if (!isSegmentCollapsed(pointsA, start, j)) {
                for (int i = start; i < j; i++) {
                    PathPoint pointA = (PathPoint) pointsA.get(i);
                    PathPoint pointTo = (PathPoint) pointsTo.get(i);
                    PathPoint pointB = (PathPoint) pointsB.get(i);
                    pointTo.x1 = (pointA.x1 + pointB.x1) / 2f;
                    pointTo.x2 = (pointA.x2 + pointB.x2) / 2f;
                    pointTo.x = (pointA.x + pointB.x) / 2f;
                    pointTo.y1 = (pointA.y1 + pointB.y1) / 2f;
                    pointTo.y2 = (pointA.y2 + pointB.y2) / 2f;
                    pointTo.y = (pointA.y + pointB.y) / 2f;
                    pointsTo.set(i, pointTo);
                }
            }
        }
    }

    /**
     * True only if every segment is collapsed. A path with no points also returns true, because
     * the loop never runs.
     */
    private static boolean isCollapsed(Path2 path) {
        ArrayList points = path.points;
        int count = points.size();
        for (int j = 0; j < count; ) {
            int start = j++;
            while (j < count && ((PathPoint) points.get(j)).command != 1) // move to
                j++;
            if (!isSegmentCollapsed(points, start, j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the point list with a new one that has one output contour per input segment. The
     * first segment that is not collapsed becomes a circle of the given radius; every other
     * segment becomes a collapsed contour at the center. For example, segments [collapsed, open,
     * open] become [collapsed, circle, collapsed], since isFirst stays true until a circle is
     * actually built.
     */
    private static void rebuildContour(Path2 path, float centerX, float centerY, float radius,
                                   int shapeType) {
        ArrayList contour = path.points;
        ArrayList destinationContour = new ArrayList();
        int count = contour.size();
        boolean isFirst = true;
        for (int j = 0; j < count; ) {
            int start = j++;
            while (j < count && ((PathPoint) contour.get(j)).command != 1) // move to
                j++;
            ArrayList built;
            // Builds a single circle contour (repeat 1), whose point count matches a collapsed
            // contour of the same shapeType.
            if (isFirst && !isSegmentCollapsed(contour, start, j)) {
                built = PathPointFactory.buildCirclePoints(centerX, centerY, radius, shapeType, 1);
                for (int i = 0, l = built.size(); i < l; i++) {
                    destinationContour.add((PathPoint) built.get(i));
                }
                isFirst = false;
            } else {
                built = buildCollapsedPoints(centerX, centerY, shapeType);
                for (int i = 0, l = built.size(); i < l; i++) {
                    destinationContour.add((PathPoint) built.get(i));
                }
            }
        }
        path.points = destinationContour;
    }

    /**
     * Emits one collapsed contour for each segment. Inside the loop, j stops on the last point
     * before the next move-to, and the for increment steps onto that move-to. For example, [M, C,
     * C, Z, M, C, Z] stops at 3 and then at 6, giving two contours.
     */
    private static void rebuildCollapsedContour(Path2 path, float centerX, float centerY,
                                            int shapeType) {
        ArrayList contour = path.points;
        ArrayList destinationContour = new ArrayList();
        int count = contour.size();
        for (int j = 0; j < count; j++) {
            // A first point that is not a move-to still starts a segment here.
            while ((j + 1) < count && ((PathPoint) contour.get(j + 1)).command != 1) // move to
                j++;
            ArrayList built = buildCollapsedPoints(centerX, centerY, shapeType);
            for (int i = 0, l = built.size(); i < l; i++) {
                destinationContour.add((PathPoint) built.get(i));
            }
        }
        path.points = destinationContour;
    }

    /**
     * Given two logs, collapse every path of their copies to the midpoint
     * between the bounds centers of the matching paths in A and B.
     */
    public static ArrayList collapseToCenters(AnimationLog logA, AnimationLog logB) {
        // Unlike collapseToCenter, each pair of matching paths gets its own center, e.g. bounds
        // centers (10, 10) and (30, 50) give (20, 30). The loop count comes from A only, so B
        // needs at least as many elements, and any extra elements in B are left as they are.
        try {
            AnimationLog copyA = logA.copy();
            AnimationLog copyB = logB.copy();
            // For each path in A and B, calculate centers
            GroupObject groupCopyA = (GroupObject) copyA.getContent();
            GroupObject groupCopyB = (GroupObject) copyB.getContent();
            int paths = groupCopyA.getElementCount();
            for (int i = 0; i < paths; i++) {
                Path2 path = (Path2) groupCopyA.getElement(i);
                RectF bounds = new RectF();
                // Bounds come from the graphicsPath, not from the points list, and are taken
                // before this path's points are overwritten.
                path.graphicsPath.computeBounds(bounds, false);
                Path2 pathB = (Path2) groupCopyB.getElement(i);
                RectF boundsB = new RectF();
                pathB.graphicsPath.computeBounds(boundsB, false);
                float centerX = (bounds.centerX() + boundsB.centerX()) / 2f;
                float centerY = (bounds.centerY() + boundsB.centerY()) / 2f;
                int points = path.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) path.points.get(j);
                    point.x1 = centerX;
                    point.y1 = centerY;
                    point.x2 = centerX;
                    point.y2 = centerY;
                    point.x = centerX;
                    point.y = centerY;
                }
                points = pathB.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) pathB.points.get(j);
                    point.x1 = centerX;
                    point.y1 = centerY;
                    point.x2 = centerX;
                    point.y2 = centerY;
                    point.x = centerX;
                    point.y = centerY;
                }
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            built.add(copyB);
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Move all X coordinates of the copies of A and B to the horizontal center of each copy's own bounds
     */
    public static ArrayList alignToCenterX(AnimationLog logA, AnimationLog logB) {
        try {
            AnimationLog copyA = logA.copy();
            AnimationLog copyB = logB.copy();
            // Only the x values change, so each path in the copy flattens to a vertical line; e.g.
            // left 0 and right 200 put every x at 100, while the y values stay as they were.
            float centerX = (copyA.right + copyA.left) / 2f;
            GroupObject groupCopyA = (GroupObject) copyA.getContent();
            int paths = groupCopyA.getElementCount();
            for (int i = 0; i < paths; i++) {
                Path2 path = (Path2) groupCopyA.getElement(i);
                int points = path.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) path.points.get(j);
                    point.x1 = centerX;
                    point.x2 = centerX;
                    point.x = centerX;
                }
            }
            // B's copy uses its own bounds here, unlike collapseToCenter, which reuses A's center.
            centerX = (copyB.right + copyB.left) / 2f;
            GroupObject groupCopyB = (GroupObject) copyB.getContent();
            paths = groupCopyB.getElementCount();
            for (int i = 0; i < paths; i++) {
                Path2 path = (Path2) groupCopyB.getElement(i);
                int points = path.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) path.points.get(j);
                    point.x1 = centerX;
                    point.x2 = centerX;
                    point.x = centerX;
                }
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            built.add(copyB);
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Move all Y coordinates of the copies of A and B to the vertical center of each copy's own bounds
     */
    public static ArrayList alignToCenterY(AnimationLog logA, AnimationLog logB) {
        try {
            AnimationLog copyA = logA.copy();
            AnimationLog copyB = logB.copy();
            // Only the y values change, so each path flattens to a horizontal line; e.g. top 40
            // and bottom 80 put every y at 60.
            float centerY = (copyA.top + copyA.bottom) / 2f;
            GroupObject groupCopyA = (GroupObject) copyA.getContent();
            int paths = groupCopyA.getElementCount();
            for (int i = 0; i < paths; i++) {
                Path2 path = (Path2) groupCopyA.getElement(i);
                int points = path.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) path.points.get(j);
                    point.y1 = centerY;
                    point.y2 = centerY;
                    point.y = centerY;
                }
            }
            centerY = (copyB.top + copyB.bottom) / 2f;
            GroupObject groupCopyB = (GroupObject) copyB.getContent();
            paths = groupCopyB.getElementCount();
            for (int i = 0; i < paths; i++) {
                Path2 path = (Path2) groupCopyB.getElement(i);
                int points = path.points.size();
                for (int j = 0; j < points; j++) {
                    PathPoint point = (PathPoint) path.points.get(j);
                    point.y1 = centerY;
                    point.y2 = centerY;
                    point.y = centerY;
                }
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            built.add(copyB);
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a middle frame between A and B: the contours are interpolated and
     * the supported attributes are evaluated at fraction 0.5
     */
    public static ArrayList applyMorphEvaluators(AnimationLog logA, AnimationLog logB) {
        // Only A is copied, and that copy is the morph target. Its contours are first interpolated
        // from the original A and B points, then each attribute of the copy is evaluated against
        // A's and B's attribute at the same index. So the attribute lists of A, B and the copy
        // must agree in order and type.
        try {
            AnimationLog copyA = logA.copy();
            GroupObject groupA = (GroupObject) logA.getContent();
            GroupObject groupMorph = (GroupObject) copyA.getContent();
            GroupObject groupB = (GroupObject) logB.getContent();
            // The element count comes from A alone; B must have at least as many elements.
            int path = groupA.getElementCount();
            for (int i = 0; i < path; i++) {
                ElementBase elementMorph = groupMorph.getElement(i);
                ElementBase elementA = groupA.getElement(i);
                ElementBase elementB = groupB.getElement(i);
                interpolateContours(elementA, elementB, elementMorph);
            }
            for (int i = 0; i < path; i++) {
                int modifiers = groupMorph.getElement(i).attributes.size();
                ArrayList elementMods = groupMorph.getElement(i).attributes;
                for (int j = 0; j < modifiers; j++) {
                    // Only attribute types 32, 35 and 40 are evaluated, each cast to the class
                    // shown; all other types are left as copied from A.
                    switch (((AttributeBase) elementMods.get(j)).type) {
                        case 32:
                            CubicShape modifierCubic = (CubicShape) elementMods.get(j);
                            ShapeStateEvaluator evaluatorCubic = new ShapeStateEvaluator(modifierCubic,
                                    groupMorph.getElement(i));
                            // A fraction of 0.5 asks for the halfway state between A's attribute
                            // and B's attribute.
                            evaluatorCubic.evaluate(0.5f, groupA.getElement(i).attributes.get(j), groupB.getElement(i).attributes.get(j));
                            break;
                        case 35:
                            LineShape modifierLine = (LineShape) elementMods.get(j);
                            ShapeStateEvaluator evaluatorLine = new ShapeStateEvaluator(modifierLine,
                                    groupMorph.getElement(i));
                            evaluatorLine.evaluate(0.5f, groupA.getElement(i).attributes.get(j), groupB.getElement(i).attributes.get(j));
                            break;
                        case 40:
                            EvaluatorNode node = (EvaluatorNode) elementMods.get(j);
                            SprFillEvaluator evaluatorFill = new SprFillEvaluator(node);
                            evaluatorFill.evaluate(0.5f, groupA.getElement(i).attributes.get(j), groupB.getElement(i).attributes.get(j));
                            break;
                        default:
                            break;
                    }
                }
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            // This method returns three entries, not four, because no copy of B is made.
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Morph copies of both objects into circles placed around the center
     * of the first copy's bounds.
     */
    public static ArrayList morphToCircle(AnimationLog logA, AnimationLog logB) {
        // Each path of both copies is rebuilt as a circle contour, or as a collapsed contour if
        // its original path is fully collapsed. The rebuilt path and the original are then passed
        // to PathInterpolator.interpolatePaths. Both copies use the center and radius taken from
        // A's bounds.
        try {
            AnimationLog copyA = logA.copy();
            AnimationLog copyB = logB.copy();
            float centerX = (copyA.left + copyA.right) / 2f;
            float centerY = (copyA.top + copyA.bottom) / 2f;
            // The radius is half of the smaller center coordinate, not half of the width or
            // height; e.g. left 0, right 200, top 0, bottom 100 give center (100, 50) and radius
            // 25.
            float size = centerX > centerY ? centerY / 2f : centerX / 2f;
            // With SHAPE_TYPE_CIRCLE, each rebuilt segment has 6 points.
            int shapeType = PathPointFactory.SHAPE_TYPE_CIRCLE;
            GroupObject groupCircleA = (GroupObject) copyA.getContent();
            GroupObject groupA = (GroupObject) logA.getContent();
            for (int i = 0, l = groupCircleA.getElementCount(); i < l; i++) {
                Path2 pathCircle = (Path2) groupCircleA.getElement(i);
                Path2 pathA = (Path2) groupA.getElement(i);
                // The test reads the original path, because the copy's point list is about to be
                // replaced.
                if (isCollapsed(pathA)) {
                    rebuildCollapsedContour(pathCircle, centerX, centerY, shapeType);
                } else {
                    rebuildContour(pathCircle, centerX, centerY, size, shapeType);
                }
                PathInterpolator.interpolatePaths(pathA, pathCircle);
            }
            GroupObject groupCircleB = (GroupObject) copyB.getContent();
            GroupObject groupB = (GroupObject) logB.getContent();
            for (int i = 0, l = groupCircleB.getElementCount(); i < l; i++) {
                Path2 pathCircle = (Path2) groupCircleB.getElement(i);
                Path2 pathB = (Path2) groupB.getElement(i);
                if (isCollapsed(pathB)) {
                    rebuildCollapsedContour(pathCircle, centerX, centerY, shapeType);
                } else {
                    rebuildContour(pathCircle, centerX, centerY, size, shapeType);
                }
                PathInterpolator.interpolatePaths(pathB, pathCircle);
            }
            ArrayList built = new ArrayList();
            built.add(logA);
            built.add(copyA);
            built.add(copyB);
            built.add(logB);
            return built;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
