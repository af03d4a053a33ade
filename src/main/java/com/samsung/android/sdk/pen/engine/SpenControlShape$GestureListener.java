/*
 * Handles the gestures that the shape control's GestureDetector reports, and turns long presses
 * and single taps that land inside the shape's text area into text-box actions. Both handlers
 * fetch the text rectangle from the control's touch manager. They rotate the touch point back by
 * the object's rotation about that rectangle's centre, so it can be tested against the unrotated
 * rectangle. Coordinates then go to the text box relative to the rectangle's top-left corner.
 * Single taps are ignored until start() has been called, which the control does on each
 * ACTION_DOWN.
 */
package com.samsung.android.sdk.pen.engine;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SpenControlShape$GestureListener implements GestureDetector.OnGestureListener {
    /**
     * Stays false until start() runs, and onSingleTapUp does nothing while it is false.
     */
    boolean mIsStart;
    final SpenControlShape mShape;

    SpenControlShape$GestureListener(SpenControlShape shape) {
        this.mShape = shape;
        this.mIsStart = false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if(this.mShape.mObjectTextBox != null) {
            SpenControlBase$ControlTouchManager touchManager = this.mShape.getTouchManager();
            if(touchManager != null) {
                RectF relativeRect = touchManager.getRelativeRect(this.mShape.mObjectTextBox.getRect());
                if(relativeRect != null) {
                    // Negating the rotation undoes the object's turn about the text rectangle's
                    // centre, so contains() below can test an axis-aligned rectangle.
                    PointF rotatedPoint = touchManager.getRotatedPoint((int)event.getX(), (int)event.getY(), relativeRect.centerX(), relativeRect.centerY(), this.mShape.getObject().getRotation() * -1.0F);
                    // A long press acts only in edit mode; view mode is turned off first so the
                    // text box handles the press as editing input.
                    if(relativeRect.contains(rotatedPoint.x, rotatedPoint.y) && this.mShape.mEditable) {
                        this.mShape.mTextBox.setViewModeEnabled(false);
                        // Subtracting left and top makes the point local to the text box: with the
                        // rectangle at left 100, top 50, a rotated point (130, 70) becomes (30,
                        // 20).
                        this.mShape.mTextBox.longPress(rotatedPoint.x - relativeRect.left, rotatedPoint.y - relativeRect.top);
                    }
                }
            }
        }

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if(this.mIsStart && this.mShape.mTextBox != null && this.mShape.mObjectTextBox != null) {
            SpenControlBase$ControlTouchManager touchManager = this.mShape.getTouchManager();
            if(touchManager != null) {
                RectF relativeRect = touchManager.getRelativeRect(this.mShape.mObjectTextBox.getRect());
                if(relativeRect != null) {
                    PointF rotatedPoint = touchManager.getRotatedPoint((int)event.getX(), (int)event.getY(), relativeRect.centerX(), relativeRect.centerY(), this.mShape.getObject().getRotation() * -1.0F);
                    // A tap outside the text rectangle changes no text, but it still reaches the
                    // context-menu step below.
                    if(relativeRect.contains(rotatedPoint.x, rotatedPoint.y)) {
                        // In edit mode the tap only moves the cursor and brings up the keyboard.
                        // Otherwise, unless the shape's text is read-only, the tap switches the
                        // control into text editing.
                        if(this.mShape.mEditable) {
                            this.mShape.mTextBox.setCursorPos(rotatedPoint.x - relativeRect.left, rotatedPoint.y - relativeRect.top);
                            this.mShape.mTextBox.needSoftInputShow();
                            this.mShape.mTextBox.showSoftInput();
                        } else if(!this.mShape.getObject().isTextReadOnlyEnabled()) {
                            // The companion text object must be filled from the shape before the
                            // text box is brought forward and refitted, or it would show stale
                            // text.
                            this.mShape.convertShapeToText(this.mShape.getObject(), this.mShape.mObjectTextBox);
                            this.mShape.mTextBox.bringToFront();
                            this.mShape.mTextBox.enableTextInput(true);
                            this.mShape.mTextBox.fit(true);
                            this.mShape.setEditable(true);
                            this.mShape.hideControlContextMenu();
                        }
                    }

                    // For every control style except 2, the control's context menu is shown after
                    // any tap that passes the guards above, inside the text rectangle or not.
                    if(this.mShape.getStyle() != 2) {
                        this.mShape.showControlContextMenu();
                    }
                }
            }
        }

        // The tap is reported as consumed even when none of the guards passed.
        return true;
    }

    /**
     * Called by the control on each ACTION_DOWN, which allows later single taps to be processed.
     */
    void start() {
        this.mIsStart = true;
    }
}
