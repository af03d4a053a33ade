package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.samsung.android.sdk.pen.Spen;
import com.samsung.android.sdk.pen.SpenSettingEraserInfo;
import com.samsung.android.sdk.pen.SpenSettingPenInfo;
import com.samsung.android.sdk.pen.SpenSettingRemoverInfo;
import com.samsung.android.sdk.pen.util.SpenScreenCodecDecoder;
import com.samsung.audio.SmpsManager;
import com.samsung.hapticfeedback.HapticEffect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Extends View directly: onDraw paints only the dimmed overlay, the resize handle and the box
 * frame, while the pad's buttons and drawing layer live in a separate RelativeLayout that start()
 * adds to the parent group.
 */
@SuppressLint("ClickableViewAccessibility")
class SpenNotePad extends View {
    public static final String TAG = "ZoomPad";

    /**
     * Chooses between setBackgroundDrawable (below 16) and setBackground, between RippleDrawable
     * feedback (above 19) and state-list images, and between layout direction (above 16) and the
     * "ar" language check for right-to-left mode.
     */
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;

    /* Stroke */
    private int STROKE_BOX_RESIZE = 17;
    /**
     * Inset of the resize handle from the box corner. initialize resets it to 7 dp on tablets and
     * 4 dp on phones, already converted to pixels, so it is used in offsets without multiplying by
     * mOnePT again; STROKE_BOX_RESIZE above is in dp and is multiplied.
     */
    private int STROKE_BOX_RESIZE_GAP = 7;
    /**
     * Minimum box height in pixels. initialize sets it to the writing-area height divided by 3.5
     * and truncated, e.g. a 264 px writing area gives 75; checkBox and the resize drag never let
     * mBoxHeight drop below it.
     */
    private int STROKE_BOX_HEIGHT_LIMIT = 30;
    /**
     * Largest allowed box height, recomputed by getStrokeBoxHeightMax whenever the pad or screen
     * changes; updateLayout also keeps the pad top at least this far below the screen start so a
     * box of this height fits above the pad.
     */
    private float STROKE_BOX_HEIGHT_MAX = 0;
    /**
     * Untruncated copy of the minimum height. setBoxHeight multiplies it by 3.5, which gives back
     * the full writing-area height, as its upper bound.
     */
    private float STROKE_BOX_HEIGHT_LIMIT_FLOAT = 30;
    private static final int STROKE_BOX_LINE_COLOR = 0xFF0B8BD6;
    /**
     * Frame width in dp. Half of it insets getStrokeBoxRect so the stroked frame lies inside the
     * box, and getStrokeBoxHeightMax leaves half of it between the box and the pad.
     */
    private static final int STROKE_BOX_WIDTH = 2;
    /**
     * Inset in dp that getDrawingPadRectF applies on the left, right and bottom of the writing
     * area, but not at the top where the button bar ends.
     */
    private static final int STROKE_PAD_WIDTH = 4;

    /**
     * Auto-move handle size in dp. initialize overwrites both values with a size derived from the
     * pad height, keeping the width-to-height ratio of these defaults.
     */
    private int PAD_HANDLE_WIDTH = 31;
    private int PAD_HANDLE_HEIGHT = 34;

    /**
     * Button sizes and spacing in dp. The initial values only matter until initialize replaces
     * them with the tablet or phone set; BUTTON_MIDDLE_WIDTH copies BUTTON_WIDTH at construction
     * and is then set to 40.
     */
    private int BUTTON_WIDTH = 113;
    private int BUTTON_MIDDLE_WIDTH = BUTTON_WIDTH;
    private int BUTTON_HEIGHT = 49;
    private int BUTTON_PADDING = 0;
    /**
     * Outer margin in dp of the first button from the left edge and of the last button from the
     * right edge of the bar.
     */
    private static final int BUTTON_SMALL_PADDING = 8;

    private static final int PAD_BG_COLOR = 0x33000000;

    private Context mContext;
    /**
     * Child view that shows the enlarged box content and takes the pen, eraser and remover input;
     * created in the constructor, placed in the layout by makeLayout, and closed and dropped by
     * close().
     */
    SpenNotePadDrawing mDrawing;
    /**
     * Host callbacks for panning, canvas moves, cropping and stroke cancel. Several branches of
     * updateBox, updatePad and onTouchSelection call it without a null check, so it must be set
     * before the box or pad is moved.
     */
    SpenNotePad.ActionListener mActionListener;

    /**
     * Screen-space rectangles: mPadRect is the whole pad, mPadBarRect its button strip of
     * BUTTON_HEIGHT dp at the top, and the writing area is the rest below the strip.
     * mAutoMovingRect is the trailing strip of the writing area (right side, or left side in
     * right-to-left mode) whose inner edge the handle drags.
     */
    RectF mPadRect;
    RectF mPadBarRect;
    RectF mAutoMovingRect;
    /**
     * Distance from the bar's left edge to the inner edge of the auto-move strip. Left-to-right it
     * starts at 4/5 of the bar width and is held within [1/2, 4/5]; right-to-left it starts at 1/5
     * and is held within [1/5, 1/2]. For an 800 px bar the default strip spans 640 to 800.
     */
    private float mAutoMoveArea;

    /**
     * Button bar and drawing layout built by makeLayout; updateLayout positions it with layout
     * parameters, start() adds it to mParent and stop() removes it.
     */
    private RelativeLayout mRelative;
    private ImageButton btMoveHandler;
    private ViewGroup mParent;
    /**
     * Optional image from setReference; after each updateBox it is handed to the drawing layer
     * together with the box rectangle, and stop() recycles it.
     */
    private Bitmap mReferenceBackground;

    /**
     * Interaction states. onTouchSelection sets the box, pad and draw states on ACTION_DOWN, and
     * setButtonState sets the button states; onTouchEvent forwards input to the drawing layer only
     * in STATE_DRAW.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_BOX_MOVE = 1;
    private static final int STATE_BOX_RESIZE = 2;
    private static final int STATE_PAD_MOVE = 3;
    private static final int STATE_PAD_MOVING_RECT = 5;
    private static final int STATE_BTN_LEFT = 6;
    private static final int STATE_BTN_RIGHT = 7;
    private static final int STATE_BTN_ENTER = 8;
    private static final int STATE_DRAW = 9;
    private static final int STATE_BTN_UP = 10;
    private static final int STATE_BTN_DOWN = 11;
    int mState = STATE_NONE;

    /**
     * Resources of the Spen package. They stay null if the package is not found, and then every
     * image and string lookup here returns null instead of throwing.
     */
    private Resources mSdkResources = null;
    /**
     * Before each button action, setButtonState turns its moving off and drops its pending message
     * 1; while it is null, setButtonState does nothing.
     */
    SpenNotePad.MoveHandler mMoveHandler = null;
    /**
     * Mirrors the resize handle corner, the auto-move strip side, the handle margin, the pad
     * margin and the wrap direction of the left and right buttons. The constructor sets it from
     * the layout direction and overwrites the initial true.
     */
    public boolean isArabic = true;

    /**
     * mPadPaint fills the dimmed area around the box, mAntiAliasPaint draws the resize handle
     * bitmap scaled into its rectangle, and mBoxPaint strokes the box frame.
     */
    private Paint mPadPaint;
    private Paint mAntiAliasPaint;
    private Paint mBoxPaint;

    /**
     * Five handle bitmaps loaded in start(); onDraw draws slot 2 in left-to-right mode and slot 4
     * in right-to-left mode, and close() recycles every slot still alive.
     */
    private Bitmap[] mBitmap;
    /**
     * Canvas size passed to start(), in canvas units before zoom; getCanvasRectF multiplies it by
     * mRatio to get the on-screen extent.
     */
    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;

    /**
     * Box top-left relative to (mScreenStartX, mScreenStartY), so its screen position is the sum.
     * The box is mBoxHeight tall and mBoxHeight * mBoxRate wide, and mBoxRate is the writing-area
     * width over its height, so box and writing area share one aspect ratio.
     */
    float mBoxStartX;
    float mBoxStartY;
    float mBoxHeight;
    float mBoxRate;
    /**
     * Column recorded by updateBox(true, ...). The ENTER button moves the box back to
     * mBoxSaveStartX and pans back to mDeltaSaveX while dropping it one line lower.
     */
    private float mBoxSaveStartX;
    private float mBoxSaveStartY;
    private float mDeltaSaveX;

    /**
     * View size from onLayout or setScreenSize. While either is 0, checkBox, updateBox and
     * updatePad only floor the box position and change nothing else.
     */
    int mScreenWidth;
    private int mScreenHeight;
    /**
     * Canvas start offset on screen. mScreenStartY is clamped to 0 or more, while
     * mRealScreenStartY keeps a negative value, which getCanvasRectF, absoluteCoordinate and the
     * crop in updatePad need to reach the part of the canvas above the view.
     */
    int mScreenStartX;
    int mScreenStartY;
    private int mRealScreenStartY;
    /**
     * Pan in canvas units (floored by setPanAndZoom), its maxima, and the zoom ratio; a screen
     * distance d corresponds to d / mRatio of pan, which is how updateBox and updatePad turn
     * overlaps into pan changes.
     */
    float mDeltaX;
    private float mDeltaY;
    private float mRatio;
    float mMaxDeltaX;
    private float mMaxDeltaY;

    /**
     * Canvas bounds in view coordinates, rebuilt by getCanvasRectF whenever pan, zoom, view size
     * or screen start change; checkBox keeps the box inside it, and setButtonState does nothing
     * while it is null.
     */
    RectF mCanvasRect;
    /**
     * Reused in onDraw for the resize handle rectangle; close() sets it to null, and onDraw then
     * returns without drawing.
     */
    RectF dstRect;
    /**
     * True between start() and stop(). isEnabled reports it, and onTouchEvent consumes and ignores
     * touches while it is false.
     */
    boolean mEnable;
    /**
     * Forces updatePad to re-crop even in the middle of a stroke. updatePad sets it itself when it
     * has to skip a crop during drawing, so the next call catches up.
     */
    boolean mUpdatePad = false;

    /**
     * Tool type to action code. The defaults map finger to 1, stylus and mouse to 2 and eraser to
     * 3, and setToolTypeAction overrides entries; an unmapped tool type reads as 0 and matches no
     * action in onTouchEvent.
     */
    private SparseIntArray mToolAndActionMap;
    /**
     * While true, onTouchEvent consumes touches without handling them.
     */
    private boolean mInViewTouchState = false;

    private boolean mIsTablet = true;
    /**
     * True while pen strokes (action 2) are handled; isStroking also requires STATE_DRAW, and any
     * box move through the public setters or buttons clears it.
     */
    private boolean mIsStrokeDrawing = false;
    /**
     * When true, eraser and remover events are not reported to the listener's onViewTouchEvent.
     */
    private boolean mIsMultiTouch = false;

    /**
     * Action code of the previous drawing event; a change of tool between events makes
     * onTouchEvent close the previous tool's open gesture first.
     */
    private int preToolType;
    MotionEvent preEvent = null;

    /**
     * Display density, i.e. pixels per dp; every dp constant in this class is multiplied by it
     * before it is used as a pixel size.
     */
    final float mOnePT;
    /**
     * When false, the box cannot be resized by dragging or by setBoxHeight, and onDraw leaves out
     * the resize handle.
     */
    private boolean mBoxHeightChange = true;
    /**
     * Enabled flags of the five navigation buttons, read by makeLayout: a disabled button gets no
     * pressed feedback and a "_dim" icon. setButtonEnabled rebuilds the layout only while the pad
     * is stopped.
     */
    boolean mLeftButton = true;
    boolean mRightButton = true;
    boolean mEnterButton = true;
    boolean mUpButton = true;
    boolean mDownButton = true;

    /**
     * Last touch point seen by onTouchSelection. Deltas are computed as previous minus current, so
     * a finger moving right gives a negative delta and subtracting it moves things right.
     */
    private PointF mPrePoint;
    /**
     * Created in initHapticFeedback from start() and closed in stop(); it stays null when the
     * haptic library cannot load, and every use checks for that.
     */
    private HapticEffect mHapticEffect = null;
    /**
     * Previous drawing point in writing-area coordinates; playEffectByDistance gets the distance
     * from it to the new point on each MOVE.
     */
    private float mOldX = 0.0f;
    private float mOldY = 0.0f;
    /**
     * True from start() until the first touch that gets past the enable and pre-touch checks.
     */
    private boolean isFirstCanvasTouch = false;

    /**
     * Whether the pen sound manager is available, refreshed by registerPensoundSolution.
     */
    private boolean bIsSupport = false;
    /**
     * Cleared for one event when its point is clamped into the writing area, which makes
     * onTouchEvent send a stopping UP to the sound manager; reset to true right after.
     */
    private boolean isSoundEnabled = true;
    private static final float SIGMAX = 1.0f;
    /**
     * Tolerance used by the LEFT button to treat the horizontal pan as zero.
     */
    private static final float SIGMA = 0.0001f;
    /**
     * Pen sound manager and its sound indices, -1 until registerPensoundSolution looks them up;
     * onTouchEvent switches to mIndexEraser for eraser and remover strokes.
     */
    private SmpsManager mSmps = null;
    private int mIndexPencil = -1;
    private int mIndexMarker = -1;
    private int mIndexBrush = -1;
    private int mIndexEraser = -1;
    /**
     * Sound index chosen by setPenSettingInfo; restored after an eraser stroke and when the
     * manager is created again.
     */
    private int activePen = -1;
    /**
     * Pen class names compared against SpenSettingPenInfo.name to choose the pen sound and the
     * maximum thickness.
     */
    private static final String  penNameInkPen = "com.samsung.android.sdk.pen.pen.preload.InkPen" ;
    private static final String  penNameObliquePen = "com.samsung.android.sdk.pen.pen.preload.ObliquePen";
    private static final String  penNamePencil = "com.samsung.android.sdk.pen.pen.preload.Pencil";
    private static final String  penNameFountainPen = "com.samsung.android.sdk.pen.pen.preload.FountainPen";
    private static final String  penNameBrush = "com.samsung.android.sdk.pen.pen.preload.Brush";
    private static final String  penNameChineseBrush = "com.samsung.android.sdk.pen.pen.preload.ChineseBrush";
    private static final String  penNameMarker = "com.samsung.android.sdk.pen.pen.preload.Marker";
    private static final String  penNameMagicPen = "com.samsung.android.sdk.pen.pen.preload.MagicPen";

    /**
     * Initializes the fields that hold the box, the pad and the screen, creates the paints at the
     * display density, loads the Spen package resources, sets the default tool map, creates the
     * drawing layer with a forwarding listener and detects right-to-left mode. Pad and button
     * sizes are left for initialize(), which runs on the first start() or
     * setPadPosition/setBoxHeight.
     */
    public SpenNotePad(Context context) {
        super(context);
        mContext = context;

        mBoxHeight = 0;
        mBoxRate = 0;
        mBoxStartX = 0;
        mBoxStartY = 0;
        mBitmapWidth = 0;
        mBitmapHeight = 0;
        mScreenStartX = 0;
        mScreenStartY = 0;
        mRealScreenStartY = 0;
        mDeltaX = 0;
        mDeltaY = 0;
        mRatio = 1.0f;
        mMaxDeltaX = 0;
        mMaxDeltaY = 0;
        dstRect = new RectF();

        // One dp in pixels; used for every size conversion.
        mOnePT = mContext.getResources().getDisplayMetrics().density;
        mBitmap = new Bitmap[5];

        mPadPaint = new Paint();
        mPadPaint.setColor(PAD_BG_COLOR);

        mAntiAliasPaint = new Paint();
        mAntiAliasPaint.setAntiAlias(true);

        mBoxPaint = new Paint();
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(STROKE_BOX_WIDTH * mOnePT);
        mBoxPaint.setColor(STROKE_BOX_LINE_COLOR);

        mPrePoint = new PointF(0, 0);
        mPadRect = new RectF();
        mPadBarRect = new RectF();
        mAutoMovingRect = new RectF();
        mMoveHandler = new SpenNotePad.MoveHandler(this);
        // A missing Spen package only leaves mSdkResources null; images and strings are then
        // looked up as null and the pad shows without them.
        try {
            mSdkResources = mContext.getPackageManager().getResourcesForApplication(Spen.getSpenPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Default mapping: finger 1, stylus and mouse 2 (pen stroke), eraser tool 3 (eraser).
        mToolAndActionMap = new SparseIntArray(10);
        mToolAndActionMap.put(MotionEvent.TOOL_TYPE_FINGER, 1);
        mToolAndActionMap.put(MotionEvent.TOOL_TYPE_STYLUS, 2);
        mToolAndActionMap.put(MotionEvent.TOOL_TYPE_ERASER, 3);
        mToolAndActionMap.put(MotionEvent.TOOL_TYPE_MOUSE, 2);

        mDrawing = new SpenNotePadDrawing(mContext, mOnePT);

        // Adapts the drawing layer's callbacks: pre- and post-touch never consume, crop and
        // canvas-move requests from it are ignored, and the remaining ones are forwarded to the
        // host listener, with touch events restated in the box's own position and scale.
        mDrawing.setActionListener(new SpenNotePad.ActionListener() {
            @Override
            public boolean onPreTouch(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onPostTouch(MotionEvent event) {
                return false;
            }

            @Override
            public void onCancelStroke() {
                if (mActionListener != null) {
                    mActionListener.onCancelStroke();
                }
            }

            @Override
            public void onCropBitmap(Bitmap src, RectF srcRect, float viewScaleX, float viewScaleY) {
            }

            @Override
            public void onViewTouchEvent(MotionEvent event, float startX, float startY, float scaleX, float scaleY) {
                if (mActionListener != null) {
                    // The scale is box height over writing-area height, e.g. a 100 px box over a
                    // 300 px writing area gives 1/3, so 300 px drawn on the pad cover 100 px on
                    // the canvas; the origin is the box's screen position.
                    mActionListener.onViewTouchEvent(event, mScreenStartX + mBoxStartX, mScreenStartY + mBoxStartY, mBoxHeight / (mPadRect.height() - mPadBarRect.height()), mBoxHeight / (mPadRect.height() - mPadBarRect.height()));
                }
            }

            @Override
            public void onViewDrawingRect(Rect rect) {
                if (mActionListener != null) {
                    mActionListener.onViewDrawingRect(rect);
                }
            }

            @Override
            public void onViewRefresh(boolean isRefresh) {
                // The drawing layer works in pad-local coordinates, so the auto-move strip is
                // shifted by the pad's top-left before it is sent, then the overlay is redrawn.
                if (mAutoMovingRect != null) {
                    if (mDrawing != null) {
                        RectF tempRect = new RectF(mAutoMovingRect);
                        tempRect.offset(-mPadRect.left, -mPadRect.top);
                        mDrawing.updateRect(tempRect);
                    }
                }
                invalidate();
            }

            @Override
            public void onMoveCanvas(float x) {
            }
        });

        // API 17 and later read the layout direction of the configuration; older versions fall
        // back to whether the default language is "ar".
        if (SDK_VERSION > 16) {
            Configuration config = getResources().getConfiguration();
            if (config != null && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                isArabic = true;
            } else {
                isArabic = false;
            }
        } else {
            if (Locale.getDefault().getLanguage().equals("ar")) {
                isArabic = true;
            } else {
                isArabic = false;
            }
        }
    }

    /**
     * Compute absolute coordinate of the parameter motion event.
     * @param ev Indicates motion event generated by the user action.
     * @param isCancel If it is set to true, calculate coordinate of cancel event.
     * @return Absolute coordinate of motion event.
     */
    final MotionEvent absoluteCoordinate(MotionEvent ev, boolean isCancel) {
        // Turns an event given in writing-area coordinates into a one-pointer event in
        // canvas-origin coordinates: each x becomes x * mBoxHeight / (pad height - bar height) +
        // mBoxStartX, and y the same with mBoxStartY and the hidden canvas top added. The masked
        // action drops the pointer index, and isCancel replaces it with ACTION_CANCEL; the result
        // comes from MotionEvent.obtain, so the caller owns it.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (isCancel) {
            action = MotionEvent.ACTION_CANCEL;
        }
        long downTime = ev.getDownTime();
        long eventTime = ev.getEventTime();
        int metaState = ev.getMetaState();
        int buttonState = ev.getButtonState();
        float xPrecision = ev.getXPrecision();
        float yPrecision = ev.getYPrecision();
        int deviceId = ev.getDeviceId();
        int edgeFlags = ev.getEdgeFlags();
        int source = ev.getSource();
        int flags = ev.getFlags();

        // Only pointer 0 is carried over, always with id 0, so the result is single-touch whatever
        // the source held.
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[1];
        pointerProperties[0] = new MotionEvent.PointerProperties();
        pointerProperties[0].id = 0;
        pointerProperties[0].toolType = ev.getToolType(0);
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[1];
        pointerCoords[0] = new MotionEvent.PointerCoords();

        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            pointerCoords[0].setAxisValue(MotionEvent.AXIS_TILT, 0.8f);
            pointerCoords[0].pressure = 0.5f;
        }
        // Copies every axis of pointer 0, so axes that are not set below (size, orientation and so
        // on) keep the source's values.
        ev.getPointerCoords(0, pointerCoords[0]);
        // Box offsets are already relative to the clamped screen start; when the canvas begins
        // above the view, e.g. a start of -40, its hidden 40 px are added back so y is measured
        // from the canvas top.
        int realScreenStartY = (mRealScreenStartY > 0) ? 0 : -mRealScreenStartY;
        MotionEvent event = null;
        // With history, the first historical sample creates the event and the rest plus the
        // current sample are added with addBatch, keeping every intermediate point and its time.
        // Example: box 100 px high, pad 390 with a 90 px bar, so scale 1/3; a pad point (150, 60)
        // with the box at (200, 50) becomes (250, 70).
        if (ev.getHistorySize() > 0) {
            pointerCoords[0].x = ev.getHistoricalX(0) * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartX;
            pointerCoords[0].y = ev.getHistoricalY(0) * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartY + realScreenStartY;
            pointerCoords[0].pressure = ev.getHistoricalPressure(0);
            if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                pointerCoords[0].setAxisValue(MotionEvent.AXIS_TILT, 0.8f);
                pointerCoords[0].pressure = 0.5f;
            }
            event = MotionEvent.obtain(downTime, eventTime, action, 1, pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);

            for (int index = 1; index < ev.getHistorySize(); index++) {
                pointerCoords[0].pressure = ev.getHistoricalPressure(index);
                pointerCoords[0].x = ev.getHistoricalX(index) * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartX;
                pointerCoords[0].y = ev.getHistoricalY(index) * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartY + realScreenStartY;
                if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                    pointerCoords[0].setAxisValue(MotionEvent.AXIS_TILT, 0.8f);
                    pointerCoords[0].pressure = 0.5f;
                }
                event.addBatch(ev.getHistoricalEventTime(index), pointerCoords, metaState);
            }
            pointerCoords[0].x = ev.getX() * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartX;
            pointerCoords[0].y = ev.getY() * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartY + realScreenStartY;
            pointerCoords[0].pressure = ev.getPressure();
            if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                pointerCoords[0].setAxisValue(MotionEvent.AXIS_TILT, 0.8f);
                pointerCoords[0].pressure = 0.5f;
            }
            event.addBatch(ev.getEventTime(), pointerCoords, metaState);
        } else {
            // Without history a single-sample event is built from the current point; finger input
            // still gets the fixed tilt 0.8 and pressure 0.5.
            pointerCoords[0].x = ev.getX() * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartX;
            pointerCoords[0].y = ev.getY() * mBoxHeight / (mPadRect.height() - mPadBarRect.height()) + mBoxStartY + realScreenStartY;
            pointerCoords[0].pressure = ev.getPressure(0);
            if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
                pointerCoords[0].setAxisValue(MotionEvent.AXIS_TILT, 0.8f);
                pointerCoords[0].pressure = 0.5f;
            }
            event = MotionEvent.obtain(downTime, eventTime, action, 1, pointerProperties, pointerCoords, metaState, buttonState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);
        }
        return event;
    }

    /**
     * Maximum size per pen class, used by setPenSettingInfo as the divisor for sound thickness.
     * Names that match none of the branches, including any pen not listed, return 0, which
     * setPenSettingInfo takes as "leave thickness unchanged"; "Eraser" is matched as a plain name.
     */
    private int convertPenNameToMaxThicknessValue(final String penName) {
        int maxThicknessValue = 0;
        if (penName.equals(penNameInkPen) || penName.equals(penNameObliquePen)) {
            maxThicknessValue = 64;
        } else if (penName.equals(penNamePencil) || penName.equals(penNameFountainPen)) {
            maxThicknessValue = 32;
        } else if (penName.equals(penNameBrush) || penName.equals(penNameChineseBrush)) {
            maxThicknessValue = 80;
        } else if (penName.equals(penNameMarker)) {
            maxThicknessValue = 108;
        } else if (penName.equals(penNameMagicPen) || penName.equals("Eraser")) {
            maxThicknessValue = 100;
        }
        return maxThicknessValue;
    }

    /**
     * Canvas bounds on screen: top is the real start minus the vertical pan times zoom, height is
     * the canvas height times zoom. Horizontally, a positive screen start places the canvas at
     * that start without pan; otherwise left is -panX * zoom, e.g. pan 100 at zoom 2 gives left
     * -200 and, for a 1000-unit canvas, right 1800.
     */
    private RectF getCanvasRectF() {
        RectF rect = new RectF();
        rect.top = mRealScreenStartY - mDeltaY * mRatio;
        rect.bottom = mRealScreenStartY - mDeltaY * mRatio + mBitmapHeight * mRatio;
        if (mScreenStartX > 0) {
            rect.left = mScreenStartX;
            rect.right = mScreenStartX + mBitmapWidth * mRatio;
        } else {
            rect.left = 0 - mDeltaX * mRatio;
            rect.right = 0 - mDeltaX * mRatio + mBitmapWidth * mRatio;
        }
        return rect;
    }

    private float getDistanceMoved(float canvasBottom) {
        float distance = 0;
        // Vertical shift of the canvas from its resting place. A zoomed canvas taller than the
        // view counts the real start as the shift once its bottom is above the view bottom, else
        // 0.
        if (mBitmapHeight * mRatio > mScreenHeight) {
            if (canvasBottom < mScreenHeight) {
                distance = mRealScreenStartY;
            } else {
                distance = 0;
            }
        } else {
            // A shorter canvas rests centred: with a 1000 px view, a 600 px canvas and its bottom
            // at 900, the result is 400 / 2 - 100 = 100; updateBox treats negative values as a
            // canvas pushed upward.
            distance = (mScreenHeight - mBitmapHeight * mRatio) / 2 - (mScreenHeight - canvasBottom);
        }
        return distance;
    }

    private float getStrokeBoxHeightMax() {
        float height = 0;
        // Three limits on box height: its width (height * mBoxRate) must fit the pad width and the
        // view width less the start on both sides, and box plus pad must fit the view height less
        // half a frame. Example: pad 800 wide, rate 4, view 1080 x 1800, pad 300 high, density 2
        // gives min(200, 270, 1498) = 200.
        height = Math.min(Math.min(mPadRect.width() / mBoxRate, (mScreenWidth - mScreenStartX * 2) / mBoxRate), mScreenHeight - mPadRect.height() - STROKE_BOX_WIDTH * mOnePT / 2);
        return height;
    }

    private void initHapticFeedback() {
        Log.d(TAG, "initHapticFeedback() - Start");
        // Created only once per start; a missing native library or class leaves it null and
        // haptics are skipped.
        if (mHapticEffect == null) {
            try {
                DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                mHapticEffect = new HapticEffect(mContext, displayMetrics.widthPixels, displayMetrics.heightPixels);
            } catch (UnsatisfiedLinkError e) {
                mHapticEffect = null;
                Log.d("TAG", "Haptic Effect UnsatisfiedLinkError");
            } catch (NoClassDefFoundError e) {
                mHapticEffect = null;
                Log.d("TAG", "Haptic Effect NoClassDefFoundError");
            }
        }
        Log.d(TAG, "initHapticFeedback() - End");
    }

    private void initMovinghandler() {
        btMoveHandler = new ImageButton(mContext);
        // The handle uses the bottom-handle image scaled to the handle size computed in
        // initialize. It is not clickable; dragging it is recognised in onTouchSelection from the
        // handle's rectangle.
        String filePath = "zoompad_handle_bottom";
        Drawable d = null;
        if (mSdkResources != null) {
            int id = mSdkResources.getIdentifier(filePath, "drawable", Spen.getSpenPackageName());
            d = resizeImage(mSdkResources, id, PAD_HANDLE_WIDTH, PAD_HANDLE_HEIGHT);
        }
        if (btMoveHandler != null) {
            btMoveHandler.setBackground(d);
            btMoveHandler.setLayoutParams(makeMovingHandlerLP());
            btMoveHandler.setClickable(false);
            btMoveHandler.setContentDescription(getResourceString("string_auto_moving"));
        }
    }

    private void initialize() {
        // Runs once: after the box height and pad rectangle are set, later calls return at once,
        // so the tablet or phone choice and button sizes are fixed for the instance.
        if (mBoxHeight != 0 && !mPadRect.isEmpty()) {
            return;
        }

        int displayWidth = 0;
        int displayHeight = 0;
        int padWidth = 0;
        int padHeight = 0;
        double inches = 0;

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Sizes are taken in portrait terms, with the shorter side as width, so the same pad is
        // chosen in either orientation.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            displayWidth = displayMetrics.heightPixels;
            displayHeight = displayMetrics.widthPixels;
        } else {
            displayWidth = displayMetrics.widthPixels;
            displayHeight = displayMetrics.heightPixels;
        }

        // Squared diagonal in inches, e.g. 1600 x 2560 px at 320 dpi gives 5 squared plus 8
        // squared = 89, whose root 9.43 counts as a tablet.
        inches = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);

        int displayWidthDp = (int) (displayWidth / mOnePT);

        // screens with a diagonal above 8 inches are treated as tablets
        if (Math.sqrt(inches) > 8.0) {
            mIsTablet = true;
            // Tablets get an 800 x 234 dp pad, shrunk at the same ratio when wider than the
            // screen: at density 2 on a 1200 px screen, 1600 px is cut to 1200 and the height to
            // 1200 * 234 / 800 = 351.
            padWidth = (int) (800.0f * mOnePT);
            padHeight = (int) (234.0f * mOnePT);
            if (padWidth > displayWidth) {
                padWidth = displayWidth;
                padHeight = (int) (displayWidth * 234 / 800.0f);
            }
            BUTTON_PADDING = 27;
            BUTTON_HEIGHT = 40;
            BUTTON_WIDTH = 113;
            BUTTON_MIDDLE_WIDTH = 40;
        } else {
            mIsTablet = false;
            // Phones get a full-width pad 164 dp high.
            padWidth = displayWidth;
            padHeight = (int) (164.0f * mOnePT);
            BUTTON_PADDING = 25;
            BUTTON_HEIGHT = 32;
            BUTTON_WIDTH = 32;
            BUTTON_MIDDLE_WIDTH = 40;
        }
        // Pad at the bottom of a portrait-height area, shifted right by half the difference of the
        // two sides; onLayout re-centres it on the real view size once that is known.
        mPadRect.set((displayHeight - displayWidth) / 2.0f, displayHeight - padHeight, (displayHeight - displayWidth) / 2.0f + padWidth, displayHeight);
        // Handle width is one fifth of (pad height - BUTTON_WIDTH), turned into dp and scaled by
        // the default width-to-height ratio, and the height is rebuilt from it. Example: phone at
        // density 2, pad 328 px: (328 - 32) / 5 / 2 = 29.6, times 31/34 gives 26; height 26 * 34 /
        // 31 truncates to 28.
        int handleWidth = (int) ((padHeight - BUTTON_WIDTH) / 5.0f / mOnePT * (float) PAD_HANDLE_WIDTH / PAD_HANDLE_HEIGHT);
        int handleHeight = (int) (handleWidth * (float) PAD_HANDLE_HEIGHT / PAD_HANDLE_WIDTH);
        PAD_HANDLE_HEIGHT = handleHeight;
        PAD_HANDLE_WIDTH = handleWidth;
        // The bar is BUTTON_HEIGHT dp tall at the pad top; everything below it is the writing
        // area.
        mPadBarRect.set(mPadRect.left, mPadRect.top, mPadRect.right, mPadRect.top + BUTTON_HEIGHT * mOnePT);

        Log.d(TAG, "initialize[" + BUTTON_WIDTH + " " + BUTTON_HEIGHT + " " + PAD_HANDLE_WIDTH + " " + PAD_HANDLE_HEIGHT + "]");
        Log.d(TAG, "initialize[" + mPadRect.left + " " + mPadRect.top + " " + mPadRect.right + " " + mPadRect.bottom + "]");
        // Right-to-left mode puts the auto-move strip on the left fifth; otherwise it takes the
        // right fifth.
        if (isArabic) {
            mAutoMoveArea = mPadBarRect.width() / 5;
            mAutoMovingRect.set(mPadBarRect.left, mPadBarRect.bottom, mPadBarRect.left + mAutoMoveArea, mPadRect.bottom);
        } else {
            mAutoMoveArea = mPadBarRect.width() * 4 / 5;
            mAutoMovingRect.set(mPadBarRect.left + mAutoMoveArea, mPadBarRect.bottom, mPadBarRect.right, mPadRect.bottom);
        }
        // Built after the strip is set, since its margins are taken from the strip's inner edge.
        initMovinghandler();

        // The box starts at its minimum height, a 3.5th of the writing area, e.g. 328 - 64 = 264
        // px gives 75 px.
        STROKE_BOX_HEIGHT_LIMIT = (int) ((mPadRect.height() - mPadBarRect.height()) / 3.5);
        STROKE_BOX_HEIGHT_LIMIT_FLOAT = (float) ((mPadRect.height() - mPadBarRect.height()) / 3.5);
        mBoxHeight = STROKE_BOX_HEIGHT_LIMIT;
        STROKE_BOX_HEIGHT_MAX = getStrokeBoxHeightMax();

        // Resize handle size in dp and its inset from the box corner, larger on tablets.
        if (mIsTablet) {
            STROKE_BOX_RESIZE = 25;
            STROKE_BOX_RESIZE_GAP = (int) (7.0f * mOnePT);
        } else {
            STROKE_BOX_RESIZE = 17;
            STROKE_BOX_RESIZE_GAP = (int) (4.0f * mOnePT);
        }
        // Box aspect equals the writing area's, so the box content fills the writing area without
        // distortion.
        mBoxRate = mPadRect.width() / (mPadRect.height() - mPadBarRect.height());

        if (mDrawing != null) {
            mDrawing.setArabic(isArabic);
            mDrawing.setHeightAndRate(mBoxHeight, mBoxRate);
        }
        // An older layout is stripped of its drawables before a new one replaces it.
        if (mRelative != null) {
            unbindDrawables(mRelative);
        }
        mRelative = makeLayout();
    }

    /**
     * Builds the pad layout: the drawing layer, six transparent buttons with press feedback, then
     * icon ImageViews at the same positions and a centred handle image, and the click handlers.
     * The icons are added after the buttons and draw above them; they are not clickable, so taps
     * reach the buttons below.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private RelativeLayout makeLayout() {
        RelativeLayout relative = new RelativeLayout(mContext);

        /*
         * Adding Drawing
         */
        ColorStateList drawingBgColor = new ColorStateList(new int[][]{ new int[]{ android.R.attr.state_pressed }, }, new int[]{ Color.argb(30, 0, 0, 0), });
        // Press ripple on the whole pad only on API 21 and later; older versions leave the pad
        // background empty.
        if (SDK_VERSION > 19) {
            relative.setBackground(new RippleDrawable(drawingBgColor, null, null));
        }

        if (mDrawing != null) {
            relative.addView(mDrawing);
        }

        /*
         * Adding Buttons
         */
        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        // Button positions from the left: left at the small padding, right at small + padding +
        // width, enter at small + 2 * padding + 2 * width; up and down use the same offsets from
        // the right, and close sits at the small padding from the right. Phone at density 2: 16,
        // 130 and 244 px.
        ImageButton leftButton = new ImageButton(mContext);

        leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftButtonParams.leftMargin = (int) (BUTTON_SMALL_PADDING * mOnePT);

        leftButton.setLayoutParams(leftButtonParams);
        leftButton.setFocusable(true);
        leftButton.setContentDescription(getResourceString("string_move_left"));

        // Below API 16 the old setter is used with full feedback; otherwise an enabled button gets
        // a ripple on API 21+ or pressed and focused images, and a disabled one gets only the
        // focused image, so pressing it shows nothing.
        if (SDK_VERSION < 16) {
            leftButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mLeftButton) {
                if (SDK_VERSION > 19) {
                    leftButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
                } else {
                    leftButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
                }
            } else {
                leftButton.setBackground(setDrawableSelectImg(null, null, "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        ImageButton rightButton = new ImageButton(mContext);

        rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightButtonParams.leftMargin = (int) ((BUTTON_PADDING + BUTTON_SMALL_PADDING + BUTTON_WIDTH) * mOnePT);
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setFocusable(true);
        rightButton.setContentDescription(getResourceString("string_move_right"));

        if (SDK_VERSION < 16) {
            rightButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mRightButton) {
                if (SDK_VERSION > 19) {
                    rightButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
                } else {
                    rightButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
                }
            } else {
                rightButton.setBackground(setDrawableSelectImg(null, null, "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }
        RelativeLayout.LayoutParams enterButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        ImageButton enterButton = new ImageButton(mContext);

        enterButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        enterButtonParams.leftMargin = (int) ((BUTTON_PADDING * 2 + BUTTON_SMALL_PADDING + BUTTON_WIDTH * 2) * mOnePT);
        enterButton.setLayoutParams(enterButtonParams);
        enterButton.setFocusable(true);
        enterButton.setContentDescription(getResourceString("string_enter"));

        if (SDK_VERSION < 16) {
            enterButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mEnterButton) {
                if (SDK_VERSION > 19) {
                    enterButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
                } else {
                    enterButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
                }
            } else {
                enterButton.setBackground(setDrawableSelectImg(null, null, "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        RelativeLayout.LayoutParams upButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        ImageButton upButton = new ImageButton(mContext);

        upButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        upButtonParams.rightMargin = (int) ((BUTTON_PADDING * 2 + BUTTON_SMALL_PADDING + BUTTON_WIDTH * 2) * mOnePT);
        upButton.setLayoutParams(upButtonParams);
        upButton.setFocusable(true);
        upButton.setContentDescription(getResourceString("string_move_up"));

        if (SDK_VERSION < 16) {
            upButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mUpButton) {
                if (SDK_VERSION > 19) {
                    upButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
                } else {
                    upButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
                }
            } else {
                upButton.setBackground(setDrawableSelectImg(null, null, "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        RelativeLayout.LayoutParams downButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        ImageButton downButton = new ImageButton(mContext);

        downButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downButtonParams.rightMargin = (int) ((BUTTON_WIDTH + BUTTON_PADDING + BUTTON_SMALL_PADDING) * mOnePT);
        downButton.setLayoutParams(downButtonParams);
        downButton.setFocusable(true);
        downButton.setContentDescription(getResourceString("string_move_down"));

        if (SDK_VERSION < 16) {
            downButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mDownButton) {
                if (SDK_VERSION > 19) {
                    downButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
                } else {
                    downButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
                }
            } else {
                downButton.setBackground(setDrawableSelectImg(null, null, "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        ImageButton closeButton = new ImageButton(mContext);

        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams.rightMargin = (int) (BUTTON_SMALL_PADDING * mOnePT);
        closeButton.setLayoutParams(closeButtonParams);
        closeButton.setFocusable(true);
        closeButton.setContentDescription(getResourceString("string_close"));

        if (SDK_VERSION < 16) {
            closeButton.setBackgroundDrawable(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            // Close has no enabled flag and always gets full press feedback.
            if (SDK_VERSION > 19) {
                closeButton.setBackground(new RippleDrawable(drawingBgColor, null, null));
            } else {
                closeButton.setBackground(setDrawableSelectImg(null, "zoompad_menu_press", "zoompad_menu_focus", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        relative.addView(leftButton);
        relative.addView(rightButton);
        relative.addView(upButton);
        relative.addView(downButton);
        relative.addView(enterButton);
        relative.addView(closeButton);

        /*
         * Background Images
         */

        ImageView leftImage = new ImageView(mContext);
        // Icons match the button positions; a disabled button shows the "_dim" variant.
        RelativeLayout.LayoutParams leftImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftImageParams.leftMargin = (int) (BUTTON_SMALL_PADDING * mOnePT);
        leftImage.setLayoutParams(leftImageParams);
        if (SDK_VERSION < 16) {
            leftImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_left" : "zoompad_menu_left", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mLeftButton) {
                leftImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_left" : "zoompad_menu_left", BUTTON_WIDTH, BUTTON_HEIGHT));
            } else {
                leftImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_left_dim" : "zoompad_menu_left_dim", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        ImageView rightImage = new ImageView(mContext);
        RelativeLayout.LayoutParams rightImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        rightImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rightImageParams.leftMargin = (int) ((BUTTON_WIDTH + BUTTON_SMALL_PADDING + BUTTON_PADDING) * mOnePT);
        rightImage.setLayoutParams(rightImageParams);
        if (SDK_VERSION < 16) {
            rightImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_right" : "zoompad_menu_right", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mRightButton) {
                rightImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_right" : "zoompad_menu_right", BUTTON_WIDTH, BUTTON_HEIGHT));
            } else {
                rightImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_right_dim" : "zoompad_menu_right_dim", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        ImageView upImage = new ImageView(mContext);
        RelativeLayout.LayoutParams upImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        upImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        upImageParams.rightMargin = (int) ((BUTTON_PADDING * 2 + BUTTON_SMALL_PADDING + BUTTON_WIDTH * 2) * mOnePT);
        upImage.setLayoutParams(upImageParams);
        if (SDK_VERSION < 16) {
            upImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_up" : "zoompad_menu_up", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mUpButton) {
                upImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_up" : "zoompad_menu_up", BUTTON_WIDTH, BUTTON_HEIGHT));
            } else {
                upImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_up_dim" : "zoompad_menu_up_dim", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        ImageView downImage = new ImageView(mContext);
        RelativeLayout.LayoutParams downImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        downImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downImageParams.rightMargin = (int) ((BUTTON_WIDTH + BUTTON_PADDING + BUTTON_SMALL_PADDING) * mOnePT);
        downImage.setLayoutParams(downImageParams);
        if (SDK_VERSION < 16) {
            downImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_down" : "zoompad_menu_down", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mDownButton) {
                downImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_down" : "zoompad_menu_down", BUTTON_WIDTH, BUTTON_HEIGHT));
            } else {
                downImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_down_dim" : "zoompad_menu_down_dim", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        ImageView enterImage = new ImageView(mContext);
        RelativeLayout.LayoutParams enterImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        enterImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        enterImageParams.leftMargin = (int) ((BUTTON_PADDING * 2 + BUTTON_SMALL_PADDING + BUTTON_WIDTH * 2) * mOnePT);
        enterImage.setLayoutParams(enterImageParams);
        if (SDK_VERSION < 16) {
            enterImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_enter" : "zoompad_menu_enter", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            if (mEnterButton) {
                enterImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_enter" : "zoompad_menu_enter", BUTTON_WIDTH, BUTTON_HEIGHT));
            } else {
                enterImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_enter_dim" : "zoompad_menu_enter_dim", BUTTON_WIDTH, BUTTON_HEIGHT));
            }
        }

        ImageView closeImage = new ImageView(mContext);
        RelativeLayout.LayoutParams closeImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeImageParams.rightMargin = (int) (BUTTON_SMALL_PADDING * mOnePT);
        closeImage.setLayoutParams(closeImageParams);
        if (SDK_VERSION < 16) {
            closeImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_menu_close" : "zoompad_menu_close", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            closeImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_menu_close" : "zoompad_menu_close", BUTTON_WIDTH, BUTTON_HEIGHT));
        }

        ImageView handlerImage = new ImageView(mContext);
        // The handle image is BUTTON_MIDDLE_WIDTH dp wide and centred horizontally in the bar.
        RelativeLayout.LayoutParams handlerImageParams = new RelativeLayout.LayoutParams((int) (BUTTON_MIDDLE_WIDTH * mOnePT), (int) (BUTTON_HEIGHT * mOnePT));
        handlerImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        handlerImage.setLayoutParams(handlerImageParams);
        if (SDK_VERSION < 16) {
            handlerImage.setBackgroundDrawable(setDrawableImg(mIsTablet ? "zoompad_handler" : "zoompad_handler", BUTTON_WIDTH, BUTTON_HEIGHT));
        } else {
            handlerImage.setBackground(setDrawableImg(mIsTablet ? "zoompad_handler" : "zoompad_handler", BUTTON_WIDTH, BUTTON_HEIGHT));
        }

        relative.addView(leftImage);
        relative.addView(rightImage);
        relative.addView(upImage);
        relative.addView(downImage);
        relative.addView(enterImage);
        relative.addView(closeImage);
        relative.addView(handlerImage);

        // Navigation taps pass forMove false, so setButtonState ignores them while a pen stroke is
        // still open.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(STATE_BTN_LEFT, false);
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(STATE_BTN_RIGHT, false);
            }
        });

        upButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(STATE_BTN_UP, false);
            }
        });

        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonState(STATE_BTN_DOWN, false);
            }
        });

        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setButtonState(STATE_BTN_ENTER, false);
            }
        });

        // Closing is left to the host; the pad itself does not stop here.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onClosePad();
                }
            }
        });

        return relative;
    }

    /**
     * Centres the handle on the inner edge of the auto-move strip and puts its top at the strip
     * top, just under the bar. PAD_HANDLE_WIDTH / 2 is integer division before scaling, so a 27 dp
     * handle is shifted by 13 dp; right-to-left mode measures a right margin from the view width
     * instead.
     */
    private RelativeLayout.LayoutParams makeMovingHandlerLP() {
        RelativeLayout.LayoutParams movingRel = new RelativeLayout.LayoutParams((int) (PAD_HANDLE_WIDTH * mOnePT), (int) (PAD_HANDLE_HEIGHT * mOnePT));
        if (isArabic) {
            movingRel.rightMargin = (int) (Math.ceil(mScreenWidth - mAutoMovingRect.right - PAD_HANDLE_WIDTH / 2 * mOnePT));
        } else {
            movingRel.leftMargin = (int) (mAutoMovingRect.left - PAD_HANDLE_WIDTH / 2 * mOnePT);
        }
        movingRel.topMargin = (int) (mAutoMovingRect.top);
        return movingRel;
    }

    /**
     * Chooses the interaction on ACTION_DOWN and applies drags on ACTION_MOVE; onTouchEvent then
     * reads mState. It returns true whenever the drawing layer exists, and the caller does not use
     * the result.
     */
    private boolean onTouchSelection(MotionEvent ev) {
        boolean isConsumed = false;
        if (mDrawing == null) {
            return isConsumed;
        }

        isConsumed = true;
        RectF rect = new RectF();
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float evX = ev.getX();
        float evY = ev.getY();
        // Previous minus current: a move of 10 px to the right gives -10, so the MOVE branches
        // subtract the delta.
        float deltaX = mPrePoint.x - evX;
        float deltaY = mPrePoint.y - evY;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mPrePoint.x = evX;
                mPrePoint.y = evY;
                // Inside the pad, a press on the bar starts a pad move only within a band 140 px
                // (not dp) wide around the bar centre, and other bar presses are left to the
                // buttons; a press in the writing area draws unless it hits the handle.
                if (mPadRect.contains(evX, evY)) {
                    if (mPadBarRect.contains(evX, evY)) {
                        rect.set(mPadBarRect.left + mPadBarRect.width() / 2.0f - 70.0f, mPadBarRect.top, mPadBarRect.left + mPadBarRect.width() / 2.0f + 70.0f, mPadBarRect.bottom);
                        if (rect.contains(evX, evY)) {
                            mState = STATE_PAD_MOVE;
                        } else {
                            mState = STATE_NONE;
                        }
                    } else {
                        mState = STATE_DRAW;

                        // Handle hit area: the handle width centred on the strip's inner edge
                        // (right edge in right-to-left mode), the handle height tall from the
                        // strip top.
                        if (isArabic) {
                            rect.set(mAutoMovingRect.right - (int) (PAD_HANDLE_WIDTH / 2.0f * mOnePT), mAutoMovingRect.top, mAutoMovingRect.right + (int) (PAD_HANDLE_WIDTH / 2.0f * mOnePT), mAutoMovingRect.top + (int) (PAD_HANDLE_HEIGHT * mOnePT));
                        } else {
                            rect.set(mAutoMovingRect.left - (int) (PAD_HANDLE_WIDTH / 2.0f * mOnePT), mAutoMovingRect.top, mAutoMovingRect.left + (int) (PAD_HANDLE_WIDTH / 2.0f * mOnePT), mAutoMovingRect.top + (int) (PAD_HANDLE_HEIGHT * mOnePT));
                        }
                        if (rect.contains(evX, evY)) {
                            mState = STATE_PAD_MOVING_RECT;
                        }

                    }
                } else {
                    // Outside the pad, a press inside the box frame moves the box, and a press in
                    // the corner square marked by the resize handle resizes it; the left-to-right
                    // square reaches STROKE_BOX_RESIZE past the corner to make it easier to hit.
                    if (getStrokeBoxRect().contains((int) evX, (int) evY)) {
                        mState = STATE_BOX_MOVE;

                        if (isArabic) {
                            rect.set((int) (mBoxStartX + mScreenStartX), (int) (mBoxStartY + mScreenStartY + mBoxHeight - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartX + mScreenStartX + STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartY + mScreenStartY + mBoxHeight));
                            rect.offset(STROKE_BOX_RESIZE_GAP, -STROKE_BOX_RESIZE_GAP);
                        } else {
                            rect.set((int) (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartY + mScreenStartY + mBoxHeight - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate + STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartY + mScreenStartY + mBoxHeight + STROKE_BOX_RESIZE * mOnePT));
                            rect.offset(-STROKE_BOX_RESIZE_GAP, -STROKE_BOX_RESIZE_GAP);
                        }
                        if (rect.contains(evX, evY)) {
                            mState = STATE_BOX_RESIZE;

                        }
                    } else {
                        mState = STATE_NONE;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The box follows the finger and checkBox pulls it back into the canvas and within
                // the height limits.
                if (mState == STATE_BOX_MOVE) {
                    mBoxStartX -= deltaX;
                    mBoxStartY -= deltaY;
                    checkBox();
                } else if (mState == STATE_BOX_RESIZE) {
                    // New height is the finger's y minus the box top on screen, floored, e.g. top
                    // 200 and finger at 330.6 give 130. Right-to-left mode keeps the right edge
                    // measured before the change fixed, so the box grows leftward, and it clamps
                    // to the minimum and to the pad width itself.
                    if (mBoxHeightChange) {
                        float strokeBoxRight = (float) Math.ceil(mBoxStartX + mBoxHeight * mBoxRate);

                        mBoxHeight = ev.getY() - mBoxStartY - mScreenStartY;
                        mBoxHeight = (float) Math.floor(mBoxHeight);
                        if (isArabic) {
                            if (mBoxHeight < STROKE_BOX_HEIGHT_LIMIT) {
                                mBoxHeight = STROKE_BOX_HEIGHT_LIMIT;
                            }

                            if (mBoxHeight * mBoxRate > mPadRect.width()) {
                                mBoxHeight = mPadRect.width() / mBoxRate;
                            }
                            mBoxStartX = strokeBoxRight - (mBoxHeight * mBoxRate);
                        }

                        checkBox();

                    }
                } else if (mState == STATE_PAD_MOVE) {
                    // The pad follows the finger and updateLayout clamps it to the view. If its
                    // top passes below the canvas bottom, the listener is asked to move the canvas
                    // by the gap and the pad snaps to the canvas bottom; the box's distance from
                    // the canvas bottom is stored before that call and reapplied after it.
                    mPadRect.offset(-deltaX, -deltaY);
                    updateLayout();
                    if (mPadRect.top > mCanvasRect.bottom) {
                        float savedTop = mCanvasRect.bottom - mBoxStartY - mScreenStartY;
                        mActionListener.onMoveCanvas(mPadRect.top - mCanvasRect.bottom);
                        mBoxStartY = mCanvasRect.bottom - savedTop - mScreenStartY;
                        mPadRect.offset(0, mCanvasRect.bottom - mPadRect.top);
                    }
                } else if (mState == STATE_PAD_MOVING_RECT) {
                    // Dragging the handle resizes the auto-move strip within its bounds, e.g. a
                    // bar of 800 with area 640 dragged 240 px left gives 400, the lower bound.
                    if (isArabic) {
                        mAutoMoveArea -= deltaX;
                        if (mAutoMoveArea > mPadBarRect.width() / 2) {
                            mAutoMoveArea = mPadBarRect.width() / 2;
                        }
                        if (mAutoMoveArea < mPadBarRect.width() / 5) {
                            mAutoMoveArea = mPadBarRect.width() / 5;
                        }
                        mAutoMovingRect.right = mPadBarRect.left + mAutoMoveArea;
                    } else {
                        mAutoMoveArea -= deltaX;
                        if (mAutoMoveArea < mPadBarRect.width() / 2) {
                            mAutoMoveArea = mPadBarRect.width() / 2;
                        }
                        if (mAutoMoveArea > mPadBarRect.width() * 4 / 5) {
                            mAutoMoveArea = mPadBarRect.width() * 4 / 5;
                        }
                        mAutoMovingRect.left = mPadBarRect.left + mAutoMoveArea;
                    }
                    // The drawing layer gets the strip in pad-local coordinates.
                    rect.set(mAutoMovingRect);
                    rect.offset(-mPadRect.left, -mPadRect.top);

                    if (btMoveHandler != null) {
                        btMoveHandler.setLayoutParams(makeMovingHandlerLP());
                        invalidate();
                    }

                    mDrawing.updateRect(rect);
                }

                // Updated on every MOVE so the next delta is per-event, not from the press point.
                mPrePoint.x = evX;
                mPrePoint.y = evY;
                // Box changes also refresh the drawing layer and its frame buffer so the enlarged
                // view follows the box while it is dragged.
                if (mState == STATE_BOX_MOVE || mState == STATE_BOX_RESIZE || mState == STATE_PAD_MOVE || mState == STATE_PAD_MOVING_RECT) {
                    invalidate();
                    if (mState == STATE_BOX_MOVE || mState == STATE_BOX_RESIZE) {
                        refresh();
                        updateFrameBuffer();
                    }
                }
                break;
            }
            // UP, CANCEL and a second finger end a box or pad drag: a resize is committed to the
            // drawing layer, the position is floored, updateBox saves the column only for a box
            // move, and updatePad crops the new area. STATE_DRAW is not reset here, so
            // onTouchEvent still handles the final UP of a stroke.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (mState == STATE_BOX_MOVE || mState == STATE_PAD_MOVE || mState == STATE_BOX_RESIZE) {
                    if (mState == STATE_BOX_RESIZE) {
                        mDrawing.setHeightAndRate(mBoxHeight, mBoxRate);
                    }
                    mBoxStartX = (float) Math.floor(mBoxStartX);
                    mBoxStartY = (float) Math.floor(mBoxStartY);
                    updateBox(mState == STATE_BOX_MOVE ? true : false, 0.0f);
                    updatePad();
                    mState = STATE_NONE;
                    invalidate();
                }
            }
            default:
                break;
        }

        if (mState == STATE_BOX_MOVE || mState == STATE_BOX_RESIZE) {
        } else if (mState == STATE_PAD_MOVE) {
        } else if (mState == STATE_PAD_MOVING_RECT) {
        } else if (mState == STATE_NONE) {
        }
        return isConsumed;
    }

    private void registerPensoundSolution() {
        Log.d(TAG, "registerPensoundSolution() - Start");
        try {
            // Reading the support flag loads the sound class, which throws link errors when the
            // library is absent; those are treated as no support.
            bIsSupport = SmpsManager.isSupport;
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "Smps is disabled in this model");
            bIsSupport = false;
            return;
        } catch (NoClassDefFoundError e) {
            Log.d(TAG, "Smps is disabled in this model");
            bIsSupport = false;
            return;
        }
        if (bIsSupport) {
            // Created once and kept until unregisterPensoundSolution; the pen last chosen is
            // restored, or the pencil sound by default.
            if (mSmps == null) {
                try {
                    mSmps = new SmpsManager(mContext);

                    if (mSmps != null) {
                        // pen sound types: 1 pencil, 2 marker, 3 brush, 4 eraser
                        mIndexPencil = mSmps.getPenIndex(1);
                        mIndexMarker = mSmps.getPenIndex(2);
                        mIndexBrush = mSmps.getPenIndex(3);
                        mIndexEraser = mSmps.getPenIndex(4);

                        if (activePen != -1) {
                            mSmps.setActivePen(activePen);
                        } else if (mIndexPencil != -1) {
                            mSmps.setActivePen(mIndexPencil);
                        }
                    }

                } catch (SecurityException e) {
                    bIsSupport = false;
                    Log.d(TAG, "Smps is disabled in this model");
                    Log.d(TAG, "" + e.getMessage());
                    return;
                }
            }
        }
        Log.d(TAG, "registerPensoundSolution() - End");
    }

    private void releaseHapticFeedback() {
        Log.d(TAG, "releaseHapticFeedback() - Start");
        if (mHapticEffect != null) {
            mHapticEffect.closeDevice();
            mHapticEffect = null;
        }
        Log.d(TAG, "releaseHapticFeedback() - End");
    }

    private void unregisterPensoundSolution() {
        Log.d(TAG, "unregisterPensoundSolution() - Start");
        if (bIsSupport) {
            if (mSmps != null) {
                mSmps.onDestroy();
                mSmps = null;
            }
        }
        Log.d(TAG, "unregisterPensoundSolution() - End");
    }

    void checkBox() {
        // Until the view size is known only rounding is done; clamping needs the screen and canvas
        // sizes.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            mBoxStartX = (float) Math.floor(mBoxStartX);
            mBoxStartY = (float) Math.floor(mBoxStartY);
            return;
        }

        // The minimum is applied before the maximum, so when the maximum is smaller the box ends
        // at the maximum.
        if (mBoxHeight < STROKE_BOX_HEIGHT_LIMIT) {
            mBoxHeight = STROKE_BOX_HEIGHT_LIMIT;
        }

        STROKE_BOX_HEIGHT_MAX = getStrokeBoxHeightMax();

        if (mBoxHeight > STROKE_BOX_HEIGHT_MAX) {
            mBoxHeight = STROKE_BOX_HEIGHT_MAX;
        }

        // Shifts the box rectangle into mCanvasRect one side at a time; bottom is checked after
        // top and right after left, so a box larger than the canvas ends aligned to the bottom and
        // right. Example: canvas left 0, box left -30 gives a 30 px shift right.
        RectF rect = getStrokeBoxRectF();
        if (!mCanvasRect.contains(rect)) {
            if (rect.top < mCanvasRect.top) {
                rect.offset(0, mCanvasRect.top - rect.top);
            }

            if (rect.bottom > mCanvasRect.bottom) {
                rect.offset(0, mCanvasRect.bottom - rect.bottom);
            }

            if (rect.left < mCanvasRect.left) {
                rect.offset(mCanvasRect.left - rect.left, 0);
            }

            if (rect.right > mCanvasRect.right) {
                rect.offset(mCanvasRect.right - rect.right, 0);
            }
        }
        // Converted back to offsets relative to the screen start.
        mBoxStartX = rect.left - mScreenStartX;
        mBoxStartY = rect.top - mScreenStartY;

    }

    /**
     * Closes instance.
     */
    public synchronized void close() {
        // Releases the drawing layer, bitmaps, layout and references. Afterwards onTouchEvent
        // returns false because the tool map and drawing layer are null, and onDraw returns at
        // once because dstRect is null; it is synchronized with setPenSettingInfo so a pen change
        // cannot use the drawing layer while it is closed.
        Log.v(TAG, "syn close");
        if (mToolAndActionMap != null) {
            mToolAndActionMap.clear();
            mToolAndActionMap = null;
        }

        if (mDrawing != null) {
            mDrawing.close();
            mDrawing = null;
        }

        // Only bitmaps not yet recycled are recycled and cleared.
        if (mBitmap != null) {
            int len = mBitmap.length;
            for (int i = 0; i < len; i++) {
                if (mBitmap[i] != null && !mBitmap[i].isRecycled()) {
                    mBitmap[i].recycle();
                    mBitmap[i] = null;
                }
            }
            mBitmap = null;
        }
        unbindDrawables(mRelative);
        mRelative = null;
        mPadRect = null;
        mPadBarRect = null;
        mAutoMovingRect = null;
        dstRect = null;
        mActionListener = null;
        mPrePoint = null;
        mParent = null;
        mPadPaint = null;

        mBoxPaint = null;
        mAntiAliasPaint = null;

        mMoveHandler = null;
        mSdkResources = null;
        mContext = null;

    }

    /**
     * Returns height of box.
     *
     * @return Height of box
     */
    public float getBoxHeight() {
        return mBoxHeight;
    }

    /**
     * Gets rectangular area where user can draw strokes.
     *
     * @return Rectangular area where user can draw strokes
     */
    public RectF getDrawingPadRectF() {
        // Writing area inset by STROKE_PAD_WIDTH dp on the left, right and bottom; after close()
        // it returns an empty rectangle instead of failing.
        RectF rect = new RectF();
        if (mPadRect != null && mPadBarRect != null) {
            rect.left = mPadRect.left + STROKE_PAD_WIDTH * mOnePT;
            rect.top = mPadBarRect.bottom;
            rect.right = mPadRect.right - STROKE_PAD_WIDTH * mOnePT;
            rect.bottom = mPadRect.bottom - STROKE_PAD_WIDTH * mOnePT;
        }
        return rect;
    }

    /**
     * Gets rectangular area where user can draw strokes.
     *
     * @return Rectangular area where user can draw strokes
     */
    public RectF getDrawingRectF() {
        // Same writing area as getDrawingPadRectF but without the insets.
        return new RectF(mPadRect.left, mPadBarRect.bottom, mPadRect.right, mPadRect.bottom);
    }

    /**
     * Rounds dp to pixels, e.g. 31 dp at density 2.625 gives 81.375, rounded to 81.
     */
    int getIntValueAppliedDensity(final float value) {
        return (int) Math.round(mOnePT * value);
    }

    /**
     * Gets rectangular area of pad.
     *
     * @return Rectangular area of pad
     */
    public RectF getPadRectF() {
        // Returns the field itself, so callers see later pad moves and must not modify it.
        return mPadRect;
    }

    /**
     * Gets a string for the string ID based on the default language locale.
     *
     * @param id Resource ID of the desired string
     * @return String for the string ID based on the default language locale
     */
    String getResourceString(String id) {
        // Looks the name up among the Spen package strings; returns null when those resources are
        // missing or the name is unknown (identifier 0).
        String resourceString = null;
        int index = 0;
        String spenPackageName = null;

        if (mSdkResources != null) {
            try {
                spenPackageName = Spen.getSpenPackageName();
                index = mSdkResources.getIdentifier(id, "string", spenPackageName);
                if (index != 0) {
                    resourceString = mSdkResources.getString(index);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return resourceString;
    }

    Rect getStrokeBoxRect() {
        Rect rect = new Rect();
        // Inset by half the frame width so the frame drawn with mBoxPaint stays inside the box,
        // e.g. a 4 px frame at density 2 gives a 2 px inset; onTouchSelection also uses it as the
        // box hit area.
        rect.left = (int) Math.floor(mBoxStartX + mScreenStartX + STROKE_BOX_WIDTH * mOnePT / 2.0f);
        rect.top = (int) Math.floor(mBoxStartY + mScreenStartY + STROKE_BOX_WIDTH * mOnePT / 2.0f);
        rect.right = (int) Math.ceil(mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate - STROKE_BOX_WIDTH * mOnePT / 2.0f);
        rect.bottom = (int) Math.ceil(mBoxStartY + mScreenStartY + mBoxHeight - STROKE_BOX_WIDTH * mOnePT / 2.0f);
        return rect;
    }

    /**
     * Gets rectangular area of stroke box.
     *
     * @return Rectangular area of stroke box
     */
    public RectF getStrokeBoxRectF() {
        RectF rect = new RectF();
        // Outer box bounds on screen, floored at the top-left and ceiled at the bottom-right so
        // fractional edges are covered; used for clamping, cropping, the frame buffer and the
        // reference image.
        rect.left = (float) Math.floor(mBoxStartX + mScreenStartX);
        rect.top = (float) Math.floor(mBoxStartY + mScreenStartY);
        rect.right = (float) Math.ceil(mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate);
        rect.bottom = (float) Math.ceil(mBoxStartY + mScreenStartY + mBoxHeight);
        return rect;
    }

    /**
     * Reports whether the pad has been started, not the View's own enabled flag.
     */
    @ViewDebug.ExportedProperty
    @Override
    public boolean isEnabled() {
        return mEnable;
    }

    /**
     * Checks if it is first canvas touch.
     *
     * @return Whether it is first canvas touch or not
     */
    public boolean isFirstCanvasTouch() {
        return isFirstCanvasTouch;
    }

    /**
     * Checks if user is drawing stroke.
     *
     * @return Whether user is drawing stroke or not
     */
    public boolean isStroking() {
        // True only while a pen stroke is under way in the drawing state.
        return mIsStrokeDrawing && mState == STATE_DRAW;
    }

    /**
     * Dims the whole view except the box with four rectangles (full-width above, left and right of
     * the box, full-width below), then draws the resize handle at the bottom-right corner
     * (bottom-left in right-to-left mode) and the box frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (dstRect == null || mBitmap == null)
            return;

        RectF rect = new RectF();
        canvas.drawRect(0, 0, mScreenWidth, mBoxStartY + mScreenStartY, mPadPaint);
        canvas.drawRect(0, mBoxStartY + mScreenStartY, mBoxStartX + mScreenStartX, mBoxStartY + mScreenStartY + mBoxHeight, mPadPaint);
        canvas.drawRect(mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate, mBoxStartY + mScreenStartY, mScreenWidth, mBoxStartY + mScreenStartY + mBoxHeight, mPadPaint);
        canvas.drawRect(0, mBoxStartY + mScreenStartY + mBoxHeight, mScreenWidth, mScreenHeight, mPadPaint);

        if (isArabic) {
            // The rectangle is reused across frames instead of allocating one per draw.
            rect = dstRect;
            rect.set((int) (mBoxStartX + mScreenStartX), (int) (mBoxStartY + mScreenStartY + mBoxHeight - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartX + mScreenStartX + STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartY + mScreenStartY + mBoxHeight));
            rect.offset(STROKE_BOX_RESIZE_GAP, -STROKE_BOX_RESIZE_GAP);
        } else {
            rect = dstRect;
            rect.set((int) (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartY + mScreenStartY + mBoxHeight - STROKE_BOX_RESIZE * mOnePT), (int) (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate), (int) (mBoxStartY + mScreenStartY + mBoxHeight));
            rect.offset(-STROKE_BOX_RESIZE_GAP, -STROKE_BOX_RESIZE_GAP);
        }

        // The handle is shown only while resizing is allowed.
        if (mBoxHeightChange) {
            if (isArabic) {
                if (mBitmap[4] != null) {
                    canvas.drawBitmap(mBitmap[4], null, rect, mAntiAliasPaint);
                }
            } else {
                if (mBitmap[2] != null) {
                    canvas.drawBitmap(mBitmap[2], null, rect, mAntiAliasPaint);
                }
            }
        }

        canvas.drawRect(getStrokeBoxRect(), mBoxPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Only a real size change is handled; plain relayouts keep the current pad and box.
        if (mScreenWidth != width || mScreenHeight != height) {
            // After close() the pad is gone and layout changes are ignored.
            if (mPadRect == null) {
                return;
            }
            Log.d(TAG, "onLayout w=" + width + " h=" + height);

            // A stroke in progress is cancelled, since its coordinates belong to the old size.
            if (mDrawing != null && mActionListener != null) {
                mDrawing.setStrokeState(false);
                mActionListener.onCancelStroke();
            }

            mScreenWidth = width;
            mScreenHeight = height;
            float padWidth = mPadRect.width();
            float padHeight = mPadRect.height();
            // Keeps the pad size, centres it horizontally and puts it at the bottom of the new
            // view.
            mPadRect.set((mScreenWidth - padWidth) / 2.0f, mScreenHeight - padHeight, (mScreenWidth - padWidth) / 2.0f + padWidth, mScreenHeight);

            STROKE_BOX_HEIGHT_MAX = getStrokeBoxHeightMax();

            // Posted so updateBox and updateLayout, which change layout parameters, run after this
            // layout pass instead of inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mScreenWidth != 0 && mScreenHeight != 0) {
                        if (mActionListener != null) {
                            updateBox(true, 0.0f);
                        }
                        updateLayout();
                    }
                }
            }, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsumed = false;

        // Returns false after close() or without a listener, so the event goes on to other views.
        if (mToolAndActionMap == null || mDrawing == null || mActionListener == null)
            return isConsumed;

        // A stopped pad consumes touches so nothing below reacts to them.
        if (!mEnable) {
            return true;
        }

        if (mActionListener.onPreTouch(event) || mInViewTouchState) {
            isConsumed = true;
            return isConsumed;
        }

        if (isFirstCanvasTouch) {
            isFirstCanvasTouch = false;
        }

        // A second finger cancels the stroke and clears the eraser without reaching
        // onTouchSelection, so multi-touch never moves the box or pad.
        if (event.getPointerCount() > 1) {
            mActionListener.onCancelStroke();
            if (mDrawing != null) {
                mDrawing.cleanEraser();
            }
            mDrawing.refresh();
            updateFrameBuffer();
            isConsumed = true;
            return isConsumed;
        }

        // Runs first so mState reflects this event; a press outside the writing area leaves the
        // drawing branch below.
        onTouchSelection(event);

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Writing area in its own coordinates, from (0, 0) to (pad width, pad height - bar
        // height).
        RectF drawingRect = new RectF(0, 0, mPadRect.width(), mPadRect.height() - mPadBarRect.height());
        switch (mState) {
            case STATE_DRAW: {
                // Moves the event from screen to writing-area coordinates.
                event.offsetLocation(-mPadRect.left, -(mPadRect.top + mPadBarRect.height()));
                // tool actions: 2 stroke, 3 eraser, 4 remover, 5 selection
                int toolType = mToolAndActionMap.get(event.getToolType(0));

                // Original point, kept for haptics and to restore the event after the clamping
                // below.
                float x = event.getX();
                float y = event.getY();

                if (event.getPointerCount() < 2) {
                    // Pen, eraser and remover strokes drive sound and haptics; eraser and remover
                    // switch to the eraser sound on DOWN and back to the pen sound on UP.
                    if (toolType == 2 || toolType == 3 || toolType == 4) {
                        if (bIsSupport && mSmps != null) {
                            if (toolType == 3 || toolType == 4) {
                                if (action == MotionEvent.ACTION_DOWN) {
                                    mSmps.setActivePen(mIndexEraser);
                                } else if (action == MotionEvent.ACTION_UP) {
                                    mSmps.setActivePen(activePen != -1 ? activePen : mIndexPencil);
                                }
                            }
                        }

                        // The sound manager gets a point clamped into the writing area, e.g. x =
                        // -5 becomes 0; any clamping silences this event.
                        float x1 = event.getX();
                        float y1 = event.getY();
                        if (x1 < drawingRect.left) {
                            x1 = drawingRect.left;
                            isSoundEnabled = false;
                        } else if (x1 > drawingRect.left + drawingRect.width()) {
                            x1 = drawingRect.left + drawingRect.width();
                            isSoundEnabled = false;
                        }

                        if (y1 < drawingRect.top) {
                            y1 = drawingRect.top;
                            isSoundEnabled = false;
                        } else if (y1 > drawingRect.top + drawingRect.height()) {
                            y1 = drawingRect.top + drawingRect.height();
                            isSoundEnabled = false;
                        }
                        event.setLocation(x1, y1);

                        // In bounds, the sound follows the stroke and the haptic effect plays by
                        // the distance moved since the last point.
                        if (isSoundEnabled) {
                            if (bIsSupport && mSmps != null) {
                                mSmps.generateSound(event);
                            }
                            if (action == MotionEvent.ACTION_DOWN) {
                                mOldX = x;
                                mOldY = y;
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                if (mHapticEffect != null) {
                                    mHapticEffect.playEffectByDistance(mOldX, mOldY, x, y);
                                }

                                mOldX = x;
                                mOldY = y;
                            } else if (action == MotionEvent.ACTION_UP) {
                                if (mHapticEffect != null) {
                                    mHapticEffect.stopAllEffect();
                                }
                            }
                        } else {
                            // Out of bounds, a copy of the action set to UP stops the sound, then
                            // the real action is restored.
                            if (bIsSupport && mSmps != null) {
                                int tempAction = event.getAction();
                                event.setAction(MotionEvent.ACTION_UP);
                                mSmps.generateSound(event);
                                event.setAction(tempAction);
                            }
                        }
                        // The unclamped point is restored, so the drawing layer still receives the
                        // real position.
                        event.setLocation(x, y);
                        isSoundEnabled = true;
                    }
                }

                if (event.getPointerCount() >= 2) {
                    mIsMultiTouch = true;
                } else {
                    mIsMultiTouch = false;
                }

                // On a tool change the drawing layer is refreshed, and a gesture still open from
                // the previous tool is closed: a pen stroke is cancelled, and an eraser or remover
                // gets its last event replayed as UP.
                if (preToolType != toolType) {
                    if (mDrawing != null) {
                        mDrawing.refresh();
                        updateFrameBuffer();
                    }
                    if (preEvent != null && preEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        if (preToolType == 2) {
                            mActionListener.onCancelStroke();
                            preEvent = null;
                        }
                        if (preToolType == 3) {
                            preEvent.setAction(MotionEvent.ACTION_UP);
                            mDrawing.onTouchEraser(preEvent);
                            preEvent = null;
                        }
                        if (preToolType == 4) {
                            preEvent.setAction(MotionEvent.ACTION_UP);
                            mDrawing.onTouchRemover(preEvent);
                            preEvent = null;
                        }
                    }
                }

                // Pen input always goes to the drawing layer, even outside the writing area.
                if (toolType == 2) {
                    mIsStrokeDrawing = true;
                    mDrawing.onTouchInput(event);
                    // preEvent records a copy of the last event handed to a tool, since the
                    // system recycles the event itself. A MOVE there means a gesture is still
                    // open, which setButtonState also checks.
                    preEvent = MotionEvent.obtain(event);
                } else {
                    // Eraser, remover and selection input is handled only inside the writing area.
                    mIsStrokeDrawing = false;
                    if (toolType == 3 || toolType == 4 || toolType == 5) {
                        if (drawingRect.contains(event.getX(), event.getY())) {
                            // A MOVE with no open gesture becomes a DOWN, so a stroke that enters
                            // the writing area from outside starts there properly.
                            if (action == MotionEvent.ACTION_MOVE && preEvent == null) {
                                event.setAction(MotionEvent.ACTION_DOWN);
                            }

                            if (toolType == 3) {
                                mDrawing.onTouchEraser(event);
                            } else if (toolType == 4) {
                                mDrawing.onTouchRemover(event);
                            }

                            // The listener receives the event with the box position and scale, as
                            // in the drawing-layer callback.
                            if (!mIsMultiTouch) {
                                mActionListener.onViewTouchEvent(event, mScreenStartX + mBoxStartX, mScreenStartY + mBoxStartY, mBoxHeight / (mPadRect.height() - mPadBarRect.height()), mBoxHeight / (mPadRect.height() - mPadBarRect.height()));
                            }

                            // The end of a gesture re-crops the whole pad; intermediate events
                            // only refresh the frame buffer.
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                updatePad();
                            } else {
                                updateFrameBuffer();
                            }
                            preEvent = MotionEvent.obtain(event);
                        } else if (preEvent != null && (preEvent.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                            event.setAction(MotionEvent.ACTION_UP);

                            if (toolType == 3) {
                                mDrawing.onTouchEraser(event);
                            } else if (toolType == 4) {
                                mDrawing.onTouchRemover(event);
                            }

                            if (!mIsMultiTouch) {
                                mActionListener.onViewTouchEvent(event, mScreenStartX + mBoxStartX, mScreenStartY + mBoxStartY, mBoxHeight / (mPadRect.height() - mPadBarRect.height()), mBoxHeight / (mPadRect.height() - mPadBarRect.height()));
                            }
                            preEvent = null;
                            updatePad();
                        }
                    }
                }

                preToolType = toolType;
                break;
            }
        }
        // The event is consumed whether or not the post-touch hook takes it.
        if (mActionListener != null) {
            if (mActionListener.onPostTouch(event)) {
                isConsumed = true;
                return isConsumed;
            }
        }
        return true;
    }

    /**
     * The pen sound manager is held only while the window has focus and is created again when
     * focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.d(TAG, "onWindowFocusChanged() - Start");
        if (hasWindowFocus) {
            Log.d(TAG, "onWindowFocusChanged() - hasWindowFocus : true");
            registerPensoundSolution();
        } else {
            Log.d(TAG, "onWindowFocusChanged() - hasWindowFocus : false");
            unregisterPensoundSolution();
        }

        Log.d(TAG, "onWindowFocusChanged() - End");
    }

    /**
     * Refreshes layer.
     *
     */
    public void refresh() {
        // The drawing layer is refreshed only when it reports that it is not already refreshed.
        if (mDrawing != null && !mDrawing.isRefreshed()) {
            mDrawing.refresh();

        }
    }

    /**
     * Decodes the raw resource with SpenScreenCodecDecoder and scales it to the given dp size at
     * this density; returns null when decoding fails. Example: a 64 x 64 image for 17 dp at
     * density 2 becomes 34 x 34, scale 0.53125.
     */
    Drawable resizeImage(final Resources resources, final int drawableResId, final int width, final int height) {
        BitmapDrawable tempBitmapDrawable = null;
        Bitmap tempBitmap = null;
        // The stream is closed by try-with-resources even when decoding throws; an IOException
        // only leaves the bitmap null.
        try (InputStream inputStream = resources.openRawResource(drawableResId)) {
            tempBitmap = SpenScreenCodecDecoder.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (tempBitmap == null) {
            return null;
        }

        int bitmapWidth = tempBitmap.getWidth();
        int bitmapHeight = tempBitmap.getHeight();

        int newWidth = getIntValueAppliedDensity(width);
        int newHeight = getIntValueAppliedDensity(height);

        // calculate the scale
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        // The drawable wraps the scaled bitmap with the given resources' density.
        tempBitmapDrawable = new BitmapDrawable(resources, tempBitmap);

        return tempBitmapDrawable;
    }

    /**
     * Sets an interface that listens to SpenNotePad events.
     *
     * @param listener Interface that listens to SpenNotePad events
     */
    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Stores the flag only. initialize reads it once to place the auto-move strip, and
     * mAutoMoveArea has a different meaning in each mode, so it has to be set before start().
     */
    public void setArabicMode(boolean isArabic) {
        this.isArabic = isArabic;
    }

    /**
     * Sets height of box.
     *
     * @param height Height to be applied
     */
    public void setBoxHeight(float height) {
        // Resizing is ignored when disabled, and initialize runs first so the limits exist.
        if (mBoxHeightChange) {
            initialize();

            // Accepts heights from the minimum to the full writing-area height, both times zoom;
            // e.g. minimum 75 at zoom 2 allows 150 up to 3.5 * 75.4 * 2, about 528. Values outside
            // this range are ignored without any change.
            if (height < STROKE_BOX_HEIGHT_LIMIT * mRatio) {
                return;
            }

            if (height > STROKE_BOX_HEIGHT_LIMIT_FLOAT * 3.5 * mRatio) {
                return;
            }
            // The new height is clamped, the box repositioned and cropped, and the drawing layer
            // told the new height and rate.
            mIsStrokeDrawing = false;

            mBoxHeight = height;
            checkBox();

            updateBox(false, 0.0f);
            updatePad();
            mDrawing.setHeightAndRate(mBoxHeight, mBoxRate);
            invalidate();
        }
    }

    /**
     * Turns box resizing by drag and by setBoxHeight on or off, together with the handle drawing.
     */
    public void setBoxHeightEnabled(boolean enable) {
        mBoxHeightChange = enable;
    }

    /**
     * Sets the position of the box.
     *
     * @param startX Starting X position of the box
     * @param startY Starting Y position of the box
     */
    public void setBoxPosition(float startX, float startY) {
        // Checks the position against the display in portrait terms and ignores points outside it.
        int displayWidth;
        int displayHeight;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        mIsStrokeDrawing = false;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            displayWidth = displayMetrics.heightPixels;
            displayHeight = displayMetrics.widthPixels;
        } else {
            displayWidth = displayMetrics.widthPixels;
            displayHeight = displayMetrics.heightPixels;
        }

        if (startX < 0 || startX > displayWidth) {
            return;
        }

        if (startY < 0 || startY > displayHeight) {
            return;
        }

        // Right-to-left mode fixes the height at 132 and measures startX from the right: width
        // 1080, start 0 and startX 100 give 1080 - 100 - 132 * 3.1 = 570.8.
        if (isArabic) {
            mBoxHeight = 132.0f;
            mBoxStartX = (displayWidth - mScreenStartX * 2) - startX - mBoxHeight * 3.1f;
        } else {
            mBoxStartX = startX;
        }

        mBoxStartY = startY;

        // The box is kept from starting above the screen start or running past the view bottom.
        if (mBoxStartY < 0) {
            mBoxStartY = 0;
        }
        if (mBoxStartY + mScreenStartY + mBoxHeight > mScreenHeight - mScreenStartY && mScreenHeight != 0) {
            mBoxStartY = (mScreenHeight - mScreenStartY) - mScreenStartY - mBoxHeight;
        }
        // While stopped the position is only stored; start() clamps and crops it later.
        if (mEnable) {
            checkBox();
            updateBox(false, 0.0f);
            updatePad();
            invalidate();
        }
    }

    /**
     * Sets enabled state of stroke buttons in stroke view.
     *
     * @param left  Whether to enable left button or not
     * @param right Whether to enable right button or not
     * @param enter Whether to enable enter button or not
     * @param up    Whether to enable up button or not
     * @param down  Whether to enable down button or not
     */
    public void setButtonEnabled(boolean left, boolean right, boolean enter, boolean up, boolean down) {
        // While running, the flags are stored and applied at the next layout rebuild.
        mLeftButton = left;
        mRightButton = right;
        mEnterButton = enter;
        mUpButton = up;
        mDownButton = down;
        if (!mEnable) {
            if (mRelative != null) {
                unbindDrawables(mRelative);
            }
            mRelative = makeLayout();
        }
    }

    /**
     * Moves the box by one step for a navigation button and then clamps, pans and re-crops. It
     * does nothing without a listener, handler or canvas rectangle, or while a pen stroke is still
     * open unless forMove is true.
     */
    void setButtonState(int state, boolean forMove) {
        boolean skipRefresh = false;
        if (mActionListener == null || mMoveHandler == null || mCanvasRect == null)
            return;

        if (preEvent != null && preEvent.getAction() == MotionEvent.ACTION_MOVE && !forMove) {
            return;
        }

        mState = state;
        mIsStrokeDrawing = false;
        // Any pending automatic move is stopped so it cannot fight the button step.
        mMoveHandler.setMovingEnabled(false, 0);
        mMoveHandler.removeMessages(1);
        // One horizontal step is half the box width, e.g. 200 px for a 400 px wide box.
        int adjust = (int) (mBoxHeight * mBoxRate / 2.0f);

        switch (state) {
            case STATE_BTN_LEFT: {
                // At the left edge with no pan left, left-to-right mode wraps to the end of the
                // previous line: full pan right, box at the right edge and one box height higher.
                // Right-to-left mode goes one line lower instead; neither wraps when the box is
                // already within 1 dp of the canvas top or bottom.
                if (mBoxStartX <= 0 && Math.abs(mDeltaX - 0) < SIGMA) {
                    if (!isArabic && Math.abs((int) (mCanvasRect.top - getStrokeBoxRectF().top)) > mOnePT) {
                        mActionListener.onChangePan(mMaxDeltaX, mDeltaY);
                        mBoxStartX = (float) Math.ceil(mScreenWidth - mScreenStartX - mScreenStartX - mBoxHeight * mBoxRate);
                        mBoxStartY -= mBoxHeight;
                    } else if (isArabic && Math.abs((int) (mCanvasRect.bottom - getStrokeBoxRectF().bottom)) > mOnePT) {
                        mActionListener.onChangePan(mMaxDeltaX, mDeltaY);
                        mBoxStartX = (float) Math.ceil(mScreenWidth - mScreenStartX - mScreenStartX - mBoxHeight * mBoxRate);
                        mBoxStartY += mBoxHeight;
                    }
                } else {
                    mBoxStartX -= adjust;
                }
                break;
            }
            case STATE_BTN_RIGHT: {
                // At the right edge and fully panned, left-to-right mode wraps to the start of the
                // next line (one box height lower, pan 0); right-to-left mode goes one line up.
                // The 1 dp slack allows for rounding of the box edge.
                if (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate + mOnePT * 1 >= mScreenWidth - mScreenStartX && mDeltaX == mMaxDeltaX) {
                    if (!isArabic && Math.abs((int) (mCanvasRect.bottom - getStrokeBoxRectF().bottom)) > mOnePT) {
                        mBoxStartY += mBoxHeight;
                        mBoxStartX = 0;
                        mActionListener.onChangePan(0, mDeltaY);
                    } else if (isArabic && Math.abs((int) (mCanvasRect.top - getStrokeBoxRectF().top)) > mOnePT) {
                        mBoxStartY -= mBoxHeight;
                        mBoxStartX = 0;
                        mActionListener.onChangePan(0, mDeltaY);
                    }
                } else {
                    mBoxStartX += adjust;
                }

                break;
            }
            case STATE_BTN_ENTER: {
                Log.d(TAG, "STATE_BTN_ENTER=[" + mBoxSaveStartX + ", " + mBoxSaveStartY + "]");
                // ENTER moves one line down plus 2 dp, back to the saved column and pan, when the
                // box bottom is still above the canvas bottom.
                if (mBoxStartY + mScreenStartY + mBoxHeight + mOnePT * 1 <= mCanvasRect.bottom) {
                    mBoxStartY = mBoxStartY + mBoxHeight + mOnePT * 2;
                    mBoxStartX = mBoxSaveStartX;
                    mActionListener.onChangePan(mDeltaSaveX, mDeltaY);
                }
                // ENTER is the only step passing true to updateBox, so it also scrolls when the
                // box lands under the pad and records its new position as the saved column.
                skipRefresh = true;
                break;
            }
            case STATE_BTN_UP: {
                // Up and down move one box height plus a 2 dp gap; checkBox then holds the box
                // inside the canvas.
                mBoxStartY = mBoxStartY - mBoxHeight - mOnePT * 2;

                break;
            }
            case STATE_BTN_DOWN: {
                mBoxStartY = mBoxStartY + mBoxHeight + mOnePT * 2;
                break;
            }

            // Other states are not button steps and change nothing.
            default:
                return;
        }

        // Clamp first so updateBox and updatePad work from a valid box position.
        checkBox();
        updateBox(skipRefresh, 0.0f);

        updatePad();

        Log.d(TAG, "direction = " + state + " [" + mBoxStartX + ", " + mBoxStartY + "]");

        invalidate();
    }

    /**
     * Looks the name up in the app's drawables first and then in the Spen package, scales it to
     * the dp size and returns its bitmap; null when neither has it or the resources are missing.
     */
    Bitmap setDrawableBitmap(final String drawable, final int width, final int height) {
        Bitmap bitmap = null;
        Drawable tempBitmapDrawable = null;
        if (mContext == null || mSdkResources == null)
            return bitmap;

        int index = mContext.getResources().getIdentifier(drawable, "drawable", mContext.getPackageName());
        // Identifier 0 means the app has no drawable of that name, so the Spen package is tried.
        if (index == 0) {
            int idx = mSdkResources.getIdentifier(drawable, "drawable", Spen.getSpenPackageName());
            if (idx != 0) {
                tempBitmapDrawable = resizeImage(mSdkResources, idx, width, height);
                if (tempBitmapDrawable != null) {
                    if (tempBitmapDrawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) tempBitmapDrawable).getBitmap();
                    } else {
                        bitmap = Bitmap.createBitmap(tempBitmapDrawable.getIntrinsicWidth(), tempBitmapDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        tempBitmapDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        tempBitmapDrawable.draw(canvas);
                    }
                }
            }
        } else {
            tempBitmapDrawable = resizeImage(mContext.getResources(), index, width, height);
            if (tempBitmapDrawable != null) {
                if (tempBitmapDrawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) tempBitmapDrawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(tempBitmapDrawable.getIntrinsicWidth(), tempBitmapDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    tempBitmapDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    tempBitmapDrawable.draw(canvas);
                }
            }
        }

        return bitmap;
    }

    /**
     * Same two-step lookup as setDrawableBitmap, returning the scaled drawable itself.
     */
    Drawable setDrawableImg(final String drawable, final int width, final int height) {
        Drawable tempDrawable = null;
        if (mContext == null || mSdkResources == null)
            return tempDrawable;

        int index = mContext.getResources().getIdentifier(drawable, "drawable", mContext.getPackageName());
        if (index == 0) {
            int idx = mSdkResources.getIdentifier(drawable, "drawable", Spen.getSpenPackageName());
            if (idx != 0) {
                tempDrawable = resizeImage(mSdkResources, idx, width, height);
            }
        } else {
            tempDrawable = resizeImage(mContext.getResources(), index, width, height);
        }

        return tempDrawable;
    }

    /**
     * Builds a state list from named images; null names are skipped. Entries are matched in order,
     * so the normal image applies only when the view is neither pressed, selected nor focused, and
     * the pressed image is reused for the selected state.
     */
    StateListDrawable setDrawableSelectImg(final String normal, final String pressed, final String focused, final int width, final int height) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (normal != null) {
            stateListDrawable.addState(new int[]{ -android.R.attr.state_pressed, -android.R.attr.state_selected, -android.R.attr.state_focused }, setDrawableImg(normal, width, height));
        }

        if (pressed != null) {
            stateListDrawable.addState(new int[]{ android.R.attr.state_pressed }, setDrawableImg(pressed, width, height));
        }

        if (focused != null) {
            stateListDrawable.addState(new int[]{ android.R.attr.state_focused }, setDrawableImg(focused, width, height));
        }

        if (pressed != null) {
            stateListDrawable.addState(new int[]{ android.R.attr.state_selected }, setDrawableImg(pressed, width, height));
        }

        return stateListDrawable;
    }

    /**
     * Sets the new eraser settings delivered as the {@link SpenSettingEraserInfo} object.
     *
     * @param eraserInfo New eraser settings to be applied
     */
    public void setEraserSettingInfo(final SpenSettingEraserInfo eraserInfo) {
        Log.v(TAG, "setEraserSettingInfo");
        if (mDrawing != null) {
            mDrawing.setEraserSettingInfo(eraserInfo);
        }
    }

    /**
     * Sets whether touch events can be applied to the view out of stroke
     * view or not.
     *
     * @param state Whether touch events can be applied to the view out of stroke
     *              view or not. (true: the touch events can be set, false: it cannot touch events.)
     */
    public void setInViewTouchState(boolean state) {
        mInViewTouchState = state;
    }

    /**
     * Sets layers information.
     *
     * @param layerList Layers information
     */
    public void setLayer(ArrayList layerList) {
        if (mDrawing != null) {
            mDrawing.setLayer(layerList);
        }
    }

    /**
     * Sets position of the pad.
     *
     * @param startX Starting X position of the pad
     * @param startY Starting Y position of the pad
     */
    public void setPadPosition(float startX, float startY) {
        // Moves the pad so its top-left lands on the given point, then updateLayout pulls it back
        // into the view; e.g. pad at (140, 1500) asked for (0, 1200) is offset by (-140, -300).
        initialize();
        mIsStrokeDrawing = false;

        float marginX = startX - mPadRect.left;
        float marginY = startY - mPadRect.top;

        mPadRect.offset(marginX, marginY);

        updateLayout();

        invalidate();
    }

    /**
     * Sets PAN-ZOOM values.
     *
     * @param panX      Amount the canvas is moved in the X-axis direction
     * @param panY      Amount the canvas is moved in the Y-axis direction
     * @param maxPanX   Maximum amount the canvas can be moved in the X-axis direction
     * @param maxPanY   Maximum amount the canvas can be moved in the Y-axis direction
     * @param zoomRatio Amount the canvas is zoomed
     */
    public void setPanAndZoom(float panX, float panY, float maxPanX, float maxPanY, float zoomRatio) {
        Log.v(TAG, "setPanAndZoom");
        // Pans are floored here, while the drawing layer gets the exact values.
        mDeltaX = (float) Math.floor(panX);
        mDeltaY = (float) Math.floor(panY);
        mMaxDeltaX = (float) Math.floor(maxPanX);
        mMaxDeltaY = (float) Math.floor(maxPanY);
        if (mDrawing != null) {
            mDrawing.setPanAndZoom(panX, panY, zoomRatio);

            // The drawing bitmap is created again, at writing-area size, when the zoom changes to
            // a value below 1.
            if (mRatio != zoomRatio && zoomRatio < 1.0f) {
                mDrawing.createBitmap((int) mPadRect.width(), (int) (mPadRect.height() - mPadBarRect.height()));
            }
        }
        // mCanvasRect depends on the new ratio, so it is rebuilt after mRatio is set.
        mRatio = zoomRatio;
        mCanvasRect = getCanvasRectF();
    }

    /**
     * Sets the new pen settings delivered as the {@link SpenSettingPenInfo} object.
     *
     * @param penInfo New pen settings to be applied
     */
    public synchronized void setPenSettingInfo(SpenSettingPenInfo penInfo) {
        Log.v(TAG, " syn setPenSettingInfo");
        // A stroke still open when the pen changes is cancelled so it does not continue with the
        // new settings.
        if (mDrawing != null) {
            mDrawing.setPenSettingInfo(penInfo);

            if (mActionListener != null) {
                if (mDrawing.getStrokeState()) {
                    mActionListener.onCancelStroke();
                    mDrawing.refresh();
                    updateFrameBuffer();
                }
            }
        }
        // Sound only. Pens map to the pencil, brush or marker sound, and other names keep the
        // previous sound and thickness. Thickness is size over the pen's maximum: a brush of size
        // 40 gives 40 / 80 = 0.5.
        if (penInfo != null) {
            if (bIsSupport && mSmps != null) {
                if (penInfo.name.equals(penNameInkPen) || penInfo.name.equals(penNamePencil) || penInfo.name.equals(penNameFountainPen) || penInfo.name.equals(penNameObliquePen)) {
                    activePen = mIndexPencil;
                } else if (penInfo.name.equals(penNameBrush) || penInfo.name.equals(penNameChineseBrush)) {
                    activePen = mIndexBrush;
                } else if (penInfo.name.equals(penNameMarker) || penInfo.name.equals(penNameMagicPen)) {
                    activePen = mIndexMarker;
                }
                mSmps.setActivePen(activePen);

                float sigmaThickness = 0.0f;
                float sigmaThickMax = 0.0f;
                sigmaThickness = penInfo.size;
                sigmaThickMax = convertPenNameToMaxThicknessValue(penInfo.name);
                if (sigmaThickMax != 0) {
                    mSmps.setThickness((float) (sigmaThickness / sigmaThickMax));
                }
            }
        }

    }

    /**
     * Sets the background image (reference image).
     *
     * @param background Image to be used as the background
     */
    public void setReference(final Bitmap background) {
        // A null image is ignored. The image is recycled in stop(), so the caller hands it over.
        if (background != null) {
            mReferenceBackground = background;
        }
    }

    /**
     * Sets the new remover settings delivered as the {@link SpenSettingRemoverInfo}
     * object.
     *
     * @param removerInfo New remover settings to be applied
     */
    public void setRemoverSettingInfo(final SpenSettingRemoverInfo removerInfo) {
        Log.v(TAG, "setRemoverSettingInfo");
        if (mDrawing != null) {
            mDrawing.setRemoverSettingInfo(removerInfo);
        }
    }

    /**
     * Sets screen size.
     *
     * @param width  Screen width
     * @param height Screen Height
     */
    public void setScreenSize(int width, int height) {
        // Only stores the size and rebuilds the canvas rectangle; moving the pad to the new size
        // is left to onLayout.
        Log.v(TAG, "setScreenSize");
        mScreenWidth = width;
        mScreenHeight = height;

        mCanvasRect = getCanvasRectF();
    }

    /**
     * Sets starting position of the screen.
     *
     * @param startX Starting X position of the screen
     * @param startY Starting Y position of the screen
     */
    public void setScreenStart(int startX, int startY) {
        Log.v(TAG, "setScreenStart");
        mScreenStartX = startX;
        mRealScreenStartY = startY;
        // A negative start is kept in mRealScreenStartY for canvas and crop maths, while
        // mScreenStartY, used for box placement, stays at 0 or more; the drawing layer gets the
        // real value.
        mScreenStartY = mRealScreenStartY < 0 ? 0 : mRealScreenStartY;

        mCanvasRect = getCanvasRectF();
        if (mDrawing != null) {
            mDrawing.setScreenStart(mScreenStartX, mRealScreenStartY);
        }
    }

    /**
     * Sets an action for a specific tool type.
     *
     * @param toolType Tool type
     * @param action   Action type to be applied
     */
    public void setToolTypeAction(int toolType, int action) {
        // Replaces the action for a tool type; onTouchEvent acts on 2, 3, 4 and 5.
        Log.v(TAG, "setToolTypeAction");
        mToolAndActionMap.put(toolType, action);
    }

    /**
     * When enabled, updatePad crops even during a stroke.
     */
    public void setUpdatePadEnable(boolean isEnabled) {
        mUpdatePad = isEnabled;
    }

    /**
     * Starts the input layer and sets the input layer visible.
     */
    public void start(final ViewGroup parent, int width, int height) {
        // A second start while running is ignored.
        Log.v(TAG, "start");
        if (mEnable) {
            return;
        }

        if (mEnable == false) {
            // initialize has to run before the views are added, since it creates mRelative and the
            // handle.
            mParent = parent;
            isFirstCanvasTouch = true;
            initialize();
            mParent.addView(mRelative);
            if (btMoveHandler != null) {
                mParent.addView(btMoveHandler);
            }

            // Handle bitmaps are loaded at the sizes that initialize just fixed.
            mBitmap[1] = setDrawableBitmap("zoompad_handle_bottom", PAD_HANDLE_WIDTH, PAD_HANDLE_HEIGHT);
            mBitmap[2] = setDrawableBitmap("zoompad_selected_handle", STROKE_BOX_RESIZE, STROKE_BOX_RESIZE);
            mBitmap[3] = setDrawableBitmap("zoompad_selected_handle", STROKE_BOX_RESIZE, STROKE_BOX_RESIZE);
            mBitmap[4] = setDrawableBitmap("zoompad_selected_handle_normal_arabic", STROKE_BOX_RESIZE, STROKE_BOX_RESIZE);
            // The canvas size is known only here, so mCanvasRect is rebuilt before the box is
            // clamped.
            mBitmapWidth = width;
            mBitmapHeight = height;
            mCanvasRect = getCanvasRectF();

            mDrawing.setRect(new RectF(0, 0, mPadBarRect.width(), mPadBarRect.height()));

            RectF pasteRect = new RectF(mAutoMovingRect);
            pasteRect.offset(-mPadRect.left, -mPadRect.top);
            mDrawing.updateRect(pasteRect);
            // Drawing bitmap of writing-area size.
            mDrawing.createBitmap((int) mPadRect.width(), (int) (mPadRect.height() - mPadBarRect.height()));

            if (mActionListener != null) {
                mActionListener.onCancelStroke();
            }

            // Clamps the box, saves its column through updateBox(true, ...) when a listener
            // exists, places the pad and crops the first view before input is accepted.
            checkBox();
            if (mActionListener != null) {
                updateBox(true, 0.0f);
            }
            updateLayout();
            updatePad();
            invalidate();

            // Haptics and sound are set up last, and mEnable goes true only after that, so touches
            // before the pad is ready are swallowed.
            initHapticFeedback();

            registerPensoundSolution();

            mEnable = true;

        }

    }

    /**
     * Stops the input layer and sets layer invisible.
     */
    public void stop() {
        Log.v(TAG, "stop");
        if (mEnable == false)
            return;

        // Disabled first so touches arriving during teardown are swallowed.
        mEnable = false;

        mIsStrokeDrawing = false;
        refresh();

        // The reference image handed over by setReference is recycled here.
        if (mReferenceBackground != null) {
            mReferenceBackground.recycle();
            mReferenceBackground = null;
        }

        // A last crop runs before the views are removed.
        updatePad();
        if (mParent != null) {
            mParent.removeView(mRelative);
            mParent.removeView(btMoveHandler);
        }

        // The host learns of the stop only after the views are gone.
        if (mActionListener != null) {
            mActionListener.onCancelStroke();
            mActionListener.onStop();
        }

        releaseHapticFeedback();

        unregisterPensoundSolution();

    }

    /**
     * Recursively drops backgrounds and images so their bitmaps can be freed; children are handled
     * before the group is emptied.
     */
    @SuppressLint("NewApi")
    void unbindDrawables(View view) {
        if (view != null) {

            // Below API 16 only the old background setter exists.
            if (SDK_VERSION < 16) {
                view.setBackgroundDrawable(null);
            } else {
                view.setBackground(null);
            }

            if (view.getBackground() != null)
                view.getBackground().setCallback(null);

            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                // AdapterView does not support removeAllViews, so its adapter is cleared instead.
                if (!(view instanceof AdapterView<?>)) {
                    ((ViewGroup) view).removeAllViews();
                } else {
                    ((AdapterView<?>) view).setAdapter(null);
                    view = null;
                }
            }
            if (view instanceof SeekBar) {
                ((SeekBar) view).setProgressDrawable(null);
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
                ((ImageView) view).setImageBitmap(null);
            }

            if (view instanceof ImageButton) {
                ((ImageButton) view).setImageDrawable(null);
                ((ImageButton) view).setImageBitmap(null);
            }
        }
    }

    /**
     * Keeps the box visible and off the pad by panning or moving the canvas through the listener.
     * With updateSaved it first scrolls the canvas when the box bottom is under the pad top, and
     * afterwards records the column for ENTER; a delta of 0 lets it derive the horizontal pan from
     * the box's overflow.
     */
    void updateBox(boolean updateSaved, float delta) {
        float boxTop = 0;
        float margin = 0;
        float adjust = 0;

        if (mScreenWidth == 0 || mScreenHeight == 0) {
            mBoxStartX = (float) Math.floor(mBoxStartX);
            mBoxStartY = (float) Math.floor(mBoxStartY);
            return;
        }

        if (updateSaved) {
            // Overlap of box and pad. If the pan has room, it pans by overlap / zoom; at maximum
            // pan it moves the canvas; otherwise it pans to the maximum and moves the canvas by
            // the rest. Example: overlap 60, zoom 2, room 10 pans 10 (20 px on screen) and moves
            // the canvas by 20 - 60 = -40.
            if ((mScreenStartY + mBoxStartY + mBoxHeight) > mPadRect.top) {
                margin = (mScreenStartY + mBoxStartY + mBoxHeight) - mPadRect.top;
                if (mMaxDeltaY - mDeltaY >= margin / mRatio) {
                    mActionListener.onChangePan(mDeltaX, mDeltaY + margin / mRatio);
                } else if (mMaxDeltaY == mDeltaY) {
                    mActionListener.onMoveCanvas(-margin);
                } else {
                    adjust = mMaxDeltaY - mDeltaY;
                    mActionListener.onChangePan(mDeltaX, mMaxDeltaY);
                    mActionListener.onMoveCanvas(adjust * mRatio - margin);
                }
                // The box ends just above the pad.
                mBoxStartY = (mPadRect.top - mBoxHeight) - mScreenStartY;
                updateLayout();
            }
        }

        // Horizontal and top overflow are handled only while the canvas does not fit in the view.
        RectF screenRect = new RectF(0, 0, mScreenWidth, mScreenHeight);
        if (!screenRect.contains(mCanvasRect)) {
            // Without a given delta, the overflow is how far the box sticks out on the left
            // (-mBoxStartX) or past the right edge.
            if (delta == 0) {
                if (mBoxStartX < 0) {
                    delta = -mBoxStartX;
                } else {
                    delta = mBoxStartX + mBoxHeight * mBoxRate - mScreenWidth;
                }
            }

            if (mBoxStartX + mScreenStartX < mScreenStartX) {
                mActionListener.onChangePan(mDeltaX - delta / mRatio, mDeltaY);
                mBoxStartX = 0;
            }
            // Right overflow pans right and places the box at the right edge inside the screen
            // start on both sides.
            if (mBoxStartX + mScreenStartX + mBoxHeight * mBoxRate > mScreenWidth - mScreenStartX) {
                mActionListener.onChangePan(mDeltaX + delta / mRatio, mDeltaY);
                mBoxStartX = (float) Math.floor(mScreenWidth - mScreenStartX - mScreenStartX - mBoxHeight * mBoxRate);
            }
            // A box above the top first moves a shifted canvas back (negative distance), by no
            // more than the overflow, and pans the rest. Example: box at -50, distance -30 moves
            // the canvas 30 and pans by -20 / zoom; a canvas that is not shifted just pans up by
            // the overflow.
            if (mBoxStartY < 0) {
                float distance = getDistanceMoved(mCanvasRect.bottom);
                if (distance < 0) {
                    adjust = 0;
                    if (-mBoxStartY > -distance) {
                        adjust = distance - mBoxStartY;
                    }
                    boxTop = -mBoxStartY > -distance ? -distance : -mBoxStartY;
                    mActionListener.onMoveCanvas(boxTop);
                    if (adjust > 0) {
                        mActionListener.onChangePan(mDeltaX, mDeltaY - adjust / mRatio);
                    }
                } else {
                    mActionListener.onChangePan(mDeltaX, mDeltaY + mBoxStartY / mRatio);
                }
                mBoxStartY = 0;
            }
        }

        // Box offsets are kept whole so the box edges match the frame drawn in onDraw.
        mBoxStartX = (float) Math.floor(mBoxStartX);
        mBoxStartY = (float) Math.floor(mBoxStartY);

        // The saved column and pan are what the ENTER button returns to.
        if (updateSaved) {
            mDeltaSaveX = mDeltaX;
            mBoxSaveStartX = mBoxStartX;
            mBoxSaveStartY = mBoxStartY;
        }
        // The reference image is repositioned to match the new box.
        if (mReferenceBackground != null) {
            mDrawing.setReferenceBitmap(mReferenceBackground, getStrokeBoxRectF());
        }

    }

    /**
     * Notifies drawing layer to process frame buffer.
     */
    public void updateFrameBuffer() {
        if (mDrawing != null) {
            // Updates the drawing layer's frame buffer from the current box area and redraws it.
            mDrawing.updateFrameBuffer(true, getStrokeBoxRectF());
            mDrawing.invalidate();
        }
    }

    /**
     * Clamps the pad into the view without changing its size, then rebuilds the bar and strip and
     * positions the layout and handle. Checks run left, right, top, below the largest box, bottom,
     * so later ones win; e.g. a 328 px pad dragged to top 1600 in an 1800 px view ends at top
     * 1472.
     */
    void updateLayout() {
        float padWidth = mPadRect.width();
        float padHeight = mPadRect.height();
        if (mPadRect.left < 0) {
            mPadRect.left = 0;
            mPadRect.right = padWidth;
        }
        if (mPadRect.right > mScreenWidth) {
            mPadRect.right = mScreenWidth;
            mPadRect.left = mScreenWidth - padWidth;
        }
        if (mPadRect.top < 0) {
            mPadRect.top = 0;
            mPadRect.bottom = padHeight;
        }
        // Leaves room above the pad for a box of the largest allowed height.
        if (mPadRect.top < mScreenStartY + STROKE_BOX_HEIGHT_MAX) {
            mPadRect.top = mScreenStartY + STROKE_BOX_HEIGHT_MAX;
            mPadRect.bottom = mPadRect.top + padHeight;
        }

        // One pixel of slack so a pad flush with the bottom is not moved by rounding.
        if (mPadRect.bottom > mScreenHeight + 1) {
            mPadRect.bottom = mScreenHeight;
            mPadRect.top = mScreenHeight - padHeight;
        }

        // Bar and strip follow the pad; the strip keeps its dragged width through mAutoMoveArea.
        mPadBarRect.set(mPadRect.left, mPadRect.top, mPadRect.right, mPadRect.top + BUTTON_HEIGHT * mOnePT);
        if (isArabic) {
            mAutoMovingRect.set(mPadBarRect.left, mPadBarRect.bottom, mPadBarRect.left + mAutoMoveArea, mPadRect.bottom);
        } else {
            mAutoMovingRect.set(mPadBarRect.left + mAutoMoveArea, mPadBarRect.bottom, mPadBarRect.right, mPadRect.bottom);
        }

        if (mDrawing != null) {
            RectF tempRect = new RectF(mAutoMovingRect);
            tempRect.offset(-mPadRect.left, -mPadRect.top);
            mDrawing.updateRect(tempRect);
        }
        if (mRelative != null) {

            RelativeLayout.LayoutParams padLayoutParams = new RelativeLayout.LayoutParams((int) Math.ceil(mPadRect.width()), (int) Math.ceil(mPadRect.height()));
            // Right-to-left mode anchors the pad with a right margin so it keeps its place when
            // layout is mirrored.
            if (isArabic) {
                padLayoutParams.rightMargin = (int) Math.ceil(mScreenWidth - mPadRect.right);
            } else {
                padLayoutParams.leftMargin = (int) Math.ceil(mPadRect.left);
            }
            padLayoutParams.topMargin = (int) Math.floor(mPadRect.top);
            mRelative.setLayoutParams(padLayoutParams);
            if (btMoveHandler != null) {
                btMoveHandler.setLayoutParams(makeMovingHandlerLP());
            }
        }
    }

    /**
     * Updates pad contents with the canvas area under the stroke box.
     *
     */
    public void updatePad() {
        // Scrolls the canvas when the box sits under the pad, moves the canvas up when the pad
        // sits below it, and then refills the pad: the drawing bitmap is cleared and the listener
        // draws the boxed part of the canvas into it.
        float margin = 0;
        float adjust = 0;

        Log.v(TAG, "updatePad");

        // Without a view size or canvas rectangle only rounding is done.
        if (mScreenWidth == 0 || mScreenHeight == 0 || mCanvasRect == null) {
            mBoxStartX = (float) Math.floor(mBoxStartX);
            mBoxStartY = (float) Math.floor(mBoxStartY);
            return;
        }

        // Same overlap handling as the first phase of updateBox, but always applied and without
        // saving the column.
        if ((mScreenStartY + mBoxStartY + mBoxHeight) > mPadRect.top) {
            margin = (mScreenStartY + mBoxStartY + mBoxHeight) - mPadRect.top;
            if (mMaxDeltaY - mDeltaY >= margin / mRatio) {
                mActionListener.onChangePan(mDeltaX, mDeltaY + margin / mRatio);
            } else if (mMaxDeltaY == mDeltaY) {
                mActionListener.onMoveCanvas(-margin);
            } else {
                adjust = mMaxDeltaY - mDeltaY;
                mActionListener.onChangePan(mDeltaX, mMaxDeltaY);
                mActionListener.onMoveCanvas(adjust * mRatio - margin);
            }

            mBoxStartY = (mPadRect.top - mBoxHeight) - mScreenStartY;
            updateLayout();
        }

        // A pad below the canvas bottom makes the listener move the canvas by the gap.
        if (mPadRect.top > mCanvasRect.bottom) {
            mActionListener.onMoveCanvas(mPadRect.top - mCanvasRect.bottom);
        }

        if (mActionListener != null && mDrawing != null) {
            // During a stroke the crop waits until the drawing layer is refreshed, unless
            // mUpdatePad forces it; a skipped crop sets mUpdatePad so the next call crops.
            if (mState != STATE_DRAW || mDrawing.isRefreshed() || mUpdatePad) {
                refresh();

                Bitmap mImageSource = mDrawing.getBitmap();
                if (mImageSource != null) {
                    // Cleared to transparent so areas the listener does not paint do not keep old
                    // content.
                    mImageSource.eraseColor(0);
                    RectF rect = getStrokeBoxRectF();
                    // The box rectangle is moved into canvas coordinates using the real start,
                    // which reaches canvas rows above the view.
                    rect.offset(-mScreenStartX, -mRealScreenStartY);

                    // The scale is box height over writing-area height, as used for touch events.
                    mActionListener.onCropBitmap(mImageSource, rect, mBoxHeight / (mPadRect.height() - mPadBarRect.height()), mBoxHeight / (mPadRect.height() - mPadBarRect.height()));
                    mDrawing.setPadLayer(mImageSource);
                    mDrawing.update();
                }
            } else {
                mUpdatePad = true;
            }
        }
    }

}
