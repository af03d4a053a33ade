/*
 * Builds a slider control from an inflated layout: a value label, a seek bar, and minus and plus
 * buttons on either side, and reports value changes to a registered listener. Construction reads
 * resource dimensions into static sizes, inflates and wires the views, then sets the maximum and
 * label offset for the type code given at construction. Dragging, button taps, key presses,
 * auto-repeat and programmatic calls all pass through one change listener, which rewrites the
 * label, moves it above the thumb, forwards the change, and enables or dims the end buttons. A
 * long press sets an auto-repeat flag that a self-reposting runnable on the shared handler reads
 * every 20 ms, until a touch or key release clears the flag. setPenInfo maps a pen's size or alpha
 * onto progress, and close releases the views.
 */
package com.samsung.android.sdk.pen.settingui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.android.sdk.pen.SpenSettingPenInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SPenSeekBarView extends RelativeLayout {
    /**
     * This field and the other non-final statics below are overwritten from resources by each
     * initView call, so every instance shares the values read last. They stay 0 until the first
     * instance is built.
     */
    private static int BUTTON_SIZE = 0;
    /**
     * setButtonColorState compares against BUTTON_COLOR_DIM to pick a 0.45 alpha on API levels
     * below 21, where tinting is not used.
     */
    private static final int BUTTON_COLOR_DIM = 0x66888888;
    private static final int BUTTON_COLOR_NORMAL = 0xff888888;

    /**
     * Read once per instance and used to choose between the legacy-drawable, ripple and reflection
     * paths.
     */
    private final int mSdkVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * Maximum progress values for the positive type codes. initView applies one of them by type,
     * and the label shows raw progress, so cursive runs from 0 to 12.
     */
    private static final int BEAUTIFY_ADVANCE_SUSTENANCE_MAX_VALUE = 16;
    private static final int BEAUTIFY_ADVANCE_CURSIVE_MAX_VALUE = 12;
    private static final int BEAUTIFY_ADVANCE_DUMMY_MAX_VALUE = 20;
    private static final int BEAUTIFY_ADVANCE_MODULATION_MAX_VALUE = 100;
    private static int RIPPLE_EFFECT_OPACITY = 0;

    static int PROGRESS_BAR_TEXT_CHECK_WIDTH = 0;
    static int PROGRESS_BAR_TEXT_DELTA_POSITION_X = 0;

    private static int PROGRESS_TEXT_WIDTH_NORMAL = 0;
    private static int PROGRESS_TEXT_WIDTH_BEAUTIFY = 0;
    private static int PROGRESS_TEXT_HEIGHT = 0;
    static int PROGRESS_TEXT_MARGIN_TOP = 0;
    private static int PROGRESS_TEXT_SIZE = 0;

    /**
     * Type codes passed to the constructor. Non-positive codes get the fixed-size normal label and
     * positive codes get the wider beautify label, through the sign test in seekbarLayout.
     */
    protected static final int SPEN_SEEKBAR_TYPE_SIZE = -1;
    protected static final int SPEN_SEEKBAR_TYPE_ERASER = -4;
    protected static final int SPEN_SEEKBAR_TYPE_REMOVER = -3;
    protected static final int SPEN_SEEKBAR_TYPE_ALPHA = 0;
    protected static final int SPEN_SEEKBAR_TYPE_CURSIVE = 2;
    protected static final int SPEN_SEEKBAR_TYPE_SUSTENANCE = 3;
    protected static final int SPEN_SEEKBAR_TYPE_DUMMY = 4;
    protected static final int SPEN_SEEKBAR_TYPE_MODULATION = 6;

    /**
     * Active tint for the thumb and filled track, and the grey that setEnableSeekbar(false)
     * applies.
     */
    private static final int SEEKBAR_COLOR = 0xff00a0ce;
    private static final int SEEKBAR_COLOR_DIM = 0xffc9c9c9;

    /**
     * Progress is zero-based but shown one-based: eraser 0..99 shows as 1..100, remover 0..9 as
     * 1..10, and alpha 0..99 as 1%..100%.
     */
    private static final int ERASER_PROGRESS_MAX = 99;
    private static final int REMOVER_PROGRESS_MAX = 9;
    private static final int PEN_ALPHA_MAX = 99;

    /**
     * Compared with the pen name stored by setPenInfo. The marker skips the track alpha refresh on
     * touch down, and the magic pen hides the divider in alpha mode.
     */
    private static final String HIGHLIGHT_PEN_NAME = "com.samsung.android.sdk.pen.pen.preload.Marker";
    private static final String MAGIC_PEN_NAME = "com.samsung.android.sdk.pen.pen.preload.MagicPen";

    /**
     * The static final paths below are built from this prefix once, at class initialization, so a
     * later assignment to it does not change them; the instance paths further down take its value
     * at each construction.
     */
    protected static String mDefaultPath = "";

    private static int SEEKBAR_LAYOUT_HEIGHT = 0;
    private static int SEEKBAR_HEIGHT = 0;
    private static int SEEKBAR_PADDING_SIDE = 0;
    private static int SEEKBAR_PADDING_TOP = 0;
    private static int SEEKBAR_PADDING_BOTTOM = 0;
    private static int SEEKBAR_THUMB_INSET = 0;
    private static int SEEKBAR_THUMB_OFFSET = 0;
    private static int SEEKBAR_PROGRESS_WIDTH = 0;
    private static int SEEKBAR_PROGRESS_HEIGHT_SIZE = 0;
    private static int SEEKBAR_PROGRESS_HEIGHT_ALPHA = 0;
    /**
     * Track height in units before density scaling, forced onto the seek bar through reflection.
     * initView resets it to the size height, and penSeekbar switches it to the alpha height for
     * the alpha type.
     */
    private int mSeekbarHeight = 0;

    /**
     * Horizontal offset added to the thumb center when placing the label. initView replaces it
     * with a per-type value for the beautify types.
     */
    int mSeekbar_Offset = 0;

    /**
     * Reference width used by setPenInfo: a pen size is scaled by 360 divided by the canvas size
     * before it becomes progress.
     */
    private static final float SCREEN_UNIT = 360f;
    /**
     * Normal, pressed, focused and dim button images, used below API 21. From 21 on, the _mtrl
     * images are used with a color filter instead.
     */
    private final static String plusBgPath = mDefaultPath + "snote_popup_progress_btn_plus_normal";
    private final static String plusBgPressPath = mDefaultPath + "snote_popup_progress_btn_plus_press";
    private final static String plusBgFocusPath = mDefaultPath + "snote_popup_progress_btn_plus_focus";
    private final static String plusBgDimPath = mDefaultPath + "snote_popup_progress_btn_plus_dim";
    private final static String minusBgPath = mDefaultPath + "snote_popup_progress_btn_minus_normal";
    private final static String minusBgPressPath = mDefaultPath + "snote_popup_progress_btn_minus_press";
    private final static String minusBgFocusPath = mDefaultPath + "snote_popup_progress_btn_minus_focus";
    private final static String minusBgDimPath = mDefaultPath + "snote_popup_progress_btn_minus_dim";

    /**
     * Milliseconds between auto-repeat steps.
     */
    private static final int REP_DELAY = 20;

    /**
     * One of the SPEN_SEEKBAR_TYPE_* codes. It drives the maximum, label format, content
     * descriptions and label width.
     */
    int mSeekbarType = 0;
    /**
     * Last progress received by the change listener.
     */
    protected int mCurrentProcess = 0;
    protected SPenUtilText mStringUtil;
    protected Context mContext;
    TextView mPenSeekbarTextView;
    /**
     * Auto-repeat flags, set by a long press and cleared on release. While one is set, reaching an
     * end fades the button but keeps it enabled, and progress updates report as not final.
     */
    boolean mAutoDecrement = false;
    boolean mAutoIncrement = false;

    Button mPlusButton;
    Button mMinusButton;
    ImageView mPlusButtonImage;
    ImageView mMinusButtonImage;
    protected SeekBar mSeekBar;

    /**
     * Handler on the constructing thread. Each RptUpdater posts a fresh instance of itself here
     * until the flags clear.
     */
    final Handler repeatUpdateHandler = new Handler();

    /**
     * Pen size bounds in the units used by setPenInfo. The size label adds round(mMinPensize * 10)
     * to progress, so before setPenInfo runs the offset is 100.
     */
    private float mMaxPensize = 1.0f;
    float mMinPensize = 10f;
    private int mCanvasSize = 1440;

    SPenSeekBarChangeListner mSPenSeekBarChangeListner;
    private RelativeLayout mDividerLineLayout1;
    SPenUtilImage mUtilImage;

    String mPenName = "";
    /**
     * Pen alpha on a 0..255 scale. It is applied to the track background on touch down in alpha
     * mode.
     */
    int mPenAlpha = 100;

    /**
     * Mirrors the last setEnableSeekbar argument. The change listener re-enables an end button
     * only while this is true.
     */
    boolean isSeekbarEnable = true;

    /**
     * Single path for every progress change. It sets the label text first, then measures and
     * places the label, then notifies the listener, and last updates the button states.
     */
    final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            mCurrentProcess = progress;
            // Size label: progress plus the minimum size times ten. With a minimum of 0.5 the
            // offset is 5, so progress 12 shows "17". Alpha label: progress plus one with a
            // percent sign, so 98 shows "99%".
            if (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA || mSeekbarType == SPEN_SEEKBAR_TYPE_SIZE) {
                if (mSeekbarType == SPEN_SEEKBAR_TYPE_SIZE) {
                    mPenSeekbarTextView
                            .setText(String.format("%d",
                                    mCurrentProcess + Math.round(mMinPensize * 10f)));
                } else {
                    mPenSeekbarTextView
                            .setText(String.format("%d", mCurrentProcess + 1) + "%");
                }
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_CURSIVE) {
                // Beautify types show the localized name, a space and the raw progress.
                mPenSeekbarTextView
                        .setText(mStringUtil.setString("string_cursive")
                                + " " + mCurrentProcess);
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_SUSTENANCE) {
                mPenSeekbarTextView
                        .setText(mStringUtil.setString("string_sustenance") + " "
                                + mCurrentProcess);
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_DUMMY) {
                mPenSeekbarTextView
                        .setText(mStringUtil.setString("string_dummy") + " "
                                + mCurrentProcess);
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_MODULATION) {
                mPenSeekbarTextView
                        .setText(mStringUtil.setString("string_modulation") + " "
                                + mCurrentProcess);
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_ERASER) {
                // Eraser and remover show one-based values.
                mPenSeekbarTextView
                        .setText(String.format("%d", mCurrentProcess + 1));
            } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_REMOVER) {
                mPenSeekbarTextView
                        .setText(String.format("%d", mCurrentProcess + 1));
            }

            // Width is measured with a default Paint rather than the label's own text size, then
            // density-scaled. Text wider than the check width is shifted left by
            // PROGRESS_BAR_TEXT_DELTA_POSITION_X.
            Paint painter = new Paint();
            int mDeltaPositionX = 0;
            if (mUtilImage.getIntValueAppliedDensity(painter.measureText(mPenSeekbarTextView.getText().toString())) > PROGRESS_BAR_TEXT_CHECK_WIDTH) {
                mDeltaPositionX = PROGRESS_BAR_TEXT_DELTA_POSITION_X;
            }
            // The content description is the label text with a NUL character appended.
            mSeekBar.setContentDescription(mPenSeekbarTextView.getText().toString() + "\0");
            // x follows the thumb (thumb center plus offset, minus any wide-text shift), while y
            // stays fixed at the top margin.
            mPenSeekbarTextView.setX(getThumbCentralX() + mSeekbar_Offset - mDeltaPositionX);
            mPenSeekbarTextView.setY(PROGRESS_TEXT_MARGIN_TOP);

            if (mSPenSeekBarChangeListner != null) {
                mSPenSeekBarChangeListner.onProgressChanged(seekBar, progress,
                        fromUser, mSeekbarType);

                // onUpdate receives true only when fromUser is false and neither repeat flag is
                // set, as for setProgress calls and the replay from onStopTrackingTouch. Drags and
                // auto-repeat steps send false, and the release handlers send the closing true.
                if (fromUser == false && !mAutoDecrement && !mAutoIncrement) {
                    mSPenSeekBarChangeListner.onUpdate(true, mSeekBar.getProgress());
                } else {
                    mSPenSeekBarChangeListner.onUpdate(false, mSeekBar.getProgress());
                }
            }

            // Derived on the 0..99 alpha scale whatever the type: progress 50 gives round(128.79)
            // = 129.
            mPenAlpha = Math.round(progress * 255f / 99f);

            // At max the plus button is deselected. Outside auto-repeat it is disabled and dimmed.
            // During auto-repeat it is only faded, because the framework skips the touch listener
            // of a disabled view, and that listener must still see the release that ends the
            // repeat.
            if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                mPlusButtonImage.setSelected(false);
                mPlusButton.setSelected(false);

                if (!mAutoIncrement) {
                    mPlusButton.setEnabled(false);
                    setButtonColorState(mPlusButtonImage, BUTTON_COLOR_DIM);
                } else {
                    mPlusButtonImage.setAlpha(0.45f);
                }
            } else if (isSeekbarEnable) {
                // Undo the dimming applied while auto-repeating.
                mPlusButtonImage.setAlpha(1f);
                mPlusButton.setEnabled(true);
                setButtonColorState(mPlusButtonImage, BUTTON_COLOR_NORMAL);
            }

            // Mirror of the plus logic for the minus button at progress 0.
            if (mSeekBar.getProgress() == 0) {
                mMinusButtonImage.setSelected(false);
                mMinusButton.setSelected(false);

                if (!mAutoDecrement) {
                    mMinusButton.setEnabled(false);
                    setButtonColorState(mMinusButtonImage, BUTTON_COLOR_DIM);
                } else {
                    mMinusButtonImage.setAlpha(0.45f);
                }
            } else if (isSeekbarEnable) {
                // Undo the dimming applied while auto-repeating.
                mMinusButtonImage.setAlpha(1f);
                mMinusButton.setEnabled(true);
                setButtonColorState(mMinusButtonImage, BUTTON_COLOR_NORMAL);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mSPenSeekBarChangeListner != null) {
                mSPenSeekBarChangeListner.onStartTrackingTouch(seekBar, mSeekbarType);
            }
        }

        // Replays the current progress with fromUser false, so the drag's final value reaches
        // onUpdate as true before the listener's stop callback.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mSeekBarChangeListener.onProgressChanged(mSeekBar,
                    mSeekBar.getProgress(), false);
            if (mSPenSeekBarChangeListner != null) {
                mSPenSeekBarChangeListner.onStopTrackingTouch(seekBar, mSeekbarType);
            }
        }
    };

    /**
     * The ratio guard passes for any progress from 0 to max, and the seek bar clamps the step at
     * max. With max 0 the ratio is 0/0, which is NaN, so the test fails and nothing happens.
     */
    private final OnClickListener mPlusButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((float) mSeekBar.getProgress() / (float) mSeekBar.getMax() <= 1) {
                mSeekBar.incrementProgressBy(1);
            }
        }
    };

    /**
     * Same as plus in reverse: at 0 the step is clamped and progress stays 0; with max 0 the NaN
     * ratio fails the test.
     */
    private final OnClickListener mMinusButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((float) mSeekBar.getProgress() / (float) mSeekBar.getMax() >= 0) {
                mSeekBar.incrementProgressBy(-1);
            }
        }
    };

    /**
     * Sets the repeat flag, marks the button selected and starts the RptUpdater loop. Returning
     * false leaves the long press unhandled, so the framework still delivers a click on release.
     */
    private final OnLongClickListener mPlusButtonLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mAutoIncrement = true;
            mPlusButtonImage.setSelected(true);
            mPlusButton.setSelected(true);
            repeatUpdateHandler.post(new RptUpdater(SPenSeekBarView.this));
            return false;
        }
    };

    private final OnLongClickListener mMinusButtonLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mAutoDecrement = true;
            mMinusButtonImage.setSelected(true);
            mMinusButton.setSelected(true);
            repeatUpdateHandler.post(new RptUpdater(SPenSeekBarView.this));
            return false;
        }
    };

    /**
     * Ends auto-repeat on release, on cancel, or when the finger leaves the button bounds. It
     * sends the final onUpdate(true), and a button parked at max gets full alpha but is disabled
     * with the dim tint. Returns false so the button's own touch handling still runs.
     */
    private final OnTouchListener mPlusButtonOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int s = event.getAction();
            if (s == MotionEvent.ACTION_UP || s == MotionEvent.ACTION_CANCEL
                    || event.getX() < 0 || event.getY() < 0
                    || event.getX() > mPlusButton.getWidth()
                    || event.getY() > mPlusButton.getHeight()) {
                if (mAutoIncrement == true) {
                    mPlusButtonImage.setSelected(false);
                    mPlusButton.setSelected(false);
                    mAutoIncrement = false;
                    mSPenSeekBarChangeListner.onUpdate(true, mSeekBar.getProgress());

                    if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                        mPlusButtonImage.setAlpha(1f);
                        mPlusButton.setEnabled(false);
                        setButtonColorState(mPlusButtonImage, BUTTON_COLOR_DIM);
                    }

                    mPlusButton.playSoundEffect(SoundEffectConstants.CLICK);
                }
            }
            return false;
        }
    };

    /**
     * Mirror of the plus touch handler, where the stopping end is progress 0.
     */
    private final OnTouchListener mMinusButtonOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int s = event.getAction();
            if (s == MotionEvent.ACTION_UP || s == MotionEvent.ACTION_CANCEL
                    || event.getX() < 0 || event.getY() < 0
                    || event.getX() > mMinusButton.getWidth()
                    || event.getY() > mMinusButton.getHeight()) {
                if (mAutoDecrement == true) {
                    mMinusButtonImage.setSelected(false);
                    mMinusButton.setSelected(false);
                    mAutoDecrement = false;
                    mSPenSeekBarChangeListner.onUpdate(true, mSeekBar.getProgress());

                    if (mSeekBar.getProgress() == 0) {
                        mMinusButtonImage.setAlpha(1f);
                        mMinusButton.setEnabled(false);
                        setButtonColorState(mMinusButtonImage, BUTTON_COLOR_DIM);
                    }

                    mMinusButton.playSoundEffect(SoundEffectConstants.CLICK);
                }
            }
            return false;
        }
    };

    /**
     * Only an ENTER key release ends an auto-repeat here. Every key is left unhandled, so default
     * key handling continues.
     */
    private final OnKeyListener mPlusButtonOnKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            if (mAutoIncrement == true) {
                                mPlusButtonImage.setSelected(false);
                                mPlusButton.setSelected(false);
                                mAutoIncrement = false;
                                mSPenSeekBarChangeListner.onUpdate(true, mSeekBar.getProgress());

                                if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                                    mPlusButtonImage.setAlpha(1f);
                                    mPlusButton.setEnabled(false);
                                    setButtonColorState(mPlusButtonImage, BUTTON_COLOR_DIM);
                                }
                            }
                            break;
                    }
            }

            return false;
        }
    };

    /**
     * Mirror of the plus key handler for the minus button and the 0 end.
     */
    private final OnKeyListener mMinusButtonOnKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            if (mAutoDecrement == true) {
                                mMinusButtonImage.setSelected(false);
                                mMinusButton.setSelected(false);
                                mAutoDecrement = false;
                                mSPenSeekBarChangeListner.onUpdate(true, mSeekBar.getProgress());

                                if (mSeekBar.getProgress() == 0) {
                                    mMinusButtonImage.setAlpha(1f);
                                    mMinusButton.setEnabled(false);
                                    setButtonColorState(mMinusButtonImage, BUTTON_COLOR_DIM);
                                }
                            }
                            break;
                    }
            }

            return false;
        }
    };

    /**
     * Auto-repeat step. Each run moves progress by one through incrementProgressBy, which fires
     * the change listener, then posts a new instance after REP_DELAY. Increment wins if both flags
     * are set. Once the flags are clear, or mSeekBar is null, the run posts nothing and the loop
     * ends.
     */
    static class RptUpdater implements Runnable {
        final SPenSeekBarView mOutterSPenSeekBarView;

        RptUpdater(SPenSeekBarView SPenSeekBarView) {
            mOutterSPenSeekBarView = SPenSeekBarView;
        }

        /**
         * A NullPointerException during a step is caught and printed, which also ends the loop
         * because no repost happens.
         */
        public void run() {
            try {
                if (mOutterSPenSeekBarView.mSeekBar != null) {
                    if (mOutterSPenSeekBarView.mAutoIncrement) {
                        mOutterSPenSeekBarView.mSeekBar.incrementProgressBy(1);
                        mOutterSPenSeekBarView.repeatUpdateHandler.postDelayed(
                                new RptUpdater(mOutterSPenSeekBarView), REP_DELAY);
                    } else if (mOutterSPenSeekBarView.mAutoDecrement) {
                        mOutterSPenSeekBarView.mSeekBar.incrementProgressBy(-1);
                        mOutterSPenSeekBarView.repeatUpdateHandler.postDelayed(
                                new RptUpdater(mOutterSPenSeekBarView), REP_DELAY);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private RelativeLayout seekbarLayout;
    /**
     * Track background image name. The five-argument constructor replaces it before initView reads
     * it.
     */
    private String progressBgPath = mDefaultPath + "pen_seekbar_bg_shape";
    private final String thumbBgLinePath = mDefaultPath + "snote_popup_progress_handler_line";
    private final String thumbBgPath = mDefaultPath + "snote_popup_progress_handler";
    private final String plusCtrlPath = mDefaultPath + "snote_popup_progress_btn_plus_mtrl";
    private final String minusCtrlPath = mDefaultPath + "snote_popup_progress_btn_minus_mtrl";
    /**
     * mSeekBarColor is the filled-progress shape and thumbColorDrawable is the tintable thumb
     * layer; setColor tints both. bgDrawable is the track background whose alpha setAlpha(int)
     * changes.
     */
    private GradientDrawable mSeekBarColor;
    private InsetDrawable thumbColorDrawable;
    private Drawable bgDrawable;
    private SpenUtilLayout mSpenUtilLayout;

    /**
     * Helpers are created before initView because initView reads resources through mSpenUtilLayout
     * and drawables through mUtilImage. The ratio goes to the image helper.
     */
    public SPenSeekBarView(Context context, float ratio,
                           SpenUtilImageLoader imgLoader, int seekbarType) {
        super(context);

        mContext = context;

        mUtilImage = new SPenUtilImage(mContext, "", ratio);
        mStringUtil = new SPenUtilText(mContext);
        mSpenUtilLayout = new SpenUtilLayout(mContext);

        mSeekbarType = seekbarType;
        initView();
    }

    /**
     * Same as the other constructor, but the custom track image name is stored before initView
     * builds the track.
     */
    public SPenSeekBarView(Context context, float ratio,
                           SpenUtilImageLoader imgLoader, int seekbarType, String imgPath) {
        super(context);

        mContext = context;

        mUtilImage = new SPenUtilImage(mContext, "", ratio);
        mStringUtil = new SPenUtilText(mContext);
        mSpenUtilLayout = new SpenUtilLayout(mContext);

        mSeekbarType = seekbarType;
        progressBgPath = imgPath;
        initView();
    }

    /**
     * Thumb center x inside the seek bar, using integer half of the thumb offset: offset 16 with
     * bounds centered at 120.5 gives (int)(8 + 120.5) = 128. Returns 0 when the seek bar is not
     * built.
     */
    final int getThumbCentralX() {
        return mSeekBar != null ? (int) (mSeekBar.getThumbOffset() / 2 + mSeekBar.getThumb().getBounds().exactCenterX()) : 0;
    }

    /**
     * Configures the seek bar at child index 3 of the inflated layout: padding, a layered thumb, a
     * clipped progress layer, a forced track height and touch selection. seekbarLayout must have
     * inflated the layout first.
     */
    private SeekBar penSeekbar(GradientDrawable mSeekbarDrawable) {
        SeekBar penSeekBar = (SeekBar) seekbarLayout.getChildAt(3);
        penSeekBar.setMinimumHeight(SEEKBAR_HEIGHT);
        penSeekBar.setPadding(SEEKBAR_PADDING_SIDE, SEEKBAR_PADDING_TOP, SEEKBAR_PADDING_SIDE, SEEKBAR_PADDING_BOTTOM);

        thumbColorDrawable = new InsetDrawable(
                mUtilImage.setDrawableImg(thumbBgPath),
                SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET,
                SEEKBAR_THUMB_INSET);
        InsetDrawable thumbLineDrawable = new InsetDrawable(
                mUtilImage.setDrawableImg(thumbBgLinePath),
                SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET,
                SEEKBAR_THUMB_INSET);

        // Below API 22 an oval, sized to SEEKBAR_HEIGHT and inset like the images, is the bottom
        // thumb layer. From 22 on, only the color and line images are stacked.
        LayerDrawable thumDrawable = null;
        if (mSdkVersion < 22) {
            ShapeDrawable shape = new ShapeDrawable(new OvalShape());
            shape.setIntrinsicWidth(SEEKBAR_HEIGHT);
            shape.setIntrinsicHeight(SEEKBAR_HEIGHT);
            InsetDrawable baseThum = new InsetDrawable(shape,
                    SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET, SEEKBAR_THUMB_INSET,
                    SEEKBAR_THUMB_INSET);

            thumDrawable = new LayerDrawable(new Drawable[]{baseThum,
                    thumbColorDrawable, thumbLineDrawable});
        } else {
            thumDrawable = new LayerDrawable(new Drawable[]{thumbColorDrawable,
                    thumbLineDrawable});
        }

        penSeekBar.setThumb(thumDrawable);
        penSeekBar.setThumbOffset(SEEKBAR_THUMB_OFFSET);

        // The fill starts as a transparent shape with a 1-pixel grey stroke until setColor fills
        // it.
        mSeekbarDrawable.setColor(Color.TRANSPARENT);
        mSeekbarDrawable.setStroke(1, Color.parseColor("#b4bcc0"));

        // ClipDrawable shows the fill from the left in proportion to the seek bar's progress
        // level.
        ClipDrawable clipdraw = new ClipDrawable(mSeekbarDrawable,
                Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // Alpha type loads the track at the explicit width and alpha height. Other types use the
        // image at its own size.
        if (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA) {
            bgDrawable = mUtilImage.setDrawableImg(progressBgPath,
                    SEEKBAR_PROGRESS_WIDTH,
                    SEEKBAR_PROGRESS_HEIGHT_ALPHA);
            mSeekbarHeight = SEEKBAR_PROGRESS_HEIGHT_ALPHA;
        } else {
            mSeekbarHeight = SEEKBAR_PROGRESS_HEIGHT_SIZE;
            bgDrawable = mUtilImage.setDrawableImg(progressBgPath);
        }

        InsetDrawable bgInsetDrawable = new InsetDrawable(bgDrawable, 0, 0, 0,
                0);

        // Writes ProgressBar's private mMinHeight and mMaxHeight so the track is exactly the
        // density-scaled mSeekbarHeight. If a field is missing or not writable, the exception is
        // printed and the default heights stay.
        try {
            Field mMinHeight = ProgressBar.class.getDeclaredField("mMinHeight");
            mMinHeight.setAccessible(true);
            Field mMaxHeight = ProgressBar.class.getDeclaredField("mMaxHeight");
            mMaxHeight.setAccessible(true);
            try {
                mMinHeight.setInt(penSeekBar, mUtilImage.getIntValueAppliedDensity(mSeekbarHeight));
                mMaxHeight.setInt(penSeekBar, mUtilImage.getIntValueAppliedDensity(mSeekbarHeight));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            }
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        }

        // Background first and clipped fill on top, so the fill covers the track as progress
        // grows.
        Drawable[] drawables = {bgInsetDrawable, clipdraw};

        penSeekBar.setProgressDrawable(new LayerDrawable(drawables));

        // From API 21, setSplitTrack(false) is called reflectively so the track is not split
        // around the thumb, and a ripple in translucent black, with opacity from resources,
        // becomes the background.
        if (mSdkVersion >= 21) {
            try {
                Method setSplitTrack = null;
                setSplitTrack = AbsSeekBar.class.getMethod(
                        "setSplitTrack", boolean.class);
                try {
                    setSplitTrack.invoke(penSeekBar, false);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            penSeekBar.setBackground(new RippleDrawable(mUtilImage
                    .getColorStateList(Color.argb(RIPPLE_EFFECT_OPACITY, 0,
                            0, 0)), null, null));

        }

        // Returning true on ACTION_DOWN consumes that event, so the SeekBar's own handler never
        // sees the down. Other actions return false and reach it.
        penSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        penSeekBar.setSelected(true);
                        // Change pen alpha with seekbar alpha
                        if (!mPenName.equals(HIGHLIGHT_PEN_NAME)
                                && (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA)) {
                            // Resolves to this class's setAlpha(int), which changes only the track
                            // background's alpha, not the view's.
                            setAlpha(mPenAlpha);
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        penSeekBar.setSelected(false);
                        return false;
                }
                return false;
            }
        });

        return penSeekBar;
    }

    /**
     * Inflates the layout and takes children by index: 0 label, 1 minus group, 2 plus group, 3
     * seek bar, 4 divider, 5 max-size text; each group holds an image at 0 and a button at 1. The
     * casts depend on that child order.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void seekbarLayout() {
        seekbarLayout = (RelativeLayout) mSpenUtilLayout.getLayout("setting_seekbar_layout_v40");

        RelativeLayout.LayoutParams seekbarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, SEEKBAR_LAYOUT_HEIGHT);
        seekbarLayout.setLayoutParams(seekbarLayoutParams);

        RelativeLayout mPlusButtonLayout = (RelativeLayout) seekbarLayout.getChildAt(2);
        mPlusButtonImage = (ImageView) mPlusButtonLayout.getChildAt(0);
        mPlusButton = (Button) mPlusButtonLayout.getChildAt(1);

        // A single oval mask is shared by both buttons' ripples on API 21 and later.
        ShapeDrawable mask = new ShapeDrawable(new OvalShape());

        // Below 16 the state images go through the old setBackgroundDrawable; from 16 to 20
        // through setBackground; from 21 the image is tinted and the button gets a ripple. Below
        // 21 the button stays a transparent overlay.
        if (mSdkVersion < 16) {
            mPlusButtonImage.setBackgroundDrawable(mUtilImage.setDrawableDimImg(plusBgPath, plusBgPressPath, plusBgFocusPath, plusBgDimPath, BUTTON_SIZE, BUTTON_SIZE));
            mPlusButton.setBackgroundColor(Color.TRANSPARENT);
        } else if (mSdkVersion >= 21) {
            mPlusButtonImage.setImageDrawable(mUtilImage.setDrawableImg(plusCtrlPath, BUTTON_SIZE, BUTTON_SIZE));
            mPlusButton.setBackground(new RippleDrawable(mUtilImage.getColorStateList(Color.argb(RIPPLE_EFFECT_OPACITY, 0, 0, 0)), null, mask));
            setButtonColorState(mPlusButtonImage, BUTTON_COLOR_NORMAL);
        } else {
            mPlusButtonImage.setBackground(mUtilImage.setDrawableDimImg(plusBgPath, plusBgPressPath, plusBgFocusPath, plusBgDimPath, BUTTON_SIZE, BUTTON_SIZE));
            mPlusButton.setBackgroundColor(Color.TRANSPARENT);
        }

        RelativeLayout mMinusButtonLayout = (RelativeLayout) seekbarLayout.getChildAt(1);
        mMinusButtonImage = (ImageView) mMinusButtonLayout.getChildAt(0);
        mMinusButton = (Button) mMinusButtonLayout.getChildAt(1);

        // Accessibility labels by type. Beautify types fall through to plain plus and minus.
        if (mSeekbarType == SPEN_SEEKBAR_TYPE_SIZE) {
            mPlusButton.setContentDescription(mStringUtil.setString("string_thick"));
            mMinusButton.setContentDescription(mStringUtil.setString("string_thin"));
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA) {
            mPlusButton.setContentDescription(mStringUtil.setString("string_opaque"));
            mMinusButton.setContentDescription(mStringUtil.setString("string_transparent"));
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_REMOVER || mSeekbarType == SPEN_SEEKBAR_TYPE_ERASER) {
            mPlusButton.setContentDescription(mStringUtil.setString("string_large"));
            mMinusButton.setContentDescription(mStringUtil.setString("string_small"));
        } else {
            mPlusButton.setContentDescription(mStringUtil.setString("string_plus"));
            mMinusButton.setContentDescription(mStringUtil.setString("string_minus"));
        }

        if (mSdkVersion < 16) {
            mMinusButtonImage.setBackgroundDrawable(mUtilImage.setDrawableDimImg(minusBgPath, minusBgPressPath, minusBgFocusPath, minusBgDimPath, BUTTON_SIZE, BUTTON_SIZE));
            mMinusButton.setBackgroundColor(Color.TRANSPARENT);
        } else if (mSdkVersion >= 21) {
            mMinusButtonImage.setImageDrawable(mUtilImage.setDrawableImg(minusCtrlPath, BUTTON_SIZE, BUTTON_SIZE));
            mMinusButton.setBackground(new RippleDrawable(mUtilImage.getColorStateList(Color.argb(RIPPLE_EFFECT_OPACITY, 0, 0, 0)), null, mask));
            setButtonColorState(mMinusButtonImage, BUTTON_COLOR_NORMAL);
        } else {
            mMinusButtonImage.setBackground(mUtilImage.setDrawableDimImg(minusBgPath, minusBgPressPath, minusBgFocusPath, minusBgDimPath, BUTTON_SIZE, BUTTON_SIZE));
            mMinusButton.setBackgroundColor(Color.TRANSPARENT);
        }

        // The fill shape is created here because penSeekbar builds the progress layers from it and
        // setColor later tints it.
        mSeekBarColor = new GradientDrawable();
        mSeekBar = penSeekbar(mSeekBarColor);

        mPenSeekbarTextView = (TextView) seekbarLayout.getChildAt(0);
        mPenSeekbarTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        mPenSeekbarTextView.setTextColor(Color.rgb(0x56, 0x57, 0x5b));

        mPenSeekbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PROGRESS_TEXT_SIZE);

        RelativeLayout.LayoutParams penTextparams;
        // Positive type codes get the beautify width with wrap-content height. The others get the
        // fixed normal size, and the size type also shows the max-size text at child 5.
        if (mSeekbarType > 0) {
            mPenSeekbarTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            penTextparams = new RelativeLayout.LayoutParams(PROGRESS_TEXT_WIDTH_BEAUTIFY, LayoutParams.WRAP_CONTENT);
        } else {
            mPenSeekbarTextView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            penTextparams = new RelativeLayout.LayoutParams(PROGRESS_TEXT_WIDTH_NORMAL, PROGRESS_TEXT_HEIGHT);
            if (mSeekbarType == SPEN_SEEKBAR_TYPE_SIZE) {
                RelativeLayout maxsizeText = (RelativeLayout) seekbarLayout
                        .getChildAt(5);
                maxsizeText.setVisibility(VISIBLE);
            }
        }

        // Kept so initView and setPenInfo can hide or show the divider by type.
        mDividerLineLayout1 = (RelativeLayout) seekbarLayout.getChildAt(4);
        penTextparams.addRule(RelativeLayout.ALIGN_BASELINE);

        mPenSeekbarTextView.setIncludeFontPadding(false);
        mPenSeekbarTextView.setLayoutParams(penTextparams);

        // The inflated layout is attached as a child of this view.
        this.addView(seekbarLayout);
    }

    /**
     * From API 21 the image is tinted SRC_ATOP with the given color. Below that, only alpha
     * changes: 0.45 for BUTTON_COLOR_DIM and full opacity for any other color.
     */
    final void setButtonColorState(final ImageView imageview, final int color) {
        if (mSdkVersion >= 21) {
            imageview.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else if (color == BUTTON_COLOR_DIM) {
            imageview.setAlpha(0.45f);
        } else {
            imageview.setAlpha(1f);
        }
    }

    /**
     * Listeners are attached only to views that exist. The seek bar key listener returns false for
     * every key, so default keyboard stepping still applies.
     */
    private void setSeekbarListener() {
        if (mSeekBar != null) {
            mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
            mSeekBar.setOnKeyListener(mSeekbarKeyListner);
        }
        if (mPlusButton != null) {
            mPlusButton.setOnClickListener(mPlusButtonClickListener);
            mPlusButton.setOnLongClickListener(mPlusButtonLongClickListener);
            mPlusButton.setOnTouchListener(mPlusButtonOnTouchListener);
            mPlusButton.setOnKeyListener(mPlusButtonOnKeyListener);
        }
        if (mMinusButton != null) {
            mMinusButton.setOnClickListener(mMinusButtonClickListener);
            mMinusButton.setOnLongClickListener(mMinusButtonLongClickListener);
            mMinusButton.setOnTouchListener(mMinusButtonOnTouchListener);
            mMinusButton.setOnKeyListener(mMinusButtonOnKeyListener);
        }
    }

    /**
     * Unbinds drawables of the label, buttons and seek bar, then nulls the references. A second
     * call does nothing because mUtilImage is nulled too. A pending RptUpdater stops once it sees
     * mSeekBar is null.
     */
    protected void close() {
        if (mUtilImage != null) {
            mUtilImage.unbindDrawables(mPenSeekbarTextView);
            mPenSeekbarTextView = null;
            mUtilImage.unbindDrawables(mMinusButtonImage);
            mMinusButtonImage = null;
            mUtilImage.unbindDrawables(mMinusButton);
            mMinusButton = null;
            mUtilImage.unbindDrawables(mPlusButtonImage);
            mPlusButtonImage = null;
            mUtilImage.unbindDrawables(mPlusButton);
            mPlusButton = null;
            mUtilImage.unbindDrawables(mSeekBar);
            mSeekBar = null;
            mSeekBarColor = null;
            mStringUtil = null;
            mSpenUtilLayout = null;
            mUtilImage = null;
        }
    }

    /**
     * Order matters: statics are read first because seekbarLayout and penSeekbar size views from
     * them, listeners are attached once the views exist, and the type-specific max and label
     * offset come last.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initView() {
        SEEKBAR_LAYOUT_HEIGHT = mSpenUtilLayout.getDimensionPixelSize("seekbar_layout_height");
        RIPPLE_EFFECT_OPACITY = mSpenUtilLayout.getInteger("common_ripple_effect_opacity");

        PROGRESS_TEXT_WIDTH_NORMAL = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_width_normal");
        PROGRESS_TEXT_WIDTH_BEAUTIFY = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_width_beautify");
        PROGRESS_TEXT_HEIGHT = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_height");
        PROGRESS_TEXT_MARGIN_TOP = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_margin_top");
        PROGRESS_TEXT_SIZE = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_size");
        BUTTON_SIZE = mSpenUtilLayout.getInteger("seekbar_button_size");
        SEEKBAR_HEIGHT = mSpenUtilLayout.getDimensionPixelSize("seekbar_height");
        SEEKBAR_PADDING_SIDE = mSpenUtilLayout.getDimensionPixelSize("seekbar_padding_side");
        SEEKBAR_PADDING_TOP = mSpenUtilLayout.getDimensionPixelSize("seekbar_padding_top");
        SEEKBAR_PADDING_BOTTOM = mSpenUtilLayout.getDimensionPixelSize("seekbar_padding_bottom");
        SEEKBAR_THUMB_INSET = mSpenUtilLayout.getDimensionPixelSize("seekbar_thumb_inset");
        SEEKBAR_THUMB_OFFSET = mSpenUtilLayout.getDimensionPixelSize("seekbar_thumb_offset");
        SEEKBAR_PROGRESS_WIDTH = mSpenUtilLayout.getInteger("seekbar_progress_width");
        SEEKBAR_PROGRESS_HEIGHT_SIZE = mSpenUtilLayout.getInteger("seekbar_progress_height_size");
        SEEKBAR_PROGRESS_HEIGHT_ALPHA = mSpenUtilLayout.getInteger("seekbar_progress_height_alpha");
        // Reset to the size height; penSeekbar switches it for the alpha type.
        mSeekbarHeight = SEEKBAR_PROGRESS_HEIGHT_SIZE;

        // Default label offset. The beautify branches below replace it with their own resource
        // value.
        mSeekbar_Offset = mSpenUtilLayout.getInteger("common_seekbar_text_offset");

        PROGRESS_BAR_TEXT_CHECK_WIDTH = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_check_width");
        PROGRESS_BAR_TEXT_DELTA_POSITION_X = mSpenUtilLayout.getDimensionPixelSize("seekbar_progress_text_delta_position_x");

        seekbarLayout();
        setSeekbarListener();

        // Only one branch applies. Eraser also gets the active color, and remover and eraser hide
        // the divider. Size and alpha colors come later through setPenInfo.
        if (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA) {
            mSeekBar.setMax(PEN_ALPHA_MAX);
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_CURSIVE) {
            mSeekBar.setMax(BEAUTIFY_ADVANCE_CURSIVE_MAX_VALUE);
            mSeekbar_Offset = mSpenUtilLayout.getInteger("common_seekbar_text_cursive_offset");
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_SUSTENANCE) {
            mSeekBar.setMax(BEAUTIFY_ADVANCE_SUSTENANCE_MAX_VALUE);
            mSeekbar_Offset = mSpenUtilLayout.getInteger("common_seekbar_text_sustance_offset");
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_DUMMY) {
            mSeekBar.setMax(BEAUTIFY_ADVANCE_DUMMY_MAX_VALUE);
            mSeekbar_Offset = mSpenUtilLayout.getInteger("common_seekbar_text_dummy_offset");
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_MODULATION) {
            mSeekBar.setMax(BEAUTIFY_ADVANCE_MODULATION_MAX_VALUE);
            mSeekbar_Offset = mSpenUtilLayout.getInteger("common_seekbar_text_modulation_offset");
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_REMOVER) {
            mSeekBar.setMax(REMOVER_PROGRESS_MAX);
            mDividerLineLayout1.setVisibility(View.GONE);
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_ERASER) {
            mSeekBar.setMax(ERASER_PROGRESS_MAX);
            setColor(SEEKBAR_COLOR);
            mDividerLineLayout1.setVisibility(View.GONE);
        }
        // From API 17, an RTL configuration makes this view RTL; otherwise its direction is left
        // unchanged.
        Configuration config = this.getResources().getConfiguration();
        if (mSdkVersion >= 17) {
            if(config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
                setLayoutDirection(LAYOUT_DIRECTION_RTL);
            }
        }
    }

    /**
     * When shown, label placement is posted so it runs after layout, when the thumb bounds are
     * current. The posted block rechecks the fields that close sets to null.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        try {
            if (visibility == View.VISIBLE && mPenSeekbarTextView != null && mSeekBar != null) {
                mPenSeekbarTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mUtilImage != null && mPenSeekbarTextView != null) {
                            Paint painter = new Paint();
                            int mDeltaPositionX = 0;
                            if (mUtilImage.getIntValueAppliedDensity(painter.measureText(mPenSeekbarTextView.getText().toString())) > PROGRESS_BAR_TEXT_CHECK_WIDTH) {
                                mDeltaPositionX = PROGRESS_BAR_TEXT_DELTA_POSITION_X;
                            }
                            mPenSeekbarTextView.setX(getThumbCentralX() + mSeekbar_Offset - mDeltaPositionX);
                        }
                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Takes 0..255 and changes only the track background's alpha. It overloads
     * View.setAlpha(float) by argument type, so callers passing an int reach this method.
     */
    protected void setAlpha(int alpha) {
        bgDrawable.setAlpha(alpha);
    }

    /**
     * Tints the thumb color layer and fills the progress shape with the same color. penSeekbar
     * must have created both.
     */
    protected void setColor(int color) {
        thumbColorDrawable.setColorFilter(color,
                PorterDuff.Mode.SRC_ATOP);

        mSeekBarColor.setColor(color);
    }

    /**
     * Enabling restores the color, shows and places the label, and sets each end button from
     * progress. At an end it also clears that repeat flag, so RptUpdater stops on its next run.
     * Disabling greys everything, disables the seek bar and both buttons, and hides the label.
     */
    protected void setEnableSeekbar(boolean enable) {
        if (enable == true) {
            setColor(SEEKBAR_COLOR);
            mSeekBar.setEnabled(true);

            mPenSeekbarTextView.setVisibility(VISIBLE);
            Paint painter = new Paint();
            int mDeltaPositionX = 0;
            if (mUtilImage.getIntValueAppliedDensity(painter.measureText(mPenSeekbarTextView.getText().toString())) > PROGRESS_BAR_TEXT_CHECK_WIDTH) {
                mDeltaPositionX = PROGRESS_BAR_TEXT_DELTA_POSITION_X;
            }
            mPenSeekbarTextView.setX(getThumbCentralX() + mSeekbar_Offset - mDeltaPositionX);
            mPenSeekbarTextView.setY(PROGRESS_TEXT_MARGIN_TOP);

            // Same end checks as the change listener, but the flags are cleared here rather than
            // left for a release handler.
            if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                mPlusButton.setSelected(false);
                mPlusButtonImage.setSelected(false);

                mPlusButton.setEnabled(false);
                setButtonColorState(mPlusButtonImage, BUTTON_COLOR_DIM);

                if (mAutoIncrement) {
                    mAutoIncrement = false;
                }
            } else {
                mPlusButton.setEnabled(true);
                setButtonColorState(mPlusButtonImage, BUTTON_COLOR_NORMAL);
            }

            if (mSeekBar.getProgress() == 0) {
                mMinusButtonImage.setSelected(false);
                mMinusButton.setSelected(false);

                mMinusButton.setEnabled(false);
                setButtonColorState(mMinusButtonImage, BUTTON_COLOR_DIM);

                if (mAutoDecrement) {
                    mAutoDecrement = false;
                }
            } else {
                mMinusButton.setEnabled(true);
                setButtonColorState(mMinusButtonImage, BUTTON_COLOR_NORMAL);
            }
        } else {
            setColor(SEEKBAR_COLOR_DIM);
            mSeekBar.setEnabled(false);
            mPlusButton.setEnabled(false);
            setButtonColorState(mPlusButtonImage, BUTTON_COLOR_DIM);
            mMinusButton.setEnabled(false);
            setButtonColorState(mMinusButtonImage, BUTTON_COLOR_DIM);
            mPenSeekbarTextView.setVisibility(GONE);
        }
        // Stored last so the change listener sees the new state on later changes.
        isSeekbarEnable = enable;
    }

    /**
     * Size type: max = round((max - min) * 10) and progress = round((size * 360 / canvas - min) *
     * 10). With max 5, min 0.5, canvas 1440 and size 20: 20 * 360 / 1440 = 5, progress 45 of max
     * 45, and the label shows 50. Other non-alpha types only store the pen fields.
     */
    public void setPenInfo(SpenSettingPenInfo penInfo, float maxSize, float minSize, int canvasSize) {
        mMaxPensize = maxSize;
        mMinPensize = minSize;
        mCanvasSize = canvasSize;
        mPenName = penInfo.name;
        float penSize = penInfo.size;

        if (mSeekbarType == SPEN_SEEKBAR_TYPE_SIZE) {
            // The max is set before the progress so the new value is not clamped to an older,
            // smaller maximum.
            mSeekBar.setMax((Math.round((mMaxPensize - mMinPensize) * 10f)));
            int penSizeForProgress = Math.round((penSize * SCREEN_UNIT / mCanvasSize - mMinPensize) * 10f);
            mSeekBar.setProgress(penSizeForProgress);

            // Keeps the RGB and forces full opacity, so 0x80FF0000 becomes 0xFFFF0000.
            setColor(0xff000000 | (0x00ffffff & penInfo.color));
        } else if (mSeekbarType == SPEN_SEEKBAR_TYPE_ALPHA) {
            // Set pen alpha value
            mPenAlpha = 0xff & (penInfo.color >> 24);
            // Top byte to 0..99: alpha 128 gives round(49.69) = 50, which the label shows as 51%.
            mSeekBar.setProgress(Math.round(mPenAlpha / 255f * 99f));

            setColor(penInfo.color);
            setAlpha(mPenAlpha);

            if (MAGIC_PEN_NAME.equals(mPenName)) {
                mDividerLineLayout1.setVisibility(View.GONE);
            } else {
                mDividerLineLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the value changes, this goes through the change listener with fromUser false, so
     * outside auto-repeat the listener gets onUpdate(true).
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    /**
     * The touch and key release handlers call this listener without a null check once auto-repeat
     * ends.
     */
    protected void setSPenSeekBarChangeListener(SPenSeekBarChangeListner listener) {
        mSPenSeekBarChangeListner = listener;
    }

    /**
     * Returns false for every key, so the SeekBar's default arrow-key handling still runs.
     */
    private final OnKeyListener mSeekbarKeyListner = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    };

    /**
     * Text set here lasts only until the next progress change rewrites the label.
     */
    protected void setText(String text) {
        mPenSeekbarTextView.setText(text);
    }
}
