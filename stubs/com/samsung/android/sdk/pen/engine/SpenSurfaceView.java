/*
 * Extends a plain View and paints the page in onDraw, unlike the SDK's view, which is a
 * SurfaceView.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.sdk.pen.SpenSettingPenInfo;
import com.samsung.android.sdk.pen.SpenSettingRemoverInfo;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.document.SpenPageDoc;

import java.util.List;

/**
 * Stand-in for the pen SDK, which is not here: shows a page, its background colour and strokes,
 * and turns touches into strokes or erases strokes, by the action set for the touch's tool type.
 */
public class SpenSurfaceView extends View {
    public static final int TOOL_FINGER = 1;
    public static final int TOOL_SPEN = 2;
    public static final int ACTION_STROKE = 2;
    public static final int ACTION_ERASER = 4;

    private final SparseIntArray toolTypeActions = new SparseIntArray();
    private SpenTouchListener touchListener;
    private SpenSettingPenInfo penInfo = new SpenSettingPenInfo();
    private SpenSettingRemoverInfo removerInfo = new SpenSettingRemoverInfo();
    private SpenPageDoc pageDoc;
    private SpenObjectStroke stroke;

    public SpenSurfaceView(Context context) {
        super(context);
    }

    public void setTouchListener(SpenTouchListener listener) {
        touchListener = listener;
    }

    /**
     * A touch whose tool type is not the pen counts as a finger.
     */
    public void setToolTypeAction(int toolType, int action) {
        toolTypeActions.put(toolType, action);
    }

    public void setPenSettingInfo(SpenSettingPenInfo info) {
        penInfo = info;
    }

    public void setRemoverSettingInfo(SpenSettingRemoverInfo info) {
        removerInfo = info;
    }

    public void setPageDoc(SpenPageDoc pageDoc, boolean update) {
        this.pageDoc = pageDoc;
        stroke = null;
        if (update) {
            update();
        }
    }

    public void update() {
        invalidate();
    }

    /**
     * The stand-in has no selection control, so there is nothing to close.
     */
    public void closeControl() {
    }

    /**
     * The stand-in shows no tool tip; kept for the caller.
     */
    public void setToolTipEnabled(boolean enabled) {
    }

    /**
     * The stand-in does not zoom; kept for the caller.
     */
    public void setZoomable(boolean zoomable) {
    }

    public void close() {
        touchListener = null;
        pageDoc = null;
    }

    /**
     * The page as drawn, at the view's size, or at the page's before the view is laid out. The
     * flag is the caller's; the stand-in always draws the background.
     */
    public Bitmap captureCurrentView(boolean flag) {
        if (pageDoc == null) {
            return null;
        }
        int width = getWidth() > 0 ? getWidth() : pageDoc.getWidth();
        int height = getHeight() > 0 ? getHeight() : pageDoc.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawPage(new Canvas(bitmap), pageDoc);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageDoc != null) {
            drawPage(canvas, pageDoc);
        }
    }

    static void drawPage(Canvas canvas, SpenPageDoc page) {
        canvas.drawColor(page.getBackgroundColor());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Object object : page.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE)) {
            SpenObjectStroke stroke = (SpenObjectStroke) object;
            List<PointF> points = stroke.getPoints();
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            paint.setColor(stroke.getColor());
            paint.setStrokeWidth(stroke.getPenSize());
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        if (pageDoc == null) {
            return false;
        }
        int toolType = event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS ? TOOL_SPEN : TOOL_FINGER;
        int action = toolTypeActions.get(toolType);
        if (action == ACTION_STROKE) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                stroke = new SpenObjectStroke(penInfo.name, penInfo.size, penInfo.color);
                pageDoc.appendObject(stroke);
            }
            if (stroke != null) {
                for (int i = 0; i < event.getHistorySize(); i++) {
                    stroke.addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                stroke.addPoint(event.getX(), event.getY());
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                stroke = null;
            }
        } else if (action == ACTION_ERASER) {
            for (Object object : pageDoc.getObjectList(SpenPageDoc.OBJECT_TYPE_STROKE)) {
                if (passesNear((SpenObjectStroke) object, event.getX(), event.getY(), removerInfo.size)) {
                    pageDoc.removeObject((SpenObjectStroke) object);
                }
            }
        } else {
            return false;
        }
        invalidate();
        return true;
    }

    /**
     * Whether a stroke's line passes within distance of the point.
     */
    private static boolean passesNear(SpenObjectStroke stroke, float x, float y, float distance) {
        List<PointF> points = stroke.getPoints();
        PointF from = points.get(0);
        for (PointF to : points) {
            float dx = to.x - from.x;
            float dy = to.y - from.y;
            float lengthSquared = dx * dx + dy * dy;
            float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((x - from.x) * dx + (y - from.y) * dy) / lengthSquared));
            if (Math.hypot(from.x + t * dx - x, from.y + t * dy - y) <= distance) {
                return true;
            }
            from = to;
        }
        return false;
    }
}
