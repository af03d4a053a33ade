package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.samsung.android.sdk.pen.document.SpenPageDoc;

/**
 * Stand-in for the pen SDK, which is not here: draws a page, or a part of it, into a bitmap.
 */
public class SpenCapturePage {
    private SpenPageDoc pageDoc;

    public SpenCapturePage(Context context) {
    }

    public void setPageDoc(SpenPageDoc pageDoc) {
        this.pageDoc = pageDoc;
    }

    public Bitmap captureRect(RectF rect) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(rect.width())),
                Math.max(1, Math.round(rect.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-rect.left, -rect.top);
        SpenSurfaceView.drawPage(canvas, pageDoc);
        return bitmap;
    }
}
