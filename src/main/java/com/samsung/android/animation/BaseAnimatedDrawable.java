/*
 * Base for animated drawables that render an AnimationLog layer through the shared
 * AnimationRenderer, either straight onto the canvas or through an offscreen bitmap clipped to a
 * rectangle. start() sets running, starts the Animator if a subclass has supplied one, and
 * schedules a FrameTicker that invalidates the drawable about every 16 ms until running turns
 * false. Each draw renders the layer, but redoes paint setup and buffer allocation only while the
 * dirty flag is set. setClipRect, onBoundsChange and releaseBuffer set that flag, and draw clears
 * it. Tinting goes through a hidden Drawable method looked up by reflection.
 */
package com.samsung.android.animation;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import com.samsung.android.animvector.animation.model.AnimationLog;
import com.samsung.android.animvector.render.AnimationRenderer;

import java.lang.reflect.Method;

public abstract class BaseAnimatedDrawable extends Drawable implements Animatable {
	/**
	 * Delay between frame invalidations, roughly one frame at 60 frames per second.
	 */
	static final protected long FRAME_DELAY_MS = 16;
	static final protected long DEFAULT_DURATION = 1000;
	static public final int REPEAT_INFINITE = -1;
	static public final int REPEAT_RESTART = 1;
	static public final int REPEAT_REVERSE = 2;
	/**
	 * Cached display scale; 0 means not yet computed, and getDensity fills it on first use.
	 */
	private static float density = 0;
	protected Animator animator = null;
	protected AnimationLog layer = null;
	/**
	 * Set by start and stop and by AnimationEventListener; FrameTicker keeps rescheduling only
	 * while it is true, and isRunning returns it.
	 */
	protected boolean running = false;
	protected boolean paused = false;
	protected long duration = DEFAULT_DURATION;
	protected Handler handler = new Handler();
	protected int repeatCount = 0;
	protected int repeatMode = REPEAT_RESTART;
	protected Paint paint = new Paint();
	/**
	 * True when paint setup and the offscreen buffer must be redone on the next draw.
	 */
	protected boolean dirty = true;
	/**
	 * Package-visible so the event and pause listeners can forward to it; null means events are
	 * not forwarded.
	 */
	AnimationCallback animationListener = null;
	protected long startTime = 0;
	protected boolean initialized = false;
	private PorterDuffColorFilter tintFilter;
	private ColorFilter colorFilter;
	private ColorStateList tintList;
	private PorterDuff.Mode tintMode;
	/**
	 * Buffer size and offset copied from the rect given to setClipRect; draw reads them only when
	 * useBuffer is true.
	 */
	private boolean useBuffer = false;
	private int bufferWidth = 0;
	private int bufferHeight = 0;
	private int bufferLeft = 0;
	private int bufferTop = 0;
	protected Runnable frameCallback = new FrameTicker(this);

	// hidden Drawable method, looked up reflectively for tint support
	private static final Method tintFilterMethod;
	static {
		// If the lookup fails, tintFilterMethod stays null and applyTint always returns null, so
		// tinting has no effect.
		Method method = null;
		try {
			method = Drawable.class.getDeclaredMethod(
					"updateTintFilter",
					new Class[] { PorterDuffColorFilter.class,
							ColorStateList.class, PorterDuff.Mode.class });
		} catch (Exception ex) {
		}
		tintFilterMethod = method;
	}

	/**
	 * Invokes the hidden method on this drawable with the current filter, list and mode, and
	 * returns the filter it builds. Any reflective failure yields null, and draw then sets no tint
	 * filter on the paint.
	 */
	private PorterDuffColorFilter applyTint(PorterDuffColorFilter tintFilter, ColorStateList tintList, PorterDuff.Mode mode) {
		PorterDuffColorFilter retVal = null;
		if (tintFilterMethod != null) {
			tintFilterMethod.setAccessible(true);
			try {
				retVal = (PorterDuffColorFilter) tintFilterMethod.invoke(this, tintFilter, tintList, mode);
			} catch (Exception e) {
			}
			tintFilterMethod.setAccessible(false);
		}
		return retVal;
	}

	// ratio of the device LCD density to the 160 dpi baseline
	private static float getDensity()
	{
		// Reads ro.sf.lcd_density (default 160) and then lets qemu.sf.lcd_density override it; for
		// example, 480 gives a scale of 3.0. Any reflection failure falls back to 1.
		if(density == 0)
		{
			try
			{
				Class systemPropertiesClazz = Class.forName("android.os.SystemProperties");
				Method getMethod = systemPropertiesClazz.getMethod("getInt", String.class, int.class);
				int defualt_lcd_density = ((Integer)getMethod.invoke(systemPropertiesClazz, "ro.sf.lcd_density", 160)).intValue();
				int real_lcd_density = ((Integer)getMethod.invoke(systemPropertiesClazz, "qemu.sf.lcd_density", defualt_lcd_density)).intValue();
				density = real_lcd_density / 160.0f;
			}
			catch (Exception ex) {
				ex.printStackTrace();
				density = 1;
			}
		}
		return density;
	}

	public void onStart() {
	}

	@Override
	protected void finalize() throws Throwable {
		// Stops the animator, drops any pending frame tick and recycles the buffer before normal
		// finalization.
		stop();
		unscheduleSelf(frameCallback);
		releaseBuffer();
		super.finalize();
	}

	public void pause() {
		if (null != animator) {
			animator.pause();
		}
	}

	public boolean isPaused() {
		if (null != animator) {
			return animator.isPaused();
		} else {
			return false;
		}
	}

	public void resume() {
		if (null != animator) {
			animator.resume();
		}
	}

	public void setRepeatCount(int count) {
		// Any negative count becomes -1, the REPEAT_INFINITE value; for example, -5 is stored as
		// -1.
		repeatCount = count < 0 ? -1 : count;
	}

	public void setRepeatMode(int mode) {
		repeatMode = mode;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	public void onEvent(int eventName, Object args) {

	}

	public RectF getLayerBounds() {
		// Returns a new RectF on each call, or null while no layer is set.
		return layer == null ? null : new RectF(layer.left, layer.top, layer.right, layer.bottom);
	}

	/**
	 * The duration is kept even when no animator exists yet.
	 */
	public void setDuration(long duration) {
		this.duration = duration;

		if (null != animator) {
			animator.setDuration(duration);
		}
	}

	/**
	 * The interpolator is not stored, so it takes effect only if an animator already exists.
	 */
	public void setInterpolator(TimeInterpolator interpolator) {
		if (null != animator) {
			animator.setInterpolator(interpolator);
		}
	}

	protected void drawWithPaint(Canvas canvas, int width, int height) {
		AnimationRenderer.getInstance().drawWithPaint(layer, paint, width, height);
	}

	protected void drawLayer(Canvas canvas, int width, int height) {
		AnimationRenderer.getInstance().drawLayer(canvas, layer, layer.getSize(), layer.density, width, height);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();

		// Empty bounds, or a zero-sized clip while buffering, draw nothing. This return comes
		// before save(), so no restore is owed.
		if (bounds.width() <= 0 || bounds.height() <= 0 ||
			(useBuffer && (bufferWidth == 0 || bufferHeight == 0))) {
			return;
		}

		// An explicit color filter takes precedence over the tint filter.
		if (colorFilter == null) {
			paint.setColorFilter(tintFilter);
		} else {
			paint.setColorFilter(colorFilter);
		}

		canvas.save();
		// The layer is drawn relative to the bounds' top-left corner.
		canvas.translate(bounds.left, bounds.top);

		int width = bounds.width();
		int height = bounds.height();

		if (!useBuffer) {
			// Paint setup runs once per change; later frames only redraw the layer.
			if (dirty) {
				drawWithPaint(canvas, bounds.width(), bounds.height());
				dirty = false;
			}
			drawLayer(canvas, width, height);
		} else {
			if (dirty) {
				drawWithPaint(canvas, bounds.width(), bounds.height());

				int bwidth = bufferWidth;
				int bheight = bufferHeight;

				// A rect with right < left gives a negative size. Restoring here keeps save and
				// restore balanced. It stays dirty, so the next draw tries again.
				if (bwidth <= 0 || bheight <= 0) {
					canvas.restore();

					return;
				}

				// Reallocates only when the clip size changed. For example, a 100x50 buffer is
				// reused for another 100x50 clip but replaced for a 120x50 one.
				if (buffer == null || bwidth != buffer.getWidth() || bheight != buffer.getHeight()) {
					if (buffer != null && !buffer.isRecycled()) {
						buffer.recycle();
					}

					buffer = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888);
				}

				bufferCanvas = new Canvas(buffer);
				// Offsetting by the clip origin makes the clip's top-left corner land on pixel 0,0
				// of the buffer.
				bufferCanvas.translate(-bufferLeft, -bufferTop);

				dirty = false;
			}

			// The buffer is cleared every frame, so earlier frames do not show through.
			bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			drawLayer(bufferCanvas, bounds.width(), bounds.height());

			// Moves back to the clip origin so the bitmap lands where the clip rect lies within
			// the bounds.
			canvas.translate(bufferLeft, bufferTop);

			if (buffer != null && !buffer.isRecycled()) {
				canvas.drawBitmap(buffer, 0, 0, paint);
			}
		}

		canvas.restore();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		colorFilter = cf;
		invalidateSelf();
	}

	@Override
	public ColorFilter getColorFilter() {
		return colorFilter;
	}

	@Override
	public int getIntrinsicHeight() {
		// Converts the layer's top and bottom from the layer's own density to the device scale and
		// rounds each edge separately. For example, top 0 and bottom 100 at layer density 2.0 on a
		// 3.0 device give 150. A layer must be set before this is called.
		return Math.round(layer.bottom * getDensity() / layer.density) - Math.round(layer.top * getDensity() / layer.density);
	}

	@Override
	public int getIntrinsicWidth() {
		return Math.round(layer.right * getDensity() / layer.density) - Math.round(layer.left * getDensity() / layer.density);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	public void setAnimationListener(final AnimationCallback listener) {
		this.animationListener = listener;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		// A bounds change forces paint setup and buffer checks on the next draw.
		dirty = true;
	}

	/**
	 * Offscreen bitmap and the canvas that draws into it; draw creates both lazily while buffering
	 * is on.
	 */
	private Bitmap buffer = null;
	private Canvas bufferCanvas = null;

	public boolean isClipped() {
		return useBuffer;
	}

	public void releaseBuffer() {
		if (buffer != null && !buffer.isRecycled()) {
			buffer.recycle();

			buffer = null;
			// The next draw makes a new buffer and its canvas.
			dirty = true;
		}
	}

	public void setClipRect(boolean clip, Rect rect) {
		useBuffer = clip;
		// Size comes straight from the rect edges, so an inverted rect gives a negative size,
		// which draw skips. A zero size stops draw before anything is rendered. rect must not be
		// null.
		bufferWidth = rect.right - rect.left;
		bufferHeight = rect.bottom - rect.top;
		bufferLeft = rect.left;
		bufferTop = rect.top;

		dirty = true;
	}

	@Override
	public void setTintList(ColorStateList tint) {
		tintList = tint;
		// Rebuilds the tint filter from the latest list and mode, passing the current filter to
		// the hidden method.
		tintFilter = applyTint(tintFilter, tintList, tintMode);
		invalidateSelf();
	}

	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		this.tintMode = tintMode;
		tintFilter = applyTint(tintFilter, tintList, this.tintMode);
		invalidateSelf();
	}
	
	@Override
	public void start() {
		// Acts only when not already running, so repeated calls don't queue extra frame ticks.
		if (!isRunning()) {
			running = true;

			if (null != animator) {
				animator.start();
			}

			// Records the start on the animation clock in startTime.
			startTime = AnimationUtils.currentAnimationTimeMillis();
			// The first tick comes one frame later, and FrameTicker keeps rescheduling itself from
			// then on.
			scheduleSelf(frameCallback, SystemClock.uptimeMillis() + FRAME_DELAY_MS);

			invalidateSelf();
		}
	}

	@Override
	public void stop() {
		// Clearing running stops FrameTicker at its next tick; end() moves the animator to its
		// final state.
		if (isRunning()) {
			running = false;

			if (null != animator) {
				animator.end();
			}
		}
	}
}
