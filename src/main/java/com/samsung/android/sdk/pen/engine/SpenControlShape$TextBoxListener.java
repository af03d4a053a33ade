/*
 * Receives callbacks from the SpenTextBox that edits the shape's text and passes them on. Focus,
 * more-button, selection and text-setting changes go to the control's text action listener when
 * one is set. Coordinate and visibility requests go to the control's base listener, and scroll
 * requests go to the control itself. Text-setting changes are also mirrored into the control's
 * mTextSettingInfo, and the companion text object is copied back into the shape so the shape keeps
 * the current text.
 */
package com.samsung.android.sdk.pen.engine;

import android.util.Log;

import com.samsung.android.sdk.pen.SpenSettingTextInfo;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

class SpenControlShape$TextBoxListener implements SpenTextBox$TextBoxActionListener {
    final SpenControlShape mShape;

    SpenControlShape$TextBoxListener(SpenControlShape shape) {
        this.mShape = shape;
    }

    @Override
    public void onExceedLimit() {
    }

    @Override
    public void onFocusChanged(boolean focused) {
        Log.d("SpenControlShape", "onFocusChanged() foucs = " + (focused ? "true" : "false"));
        if(this.mShape.mActionListener != null) {
            this.mShape.mActionListener.onFocusChanged(focused);
        }

    }

    @Override
    public void onMoreButtonDown(SpenObjectTextBox textBox) {
        Log.d("SpenControlShape", "onMoreButtonDown()");
        if(this.mShape.mActionListener != null) {
            this.mShape.mActionListener.onMoreButtonDown(textBox);
        }

    }

    @Override
    public void onObjectChanged(SpenObjectTextBox textBox) {
        Log.d("SpenControlShape", "onObjectChanged()");
        if(this.mShape.getObject() != null && this.mShape.getObject().getRect() != null) {
            this.mShape.resetCoordinateInfo();
            this.mShape.adjustObjectRect(this.mShape.getObject());
            this.mShape.fit(this.mShape.getObject(), this.mShape.getRect());
            this.mShape.getTouchManager().updateTouchZoneList();
            this.mShape.invalidate();
        }
    }

    @Override
    public void onRequestCoordinateInfo(SpenControlBase$CoordinateInfo coordinateInfo) {
        if(this.mShape.getListener() != null) {
            this.mShape.getListener().onRequestCoordinateInfo(coordinateInfo);
        }

    }

    @Override
    public void onRequestScroll(float x, float y) {
        this.mShape.onRequestScroll(x, y);
    }

    @Override
    public boolean onSelectionChanged(int start, int end) {
        Log.d("SpenControlShape", "onSelectionChanged() start = " + start + ", end = " + end);
        // With no action listener set, every selection change is accepted by returning true.
        return this.mShape.mActionListener != null?this.mShape.mActionListener.onSelectionChanged(start, end):true;
    }

    @Override
    public void onSettingTextInfoChanged(SpenSettingTextInfo info, boolean notify) {
        if(info != null) {
            Log.d("SpenControlShape", "onSettingTextInfoChanged() size = " + info.size + ", color = " + info.color + ", style = " + info.style + ", font = " + info.font + ", align = " + info.align + ", lineSpacing = " + info.lineSpacing + ", lineSpacingType = " + info.lineSpacingType + ", bulletType = " + info.bulletType + ", isRTL = " + (info.isRTLmode?"true":"false"));
        }

        // Copies each field, lineIndent included, into the control's settings so that
        // getTextSettingInfo and the diffing in setTextSettingInfo start from what the text box
        // reports; listeners hear of it only when notify is true.
        if(info != null) {
            this.mShape.mTextSettingInfo.style = info.style;
            this.mShape.mTextSettingInfo.color = info.color;
            this.mShape.mTextSettingInfo.size = info.size;
            this.mShape.mTextSettingInfo.font = info.font;
            this.mShape.mTextSettingInfo.align = info.align;
            this.mShape.mTextSettingInfo.lineIndent = info.lineIndent;
            this.mShape.mTextSettingInfo.lineSpacing = info.lineSpacing;
            this.mShape.mTextSettingInfo.lineSpacingType = info.lineSpacingType;
            this.mShape.mTextSettingInfo.direction = info.direction;
            this.mShape.mTextSettingInfo.bulletType = info.bulletType;
            this.mShape.mTextSettingInfo.isRTLmode = info.isRTLmode;
            if(this.mShape.mActionListener != null && notify) {
                this.mShape.mActionListener.onSettingTextInfoChanged(info);
            }
        }

        // Runs even when info is null: the text, spans, paragraphs, cursor and gravity of the
        // companion text object are written back into the shape.
        if(this.mShape.mObjectTextBox != null) {
            this.mShape.convertTextToShape(this.mShape.mObjectTextBox, this.mShape.getObject());
        }

    }

    @Override
    public void onUndo() {
        Log.d("SpenControlShape", "onUndo()");
        // mEditable is false only while onObjectChanged runs, so any code it reaches that reads
        // the flag sees a non-editable control. Afterwards the flag is set to true whatever its
        // earlier value was.
        this.mShape.mEditable = false;
        this.mShape.onObjectChanged();
        this.mShape.mEditable = true;
    }

    @Override
    public void onVisibleUpdated(SpenObjectTextBox textBox, boolean visible, boolean isTextBox) {
        Log.d("SpenControlShape", "onVisibleUpdated() visible = " + (visible?"true":"false"));
        if(this.mShape.getListener() != null) {
            // The listener receives the control's object list, not the text-box object passed in.
            this.mShape.getListener().onVisibleUpdated(this.mShape.getObjectList(), visible, isTextBox);
        }

    }
}
