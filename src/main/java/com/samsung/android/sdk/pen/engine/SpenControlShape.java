/*
 * A selection control for one shape object on a page. It lets the user drag the shape's control
 * points and also edit the shape's text through an embedded SpenTextBox. The text is held twice:
 * in the SpenObjectShape under control and in a companion SpenObjectTextBox that the text-box view
 * edits. convertShapeToText and convertTextToShape copy the text, spans, paragraphs, cursor and
 * gravity between the two. mEditable switches between shape mode, where control points are drawn
 * and registered as touch zones, and text-edit mode, where the text box is in front and takes
 * input. A control-point drag moves an unrotated copy of the shape as a preview and commits the
 * new point to the real object on touch up.
 */
package com.samsung.android.sdk.pen.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.samsung.android.sdk.pen.SpenSettingTextInfo;
import com.samsung.android.sdk.pen.document.SpenAlreadyClosedException;
import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectShape;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;
import com.samsung.android.sdk.pen.document.SpenPageDoc;
import com.samsung.android.sdk.pen.document.SpenPath;
import com.samsung.android.sdk.pen.document.textspan.SpenAlignmentParagraph;
import com.samsung.android.sdk.pen.document.textspan.SpenBulletParagraph;
import com.samsung.android.sdk.pen.document.textspan.SpenFontNameSpan;
import com.samsung.android.sdk.pen.document.textspan.SpenFontSizeSpan;
import com.samsung.android.sdk.pen.document.textspan.SpenForegroundColorSpan;
import com.samsung.android.sdk.pen.document.textspan.SpenLineSpacingParagraph;
import com.samsung.android.sdk.pen.util.SpenError;

public class SpenControlShape extends SpenControlBase implements SpenTextBoxInterface {
    private static final boolean DBG = true;
    private static final String DEFAULT_EDIT_POINT = "shape_point_edit";
    private static final String TAG = "SpenControlShape";
    /**
     * The four margins are stored so that a text box created later in onAttachedToWindow gets them
     * too.
     */
    private int BOTTOM_MARGIN;
    private int LEFT_MARGIN;
    private int RIGHT_MARGIN;
    private int TOP_MARGIN;
    /**
     * Size of each control-point touch zone in pixels, set by registerTouchZone in shape mode; it
     * is 0 until then.
     */
    private float mControlPointZoneSize;
    private Drawable mControlPointDrawable;
    private final Context mContext;
    private final GestureDetector mGestureDetector;
    /**
     * Where the current gesture went down, or where a move was turned into a down; used to hide
     * the context menu once a touch wanders more than 70 px from it.
     */
    private final PointF mTouchDownPoint;

    /**
     * A copy of the shape with rotation 0 and a rectangle in view-relative coordinates. Drags move
     * control points on this copy, and drawPath previews it. fit, onSizeChanged and setObject
     * rebuild it from the real object.
     */
    private SpenObjectShape mObjectShapeForMove = null;
    SpenObjectTextBox mObjectTextBox;
    /**
     * Last drag position, in the frame unrotated about the control-point pivot; set on touch down
     * in a control-point zone and advanced on each accepted move.
     */
    private PointF mPrevRotatedPoint;

    /**
     * Becomes true once a control-point drag leaves a 20 px box around its last accepted point.
     * While true, the path preview is drawn and touch up commits the move.
     */
    private boolean mTrivialMovingEn = false;
    /**
     * Number of control points last registered as touch zones; fit() registers the zones again
     * when the object reports a different count.
     */
    private int mShapeControlPointCount = 0;
    /**
     * Set by onSizeChanged. onDraw consumes it to refit the text box in edit mode, and
     * handleTouchMoveEvent consumes it to stop the current preview.
     */
    private boolean mSizeChanged = false;
    /**
     * Ids returned by the touch manager for each control-point zone, indexed by control point.
     */
    private int[] mTouchZoneIdList;

    boolean mEditable = false;
    /**
     * Kept so that a text box created later receives the same setting.
     */
    boolean mDisableDoubleTapTextSelection = false;

    /**
     * Used once: onAttachedToWindow or the switch into edit mode passes it to the text box and
     * then resets it to true.
     */
    private boolean mIsShowSoftInputEnable = true;

    SpenSettingTextInfo mTextSettingInfo = null;
    private SpenControlShape$GestureListener mGestureListener = null;
    SpenTextBox mTextBox;
    /**
     * -1 means no limit has been stored; any other value is applied when the text box is created.
     */
    private int mTextLimitCount = -1;
    /**
     * True once a down has been seen in the current gesture; a move that comes without it is
     * rewritten into a down.
     */
    private boolean mIsTouchDownEventHistory = false;
    /**
     * Set when a move is rewritten into a down. handleTouchDownEvent then treats that down as a
     * first selection and does not close the control on a zone of type -1.
     */
    private boolean mIsTouchDownOnFirstSelection = false;
    /**
     * Guards against nested refits: while it is set, fit(boolean) and fitInternal skip their
     * text-box step.
     */
    private boolean mTransactionFitTextBox = false;
    private Bitmap mControlShapePointShadowBitmap = null;

    SpenTextBoxInterface$ActionListener mActionListener = null;

    /**
     * A one-shot flag: isObjectChanged returns false once after onSizeChanged, or after a
     * fitInternal call outside touch up, then clears it.
     */
    private boolean mBlockObjectChanged = false;

    /**
     * True only inside handleTouchUpEvent, so that a fitInternal call made during touch up does
     * not block the next object-changed report.
     */
    private boolean mTransactionTouchUpEvent = false;

    private final SpenTextBox$TextBoxActionListener
            mTextBoxActionListener = new SpenControlShape$TextBoxListener(this);

    /**
     * The control-point image is 20 or 13 units depending on SpenContextMenu.getType(). It is
     * tinted with control paint 10 in MULTIPLY mode, and its shadowed bitmap is drawn once here
     * because drawControlPoint draws only that bitmap.
     */
    public SpenControlShape(Context context, SpenPageDoc pageDoc) {
        super(context, pageDoc);
        this.mContext = context;
        this.mTextSettingInfo = new SpenSettingTextInfo();
        this.mGestureListener = new SpenControlShape$GestureListener(this);
        this.mGestureDetector = new GestureDetector(this.mContext, this.mGestureListener);
        this.mGestureDetector.setOnDoubleTapListener(new SpenControlShape$DoubleTapListener(this));
        this.mTouchDownPoint = new PointF();
        if (SpenContextMenu.getType() == 1) {
            this.mControlPointDrawable = resizeImage("shape_point_edit", 20, 20);
        } else {
            this.mControlPointDrawable = resizeImage("shape_point_edit", 13, 13);
        }
        if (this.mControlPointDrawable != null) {
            this.mControlPointDrawable.setColorFilter(getControlPaint().getPaint(10).getColor(),
                    PorterDuff.Mode.MULTIPLY);
            this.mControlShapePointShadowBitmap = addShadow(this.mControlPointDrawable,
                    this.mControlPointDrawable.getIntrinsicHeight(),
                    this.mControlPointDrawable.getIntrinsicWidth(),
                    0xFF000000,
                    3,
                    1.0f,
                    3.0f);
        }
    }

    /**
     * Fails with unchecked error 8 unless the control is in edit mode; the cursor and selection
     * methods call it before touching the text box.
     */
    private void checkInvalidStateEditable() {
        if (!this.mEditable) {
            SpenError.ThrowUncheckedException(8);
        }
    }

    /**
     * Accepted ranges: align -1 to 3, direction 0 or 1, style 0 to 7 (three bit flags), a non-null
     * font, and size and line spacing not negative. Every failure raises unchecked error 7.
     */
    private void checkSettingTextInfo(SpenSettingTextInfo spenSettingTextInfo) {
        if (spenSettingTextInfo.align < -1 || spenSettingTextInfo.align > 3) {
            SpenError.ThrowUncheckedException(7);
        }
        if (spenSettingTextInfo.direction < 0 || spenSettingTextInfo.direction > 1) {
            SpenError.ThrowUncheckedException(7);
        }
        if (spenSettingTextInfo.font == null || spenSettingTextInfo.lineSpacing < 0.0f || spenSettingTextInfo.size < 0.0f) {
            SpenError.ThrowUncheckedException(7);
        }
        if (spenSettingTextInfo.style < 0 || spenSettingTextInfo.style > 7) {
            SpenError.ThrowUncheckedException(7);
        }
    }

    private boolean checkTextBoxValidation() {
        return this.mTextBox != null;
    }

    /**
     * Loads the shape's text content into the companion text object and places it inside the
     * shape's base margins. The cursor is clamped to the text length: with 5 characters and a
     * shape cursor of 8 it becomes 5, and a null text keeps the shape's value.
     */
    final void convertShapeToText(SpenObjectShape spenObjectShape, SpenObjectTextBox spenObjectTextBox) {
        int cursorPosition;
        spenObjectTextBox.setText(spenObjectShape.getText());
        spenObjectTextBox.setTextSpan(spenObjectShape.getTextSpan());
        spenObjectTextBox.setTextParagraph(spenObjectShape.getTextParagraph());
        int shapeCursorPosition = spenObjectShape.getCursorPosition();
        if (spenObjectTextBox.getText() == null || shapeCursorPosition <= spenObjectTextBox.getText().length()) {
            cursorPosition = shapeCursorPosition;
        } else {
            cursorPosition = spenObjectTextBox.getText().length();
        }
        spenObjectTextBox.setCursorPosition(cursorPosition);
        spenObjectTextBox.setGravity(spenObjectShape.getGravity());
        spenObjectTextBox.setAutoFitOption(0);
        spenObjectTextBox.setRotation(spenObjectShape.getRotation());
        spenObjectTextBox.setMargin(spenObjectShape.getLeftMargin(), spenObjectShape.getTopMargin(), spenObjectShape.getRightMargin(), spenObjectShape.getBottomMargin());
        float leftBaseMargin = spenObjectShape.getLeftBaseMargin();
        float rightBaseMargin = spenObjectShape.getRightBaseMargin();
        float topBaseMargin = spenObjectShape.getTopBaseMargin();
        float bottomBaseMargin = spenObjectShape.getBottomBaseMargin();
        // The inset corners are rotated with the shape about the shape's centre, then rotated back
        // about their own new centre. The result stays axis-aligned but sits where the inset area
        // lies in the rotated shape. Example: rect (0,0,100,50), left margin 10, others 0,
        // rotation 180 gives the inset (10,0,100,50), then corners (90,50) and (0,0), then the
        // final rect (0,0,90,50), so the margin ends up on the right.
        RectF rect = spenObjectShape.getRect();
        float[] fArr = new float[4];
        fArr[0] = rect.left + leftBaseMargin;
        fArr[1] = rect.top + topBaseMargin;
        fArr[2] = rect.right - rightBaseMargin;
        fArr[3] = rect.bottom - bottomBaseMargin;
        Matrix matrix = new Matrix();
        matrix.setRotate(spenObjectShape.getRotation(), rect.centerX(), rect.centerY());
        matrix.mapPoints(fArr);
        matrix.reset();
        matrix.setRotate(-spenObjectShape.getRotation(), (fArr[0] + fArr[2]) / 2.0f, (fArr[1] + fArr[3]) / 2.0f);
        matrix.mapPoints(fArr);
        spenObjectTextBox.setRect(new RectF(fArr[0], fArr[1], fArr[2], fArr[3]), true);
    }

    /**
     * Copies only text, spans, paragraphs, cursor and gravity back to the shape; rectangle,
     * rotation and margins are left as they are.
     */
    final void convertTextToShape(SpenObjectTextBox spenObjectTextBox, SpenObjectShape spenObjectShape) {
        spenObjectShape.setText(spenObjectTextBox.getText());
        spenObjectShape.setTextSpan(spenObjectTextBox.getTextSpan());
        spenObjectShape.setTextParagraph(spenObjectTextBox.getTextParagraph());
        spenObjectShape.setCursorPosition(spenObjectTextBox.getCursorPosition());
        spenObjectShape.setGravity(spenObjectTextBox.getGravity());
    }

    /**
     * Draws nothing in edit mode or when there is no control-point image. Each point's shadow
     * bitmap is centred on that point's control rect: for an image 27 px wide, half rounds to 14,
     * so a centre x of 100 gives a left edge of 86.
     */
    private void drawControlPoint(Canvas canvas) {
        int controlPointSize = 13;
        if (this.mControlPointDrawable != null && !this.mEditable) {
            int controlPointCount = getObject().getControlPointCount();
            if (SpenContextMenu.getType() == 1) {
                controlPointSize = 20;
            }
            for (int index = 0; index < controlPointCount; index++) {
                RectF controlRect = getTouchManager().getControlRect(controlPointSize, getObject().getControlPoint(index, 0.0f));
                int intrinsicWidth = this.mControlPointDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.mControlPointDrawable.getIntrinsicHeight();
                int halfWidth = Math.round(intrinsicWidth / 2.0f);
                int halfHeight = Math.round(intrinsicHeight / 2.0f);
                int centerX = Math.round(controlRect.centerX());
                int centerY = Math.round(controlRect.centerY());
                Rect rect = new Rect();
                rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
                this.mControlPointDrawable.setBounds(new Rect(rect.left, rect.top, rect.right, rect.bottom));
                canvas.drawBitmap(this.mControlShapePointShadowBitmap, (float) rect.left, (float) rect.top, null);
            }
            // The outline preview is drawn only while a drag has passed its threshold and no size
            // change has happened since.
            if (this.mTrivialMovingEn && !this.mSizeChanged) {
                drawPath(canvas);
            }
            return;
        }
    }

    /**
     * Draws the outline of the unrotated drag copy, so setObject must have created that copy
     * first.
     */
    private void drawPath(Canvas canvas) {
        SpenPath spenPath = new SpenPath();
        this.mObjectShapeForMove.getPath(spenPath);
        canvas.drawPath(spenPath.copyToAndroidPath(), getControlPaint().getPaint(0));
    }

    /**
     * Rejects a null rectangle and any rectangle whose width or height is not positive.
     */
    private boolean verifyRect(RectF rectF) {
        return rectF != null && rectF.width() > 0.0f && rectF.height() > 0.0f;
    }

    /**
     * Does nothing without a text box, and a null text raises error 7. After appending, the shape
     * receives the new text, and a context menu that is already showing is shown again.
     */
    @Override
    public void appendText(String text) {
        Log.d(TAG, "appendText()");
        if (checkTextBoxValidation()) {
            if (text == null) {
                SpenError.ThrowUncheckedException(7);
                return;
            }
            this.mTextBox.appendText(text);
            convertTextToShape(this.mObjectTextBox, getObject());
            if (isControlContextMenuShowing()) {
                showControlContextMenu();
            }
        }
    }

    /**
     * The shadow bitmap is released first. When the page document is no longer valid, the text box
     * is closed without copying its text back. Otherwise the keyboard is hidden and hypertext is
     * parsed, edited text is copied into the shape, and either listeners are told the object is
     * visible again (edit mode) or onObjectChanged runs. The base close runs last in both paths.
     */
    @Override
    public void close() {
        Log.d(TAG, "close()");
        if (this.mControlShapePointShadowBitmap != null) {
            this.mControlShapePointShadowBitmap.recycle();
            this.mControlShapePointShadowBitmap = null;
        }
        if (!getPageDoc().isValid()) {
            if (this.mTextBox != null) {
                this.mTextBox.close();
                this.mTextBox = null;
            }
            super.close();
            return;
        }
        try {
            if (this.mTextBox != null) {
                this.mTextBox.hideSoftInput();
                if (this.mObjectTextBox != null) {
                    this.mObjectTextBox.parseHyperText();
                    SpenObjectShape object = getObject();
                    if (object != null) {
                        if (this.mEditable) {
                            convertTextToShape(this.mObjectTextBox, object);
                        }
                        try {
                            if (this.mEditable) {
                                this.mEditable = false;
                                if (getListener() != null) {
                                    getListener().onVisibleUpdated(getObjectList(), true, true);
                                }
                            } else {
                                this.mEditable = false;
                                onObjectChanged();
                            }
                        } catch (SpenAlreadyClosedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.mTextBox.close();
                this.mTextBox = null;
            }
        } catch (SpenAlreadyClosedException e2) {
            e2.printStackTrace();
        }
        super.close();
    }

    /**
     * Registers the touch zones again when the number of control points has changed, and rebuilds
     * the unrotated drag copy from the real object, before the base fit.
     */
    @Override
    public void fit() {
        int controlPointCount = getObject().getControlPointCount();
        if (this.mShapeControlPointCount != controlPointCount) {
            registerTouchZone();
        }
        if (this.mObjectShapeForMove != null) {
            this.mObjectShapeForMove.copy(getObject());
            this.mObjectShapeForMove.setRotation(0.0f);
            RectF rectF = new RectF();
            relativeCoordinate(rectF, getObject().getRect(), getCoodinateInfo());
            this.mObjectShapeForMove.setRect(rectF, false);
        }
        super.fit();
    }

    /**
     * Does the base fit, then, unless a refit is already in progress, reloads the companion object
     * from the shape and fits the text box.
     */
    @Override
    public void fit(boolean checkCursorPosition) {
        Log.d(TAG, "fit() checkCursorPosition = " + (checkCursorPosition ? "true" : "false"));
        super.fit();
        if (!this.mTransactionFitTextBox) {
            this.mTransactionFitTextBox = true;
            if (this.mObjectTextBox != null) {
                convertShapeToText(getObject(), this.mObjectTextBox);
            }
            if (this.mTextBox != null) {
                this.mTextBox.fit(checkCursorPosition);
            }
            this.mTransactionFitTextBox = false;
        }
    }

    /**
     * Like fit(boolean), but it does not reload the companion object. Outside touch up it also
     * makes the next isObjectChanged call return false.
     */
    void fitInternal(boolean checkCursorPosition) {
        if (!this.mTransactionTouchUpEvent) {
            this.mBlockObjectChanged = true;
        }
        super.fit();
        if (!this.mTransactionFitTextBox) {
            this.mTransactionFitTextBox = true;
            if (this.mTextBox != null) {
                this.mTextBox.fit(checkCursorPosition);
            }
            this.mTransactionFitTextBox = false;
        }
    }

    public SpenObjectShape getObject() {
        return (SpenObjectShape) getObjectBase();
    }

    /**
     * In edit mode with a text box, the key depends only on orientation: "WidthHeight" when width
     * exceeds height, otherwise "HeightWidth", so a square gives "HeightWidth".
     */
    @Override
    protected String getPanKey(int width, int height) {
        if (this.mTextBox == null) {
            return super.getPanKey(width, height);
        }
        if (this.mEditable) {
            return width > height ? new String("WidthHeight") : new String("HeightWidth");
        }
        return super.getPanKey(width, height);
    }

    /**
     * Converts the point into text-box coordinates by subtracting the box's position plus 1,
     * truncated. A box at (40.6, 10.2) maps (100, 50) to (59, 39). Without a text box the result
     * is 0.
     */
    @Override
    public int getPixel(int x, int y) {
        int pixel;
        Log.d(TAG, "getPixel() x : " + x + ", y : " + y);
        if (this.mTextBox != null) {
            pixel = this.mTextBox.getPixel(x - ((int) (this.mTextBox.getX() + 1.0f)), y - ((int) (this.mTextBox.getY() + 1.0f)));
        } else {
            pixel = 0;
        }
        return pixel;
    }

    /**
     * Returns null when there is no text box.
     */
    @Override
    public String getText(boolean z) {
        Log.d(TAG, "getText()");
        if (!checkTextBoxValidation()) {
            return null;
        }
        return this.mTextBox.getText(z);
    }

    /**
     * Returns 0 without a text box, and raises error 8 when the control is not in edit mode.
     */
    @Override
    public int getTextCursorPosition() {
        Log.d(TAG, "getTextCursorPosition()");
        if (!checkTextBoxValidation()) {
            return 0;
        }
        checkInvalidStateEditable();
        return this.mTextBox.getCursorPos();
    }

    /**
     * Returns -1 when there is no text box.
     */
    @Override
    public int getTextLimit() {
        Log.d(TAG, "getTextLimit()");
        if (!checkTextBoxValidation()) {
            return -1;
        }
        return this.mTextBox.getTextLimit();
    }

    @Override
    public SpenSettingTextInfo getTextSettingInfo() {
        Log.d(TAG, "getTextSettingInfo() size : " + this.mTextSettingInfo.size + ", color : " + this.mTextSettingInfo.color + ", style : " + this.mTextSettingInfo.style + ", align : " + this.mTextSettingInfo.align + ", lineSpacing : " + this.mTextSettingInfo.lineSpacing + ", bullet :" + this.mTextSettingInfo.bulletType + ", isRTL : " + (this.mTextSettingInfo.isRTLmode ? "true" : "false"));
        // Builds a new object field by field, so a caller changing the result does not change
        // mTextSettingInfo.
        SpenSettingTextInfo spenSettingTextInfo = new SpenSettingTextInfo();
        spenSettingTextInfo.style = this.mTextSettingInfo.style;
        spenSettingTextInfo.color = this.mTextSettingInfo.color;
        spenSettingTextInfo.size = this.mTextSettingInfo.size;
        spenSettingTextInfo.font = this.mTextSettingInfo.font;
        spenSettingTextInfo.align = this.mTextSettingInfo.align;
        spenSettingTextInfo.lineIndent = this.mTextSettingInfo.lineIndent;
        spenSettingTextInfo.lineSpacing = this.mTextSettingInfo.lineSpacing;
        spenSettingTextInfo.lineSpacingType = this.mTextSettingInfo.lineSpacingType;
        spenSettingTextInfo.direction = this.mTextSettingInfo.direction;
        spenSettingTextInfo.bulletType = this.mTextSettingInfo.bulletType;
        spenSettingTextInfo.isRTLmode = this.mTextSettingInfo.isRTLmode;
        return spenSettingTextInfo;
    }

    /**
     * The base handler gets the stored first-selection flag, not the isFirstSelection argument. A
     * null zone closes the control. A zone of type -1 also closes it, unless this down was
     * rewritten from a move.
     */
    @Override
    protected void handleTouchDownEvent(SpenControlBase$ControlTouchManager$TouchZone touchZone, PointF pointF, boolean isFirstSelection) {
        if (this.mIsTouchDownOnFirstSelection) {
            super.handleTouchDownEvent(touchZone, pointF, true);
        } else {
            super.handleTouchDownEvent(touchZone, pointF, false);
        }
        if (touchZone == null) {
            close();
        } else if (touchZone.getType() != -1 || this.mIsTouchDownOnFirstSelection) {
            this.mIsTouchDownOnFirstSelection = false;
            // For a control-point zone (type 11), the drag start is saved in the frame unrotated
            // about that zone's pivot, matching how handleTouchMoveEvent measures moves.
            if (touchZone.getType() == 11) {
                PointF controlPivot = getControlPivot(touchZone.getType());
                this.mPrevRotatedPoint = getTouchManager().getRotatedPoint((int) pointF.x, (int) pointF.y, controlPivot.x, controlPivot.y, -getBorderAngle());
            }
            // In edit mode, a down while the control is unfocused puts the text box in view mode
            // and brings the control in front of it.
            if (this.mEditable) {
                if (!isFocused()) {
                    this.mTextBox.setViewModeEnabled(true);
                    bringToFront();
                }
            }
        } else {
            close();
        }
    }

    /**
     * Only control-point drags are handled here. Moves are measured in the frame unrotated about
     * the zone's pivot and ignored until one axis moves at least 20 px: a change of (12, 25)
     * passes, (12, 15) does not. After that, every move goes to the drag copy.
     */
    @Override
    protected void handleTouchMoveEvent(SpenControlBase$ControlTouchManager$TouchZone touchZone, PointF pointF) {
        super.handleTouchMoveEvent(touchZone, pointF);
        if (touchZone != null && touchZone.getType() != -1 && touchZone.getType() == 11) {
            PointF controlPivot = getControlPivot(touchZone.getType());
            PointF rotatedPoint = getTouchManager().getRotatedPoint((int) pointF.x, (int) pointF.y, controlPivot.x, controlPivot.y, -getBorderAngle());
            int controlPointIndex = touchZone.getControlPointIndex();
            float deltaX = rotatedPoint.x - this.mPrevRotatedPoint.x;
            float deltaY = rotatedPoint.y - this.mPrevRotatedPoint.y;
            if (this.mTrivialMovingEn || !(Math.abs(deltaX) < 20.0f) || !(Math.abs(deltaY) < 20.0f)) {
                this.mTrivialMovingEn = true;
                Log.d(TAG, "orgControlPoint = " + this.mObjectShapeForMove.getControlPoint(controlPointIndex));
                this.mObjectShapeForMove.moveControlPoint(controlPointIndex, rotatedPoint);
                this.mPrevRotatedPoint = rotatedPoint;
                // A size change during the drag clears both flags after this move, so the preview
                // stops until another move crosses the threshold.
                if (this.mSizeChanged) {
                    this.mSizeChanged = false;
                    this.mTrivialMovingEn = false;
                }
                invalidate();
            }
        }
    }

    /**
     * Sets the touch-up flag so that fitInternal calls made during touch up do not block
     * object-changed reports. In edit mode, edits are copied into the shape before the base
     * handler runs.
     */
    @Override
    protected void handleTouchUpEvent(SpenControlBase$ControlTouchManager$TouchZone touchZone, PointF pointF) {
        this.mTransactionTouchUpEvent = true;
        if (this.mEditable) {
            convertTextToShape(this.mObjectTextBox, getObject());
        }
        super.handleTouchUpEvent(touchZone, pointF);
        if (touchZone != null && touchZone.getType() != -1) {
            // Commits a drag that passed its threshold: the up point is converted to absolute
            // coordinates and moves the real object's control point, then onObjectChanged also
            // refreshes the companion text object.
            if (touchZone.getType() == 11 && this.mTrivialMovingEn) {
                this.mTrivialMovingEn = false;
                int controlPointIndex = touchZone.getControlPointIndex();
                PointF absoluteCoordinate = getTouchManager().getAbsoluteCoordinate(pointF);
                getObject().moveControlPoint(controlPointIndex, absoluteCoordinate);
                onObjectChanged();
            }
            // In edit mode the text box leaves view mode, the state handleTouchDownEvent put it
            // in, and is refitted.
            if (this.mEditable) {
                this.mTextBox.setViewModeEnabled(false);
                this.mTextBox.fit(true);
            }
        }
        this.mTransactionTouchUpEvent = false;
    }

    @Override
    public void hideSoftInput() {
        Log.d(TAG, "hideSoftInput()");
        if (checkTextBoxValidation()) {
            this.mTextBox.hideSoftInput();
        }
    }

    /**
     * Reports the text box's menu in edit mode and the control's own menu otherwise.
     */
    @Override
    public boolean isContextMenuVisible() {
        Log.d(TAG, "isContextMenuVisible()");
        if (this.mTextBox == null || !isEditable()) {
            return super.isContextMenuVisible();
        }
        return this.mTextBox.isContextMenuVisible();
    }

    @Override
    public boolean isEditable() {
        return this.mEditable;
    }

    /**
     * Reading the flag also clears it, so one blocked report is followed by normal true results.
     */
    @Override
    protected boolean isObjectChanged() {
        boolean blocked = this.mBlockObjectChanged;
        this.mBlockObjectChanged = false;
        return !blocked;
    }

    /**
     * Unlike most text methods here, a missing text box raises error 8 instead of returning
     * quietly.
     */
    @Override
    public boolean isSelectByKey() {
        Log.d(TAG, "isSelectByKey()");
        if (checkTextBoxValidation()) {
            return this.mTextBox.isSelectByKey();
        }
        SpenError.ThrowUncheckedException(8);
        return false;
    }

    /**
     * The base fit runs first so that getRect is current. A text box is created only for a
     * rectangle with positive size and a valid page document. An invalid document returns before
     * super.onAttachedToWindow. setObject must already have created the companion text object.
     */
    @Override
    protected void onAttachedToWindow() {
        super.fit();
        if (verifyRect(getRect())) {
            if (!getPageDoc().isValid()) {
                return;
            }
            this.mTextBox = new SpenTextBox(getContext(), (ViewGroup) getParent(), getPageDoc().getWidth(), getPageDoc().getHeight());
            this.mTextBox.setObjectText(this.mObjectTextBox);
            this.mTextBox.setDisableDoubleTapTextSelection(this.mDisableDoubleTapTextSelection);
            this.mTextBox.setTextBoxListener(this.mTextBoxActionListener);
            this.mTextBox.setSelection(this.mObjectTextBox.getCursorPos(), true);
            this.mTextBox.setMargin(this.LEFT_MARGIN, this.TOP_MARGIN, this.RIGHT_MARGIN, this.BOTTOM_MARGIN);
            this.mTextBox.setShowSoftInputEnable(this.mIsShowSoftInputEnable);
            // The soft-input setting is used only once and then reset to true.
            this.mIsShowSoftInputEnable = true;
            this.mTextBox.enableTextInput(this.mEditable);
            this.mTextBox.setHoverEnabled(isHoverEnabled());
            if (this.mTextLimitCount != -1) {
                this.mTextBox.setTextLimit(this.mTextLimitCount);
            }
            String text = this.mTextBox.getText(false);
            if (text == null) {
                text = "";
            }
            setContentDescription("TextBox " + text);
            sendAccessibilityEvent(128);
            // In edit mode the text box is fitted to the text; in shape mode the control is
            // brought in front of it.
            if (this.mEditable) {
                this.mTextBox.fit(true);
            } else {
                bringToFront();
            }
        }
        super.onAttachedToWindow();
    }

    /**
     * Nothing is drawn when there is no text box. A pending size change refits the text box in
     * edit mode before the base drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (checkTextBoxValidation()) {
            if (this.mSizeChanged && this.mTextBox != null && this.mEditable) {
                this.mSizeChanged = false;
                this.mTextBox.fit(true);
            }
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onDrawBorder(Canvas canvas, RectF rectF, SpenObjectBase spenObjectBase) {
        super.onDrawBorder(canvas, rectF, spenObjectBase);
        // Control points are drawn after the border so they appear on top of it.
        drawControlPoint(canvas);
    }

    @Override
    protected void onObjectChanged() {
        // After the base handling, the companion text object is reloaded from the possibly changed
        // shape.
        super.onObjectChanged();
        if (this.mObjectTextBox != null) {
            convertShapeToText(getObject(), this.mObjectTextBox);
        }
    }

    /**
     * The next object-changed report is blocked before the base handler runs. The text box's
     * context menu is moved to match, and the drag copy is rebuilt for the new coordinates.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.mBlockObjectChanged = true;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.mSizeChanged = true;
        if (this.mTextBox != null && this.mTextBox.isContextMenuShowing()) {
            this.mTextBox.updateContextMenuLocation(true);
        }
        if (this.mObjectShapeForMove != null) {
            this.mObjectShapeForMove.copy(getObject());
            this.mObjectShapeForMove.setRotation(0.0f);
            RectF rectF = new RectF();
            relativeCoordinate(rectF, getObject().getRect(), getCoodinateInfo());
            this.mObjectShapeForMove.setRect(rectF, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With no text box, or once closed, every event is consumed and ignored; with touch
        // disabled, events are declined.
        if (this.mTextBox == null || isClosed()) {
            return true;
        }
        if (!isTouchEnabled()) {
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.mGestureListener.start();
        }
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.mIsTouchDownEventHistory = true;
                this.mTouchDownPoint.x = motionEvent.getX();
                this.mTouchDownPoint.y = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.mIsTouchDownEventHistory = false;
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.mIsTouchDownEventHistory) {
                    // A move without a preceding down is treated as the first touch down
                    motionEvent.setAction(MotionEvent.ACTION_DOWN);
                    this.mIsTouchDownEventHistory = true;
                    this.mIsTouchDownOnFirstSelection = true;
                    this.mTouchDownPoint.x = motionEvent.getX();
                    this.mTouchDownPoint.y = motionEvent.getY();
                } else if (this.mIsTouchDownEventHistory) {
                    PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
                    double deltaXSquared = Math.pow(Math.abs(this.mTouchDownPoint.x - pointF.x), 2.0d);
                    // The context menu is hidden once the touch is more than 70 px from the down
                    // point, after truncation: moves of (50,50) give 70 and keep it, while (50,51)
                    // gives 71 and hide it.
                    if ((int) Math.sqrt(Math.pow(Math.abs(this.mTouchDownPoint.y - pointF.y), 2.0d) + deltaXSquared) > 70) {
                        hideControlContextMenu();
                    }
                }
                break;
            default:
                break;
        }
        // The touch manager sees the event first, possibly rewritten to a down, then the gesture
        // detector; only the touch manager's result is returned.
        boolean handled = getTouchManager().onTouchEvent(motionEvent);
        this.mGestureDetector.onTouchEvent(motionEvent);
        return handled;
    }

    /**
     * After the base zones, shape mode adds one type-11 zone for each control point, 7 or 12
     * density-independent units converted to pixels (7 at density 2 gives 14 px). A type-9 zone is
     * added in both modes and uses the last computed size.
     */
    @Override
    protected void registerTouchZone() {
        super.registerTouchZone();
        if (!this.mEditable) {
            SpenObjectShape object = getObject();
            this.mShapeControlPointCount = object.getControlPointCount();
            Log.d(TAG, "controlPointCount = " + this.mShapeControlPointCount);
            DisplayMetrics displayMetrics = this.mContext.getResources().getDisplayMetrics();
            this.mControlPointZoneSize = 7.0f;
            if (SpenContextMenu.getType() == 1) {
                this.mControlPointZoneSize = 12.0f;
            }
            this.mControlPointZoneSize = TypedValue.applyDimension(1, this.mControlPointZoneSize, displayMetrics);
            if (this.mShapeControlPointCount > 0) {
                this.mTouchZoneIdList = new int[this.mShapeControlPointCount];
                for (int i = 0; i < this.mTouchZoneIdList.length; i++) {
                    SpenControlBase$ControlTouchManager$TouchZone touchZone = new SpenControlBase$ControlTouchManager$TouchZone(11, this.mControlPointZoneSize, object.getControlPoint(i, 0.0f), i);
                    this.mTouchZoneIdList[i] = getTouchManager().add(touchZone);
                }
            }
        }
        getTouchManager().add(new SpenControlBase$ControlTouchManager$TouchZone(9, this.mControlPointZoneSize));
        getTouchManager().updateTouchZoneList();
    }

    @Override
    public void removeText() {
        Log.d(TAG, "removeText()");
        if (checkTextBoxValidation()) {
            this.mTextBox.removeText();
        }
    }

    /**
     * Raises error 8 unless in edit mode; does nothing without a text box.
     */
    @Override
    public void selectAllText() {
        Log.d(TAG, "selectAllText()");
        if (checkTextBoxValidation()) {
            checkInvalidStateEditable();
            this.mTextBox.setSelectionAll();
        }
    }

    protected void setActionListener(SpenTextBoxInterface$ActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    /**
     * Passed on only in edit mode with a text box; otherwise the request is dropped.
     */
    protected void setCheckCursorOnScroll(boolean check) {
        if (this.mTextBox != null && this.mEditable) {
            this.mTextBox.setCheckCursorOnScroll(check);
        }
    }

    /**
     * Edit mode with a text box routes the request to the text box's menu; otherwise the control's
     * own menu is used.
     */
    @Override
    public void setContextMenuVisible(boolean visible) {
        Log.d(TAG, "setContextMenuVisible() visible : " + (visible ? "true" : "false"));
        if (this.mTextBox == null || !isEditable()) {
            super.setContextMenuVisible(visible);
            return;
        }
        this.mTextBox.setContextMenuVisible(visible);
        this.mTextBox.updateContextMenuLocation(false);
    }

    /**
     * Stored as well as applied, so a text box created later gets the setting.
     */
    protected void setDisableDoubleTapTextSelection(boolean disable) {
        this.mDisableDoubleTapTextSelection = disable;
        if (checkTextBoxValidation()) {
            this.mTextBox.setDisableDoubleTapTextSelection(disable);
        }
    }

    /**
     * Ignored once closed or when the mode is unchanged. Entering edit mode hides the control's
     * menu and brings the text box forward with input on. Leaving it shows the menu, reloads the
     * companion text object, hides the text box and keyboard, and reports visibility. Touch zones
     * are then registered again for the new mode.
     */
    @Override
    public void setEditable(boolean editable) {
        Log.d(TAG, "setEditable() " + (editable ? "true" : "false"));
        if (!isClosed() && this.mEditable != editable) {
            this.mEditable = editable;
            if (this.mEditable) {
                super.setContextMenuVisible(false);
                if (this.mTextBox != null) {
                    this.mTextBox.bringToFront();
                    this.mTextBox.setShowSoftInputEnable(this.mIsShowSoftInputEnable);
                    this.mIsShowSoftInputEnable = true;
                    this.mTextBox.enableTextInput(true);
                }
            } else {
                super.setContextMenuVisible(true);
                if (this.mTextBox != null) {
                    onObjectChanged();
                    this.mTextBox.setFocusable(false);
                    this.mTextBox.hideTextBox();
                    this.mTextBox.hideSoftInput();
                    if (getListener() != null) {
                        getListener().onVisibleUpdated(getObjectList(), true, true);
                    }
                }
            }
            if (getObject() != null) {
                registerTouchZone();
            }
            if (!this.mEditable) {
                bringToFront();
            }
        }
    }

    @Override
    protected void setHoverEnabled(boolean enabled) {
        super.setHoverEnabled(enabled);
        if (this.mTextBox != null) {
            this.mTextBox.setHoverEnabled(enabled);
        }
    }

    /**
     * Stored for a text box created later, and applied at once when one exists.
     */
    @Override
    public void setMargin(int left, int top, int right, int bottom) {
        Log.d(TAG, "setMargin() left : " + left + ", top : " + top + ", right : " + right + ", bottom : " + bottom);
        this.LEFT_MARGIN = left;
        this.RIGHT_MARGIN = right;
        this.TOP_MARGIN = top;
        this.BOTTOM_MARGIN = bottom;
        if (checkTextBoxValidation()) {
            this.mTextBox.setMargin(left, top, right, bottom);
        }
    }

    /**
     * A null shape is ignored. Otherwise the unrotated drag copy and a new companion text object
     * are built from the shape.
     */
    public void setObject(SpenObjectShape spenObjectShape) {
        Log.d(TAG, "setObject()");
        if (spenObjectShape != null) {
            setObjectBase(spenObjectShape);
            this.mObjectShapeForMove = new SpenObjectShape();
            this.mObjectShapeForMove.copy(getObject());
            this.mObjectShapeForMove.setRotation(0.0f);
            RectF rectF = new RectF();
            relativeCoordinate(rectF, getObject().getRect(), getCoodinateInfo());
            this.mObjectShapeForMove.setRect(rectF, false);
            this.mObjectTextBox = new SpenObjectTextBox();
            convertShapeToText(spenObjectShape, this.mObjectTextBox);
        }
    }

    /**
     * Requires edit mode, non-null text, start not after end, start at least 0 and end at most the
     * text length, or raises error 7. With 5 characters, (2,2) sets the cursor, (1,4) selects, and
     * (3,6) fails.
     */
    @Override
    public void setSelection(int start, int end) {
        Log.d(TAG, "setSelection() start : " + start + ", end : " + end);
        if (checkTextBoxValidation()) {
            checkInvalidStateEditable();
            String text = this.mTextBox.getText(false);
            if (text == null || start > end) {
                SpenError.ThrowUncheckedException(7);
            } else if (start < 0 || end > text.length()) {
                SpenError.ThrowUncheckedException(7);
            } else if (start == end) {
                this.mTextBox.setSelection(start, true);
            } else {
                this.mTextBox.setSelection(start, end, true);
            }
        }
    }

    /**
     * Affects only the next text-box creation or switch into edit mode, after which it is reset to
     * true.
     */
    protected void setShowSoftInputEnable(boolean enable) {
        this.mIsShowSoftInputEnable = enable;
    }

    /**
     * Does nothing without a text box; a null text raises error 7, and the new text is copied into
     * the shape.
     */
    @Override
    public void setText(String text) {
        Log.d(TAG, "setText()");
        if (!checkTextBoxValidation()) {
            return;
        }
        if (text == null) {
            SpenError.ThrowUncheckedException(7);
            return;
        }
        this.mTextBox.setText(text);
        convertTextToShape(this.mObjectTextBox, getObject());
    }

    /**
     * The index may range from 0 up to and including the text length; anything else raises error
     * 7, as does null text.
     */
    @Override
    public void setTextCursorPosition(int index) {
        Log.d(TAG, "setTextCursorPosition() index = " + index);
        if (checkTextBoxValidation()) {
            checkInvalidStateEditable();
            String text = this.mTextBox.getText(false);
            if (text == null) {
                SpenError.ThrowUncheckedException(7);
            } else if (index < 0 || index > text.length()) {
                SpenError.ThrowUncheckedException(7);
            } else {
                this.mTextBox.setCursorPos(index);
            }
        }
    }

    /**
     * A negative count raises error 7 and is not stored. With a text box, the limit is applied and
     * the text box's text is then copied into the shape.
     */
    @Override
    public void setTextLimit(int count) {
        Log.d(TAG, "setTextLimit() count : " + count);
        if (count <= -1) {
            SpenError.ThrowUncheckedException(7);
        } else {
            this.mTextLimitCount = count;
        }
        if (checkTextBoxValidation()) {
            this.mTextBox.setTextLimit(count);
            convertTextToShape(this.mObjectTextBox, getObject());
        }
    }

    @Override
    public void setTextSelectionContextMenu(SpenContextMenu spenContextMenu) {
        Log.d(TAG, "setTextSelectionContextMenu()");
        if (this.mTextBox != null) {
            this.mTextBox.setContextMenu(spenContextMenu);
        }
    }

    /**
     * Only settings that differ from mTextSettingInfo are sent to the text box; the stored copy is
     * then updated. Outside edit mode, the shape is updated from the companion, refitted and
     * reported as changed.
     */
    @Override
    public void setTextSettingInfo(SpenSettingTextInfo spenSettingTextInfo) {
        Log.d(TAG, "setTextSettingInfo()");
        if (spenSettingTextInfo != null) {
            Log.d(TAG, "size : " + spenSettingTextInfo.size + ", color : " + spenSettingTextInfo.color + ", style : " + spenSettingTextInfo.style + ", align : " + spenSettingTextInfo.align + ", lineSpacing : " + spenSettingTextInfo.lineSpacing + ", bullet :" + spenSettingTextInfo.bulletType + ", isRTL : " + (spenSettingTextInfo.isRTLmode ? "true" : "false"));
        }
        if (checkTextBoxValidation()) {
            checkSettingTextInfo(spenSettingTextInfo);
            // Example: old style 1, new style 6 gives XOR 7, so flag 1 is cleared and flags 2 and
            // 4 are set.
            if (this.mTextSettingInfo.style != spenSettingTextInfo.style) {
                // Each flag that differs is set or cleared as the new style has it.
                int i = this.mTextSettingInfo.style ^ spenSettingTextInfo.style;
                if ((i & 1) == 1) {
                    this.mTextBox.setTextStyle(1, (spenSettingTextInfo.style & 1) == 1);
                }
                if ((i & 2) == 2) {
                    this.mTextBox.setTextStyle(2, (spenSettingTextInfo.style & 2) == 2);
                }
                if ((i & 4) == 4) {
                    this.mTextBox.setTextStyle(4, (spenSettingTextInfo.style & 4) == 4);
                }
            }
            if (this.mTextSettingInfo.color != spenSettingTextInfo.color) {
                SpenForegroundColorSpan spenForegroundColorSpan = new SpenForegroundColorSpan();
                spenForegroundColorSpan.setColor(spenSettingTextInfo.color);
                this.mTextBox.setTextFont(spenForegroundColorSpan);
            }
            if (this.mTextSettingInfo.size != spenSettingTextInfo.size) {
                SpenFontSizeSpan spenFontSizeSpan = new SpenFontSizeSpan();
                spenFontSizeSpan.setSize(spenSettingTextInfo.size);
                this.mTextBox.setTextFont(spenFontSizeSpan);
            }
            if (this.mTextSettingInfo.font.compareTo(spenSettingTextInfo.font) != 0) {
                SpenFontNameSpan spenFontNameSpan = new SpenFontNameSpan();
                spenFontNameSpan.setName(spenSettingTextInfo.font);
                this.mTextBox.setTextFont(spenFontNameSpan);
            }
            if (this.mTextSettingInfo.align != spenSettingTextInfo.align) {
                SpenAlignmentParagraph spenAlignmentParagraph = new SpenAlignmentParagraph();
                spenAlignmentParagraph.setAlignment((char) spenSettingTextInfo.align);
                this.mTextBox.setParagraph(spenAlignmentParagraph);
            }
            // Spacing and spacing type are sent together whenever either one differs.
            if (!(this.mTextSettingInfo.lineSpacing == spenSettingTextInfo.lineSpacing && this.mTextSettingInfo.lineSpacingType == spenSettingTextInfo.lineSpacingType)) {
                SpenLineSpacingParagraph spenLineSpacingParagraph = new SpenLineSpacingParagraph();
                spenLineSpacingParagraph.setLineSpacingType(spenSettingTextInfo.lineSpacingType);
                spenLineSpacingParagraph.setLineSpacing(spenSettingTextInfo.lineSpacing);
                this.mTextBox.setParagraph(spenLineSpacingParagraph);
            }
            if (this.mTextSettingInfo.bulletType != spenSettingTextInfo.bulletType) {
                SpenBulletParagraph spenBulletParagraph = new SpenBulletParagraph();
                spenBulletParagraph.setBulletType(spenSettingTextInfo.bulletType);
                this.mTextBox.setParagraph(spenBulletParagraph);
            }
            this.mTextSettingInfo.style = spenSettingTextInfo.style;
            this.mTextSettingInfo.color = spenSettingTextInfo.color;
            this.mTextSettingInfo.size = spenSettingTextInfo.size;
            this.mTextSettingInfo.font = spenSettingTextInfo.font;
            this.mTextSettingInfo.align = spenSettingTextInfo.align;
            this.mTextSettingInfo.lineSpacing = spenSettingTextInfo.lineSpacing;
            this.mTextSettingInfo.lineSpacingType = spenSettingTextInfo.lineSpacingType;
            this.mTextSettingInfo.direction = spenSettingTextInfo.direction;
            this.mTextSettingInfo.bulletType = spenSettingTextInfo.bulletType;
            this.mTextSettingInfo.isRTLmode = spenSettingTextInfo.isRTLmode;
            if (!this.mEditable) {
                convertTextToShape(this.mObjectTextBox, getObject());
                super.fit();
                onObjectChanged();
            }
        }
    }

    @Override
    public void setTouchEnabled(boolean enable) {
        Log.d(TAG, "setTouchEnabled() enable : " + (enable ? "true" : "false"));
        super.setTouchEnabled(enable);
        // The touch setting is also passed to the text box, when one exists, so it follows the
        // control.
        if (this.mTextBox != null) {
            this.mTextBox.enableTouch(enable);
        }
    }

    @Override
    public void showSoftInput() {
        Log.d(TAG, "showSoftInput()");
        if (checkTextBoxValidation()) {
            this.mTextBox.showSoftInput();
        }
    }
}
