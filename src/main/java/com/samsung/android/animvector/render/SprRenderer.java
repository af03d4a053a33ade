/*
 * Renders a vector document onto an Android Canvas in two passes over the same element tree.
 * applyPaint, reached through drawOutline or reapplyPaint, resolves a fill Paint, a stroke Paint
 * and the enabled/modified flags for each leaf shape. drawPage then walks the tree, applies clip
 * and matrix attributes and draws each shape with the Paints stored on it. Groups recurse into
 * their children, and links recurse into the element found by id in the document field. That field
 * is set only by drawPage and drawOutline, so one of them must run before reapplyPaint reaches a
 * link.
 */
package com.samsung.android.animvector.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.samsung.android.animvector.spr.model.AnimationLog;
import com.samsung.android.animvector.spr.model.attribute.Attribute;
import com.samsung.android.animvector.spr.model.attribute.ClipPathAttribute;
import com.samsung.android.animvector.spr.model.attribute.ClipRectAttribute;
import com.samsung.android.animvector.spr.model.attribute.FillAttribute;
import com.samsung.android.animvector.spr.model.attribute.LineShape;
import com.samsung.android.animvector.spr.model.attribute.MatrixState;
import com.samsung.android.animvector.spr.model.attribute.RotateElement;
import com.samsung.android.animvector.spr.model.attribute.StrokeJoinAttribute;
import com.samsung.android.animvector.spr.model.attribute.AlphaElement;
import com.samsung.android.animvector.spr.model.attribute.EvaluatorNode;
import com.samsung.android.shader.element.ElementBase;
import com.samsung.android.shader.element.GroupObject;
import com.samsung.android.shader.element.LineObject;
import com.samsung.android.shader.element.LinkObject;
import com.samsung.android.shader.element.Path2;
import com.samsung.android.shader.element.RectElement;
import com.samsung.android.shader.element.RectShape;
import com.samsung.android.shader.element.VectorElement;

import java.util.ArrayList;

class SprRenderer extends Renderer
{
    private static final String TAG = "SPRRenderer";

    // Indexed by the attribute value minus one.
    private static final Paint.Cap[] CAP_STYLES = {
        Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE,
    };
    /**
     * Uses the same one-based mapping as CAP_STYLES: a StrokeJoinAttribute value of 2 selects
     * ROUND, and a value of 0 or above 3 throws ArrayIndexOutOfBoundsException.
     */
    private static final Paint.Join[] JOIN_STYLES = {
        Paint.Join.MITER, Paint.Join.ROUND, Paint.Join.BEVEL,
    };

    /**
     * The document currently being rendered or painted; clip-path and link ids are resolved
     * against it with findElement, and it starts out null.
     */
    private AnimationLog document = null;

    public SprRenderer()
    {
        super();
    }

    /**
     * Applies an element's geometric attributes to the canvas in the order they appear among its
     * children. Matrix attributes concatenate onto the current transform and clip attributes
     * intersect the current clip, so a clip listed after a matrix is transformed by it.
     * Paint-related types are skipped here because applyPaintAttributes consumes them, and any
     * other type is only logged.
     */
    private void applyClipAttributes(Canvas canvas, ElementBase element)
    {
        for (Attribute child : (ArrayList<Attribute>) element.children)
        {
            switch (child.type)
            {
            case 37: break; // RotateElement
            case 32: break; // FillAttribute
            case 64: // MatrixState
                canvas.concat(((MatrixState) child).matrix);
                break;
            case 38: break; // StrokeJoinAttribute
            case 1: // ClipRectAttribute
                ClipRectAttribute clip = (ClipRectAttribute) child;
                // INTERSECT narrows the clip inherited from ancestors, so a nested element can
                // only shrink the visible area, never widen it.
                canvas.clipRect(clip.left, clip.top, clip.right, clip.bottom, Region.Op.INTERSECT);
                break;
            case 3: // ClipPathAttribute
                ClipPathAttribute clipPath = (ClipPathAttribute) child;
                // A clip path refers to another element by id; if the id is not found, this clip
                // is skipped and drawing continues without it.
                ElementBase elementPath = document.findElement(clipPath.objectId);
                if (elementPath != null)
                {
                    // Only path and rectangle elements act as clip sources. For a rectangle its rx
                    // and ry are ignored and the full bounding box is clipped; any other
                    // referenced type leaves the clip unchanged.
                    switch (elementPath.type)
                    {
                    case 4: // Path2
                        canvas.clipPath(((Path2) elementPath).path, Region.Op.INTERSECT);
                        break;
                    case 5: // RectShape
                        canvas.clipRect(((RectShape) elementPath).left,
                                ((RectShape) elementPath).top,
                                ((RectShape) elementPath).right,
                                ((RectShape) elementPath).bottom, Region.Op.INTERSECT);
                        break;
                    }
                }
                break;
            case 40: break; // EvaluatorNode
            case 35: break; // LineShape
            case 41: break; // AlphaElement
            default:
                Log.d(TAG, "Attribute type = " + (int) child.type + "is not supported type");
                break;
            }
        }
    }

    /**
     * Draws one element and, for groups and links, its whole subtree. The canvas state saved here
     * is restored at the end with no early exit in between, so the matrices and clips from this
     * element apply to it and its descendants but not to its siblings.
     */
    private void drawObject(Canvas canvas, ElementBase element,
            float scaleX, float scaleY)
    {
        canvas.save(Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Attributes are applied before the type switch, so a group's transform and clip also
        // govern every child drawn inside it.
        if (element.children.size() > 0)
        {
            applyClipAttributes(canvas, element);
        }

        switch (element.type)
        {
        case 16: // GroupObject
            int count = ((GroupObject) element).getNumChildren();
            for (int i = 0; i < count; i++)
            {
                drawObject(canvas, ((GroupObject) element).getChildAt(i), scaleX, scaleY);
            }
            break;
        case 17: // LinkObject
            // The target is drawn inside this link's saved state, so the link's own matrix and
            // clip position the shared target. A missing target draws nothing.
            ElementBase linkElement =
                    document.findElement(((LinkObject) element).targetId);
            if (linkElement != null)
            {
                drawObject(canvas, linkElement, scaleX, scaleY);
            }
            break;
        case 1: // VectorElement (circle)
            drawCircle(canvas, (VectorElement) element);
            break;
        case 2: // RectElement
            drawOval(canvas, (RectElement) element);
            break;
        case 3: // LineObject
            drawLine(canvas, (LineObject) element);
            break;
        case 4: // Path2
            drawPath(canvas, (Path2) element, scaleX, scaleY);
            break;
        case 5: // RectShape
            drawRect(canvas, (RectShape) element);
            break;
        default:
            Log.d(TAG, "Object type = " + (int) element.type + "is not supported type");
            break;
        }
        canvas.restore();
    }

    /**
     * Each shape makes at most two passes: first with strokePaint when modified is set, then with
     * fillPaint when enabled is set, so the fillPaint pass lands on top. Both flags and both
     * Paints come from applyPaint. Here valueX and valueY are the centre and valueZ the radius.
     */
    private void drawCircle(Canvas canvas, VectorElement element)
    {
        if (element.modified)
            canvas.drawCircle(element.valueX, element.valueY, element.valueZ, element.strokePaint);
        if (element.enabled)
            canvas.drawCircle(element.valueX, element.valueY, element.valueZ, element.fillPaint);
    }

    private void drawOval(Canvas canvas, RectElement element)
    {
        RectF rect = new RectF(element.left, element.top, element.right, element.bottom);
        if (element.modified)
            canvas.drawOval(rect, element.strokePaint);
        if (element.enabled)
            canvas.drawOval(rect, element.fillPaint);
    }

    /**
     * A line is drawn only with fillPaint and is gated by enabled alone; modified and strokePaint
     * are not consulted.
     */
    private void drawLine(Canvas canvas, LineObject element)
    {
        if (element.enabled)
            canvas.drawLine(element.startX, element.startY, element.endX, element.endY,
                    element.fillPaint);
    }

    private void drawPath(Canvas canvas, Path2 element,
            float scaleX, float scaleY)
    {
        if (element.modified)
            canvas.drawPath(element.path, element.strokePaint);
        if (element.enabled)
            canvas.drawPath(element.path, element.fillPaint);
    }

    private void drawRect(Canvas canvas, RectShape element)
    {
        RectF rect = new RectF(element.left, element.top, element.right, element.bottom);
        // Square corners are used only when both radii are zero; rx 4 with ry 0 still takes the
        // drawRoundRect branch.
        if (element.rx == 0 && element.ry == 0)
        {
            if (element.modified)
                canvas.drawRect(rect, element.strokePaint);
            if (element.enabled)
                canvas.drawRect(rect, element.fillPaint);
        }
        else
        {
            if (element.modified)
                canvas.drawRoundRect(rect, element.rx, element.ry, element.strokePaint);
            if (element.enabled)
                canvas.drawRoundRect(rect, element.rx, element.ry, element.fillPaint);
        }
    }

    /**
     * Writes one element's paint attributes into the two Paints prepared by applyPaint. A
     * FillAttribute configures strokePaint and sets modified, and a LineShape configures fillPaint
     * and sets enabled. Width, cap, join and miter values all go to fillPaint. Attributes are
     * handled in list order, so a later attribute of the same kind overrides an earlier one. Types
     * 1, 3 and 64 are left for applyClipAttributes.
     */
    private void applyPaintAttributes(Paint fillPaint, Paint strokePaint, ElementBase element)
    {
        for (Attribute child : (ArrayList<Attribute>) element.children)
        {
            switch (child.type)
            {
            case 32: // FillAttribute
                FillAttribute fill = (FillAttribute) child;
                // Mode 0 turns the pass off. Mode 1 uses the value directly as an ARGB colour.
                // Mode 2 treats it as an index into ResourceTracker.colors and forces full
                // opacity, so a table entry of 0x00336699 becomes 0xFF336699. Modes 3 and 4
                // install the attribute's gradient shader. Any other mode changes nothing.
                switch (fill.mode)
                {
                case 0:
                    element.modified = false;
                    break;
                case 1:
                    element.modified = true;
                    // Clearing the shader matters because a gradient installed earlier on this
                    // Paint would otherwise override the plain colour.
                    strokePaint.setShader(null);
                    strokePaint.setColor(fill.color);
                    break;
                case 2:
                    element.modified = true;
                    strokePaint.setShader(null);
                    strokePaint.setColor(ResourceTracker.colors[fill.color] | 0xFF000000);
                    break;
                case 3: case 4:
                    element.modified = true;
                    // Alpha is reset to 255 before the shader is installed, because Paint alpha
                    // modulates shader output and an earlier translucent colour would fade the
                    // gradient.
                    strokePaint.setAlpha(255);
                    strokePaint.setShader(fill.gradient.shader);
                    break;
                }
                break;
            case 35: // LineShape
                LineShape stroke = (LineShape) child;
                // Uses the same mode scheme as the FillAttribute branch, applied to fillPaint and
                // the enabled flag.
                switch (stroke.mode)
                {
                case 0:
                    element.enabled = false;
                    break;
                case 1:
                    element.enabled = true;
                    fillPaint.setShader(null);
                    fillPaint.setColor(stroke.color);
                    break;
                case 2:
                    element.enabled = true;
                    fillPaint.setShader(null);
                    fillPaint.setColor(ResourceTracker.colors[stroke.color] | 0xFF000000);
                    break;
                case 3: case 4:
                    element.enabled = true;
                    fillPaint.setAlpha(255);
                    fillPaint.setShader(stroke.gradient.shader);
                    break;
                }
                break;
            case 40: // EvaluatorNode
                fillPaint.setStrokeWidth(((EvaluatorNode) child).width);
                break;
            case 37: // RotateElement
                // A value of 1 selects BUTT, 2 ROUND and 3 SQUARE.
                fillPaint.setStrokeCap(CAP_STYLES[((RotateElement) child).value - 1]);
                break;
            case 38: // StrokeJoinAttribute
                fillPaint.setStrokeJoin(JOIN_STYLES[((StrokeJoinAttribute) child).value
                        - 1]);
                break;
            case 41: // AlphaElement
                fillPaint.setStrokeMiter(((AlphaElement) child).miter);
                break;
            case 1:
            case 3:
            case 64:
                break;
            default:
                Log.d(TAG, "Attribute type = " + (int) child.type + "is not supported type");
                break;
            }
        }
    }

    /**
     * Renders the whole document. With isScale, the caller's uniform scale is used; otherwise each
     * axis is stretched independently to fill width by height.
     */
    @Override
    public void drawPage(Canvas canvas, AnimationLog animationLog, boolean isScale, float scale, int width, int height)
    {
        float scaleX, scaleY;
        document = animationLog;
        if (isScale)
        {
            scaleX = scaleY = scale;
        }
        else
        {
            // The int width divided by the float extent gives a float scale: a document 200 units
            // wide drawn into 400 pixels gives scaleX 2. A zero extent yields an infinite or NaN
            // scale.
            scaleX = width / (document.right - document.left);
            scaleY = height / (document.bottom - document.top);
        }
        canvas.save(Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The clip is set before the scale below, so it is measured in unscaled canvas units
        // starting at the document's left and top.
        canvas.clipRect(animationLog.left, animationLog.top,
                animationLog.left + width,
                animationLog.top + height, Region.Op.INTERSECT);
        // Scaling after the clip and before drawing puts every element coordinate in document
        // units.
        canvas.scale(scaleX, scaleY);
        drawObject(canvas, animationLog.getRootElement(), scaleX, scaleY);
        canvas.restore();
    }

    /**
     * Resolves Paints for an element and its subtree, starting from the parent's Paints. An
     * element with attributes gets Paints of its own, either a fresh copy or its stored Paint
     * refreshed with the parent's shader and colour filter, so its attributes do not leak to the
     * parent or siblings. The parent's flags are assigned first and may then be overridden by the
     * element's own attributes, and groups and links pass the resulting flags and Paints down.
     */
    protected void applyPaint(Paint fillPaint, Paint strokePaint,
            ElementBase element, boolean isEnabled, boolean isModified)
    {
        Paint paintFill = null;
        Paint paintStroke = null;

        element.enabled = isEnabled;
        element.modified = isModified;
        if (element.children.size() > 0)
        {
            // A copy is made when the element has no Paint yet or still holds the parent's own
            // object; editing that shared object would change the parent's and siblings' paint
            // too.
            if (element.fillPaint == null || element.fillPaint == fillPaint)
            {
                paintFill = new Paint(fillPaint);
            }
            else
            {
                // An existing private Paint is reused, so settings from earlier passes survive and
                // only the shader and colour filter are refreshed from the parent. When the parent
                // is null, as from reapplyPaint, nothing is copied.
                paintFill = element.fillPaint;
                if (fillPaint != null)
                {
                    paintFill.setShader(fillPaint.getShader());
                    paintFill.setColorFilter(fillPaint.getColorFilter());
                }
            }
            if (element.strokePaint == null || element.strokePaint == strokePaint)
            {
                paintStroke = new Paint(strokePaint);
            }
            else
            {
                paintStroke = element.strokePaint;
                if (strokePaint != null)
                {
                    paintStroke.setShader(strokePaint.getShader());
                    paintStroke.setColorFilter(strokePaint.getColorFilter());
                }
            }
            applyPaintAttributes(paintFill, paintStroke, element);
        }
        else
        {
            // With no attributes, the element shares the parent's Paint objects and does not copy
            // them. Without parents, as from reapplyPaint, it keeps its own.
            paintFill = fillPaint != null ? fillPaint : element.fillPaint;
            paintStroke = strokePaint != null ? strokePaint : element.strokePaint;
        }
        switch (element.type)
        {
        case 16: // GroupObject
            int count = ((GroupObject) element).getNumChildren();
            for (int i = 0; i < count; i++)
                applyPaint(paintFill, paintStroke,
                        ((GroupObject) element).getChildAt(i),
                        element.enabled, element.modified);
            break;
        case 17: // LinkObject
            // A link with an unknown target is logged, and its target receives no Paints.
            if (document.findElement(((LinkObject) element).targetId) == null)
            {
                Log.e(TAG, "can't find link object!!!" + element);
            }
            else
            {
                applyPaint(paintFill, paintStroke,
                        document.findElement(((LinkObject) element).targetId),
                        element.enabled, element.modified);
            }
            break;
        // Leaf shapes store the resolved Paints, which drawObject reads along with the enabled and
        // modified flags set above.
        case 1: case 2:
        case 3: case 4: case 5:
            element.strokePaint = paintStroke;
            element.fillPaint = paintFill;
            break;
        default:
            Log.d(TAG, "Object type = " + (int) element.type + "is not supported type");
            break;
        }
    }

    /**
     * Prepares the document for outline rendering. Two copies of the caller's paint are made
     * anti-aliased, one a 1-pixel STROKE style and one FILL, and are pushed through applyPaint
     * from the root with both flags off. Shapes therefore draw only where their own attributes
     * turn a pass on. Nothing is drawn here; drawPage reads the results.
     */
    @Override
    public void drawOutline(AnimationLog animationLog, Paint paint, int width, int height)
    {
        Paint fillPaint = new Paint(paint);
        Paint strokePaint = new Paint(paint);

        document = animationLog;
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(1);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        applyPaint(fillPaint, strokePaint, animationLog.getRootElement(), false, false);
    }

    /**
     * Re-resolves an element's Paints from its own attributes. Passing null parents makes
     * applyPaint reuse the stored Paints instead of inheriting new ones. An element missing either
     * Paint is skipped. Its current flags are passed in and then rewritten by its attributes.
     */
    @Override
    public void reapplyPaint(ElementBase element)
    {
        if (element.fillPaint == null || element.strokePaint == null)
            return;
        applyPaint(null, null, element, element.enabled, element.modified);
    }
}
