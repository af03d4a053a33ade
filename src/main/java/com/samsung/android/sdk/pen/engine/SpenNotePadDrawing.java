/*
 * Shows a small writing area inside a larger drawing view. It composites a list of canvas layer
 * bitmaps into a pad bitmap, lets a pen draw into a separate floating bitmap, and paints both
 * below a bar strip together with eraser or remover cursor circles and a border. Touches arrive in
 * pad coordinates: onTouchInput rescales them by mBoxHeight / mHeight / mRatio before passing them
 * to the pen, while the unscaled events go to the action listener. When a stroke crosses the pad
 * edge, getFirst and getLast cut the batched history at the edge and add down or up events so the
 * stroke stays closed. setRect, updateRect, setHeightAndRate, setPanAndZoom and createBitmap must
 * run before drawing or touches, because onDraw and the scaling read the rects, box height, ratio
 * and bitmaps they set.
 */
package com.samsung.android.sdk.pen.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.sdk.pen.SpenSettingEraserInfo;
import com.samsung.android.sdk.pen.SpenSettingPenInfo;
import com.samsung.android.sdk.pen.SpenSettingRemoverInfo;
import com.samsung.android.sdk.pen.pen.SpenPen;
import com.samsung.android.sdk.pen.pen.SpenPenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A View built in code only; the constructor's ratio becomes mOnePT, the size of one point used
 * for every inset and border width.
 */
@SuppressLint("ViewConstructor")
class SpenNotePadDrawing extends View {

	/**
	 * Raised by checkPen when a stroke ends with the matching pen; in this class only checkPen and
	 * the setters change them.
	 */
	public boolean mIsBeatify = false;
	public boolean mIsMagic = false;
	public boolean mIsMarker = false;

	private Context mContext;
	private RectF mPadBarRect;
	private RectF mAutoMovingRect;

	private Paint mPadPaint;
	private Paint mPadLinePaint;
	private Paint mSrcPaint;
	private Paint mAntiAliasPaint;
	private String mPenName;
	private SpenPenManager mPenManager = null;

	/**
	 * Composite of the canvas layers for the visible region, rebuilt by updateFrameBuffer and
	 * drawn under the bar.
	 */
	private Bitmap mPadLayer;
	/**
	 * Bitmap the current pen draws into; when zoomed out it is larger than the pad by 1 / mRatio
	 * (see createBitmap).
	 */
	private Bitmap mFloatingLayer;
	/**
	 * Snapshot handed to the magic pen on each stroke start and on each pen setting change.
	 */
	private Bitmap mReferenceBitmap;
	private SpenPen mCurrentPen = null;
	/**
	 * True while a stroke is open; it gates every listener call and pen draw in onTouchInput.
	 */
	private boolean mStroke = false;
	/**
	 * Together with mHeight and mRatio this forms the pad-to-pen scale used by every coordinate
	 * conversion.
	 */
	private float mBoxHeight;
	private SpenSettingEraserInfo mEraserSettingInfo = null;
	private SpenSettingRemoverInfo mRemoverSettingInfo = null;
	private Paint mCirclePaint = null;
	/**
	 * Starts outside the view; cursors are hidden by giving them a non-positive radius, which
	 * onDraw skips.
	 */
	private PointF mCirclePoint = new PointF(-100F, -100F);
	private float mCircleRadius = 0.0f;
	private float mRemoverRadius = 0.0f;
	/**
	 * True from an eraser or remover down until an ending action, so moves update only a cursor
	 * that was started.
	 */
	private boolean isEraserCursor = false;
	/**
	 * Set when the current touch has already ended the stroke, so the trailing cancel block in
	 * onTouchInput does not end it again.
	 */
	private boolean mIsPenUp = false;
	private boolean mIsMultiTouch = false;
	/**
	 * Set when a stroke left the pad; the next single-pointer move inside starts a new stroke.
	 */
	private boolean mIsOOV = false;
	private boolean isArabic = false;

	/**
	 * Screen origin of the pad, subtracted before dividing by mRatio in absoluteCoordinate.
	 */
	private int mScreenStartX = 0;
	private int mScreenStartY = 0;
	private int mHeight;
	private int mWidth;
	private float mDeltaX = 0.0f;
	private float mDeltaY = 0.0f;
	private float mRatio = 1.0f;
	/**
	 * Cleared when a stroke ends and set again by refresh.
	 */
	private boolean isRefreshed = true;
	/**
	 * Last event handled inside the pad; null means no stroke is in progress, so the next move
	 * starts one through getFirst.
	 */
	private MotionEvent preEvent = null;
	/**
	 * Last in-pad point in pad coordinates, used as the closing point when a stroke ends at the
	 * pad edge.
	 */
	private PointF prePoint = null;

	/**
	 * Bitmaps composited by updateFrameBuffer in list order; null or recycled entries are skipped.
	 */
	private ArrayList mCanvasLayer;

	private final float mOnePT;

	private static final int STROKE_PAD_WIDTH = 4;
	private static final int TRANSPARENCY_DEGREE = 85;
	private static final int PAD_BAR_COLOR = 0x5511182D;
	private static final int PAD_MOVING_RECT_COLOR = 0x4779CAF2;
	private final Paint mBackgroundPaint;

	private SpenNotePadDrawing$ActionListener mActionListener;

	public SpenNotePadDrawing(Context context, float ratio) {
		super(context);

		this.mContext = context;

		mPadPaint = new Paint();

		mPadLinePaint = new Paint();
		mPadLinePaint.setColor(PAD_BAR_COLOR);
		mPadLinePaint.setStyle(Paint.Style.STROKE);
		mPadLinePaint.setStrokeWidth(STROKE_PAD_WIDTH * ratio);

		mSrcPaint = new Paint();
		mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		mSrcPaint.setAntiAlias(true);
		mSrcPaint.setFilterBitmap(true);

		mAntiAliasPaint = new Paint();
		mAntiAliasPaint.setAntiAlias(true);
		mAntiAliasPaint.setFilterBitmap(true);

		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setColor(Color.BLACK);

		mBackgroundPaint = new Paint();
		mBackgroundPaint.setAntiAlias(true);
		mBackgroundPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
		mBackgroundPaint.setAlpha(TRANSPARENCY_DEGREE);
		mBackgroundPaint.setColor(PAD_BAR_COLOR);

		mOnePT = ratio;

		// The default locale at construction decides which side of the moving rect gets the gap;
		// setArabic overrides it.
		String language = Locale.getDefault().getLanguage();
	    if(language.equals("ar")){
	        isArabic = true;
	    }else{
	        isArabic = false;
	    }

	}

	/**
	 * Rounds outward, so the integer rect covers every pixel the float rect touches: (1.2, 0.5,
	 * 3.4, 2.0) becomes (1, 0, 4, 2).
	 */
	private void ExtendRectFromRectF(Rect rect, RectF rectF) {
		rect.left = (int) Math.floor(rectF.left);
		rect.top = (int) Math.floor(rectF.top);
		rect.right = (int) Math.ceil(rectF.right);
		rect.bottom = (int) Math.ceil(rectF.bottom);
	}

	/**
	 * Same outward rounding as ExtendRectFromRectF, but returned in a new Rect for use as a draw
	 * destination.
	 */
	private Rect MakeNewExtendRect(RectF rectF) {

		Rect newRect = new Rect();
		newRect.left = (int) Math.floor(rectF.left);
		newRect.top = (int) Math.floor(rectF.top);
		newRect.right = (int) Math.ceil(rectF.right);
		newRect.bottom = (int) Math.ceil(rectF.bottom);
		return newRect;
	}

	/**
	 * Maps a screen-space rect into drawing coordinates: with mScreenStartX 10, mRatio 2 and
	 * mDeltaX 50, a left edge of 30 becomes (30 - 10) / 2 + 50 = 60.
	 */
	private void absoluteCoordinate(RectF ret, RectF in) {
		ret.left = ((in.left - mScreenStartX) / mRatio) + mDeltaX;
		ret.right = ((in.right - mScreenStartX) / mRatio) + mDeltaX;
		ret.top = ((in.top - mScreenStartY) / mRatio) + mDeltaY;
		ret.bottom = ((in.bottom - mScreenStartY) / mRatio) + mDeltaY;
	}

	/**
	 * Builds a one-pointer event at prePoint with the given action, copying timing and device
	 * fields from originalEvent; for a non-finger tool it takes preEvent's pressure, so preEvent
	 * must be non-null.
	 */
	private MotionEvent createEvent(MotionEvent originalEvent, PointF prePoint,int action) {
		
		long downTime = originalEvent.getDownTime();
		long eventTime = originalEvent.getEventTime();
		int metaState = originalEvent.getMetaState();
		int buttonState = originalEvent.getButtonState();
		float xPrecision = originalEvent.getXPrecision();
		float yPrecision = originalEvent.getYPrecision();
		int deviceId = originalEvent.getDeviceId();
		int edgeFlags = originalEvent.getEdgeFlags();
		int source = originalEvent.getSource();
		int flags = originalEvent.getFlags();

		int toolType = originalEvent.getToolType(0);

		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties() };
		pp[0].toolType = toolType;

		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords() };
		if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
			pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
			pc[0].pressure = (float) 0.5;
		}

		// Fills the remaining axes from the first pointer; x and y are replaced right after.
		originalEvent.getPointerCoords(0, pc[0]);

		pc[0].x = prePoint.x;
		pc[0].y = prePoint.y;
		if(toolType != MotionEvent.TOOL_TYPE_FINGER){
			pc[0].pressure = preEvent.getPressure();
		}

		MotionEvent event = MotionEvent.obtain(
				downTime,
				eventTime,
				action,
				1, pp, pc, metaState,
				buttonState, xPrecision, yPrecision,
				deviceId, edgeFlags, source, flags);

		return event;
	}

	// Builds the events for a stroke entering the pad: a down event, its scaled copy,
	// the following move event and its scaled copy.
	private List getFirst(MotionEvent originalEvent, RectF rect) {

		List events = new ArrayList();

		long downTime = originalEvent.getDownTime();
		long eventTime = originalEvent.getEventTime();
		int metaState = originalEvent.getMetaState();
		int buttonState = originalEvent.getButtonState();
		float xPrecision = originalEvent.getXPrecision();
		float yPrecision = originalEvent.getYPrecision();
		int deviceId = originalEvent.getDeviceId();
		int edgeFlags = originalEvent.getEdgeFlags();
		int source = originalEvent.getSource();
		int flags = originalEvent.getFlags();

		int toolType = originalEvent.getToolType(0);

		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties() };
		pp[0].toolType = originalEvent.getToolType(0);

		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords() };
		if (toolType == MotionEvent.TOOL_TYPE_FINGER) {
			pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
			pc[0].pressure = (float) 0.5;
		}
		originalEvent.getPointerCoords(0, pc[0]);

		MotionEvent event;
		MotionEvent scaledEvent;
		int i = -1;

		// Walks history backward to find i, the start of the trailing run of samples inside rect.
		// With size 3 and only sample 0 outside, j=2 and j=1 set i to 2 then 1, and j=0 stops with
		// i = 1. All samples inside give 0; no history leaves -1.
		for (int j = originalEvent.getHistorySize() - 1; j >= 0; j--) {
			if (!rect.contains(originalEvent.getHistoricalX(j), originalEvent.getHistoricalY(j))) {
				i = j + 1;
				break;
			}
			i = j;
		}

		// Either there is no history or the newest sample is outside (i equals the size), so only
		// the current point is inside and a single-point move is built.
		if ((i == -1) || (i >= originalEvent.getHistorySize())) {

			pc[0].x = originalEvent.getX();
			pc[0].y = originalEvent.getY();
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = originalEvent.getPressure();
			}

			event = MotionEvent.obtain(
					downTime,
					eventTime,
					MotionEvent.ACTION_MOVE,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			// Pad-to-pen scale: with mBoxHeight 100, mHeight 400 and mRatio 0.5, x 200 becomes 200
			// * 100 / 400 / 0.5 = 100. pc is reused, so the unscaled event has to be obtained
			// before this in-place scaling.
			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			scaledEvent = MotionEvent.obtain(
					downTime,
					eventTime,
					MotionEvent.ACTION_MOVE,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

		} else {

			pc[0].x = originalEvent.getHistoricalX(i);
			pc[0].y = originalEvent.getHistoricalY(i);
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = originalEvent.getHistoricalPressure(i);
			}

			// Keeps the original action, which is a move when onTouchInput calls this.
			event = MotionEvent.obtain(
					downTime,
					eventTime,
					originalEvent.getAction(),
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			scaledEvent = MotionEvent.obtain(
					downTime,
					eventTime,
					originalEvent.getAction(),
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			// Sample i is already the first point of both events.
			for (i++; i < originalEvent.getHistorySize(); i++) {
				pc[0].x = originalEvent.getHistoricalX(i);
				pc[0].y = originalEvent.getHistoricalY(i);
				if(originalEvent.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER){
					pc[0].pressure = originalEvent.getHistoricalPressure(i);
				}

				event.addBatch(originalEvent.getHistoricalEventTime(i), pc, metaState);

				pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
				pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;
				scaledEvent.addBatch(originalEvent.getHistoricalEventTime(i), pc, metaState);
			}


			// The current point closes both batches.
			pc[0].x = originalEvent.getX();
			pc[0].y = originalEvent.getY();
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = originalEvent.getPressure();
			}

			event.addBatch(originalEvent.getEventTime(), pc, metaState);

			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			scaledEvent.addBatch(originalEvent.getEventTime(), pc, metaState);

		}

		// The down event starts at the first point of event: its oldest batched sample when it has
		// history, else its only point.
		if (event.getHistorySize() == 0) {
			pc[0].x = event.getX();
			pc[0].y = event.getY();
			pc[0].pressure = event.getPressure();
		} else {
			pc[0].x = event.getHistoricalX(0);
			pc[0].y = event.getHistoricalY(0);
			pc[0].pressure = event.getHistoricalPressure(0);
		}

		// Overrides the pressure just read back, so finger down events carry the fixed 0.5 like
		// the others.
		if (toolType == MotionEvent.TOOL_TYPE_FINGER) {
			pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
			pc[0].pressure = (float) 0.5;
		}

		MotionEvent downEvent = MotionEvent.obtain(
				downTime,
				eventTime,
				MotionEvent.ACTION_DOWN,
				1, pp, pc, metaState,
				buttonState, xPrecision, yPrecision,
				deviceId, edgeFlags, source, flags);

		pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
		pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

		MotionEvent scaledDownEvent = MotionEvent.obtain(
				downTime,
				eventTime,
				MotionEvent.ACTION_DOWN,
				1, pp, pc, metaState,
				buttonState, xPrecision, yPrecision,
				deviceId, edgeFlags, source, flags);

		// onTouchInput depends on this order: index 0 goes to the listener, 1 to the pen, and 2
		// and 3 become the move pair.
		events.add(downEvent);
		events.add(scaledDownEvent);
		events.add(event);
		events.add(scaledEvent);

		return events;
	}

	// Builds the events for a stroke leaving the pad: the last event inside, its scaled copy,
	// and a closing up event with its scaled copy (null when no history is inside the pad).
	private List getLast(MotionEvent originalEvent, RectF rect) {
		List events = new ArrayList();

		long downTime = originalEvent.getDownTime();
		long eventTime = originalEvent.getEventTime();
		int metaState = originalEvent.getMetaState();
		int buttonState = originalEvent.getButtonState();
		float xPrecision = originalEvent.getXPrecision();
		float yPrecision = originalEvent.getYPrecision();
		int deviceId = originalEvent.getDeviceId();
		int edgeFlags = originalEvent.getEdgeFlags();
		int source = originalEvent.getSource();
		int flags = originalEvent.getFlags();

		int toolType = originalEvent.getToolType(0);

		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties() };
		pp[0].toolType = toolType;

		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords() };
		if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
			pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
			pc[0].pressure = (float) 0.5;
		}
		originalEvent.getPointerCoords(0, pc[0]);

		MotionEvent event;
		MotionEvent scaledEvent;
		int i = -1;

		// Walks history forward; i ends as the last index of the leading run inside rect. Sample 0
		// outside gives -1; with size 3 and only sample 2 outside, i is 1; all inside gives size -
		// 1.
		for (int j = 0; j < originalEvent.getHistorySize(); j++) {
			if (!rect.contains(originalEvent.getHistoricalX(j), originalEvent.getHistoricalY(j))) {
				i = j - 1;
				break;
			}
			i = j;
		}
		// No part of this batch lies inside, so the stroke is closed with an up at prePoint, using
		// preEvent's pressure for non-finger tools; onTouchInput only calls this while preEvent is
		// set.
		if ((i < 0) || (originalEvent.getHistorySize() <= 0)) {

			pc[0].x = prePoint.x;
			pc[0].y = prePoint.y;
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = preEvent.getPressure();
			}

			event = MotionEvent.obtain(
					downTime,
					eventTime,
					MotionEvent.ACTION_UP,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			scaledEvent = MotionEvent.obtain(
					downTime,
					eventTime,
					MotionEvent.ACTION_UP,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			events.add(event);
			events.add(scaledEvent);
			events.add(null);
			events.add(null);


		} else {

			// Changes the passed event itself, not a copy.
			originalEvent.setAction(MotionEvent.ACTION_MOVE);

			pc[0].x = originalEvent.getHistoricalX(0);
			pc[0].y = originalEvent.getHistoricalY(0);
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = originalEvent.getHistoricalPressure(0);
			}

			event = MotionEvent.obtain(
					downTime,
					eventTime,
					originalEvent.getAction(),
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);
			
			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			scaledEvent = MotionEvent.obtain(
					downTime,
					eventTime,
					originalEvent.getAction(),
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			// Adds samples 1 to i, the rest of the inside run; later samples and the current point
			// are left out.
			for (int j = 1; j <= i; j++) {
				pc[0].x = originalEvent.getHistoricalX(j);
				pc[0].y = originalEvent.getHistoricalY(j);
				if(toolType != MotionEvent.TOOL_TYPE_FINGER){
					pc[0].pressure = originalEvent.getHistoricalPressure(j);
				}

				event.addBatch(originalEvent.getHistoricalEventTime(j), pc, metaState);

				pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
				pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;
				scaledEvent.addBatch(originalEvent.getHistoricalEventTime(j), pc, metaState);
			}
			// The up event repeats the last inside point, timed 1 ms after the last batched
			// sample, since addBatch advanced event's time.
			pc[0].x = event.getX();
			pc[0].y = event.getY();
			if(toolType != MotionEvent.TOOL_TYPE_FINGER){
				pc[0].pressure = event.getPressure();
			}

			MotionEvent nextEvent = MotionEvent.obtain(
					downTime,
					event.getEventTime() + 1,
					MotionEvent.ACTION_UP,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			pc[0].x = pc[0].x * mBoxHeight / mHeight / mRatio;
			pc[0].y = pc[0].y * mBoxHeight / mHeight / mRatio;

			MotionEvent nextScaledEvent = MotionEvent.obtain(
					downTime,
					event.getEventTime() + 1,
					MotionEvent.ACTION_UP,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);



			// Same order as getFirst: index 0 for the listener, 1 for the pen, then the up pair.
			events.add(event);
			events.add(scaledEvent);
			events.add(nextEvent);
			events.add(nextScaledEvent);

		}

		return events;
	}

	/**
	 * Copies the whole event, history included, into a single-pointer event with every point
	 * scaled from pad to pen space; finger points get tilt 0.8 and pressure 0.5. The action is
	 * masked, so pointer-index bits are dropped.
	 */
	private MotionEvent relativeCoordinate(MotionEvent originalEvent) {
	
		int action = originalEvent.getAction() & MotionEvent.ACTION_MASK;
		long downTime = originalEvent.getDownTime();
		long eventTime = originalEvent.getEventTime();
		int metaState = originalEvent.getMetaState();
		int buttonState = originalEvent.getButtonState();
		float xPrecision = originalEvent.getXPrecision();
		float yPrecision = originalEvent.getYPrecision();
		int deviceId = originalEvent.getDeviceId();
		int edgeFlags = originalEvent.getEdgeFlags();
		int source = originalEvent.getSource();
		int flags = originalEvent.getFlags();

		MotionEvent.PointerProperties[] pp = { new MotionEvent.PointerProperties() };
		pp[0].toolType = originalEvent.getToolType(0);

		MotionEvent.PointerCoords[] pc = { new MotionEvent.PointerCoords() };

		if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
			pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
			pc[0].pressure = (float) 0.5;
		}
		originalEvent.getPointerCoords(0, pc[0]);

		MotionEvent event;
		// With history, the oldest sample opens the event and the current point is added last, so
		// sample order and times are kept.
		if (originalEvent.getHistorySize() > 0) {
			pc[0].x = originalEvent.getHistoricalX(0) * mBoxHeight / mHeight / mRatio;
			pc[0].y = originalEvent.getHistoricalY(0) * mBoxHeight / mHeight / mRatio;
			pc[0].pressure = originalEvent.getHistoricalPressure(0);

			if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
				pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
				pc[0].pressure = (float) 0.5;
			}

			event = MotionEvent.obtain(
					downTime,
					eventTime,
					action,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);

			for (int i = 1; i < originalEvent.getHistorySize(); i++) {

				pc[0].pressure = originalEvent.getHistoricalPressure(i);
				pc[0].x = originalEvent.getHistoricalX(i) * mBoxHeight / mHeight / mRatio;
				pc[0].y = originalEvent.getHistoricalY(i) * mBoxHeight / mHeight / mRatio;

				if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
					pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
					pc[0].pressure = (float) 0.5;
				}

				event.addBatch(originalEvent.getHistoricalEventTime(i), pc, metaState);
			}

			pc[0].x = originalEvent.getX() * mBoxHeight / mHeight / mRatio;
			pc[0].y = originalEvent.getY() * mBoxHeight / mHeight / mRatio;
			pc[0].pressure = originalEvent.getPressure();

			if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
				pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
				pc[0].pressure = (float) 0.5;
			}

			event.addBatch(originalEvent.getEventTime(), pc, metaState);

		} else {
			pc[0].x = originalEvent.getX(0) * mBoxHeight / mHeight / mRatio;
			pc[0].y = originalEvent.getY(0) * mBoxHeight / mHeight / mRatio;
			pc[0].pressure = originalEvent.getPressure(0);

			if (originalEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
				pc[0].setAxisValue(MotionEvent.AXIS_TILT, (float)0.8);
				pc[0].pressure = (float) 0.5;
			}

			event = MotionEvent.obtain(
					downTime,
					eventTime,
					action,
					1, pp, pc, metaState,
					buttonState, xPrecision, yPrecision,
					deviceId, edgeFlags, source, flags);
		}
		
		return event;
	}

	/**
	 * Called when a stroke ends: for the three pen names listed it raises the matching flag and
	 * sends the event to the listener once more. Without a listener it does nothing, and other
	 * pens raise no flag.
	 */
	public void checkPen(MotionEvent event) {
		if (mActionListener != null) {
			if (mPenName.equalsIgnoreCase("com.samsung.android.sdk.pen.pen.preload.Beautify")) {
				mIsBeatify = true;
				mActionListener.onUpdate(event);
			} else if (mPenName.equalsIgnoreCase("com.samsung.android.sdk.pen.pen.preload.MagicPen")) {
				mIsMagic = true;
				mActionListener.onUpdate(event);
			} else if (mPenName.equalsIgnoreCase("com.samsung.android.sdk.pen.pen.preload.Marker")) {
				mIsMarker = true;
				mActionListener.onUpdate(event);
			}
		}
	}

	/**
	 * Hides both cursor circles with negative radii and drops preEvent, so a following move starts
	 * a new stroke.
	 */
	public void cleanEraser() {
		preEvent = null;
		isEraserCursor = false;
		mRemoverRadius = -100;
		mCircleRadius = -100;
	}

	/**
	 * Releases the pen, the manager and every bitmap this view holds, including a pad layer given
	 * through setPadLayer; onDraw then skips both layers.
	 */
	public void close() {
		mCanvasLayer = null;
		mStroke = false;
		if (mReferenceBitmap != null) {
			mReferenceBitmap.recycle();
			mReferenceBitmap = null;
		}

		if (mPenManager != null) {
			if (mCurrentPen != null) {
				mPenManager.destroyPen(mCurrentPen);
				mCurrentPen = null;
			}
			mPenManager.close();
			mPenManager = null;
		}
		if (mFloatingLayer != null && !mFloatingLayer.isRecycled()) {
			mFloatingLayer.recycle();
			mFloatingLayer = null;
		}

		if (mPadLayer != null && !mPadLayer.isRecycled()) {
			mPadLayer.recycle();
			mPadLayer = null;
		}

		mPadBarRect = null;
		mAutoMovingRect = null;
		mPadPaint = null;
		mPadLinePaint = null;
		mSrcPaint = null;
		mAntiAliasPaint = null;
		mCirclePaint = null;
		mCirclePoint = null;
		mEraserSettingInfo = null;
		mRemoverSettingInfo = null;
		preEvent = null;
		mActionListener = null;
		mContext = null;
	}

	/**
	 * When zoomed out the floating layer is the pad size divided by mRatio, so width 400 at mRatio
	 * 0.5 gives 800 pixels; at mRatio 1 or above it keeps the pad size. The pad layer always gets
	 * the pad size, and non-positive sizes create nothing.
	 */
	public void createBitmap(int width, int height) {
		if (mFloatingLayer != null) {
			mFloatingLayer.recycle();
		}
		if (width > 0 && height > 0) {
			if (mRatio < 1) {
				mFloatingLayer = Bitmap.createBitmap((int) Math.ceil(width / mRatio), (int) Math.ceil(height / mRatio), Bitmap.Config.ARGB_8888);
			} else {
				mFloatingLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			if (mPadLayer != null) {
				mPadLayer.recycle();
			}
			mPadLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The pen must draw into the new bitmap, since the old one was just recycled.
			if (mCurrentPen != null) {
				mCurrentPen.setBitmap(mFloatingLayer);
			}
			mWidth = width;
			mHeight = height;
			// Hides the cursors, because onDraw skips a radius of 0, and closes any open stroke.
			mCircleRadius = 0.0f;
			mRemoverRadius = 0.0f;
			mStroke = false;
		}
	}

	public boolean getBeautifyPen() {
		return mIsBeatify;
	}

	public Bitmap getBitmap() {
		return mPadLayer;
	}

	public boolean getMagicPen() {
		return mIsMagic;
	}

	public boolean getMarkerPen() {
		return mIsMarker;
	}

	public boolean getStrokeState() {
		return mStroke;
	}	
	
	public boolean isRefreshed() {
		return isRefreshed;
	}
	
	/**
	 * Draws in stack order: the pad layer, the floating layer scaled over the same area, the
	 * cursor circles, the bar background, the moving rect and the border. Both layers fill the
	 * area below the bar, inset by the border width on the left, right and bottom.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mPadLayer != null) {
			if (!mPadLayer.isRecycled()) {
				mPadLayer.setPixel(0, 0, mPadLayer.getPixel(0, 0));
				// Source and destination have the same size, so the pad layer is copied unscaled
				// and shifted down by the bar height.
				srcRect.set((int)(mOnePT * STROKE_PAD_WIDTH), 0, (int)(mPadLayer.getWidth() - (mOnePT * STROKE_PAD_WIDTH)), (int)(mPadLayer.getHeight() - (mOnePT * STROKE_PAD_WIDTH)));
				dstRect.set((mOnePT * STROKE_PAD_WIDTH), mPadBarRect.height(), mPadLayer.getWidth() - (mOnePT * STROKE_PAD_WIDTH), mPadBarRect.height() + mPadLayer.getHeight() - (mOnePT * STROKE_PAD_WIDTH));
				canvas.drawBitmap(mPadLayer, srcRect, MakeNewExtendRect(dstRect), mAntiAliasPaint);
			}
		}

		if (mPadLayer != null && mFloatingLayer != null) {
			if (!mFloatingLayer.isRecycled()) {
				mFloatingLayer.setPixel(0, 0, mFloatingLayer.getPixel(0, 0));
				// Inverse of the pad-to-pen scale: with mHeight 400, mBoxHeight 100 and mRatio 0.5
				// it is 2, so a 400-wide pad reads a 200-wide slice of the floating layer and
				// stretches it twice.
				float scale = mHeight / mBoxHeight * mRatio;
				srcRect.set((int)((mOnePT * STROKE_PAD_WIDTH) / scale) , 0, (int)((mPadLayer.getWidth() - (mOnePT * STROKE_PAD_WIDTH)) / scale), (int)((mPadLayer.getHeight() - (mOnePT * STROKE_PAD_WIDTH)) / scale));
				dstRect.set((mOnePT * STROKE_PAD_WIDTH), mPadBarRect.height(), mPadLayer.getWidth() - (mOnePT * STROKE_PAD_WIDTH), mPadBarRect.height() + mPadLayer.getHeight() - (mOnePT * STROKE_PAD_WIDTH));
				canvas.drawBitmap(mFloatingLayer, srcRect, MakeNewExtendRect(dstRect), mAntiAliasPaint);

				// Circle positions are view coordinates, which is why the eraser and remover shift
				// touches down by the bar height.
				if (mCircleRadius > 0.0f) {
					canvas.drawCircle(mCirclePoint.x, mCirclePoint.y, mCircleRadius, mCirclePaint);
				}

				if (mRemoverRadius > 0.0f) {
					canvas.drawCircle(mCirclePoint.x, mCirclePoint.y, mRemoverRadius, mCirclePaint);
				}

				// Bar background, inset 4 points from the bar's left and top and from the view's
				// right edge.
				dstRect.set(mPadBarRect.left + (4.0f * mOnePT),
						mPadBarRect.top + (4.0f * mOnePT),
						mWidth - (4.0f * mOnePT),
						mPadBarRect.bottom);
				canvas.drawRect(dstRect, mBackgroundPaint);
				mPadPaint.setColor(PAD_MOVING_RECT_COLOR);
				// The 4-point gap goes on the left edge of the moving rect for Arabic layout and
				// on the right otherwise.
				if(isArabic){
					dstRect.set(mAutoMovingRect.left + (4.0f * mOnePT),
							mAutoMovingRect.top,
							mAutoMovingRect.right,
							mAutoMovingRect.bottom - (4.0f * mOnePT));
				}else{
					dstRect.set(mAutoMovingRect.left,
							mAutoMovingRect.top,
							mAutoMovingRect.right - (4.0f * mOnePT),
							mAutoMovingRect.bottom - (4.0f * mOnePT));
				}
				canvas.drawRect(dstRect, mPadPaint);

				// Border rect inset by 2 points, half of the 4-point stroke width, so the centered
				// stroke's outer edge meets the view edge: with mOnePT 1.5 the stroke is 6 pixels
				// wide and inset 3.
				dstRect.set(2.0f * mOnePT,
						2.0f * mOnePT,
						mWidth - (2.0f * mOnePT),
						mHeight + mPadBarRect.height() - (2.0f * mOnePT));
				canvas.drawRect(MakeNewExtendRect(dstRect), mPadLinePaint);
			}
		}

		super.onDraw(canvas);
	}

	/**
	 * Moves the eraser cursor only and draws no stroke; it always returns true.
	 */
	boolean onTouchEraser(MotionEvent originalEvent) {
		boolean ret = true;
		int action = originalEvent.getAction() & MotionEvent.ACTION_MASK;
		// A pointer going down or up marks multi-touch, and the first single-pointer move after it
		// is treated as a new down so the cursor restarts.
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			mIsMultiTouch = true;
		}

		if (action == MotionEvent.ACTION_MOVE) {
			if (originalEvent.getPointerCount() == 1 && mIsMultiTouch) {
				mIsMultiTouch = false;
				action = MotionEvent.ACTION_DOWN;
			}
		}
		// Reads the point in view coordinates, below the bar, then undoes the shift so the
		// caller's event is left unchanged.
		originalEvent.offsetLocation(0.0f, mPadBarRect.height());

        float x = originalEvent.getX();
        float y = originalEvent.getY();

        originalEvent.offsetLocation(0.0f, -mPadBarRect.height());

		// Same scale onDraw uses for the floating layer: eraser size 20 with mRatio 1, mHeight 400
		// and mBoxHeight 100 gives scale 4, a radius of 40 and a stroke of 8.
		float scale = mRatio * mHeight / mBoxHeight;

		if (mEraserSettingInfo == null) {
			mEraserSettingInfo = new SpenSettingEraserInfo();
		}

		if (action == MotionEvent.ACTION_DOWN) {
			isEraserCursor = true;
			mCircleRadius = mEraserSettingInfo.size * scale / 2;
			mCirclePoint.x = x;
			mCirclePoint.y = y;
			mCirclePaint.setStrokeWidth(2.0f * scale);
		} else if (isEraserCursor) {
			if (action == MotionEvent.ACTION_MOVE) {
				mCircleRadius = mEraserSettingInfo.size * scale / 2;
				mCirclePoint.x = x;
				mCirclePoint.y = y;
				mCirclePaint.setStrokeWidth(2.0f * scale);
			} else {
				// Any other action ends the cursor: radius and position go to -100 and preEvent is
				// dropped.
				preEvent = null;
				isEraserCursor = false;
				mCircleRadius = -100;
				mRemoverRadius = -100;
				mCirclePoint.x = -100;
				mCirclePoint.y = -100;
			}
		}

		invalidate();

		return ret;
	}

	/**
	 * Feeds one touch event to the pen and the listener, and returns false only when no pen is
	 * set. The current point decides the path: inside the pad (0, 0, mWidth, mHeight) it is
	 * handled by action; outside, the stroke is closed at the edge if the last inside event was a
	 * move.
	 */
	boolean onTouchInput(MotionEvent originalEvent) {

		MotionEvent event = null;
		boolean ret = false;

		if (mCurrentPen != null) {
			mIsPenUp = false;
			int action = originalEvent.getAction() & MotionEvent.ACTION_MASK;
			RectF updatePenRect = new RectF();
			RectF firstRect = new RectF(0.0f, 0.0f, mWidth, mHeight);
			if (firstRect.contains(originalEvent.getX(), originalEvent.getY())) {

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// The magic pen gets the reference snapshot at every stroke start.
					if (mPenName != null) {
						if (mPenName
								.equals("com.samsung.android.sdk.pen.pen.preload.MagicPen")) {
							if (mReferenceBitmap != null) {
								mCurrentPen.setReferenceBitmap(mReferenceBitmap);
							}
						}
					}
					mIsOOV = false;
					mStroke = true;
					if (mActionListener != null) {
						mActionListener.onUpdate(originalEvent);
					}
					prePoint = new PointF(originalEvent.getX(), originalEvent.getY());
					event = relativeCoordinate(originalEvent);
					mCurrentPen.draw(event, updatePenRect);
					break;
				case MotionEvent.ACTION_MOVE:
					// After leaving the pad, multi-pointer moves are ignored, and a single-pointer
					// move restarts the stroke through getFirst.
					if (mIsOOV) {
						if (originalEvent.getPointerCount() > 1) {
							break;
						}
						mIsOOV = false;
						preEvent = null;
					}
					boolean isHistory = false;
					// No previous event means this move enters the pad, so the inside part of the
					// batch is drawn as a new stroke after a synthetic down.
					if (preEvent == null) {
						mStroke = true;

						List list = getFirst(originalEvent, firstRect);

						if (mActionListener != null && mStroke) {
							mActionListener.onUpdate((MotionEvent)list.get(0));
						}
						mCurrentPen.draw((MotionEvent)list.get(1), updatePenRect);
						updatePenRect.setEmpty();
						event = (MotionEvent)list.get(3);
						originalEvent = (MotionEvent)list.get(2);

					} else {
						// A historical sample outside the pad means the stroke left the pad within
						// this batch.
						for (int i = 0; i < originalEvent.getHistorySize(); i++) {
							if (!firstRect.contains(
									originalEvent.getHistoricalX(i),
									originalEvent.getHistoricalY(i))) {
								isHistory = true;
								break;
							}
						}
						// The batch is replaced by an up at the previous point, which ends the
						// stroke there.
						if (isHistory) {

							originalEvent = createEvent(originalEvent, prePoint, MotionEvent.ACTION_UP);
						} 
						event = relativeCoordinate(originalEvent);
					}

					if (mActionListener != null && mStroke) {
						mActionListener.onUpdate(originalEvent);
					}
					if (mStroke) {
						prePoint = new PointF(originalEvent.getX(), originalEvent.getY());
						mCurrentPen.draw(event, updatePenRect);
						// Nulling it makes preEvent null below, so the next move starts a new
						// stroke through getFirst.
						if (isHistory) {
							originalEvent = null;
						}
					}
					
					invalidate();

					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mIsPenUp = true;

					isRefreshed = false;

					// An up with no previous event inside the pad has no stroke to end; returning
					// here also skips the cancel block below.
					if (preEvent == null) {
						return true;
					}

					event = relativeCoordinate(originalEvent);
					
					if (mActionListener != null && mStroke) {
						mActionListener.onUpdate(originalEvent);
					}
					if (mStroke) {
						mStroke = false;
						mCurrentPen.draw(event, updatePenRect);
						checkPen(originalEvent);
					}

					invalidate();

					break;
				default:
					break;
				}
				// Records the event for the next call; in the move case it is the unscaled copy
				// from getFirst, or null after an exit within the batch.
				preEvent = originalEvent;
			} else if (preEvent != null && preEvent.getAction() == MotionEvent.ACTION_MOVE) {

				// The current point left the pad during a move: the inside part of the batch and a
				// closing up are sent, and the stroke ends.
				mIsOOV = true;
				mIsPenUp = true;

				List list = getLast(originalEvent, firstRect);

				originalEvent = (MotionEvent)list.get(0);
				event = (MotionEvent)list.get(1);
			
				isRefreshed = false;

				if (mActionListener != null && mStroke) {
					mActionListener.onUpdate(originalEvent);
					if (list.get(2) != null){
						mActionListener.onUpdate((MotionEvent)list.get(2));
					}
				}
				if (mStroke) {
					mCurrentPen.draw(event, updatePenRect);
					updatePenRect.setEmpty();
					if (list.get(3) != null){
						event = (MotionEvent)list.get(3);
						mCurrentPen.draw(event, updatePenRect);
					}
					checkPen(originalEvent);
					mStroke = false;
				}

				invalidate();
				preEvent = null;
			}

			// Only a cancel that neither branch above handled reaches this, since both set
			// mIsPenUp; it ends the stroke without drawing.
			if ((action == MotionEvent.ACTION_CANCEL) && (mIsPenUp == false)) {

				isRefreshed = false;

				if (mActionListener != null && mStroke) {
					mActionListener.onUpdate(originalEvent);
				}
				mStroke = false;

				preEvent = null;

				mIsPenUp = true;
			}
			ret = true;
		}

		return ret;
	}

	/**
	 * Moves the remover cursor like onTouchEraser, without the multi-touch restart; pointer down
	 * and up also move it. It always returns true.
	 */
	boolean onTouchRemover(MotionEvent originalEvent) {

		boolean ret = true;

		int action = originalEvent.getAction() & MotionEvent.ACTION_MASK;

		originalEvent.offsetLocation(0.0f, mPadBarRect.height());

		float x = originalEvent.getX();
		float y = originalEvent.getY();

		originalEvent.offsetLocation(0.0f, -mPadBarRect.height());

		float scale = mRatio * mHeight / mBoxHeight;

		if (mRemoverSettingInfo == null) {
			mRemoverSettingInfo = new SpenSettingRemoverInfo();
		}

		if (action == MotionEvent.ACTION_DOWN) {
			isEraserCursor = true;
			// Type 0 gives a 20-unit circle and type 1 a 40-unit one, times scale, so scale 4
			// gives radii 40 and 80; other types keep the previous radius.
			if (mRemoverSettingInfo.type == 0) {
				mRemoverRadius = 20.0f * scale / 2.0f;
			} else if (mRemoverSettingInfo.type == 1) {
				mRemoverRadius = 40.0f * scale / 2.0f;
			}
			mCirclePoint.x = x;
			mCirclePoint.y = y;
			mCirclePaint.setStrokeWidth(2.0f * scale);
		} else if (isEraserCursor) {
			if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
				if (mRemoverSettingInfo.type == 0) {
					mRemoverRadius = 20.0f * scale / 2.0f;
				} else if (mRemoverSettingInfo.type == 1) {
					mRemoverRadius = 40.0f * scale / 2.0f;
				}
				mCirclePoint.x = x;
				mCirclePoint.y = y;
				mCirclePaint.setStrokeWidth(2.0f * scale);
			} else {
				preEvent = null;
				isEraserCursor = false;
				mRemoverRadius = -100;
				mCirclePoint.x = -100;
				mCirclePoint.y = -100;
			}
		}

		invalidate();

		return ret;
	}

	/**
	 * Wipes the pen's strokes and ends any stroke; createBitmap must have run first, since
	 * mFloatingLayer is used without a null check.
	 */
	public void refresh() {
		isRefreshed = true;
		mStroke = false;
		preEvent = null;
		mFloatingLayer.eraseColor(Color.TRANSPARENT);
	}

	public void setActionListener(SpenNotePadDrawing$ActionListener listener) {
		mActionListener = listener;
	}

	public void setArabic(boolean rtl){
		isArabic = rtl;
	}

	public void setBeautifyPen(boolean enabled) {
		mIsBeatify = enabled;
	}

	public void setEraserSettingInfo(SpenSettingEraserInfo info) {
		mEraserSettingInfo = info;
	}

	/**
	 * mBoxHeight is 0 until this runs, which would scale every pen coordinate to 0.
	 */
	public void setHeightAndRate(float height, float rate) {
		mBoxHeight = height;
	}

	public void setLayer(ArrayList layer) {
		mCanvasLayer = layer;
	}

	public void setMagicPen(boolean enabled) {
		mIsMagic = enabled;
	}

	public void setMarkerPen(boolean enabled) {
		mIsMarker = enabled;
	}

	/**
	 * Takes the bitmap as the pad layer without copying it; close and createBitmap later recycle
	 * it.
	 */
	public void setPadLayer(Bitmap bg) {
		mPadLayer = bg;
	}

	/**
	 * Pan and zoom feed absoluteCoordinate and the pad-to-pen scale; mRatio also sets the floating
	 * layer size, which changes only on the next createBitmap.
	 */
	public void setPanAndZoom(float panx, float pany, float rate) {
		mDeltaX = panx;
		mDeltaY = pany;
		mRatio = rate;
	}

	/**
	 * Creates the pen manager on first use and rebuilds the pen only when the name changes, then
	 * applies color, size and the optional settings. If creation fails, the old pen is already
	 * destroyed and the name is kept, so a later call with the same name tries again.
	 */
	public void setPenSettingInfo(SpenSettingPenInfo info) {
		if (mPenManager == null) {
			mPenManager = new SpenPenManager(mContext);
		}

		try {
			if (!info.name.equals(mPenName)) {
				if (mCurrentPen != null) {
					mPenManager.destroyPen(mCurrentPen);
					mCurrentPen = null;
				}
				SpenPen penInstance = mPenManager.createPen(info.name);
				mCurrentPen = (SpenPen)penInstance;
				mPenName = info.name;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A pen that could not be made leaves nothing to configure.
		if (mCurrentPen == null) {
			return;
		}

		// The pen always draws into the floating layer, so that bitmap must exist before strokes
		// start.
		mCurrentPen.setBitmap(mFloatingLayer);
		mCurrentPen.setColor(info.color);
		mCurrentPen.setSize(info.size);
		if (mCurrentPen.getPenAttribute(3)) {
			mCurrentPen.setCurveEnabled(info.isCurvable);
		}
		if (mCurrentPen.getPenAttribute(4)) {
			mCurrentPen.setAdvancedSetting(info.advancedSetting);
		}
		
		if (mPenName != null) {
			if (mPenName.equals("com.samsung.android.sdk.pen.pen.preload.MagicPen")) {
				if (mReferenceBitmap != null) {
					mCurrentPen.setReferenceBitmap(mReferenceBitmap);
				}
			}
		}

	}

	public void setRect(RectF rect) {
		mPadBarRect = rect;
	}

	/**
	 * Builds a pad-sized snapshot for the magic pen: the screen-space rect is converted by
	 * absoluteCoordinate, rounded outward, and that region of the bitmap is stretched over the
	 * whole pad. It does nothing while the pad layer or the canvas layer list is unset.
	 */
	public void setReferenceBitmap(Bitmap bitmap, RectF rect) {
		if (bitmap == null || bitmap.isRecycled() || mPadLayer == null
				|| mPadLayer.isRecycled() || mCanvasLayer == null) {
			return;
		}
		if (mReferenceBitmap != null) {
			mReferenceBitmap.recycle();
		}
		mReferenceBitmap = Bitmap.createBitmap(mPadLayer.getWidth(), mPadLayer.getHeight(), mPadLayer.getConfig());
		Canvas ethiCanvas = new Canvas(mReferenceBitmap);
		ethiCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		RectF absoluteRect = new RectF();
		absoluteCoordinate(absoluteRect, rect);
		Rect absolute = new Rect();
		ExtendRectFromRectF(absolute, absoluteRect);
		RectF firstRect = new RectF();
		firstRect.set(0.0f, 0.0f, mWidth, mHeight);

		for (int i = 0; i < mCanvasLayer.size(); i++) {
			bitmap.setPixel(0, 0, bitmap.getPixel(0, 0));
			ethiCanvas.drawBitmap(bitmap, absolute, MakeNewExtendRect(firstRect), mAntiAliasPaint);
		}
	}

	public void setRemoverSettingInfo(SpenSettingRemoverInfo info) {
		mRemoverSettingInfo = info;
	}

	public void setScreenStart(int x, int y) {
		mScreenStartX = x;
		mScreenStartY = y;
	}

	public void setStrokeState(boolean state) {
		mStroke = state;
	}

	/**
	 * Uses postInvalidate, so this can be called from a thread other than the UI thread.
	 */
	public void update() {
		postInvalidate();
	}
	
	/**
	 * Scratch rects reused by onDraw for every layer and shape.
	 */
	Rect srcRect = new Rect();
	RectF dstRect = new RectF();

	/**
	 * Rebuilds the pad layer from the canvas layers: the screen-space updateRect is mapped to
	 * drawing coordinates and rounded outward, and that region of each layer is stretched over the
	 * whole pad. It returns early while the pad layer is missing or recycled, or while no layer
	 * list is set.
	 */
	public void updateFrameBuffer(boolean needToDraw, RectF updateRect) {
		if (mPadLayer == null) {
			return;
		}
		if (mPadLayer.isRecycled()) {
			return;
		}
		if (mCanvasLayer == null) {
			return;
		}

		Canvas mainCanvas = new Canvas(mPadLayer);
		// Cleared first because the later layers are composited with blending.
		mainCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		RectF absoluteRect = new RectF();
		absoluteCoordinate(absoluteRect, updateRect);

		Rect absolute = new Rect();
		ExtendRectFromRectF(absolute, absoluteRect);
		RectF firstRect = new RectF();
		firstRect.set(0.0f, 0.0f, mWidth, mHeight);

		for (int i = 0; i < mCanvasLayer.size(); i++) {
			Bitmap layer = (Bitmap) mCanvasLayer.get(i);
			if (layer == null) {
				continue;
			}
			if (layer.isRecycled()) {
				continue;
			}
			layer.setPixel(0, 0, layer.getPixel(0, 0));
			// The first layer is copied with SRC, so it replaces the cleared pixels including
			// alpha; later layers blend over it.
			if (i == 0) {
				mainCanvas.drawBitmap(layer, absolute,
						MakeNewExtendRect(firstRect), mSrcPaint);
			} else {
				mainCanvas.drawBitmap(layer, absolute,
						MakeNewExtendRect(firstRect), mAntiAliasPaint);
			}
		}

		if (needToDraw) {
			postInvalidate();
		}
	}

	/**
	 * onDraw draws this rect with a 4-point gap on one side, chosen by isArabic.
	 */
	public void updateRect(RectF rect) {
		mAutoMovingRect = rect;
		invalidate();
	}
}
