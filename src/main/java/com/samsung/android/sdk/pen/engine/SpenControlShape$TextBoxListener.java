package com.samsung.android.sdk.pen.engine;

import android.util.Log;

import com.samsung.android.sdk.pen.SpenSettingTextInfo;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

/**
 * Forwards text box callbacks to the owning shape control and its action listener.
 */
class SpenControlShape$TextBoxListener implements SpenTextBox$TextBoxActionListener {
    final SpenControlShape this$0;

    SpenControlShape$TextBoxListener(SpenControlShape shape) {
        this.this$0 = shape;
    }

    @Override
    public void onExceedLimit() {
    }

    @Override
    public void onFocusChanged(boolean focused) {
        Log.d("SpenControlShape", "onFocusChanged() foucs = " + (focused ? "true" : "false"));
        if(this.this$0.mActionListener != null) {
            this.this$0.mActionListener.onFocusChanged(focused);
        }

    }

    @Override
    public void onMoreButtonDown(SpenObjectTextBox textBox) {
        Log.d("SpenControlShape", "onMoreButtonDown()");
        if(this.this$0.mActionListener != null) {
            this.this$0.mActionListener.onMoreButtonDown(textBox);
        }

    }

    @Override
    public void onObjectChanged(SpenObjectTextBox textBox) {
        Log.d("SpenControlShape", "onObjectChanged()");
        // Nothing happens until the shape has a rect. Coordinates are reset before the object rect
        // is adjusted and the control refitted.
        if(this.this$0.getObject() != null && this.this$0.getObject().getRect() != null) {
            this.this$0.resetCoordinateInfo();
            this.this$0.adjustObjectRect(this.this$0.getObject());
            this.this$0.fit(this.this$0.getObject(), this.this$0.getRect());
            this.this$0.getTouchManager().updateTouchZoneList();
            this.this$0.invalidate();
        }
    }

    @Override
    public void onRequestCoordinateInfo(SpenControlBase$CoordinateInfo coordinateInfo) {
        if(this.this$0.getListener() != null) {
            this.this$0.getListener().onRequestCoordinateInfo(coordinateInfo);
        }

    }

    @Override
    public void onRequestScroll(float x, float y) {
        this.this$0.onRequestScroll(x, y);
    }

    @Override
    public boolean onSelectionChanged(int start, int end) {
        Log.d("SpenControlShape", "onSelectionChanged() start = " + start + ", end = " + end);
        // Without an action listener the selection change is accepted.
        return this.this$0.mActionListener != null?this.this$0.mActionListener.onSelectionChanged(start, end):true;
    }

    @Override
    public void onSettingTextInfoChanged(SpenSettingTextInfo info, boolean notify) {
        if(info != null) {
            Log.d("SpenControlShape", "onSettingTextInfoChanged() size = " + info.size + ", color = " + info.color + ", style = " + info.style + ", font = " + info.font + ", align = " + info.align + ", lineSpacing = " + info.lineSpacing + ", lineSpacingType = " + info.lineSpacingType + ", bulletType = " + info.bulletType + ", isRTL = " + (info.isRTLmode?"true":"false"));
        }

        if(info != null) {
            // The control's cached settings follow the text box, so setTextSettingInfo compares
            // against what the box already uses.
            this.this$0.mTextSettingInfo.style = info.style;
            this.this$0.mTextSettingInfo.color = info.color;
            this.this$0.mTextSettingInfo.size = info.size;
            this.this$0.mTextSettingInfo.font = info.font;
            this.this$0.mTextSettingInfo.align = info.align;
            this.this$0.mTextSettingInfo.lineIndent = info.lineIndent;
            this.this$0.mTextSettingInfo.lineSpacing = info.lineSpacing;
            this.this$0.mTextSettingInfo.lineSpacingType = info.lineSpacingType;
            this.this$0.mTextSettingInfo.direction = info.direction;
            this.this$0.mTextSettingInfo.bulletType = info.bulletType;
            this.this$0.mTextSettingInfo.isRTLmode = info.isRTLmode;
            // The listener is told only when the text box asks for notification.
            if(this.this$0.mActionListener != null && notify) {
                this.this$0.mActionListener.onSettingTextInfoChanged(info);
            }
        }

        if(this.this$0.mObjectTextBox != null) {
            // Runs even when info is null, so the shape always gets the latest text.
            this.this$0.convertTextToShape(this.this$0.mObjectTextBox, this.this$0.getObject());
        }

    }

    @Override
    public void onUndo() {
        Log.d("SpenControlShape", "onUndo()");
        // mEditable is false only while onObjectChanged runs, and true afterwards whatever it was
        // before.
        this.this$0.mEditable = false;
        this.this$0.onObjectChanged();
        this.this$0.mEditable = true;
    }

    @Override
    public void onVisibleUpdated(SpenObjectTextBox textBox, boolean visible, boolean isTextBox) {
        Log.d("SpenControlShape", "onVisibleUpdated() visible = " + (visible?"true":"false"));
        if(this.this$0.getListener() != null) {
            this.this$0.getListener().onVisibleUpdated(this.this$0.getObjectList(), visible, isTextBox);
        }

    }
}
