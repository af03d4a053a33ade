/*
 * Shows a full-screen dialog for choosing a color. The user picks hue and saturation on a round
 * wheel and brightness on a seek bar, sees the old and new colors side by side, and can reuse a
 * row of recent colors stored in shared preferences. The constructor reads sizes into static
 * fields, builds the views with initView, syncs the seek bar and wheel cursor with
 * setColorForGradient, and then wires listeners with setListener. mHsv is shared state: the wheel
 * writes hue and saturation, the seek bar writes value, and both recompute mCurrentColor and the
 * new-color preview. Done saves mCurrentColor to the front of the recent list, reports it to the
 * listener and dismisses; dismiss and back both end in close, which releases everything.
 */
package com.samsung.android.sdk.pen.settingui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.LayoutDirection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

@TargetApi(17)
class SpenColorGradationPopup extends Dialog {
	private static String TAG = "SpenColorGradationPopup";
	
	/**
	 * Drawable resource names passed to mUtilImage.setDrawableImg.
	 */
	private static final String colorPickerBg = "snote_popup_bg";
	private static final String colorPickerPreviewBg = "color_picker_preview_bg";
	private static final String pointCircle =  "color_picker_point";
	private static final String thumbColorSeekbar =  "color_picker_point_circle_2";
	private static final String showActionTextPath = "tw_btn_show_action_text_mtrl";
	private static final String colorFocusStringPath = "snote_popup_color_picker_focused";
	
	/**
	 * Layout loaded by initView, whose children are then reached purely by index, so the child
	 * order in that layout must not change.
	 */
	private static final String COLOR_PICKER_LAYOUT_VERSION = "setting_color_picker_layout_v41";
	
	/**
	 * Fill for recent-color slots that hold 0, meaning never used.
	 */
	private static final int DEFAULT_COLOR = 0xffe6e6e6;
	/**
	 * These statics are filled from resources in every constructor call, so all instances share
	 * the most recently loaded values.
	 */
	private static int DONE_BUTTON_PADDING;
	/**
	 * Used both as the suffix of the preferences file name and as the key inside it.
	 */
	private static final String RECENT_COLORS = "RECENT_COLORS";
	/**
	 * Number of recent slots; it must match the circles at indices 1 to 7 of the recent layout and
	 * the count of stored tokens.
	 */
	static int RECENT_COLOR_BUTTON_MAX = 7;
	static int PORTRAIT_POINT_SIZE_DP;
	/**
	 * Wheel diameter in pixels; mRadius is half of it.
	 */
	private static int PORTRAIT_WHEEL_SIZE;
	
	private static int THUMB_SEEK_SIZE;
	private static int SEEKBAR_OFFSET;
	private static int TRACK_SEEK_HEIHT;
	static int PORTRAIT_POINT_SIZE;
	static int COLOR_FOCUS_WHEEL_THICKNESS;
	private static int SCROLL_VIEW_MARGIN_TOP; 
	protected static int CONTENT_POINT_SIZE;
	
	
	/**
	 * Recent colors, most recent at index 0, with 0 marking an empty slot; null until something
	 * has been saved.
	 */
	int[] mColorTableSet;
	RelativeLayout mParentlayout;
	
	int mCurrenLayoutDirection = LayoutDirection.LTR;
	
	Context mColorGradationContext;
	
	TextView doneTextView;
	RelativeLayout pickerRound;
	View pickedColorView;
	private ViewGroup totalLayout;
	
	private TextView mCurrentColorTextView;
	private TextView mNewColorTextView;
	
	private GradientView mGradientView;
	private RelativeLayout mRecentColorLayout;
	SeekBar mColorSeekBar;
	GradientDrawable progressDrawable;
	/**
	 * Example: a 300 px wheel and a 20 px content point give mRadius 150 and ORBITAL_RADIUS 140;
	 * the saturation disc and the cursor stay inside ORBITAL_RADIUS.
	 */
	final int mRadius;
	final int ORBITAL_RADIUS;
	final int SDK_VERSION = android.os.Build.VERSION.SDK_INT;
	
	/**
	 * Kept opaque: the constructor forces alpha and every later value comes from Color.HSVToColor
	 * or the recent table.
	 */
	int mCurrentColor = Color.WHITE;
	ColorPickerGradientChangedListener mColorPickerGradientChangedListener;
	
	/**
	 * Two gradient stops for the seek bar track: black on the left, and the current hue and
	 * saturation at full value on the right.
	 */
	int[] mColors;
	View mColorFocusedCursor;
	ImageView[] mColorButtons;
	
	private final SharedPreferences mSharedPreferences;
	SPenUtilImage mUtilImage;
	private SPenUtilText mUtilText;
	private SpenUtilLayout mUtilLayout;
	private SpenShowButtonBgObserver mSpenSettingObserver;
	
	/**
	 * Raw initColor, alpha included, painted into the old-color swatch on every initView.
	 */
	private final int mOldColor;

	/**
	 * Compared in mLayoutChangeListener to detect rotation, and read by initView to choose the
	 * layout rules.
	 */
	int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * True when show() actually hid the soft keyboard, so dismiss() brings it back.
	 */
	private boolean mIsSoftInputShow = false;
	// The view that show() listens to for rotation, until close().
	private View mAnchorView = null;
	
	/**
	 * Order matters: the sizes must be read before mRadius is set, and mRadius before initView,
	 * because GradientView's constructor reads mRadius and ORBITAL_RADIUS. setColorForGradient
	 * needs the seek bar and the wheel that initView creates.
	 */
	public SpenColorGradationPopup(Context context, int initColor) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mColorGradationContext = context;
		
		mSharedPreferences = mColorGradationContext.getSharedPreferences(mColorGradationContext.getPackageName() + RECENT_COLORS, Context.MODE_PRIVATE);
		mUtilImage = new SPenUtilImage(context, "", 1.0f);
		mUtilText = new SPenUtilText(context);
		mUtilLayout = new SpenUtilLayout(context);
		// Forces full alpha, e.g. 0x0000ff00 becomes 0xff00ff00.
		mCurrentColor = initColor | 0xff000000;
		
		mSpenSettingObserver = new SpenShowButtonBgObserver(mColorGradationContext, mUtilImage);
	
		mOldColor = initColor;
		mCurrentOrientation = mColorGradationContext.getResources().getConfiguration().orientation;
		
		PORTRAIT_POINT_SIZE_DP = mUtilLayout.getInteger("color_picker_popup_point_circle_size");
		THUMB_SEEK_SIZE = mUtilLayout.getInteger("color_picker_popup_seekbar_thumb_size");
		SEEKBAR_OFFSET = mUtilLayout.getDimensionPixelSize("color_picker_popup_seekbar_offset");
		TRACK_SEEK_HEIHT = mUtilLayout.getDimensionPixelSize("color_picker_popup_seekbar_track_height");
		
		PORTRAIT_WHEEL_SIZE = mUtilLayout.getDimensionPixelSize("color_picker_popup_wheel_size");
		PORTRAIT_POINT_SIZE = mUtilLayout.getDimensionPixelSize("color_picker_popup_point_size_v41");
		COLOR_FOCUS_WHEEL_THICKNESS = mUtilLayout.getDimensionPixelSize("color_picker_popup_color_focus_wheel_thickness");
		DONE_BUTTON_PADDING = mUtilLayout.getDimensionPixelSize("common_done_button_padding");
		
		SCROLL_VIEW_MARGIN_TOP = mUtilLayout.getDimensionPixelSize("color_picker_popup_scroll_view_margin_top");
		CONTENT_POINT_SIZE  = mUtilLayout.getDimensionPixelSize("color_picker_popup_content_point_size_v41_2");
			
		mRadius = PORTRAIT_WHEEL_SIZE/2;
		ORBITAL_RADIUS = mRadius - CONTENT_POINT_SIZE/2;
	
		initView();
		setContentView(mParentlayout);
		
		// Runs before setListener, so the seek bar progress set here does not yet fire
		// onProgressChanged.
		setColorForGradient(initColor);
		setListener();
	}
	
	/**
	 * Returns the index of the recent circle that has focus, or -1 when none does or the circles
	 * do not exist; used to restore focus after a rebuild and to clear the selection after a tap.
	 */
	final int getFocusedRecentColorIndex() {
		int focusedIndex = -1;
		
		for (int i = 0; mColorButtons != null && i < mColorButtons.length; i++) {
			if (mColorButtons[i] != null) {
				if (mColorButtons[i].hasFocus()) {
					focusedIndex = i;
					break;
				}
			}
		}
		
		return focusedIndex;
	}
	
	/**
	 * The recent row is child 4 of totalLayout: child 0 is its label and children 1 to 7 are the
	 * circles. The focus ring is added last so it draws above them.
	 */
	private void initColorPalette() {
		mColorTableSet = loadRecentColors();
		mRecentColorLayout = (RelativeLayout) totalLayout.getChildAt(4);
		
		mColorFocusedCursor = new View(mColorGradationContext);
		// Ring size is the first circle's size plus the ring thickness on both sides, e.g. 40 +
		// 2*3 = 46 px.
		RelativeLayout.LayoutParams tempParams = new RelativeLayout.LayoutParams(
				mRecentColorLayout.getChildAt(1).getLayoutParams().width + COLOR_FOCUS_WHEEL_THICKNESS*2,
				mRecentColorLayout.getChildAt(1).getLayoutParams().height + COLOR_FOCUS_WHEEL_THICKNESS*2);
		mColorFocusedCursor.setLayoutParams(tempParams);
		mColorFocusedCursor.setBackground(mUtilImage.setDrawableImg(colorFocusStringPath));
		mColorFocusedCursor.setVisibility(View.GONE);
		mRecentColorLayout.addView(mColorFocusedCursor);
		
		((TextView)mRecentColorLayout.getChildAt(0)).setText(mUtilText.setString("string_recent_color"));

		// The label is hidden from accessibility; below API 16 a non-breaking-space description is
		// used instead.
		if (SDK_VERSION >= 16) {
			((TextView)mRecentColorLayout.getChildAt(0)).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		} else {
			((TextView)mRecentColorLayout.getChildAt(0)).setContentDescription("\u00A0");
		}
		
		// With no saved colors the whole row stays hidden until the first Done.
		if(mColorTableSet != null) {
			mRecentColorLayout.setVisibility(View.VISIBLE);
			
			mColorButtons = new ImageView[RECENT_COLOR_BUTTON_MAX];
			GradientDrawable gd;
			
			for (int i = 0; i < RECENT_COLOR_BUTTON_MAX; i++) {
				ImageView circle = (ImageView)mRecentColorLayout.getChildAt(i+1);
				// Above API 19 the circle shape is wrapped in a ripple whose layer 0 is that
				// shape, so in both branches gd is the drawable to tint.
				if(SDK_VERSION > 19) {
					circle.setBackground(new RippleDrawable(mUtilImage.getColorStateList(Color.argb(61, 0, 0, 0)), mUtilImage.setDrawableImg("color_circle_shape"), null));
					gd = (GradientDrawable) ((RippleDrawable) circle.getBackground()).getDrawable(0);
				} else {
					circle.setBackground(mUtilImage.setDrawableImg("color_circle_shape"));
					gd = (GradientDrawable) circle.getBackground(); 
				}
				
				// Saved colors are opaque and so never 0; a 0 therefore means an empty slot, which
				// is greyed, disabled and left out of focus and accessibility.
				if(mColorTableSet[i] != 0) {
					gd.setColor(mColorTableSet[i]);

					circle.setOnClickListener(mRecentColorClickListener);
					circle.setFocusable(true);
					circle.setOnFocusChangeListener(mColorFocusChangeListener);
					circle.setContentDescription(mUtilText.setString("string_color") + " " + mUtilText.setString("string_color_tap_to_apply"));
				} else {
					gd.setColor(DEFAULT_COLOR);
					circle.setEnabled(false);
					circle.setFocusable(false);
					if (SDK_VERSION >= 16) {
						circle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
					} else {
						circle.setContentDescription("\u00A0");
					}
				}
				
				mColorButtons[i] = circle;
			}
		} else {
			mRecentColorLayout.setVisibility(View.GONE);
		}
	}
	
	/* Color Seekbar Init */
	private void initColorSeekBar() {
		// The seek bar is the first child of totalLayout's child 3.
		mColorSeekBar = (SeekBar) ((ViewGroup) totalLayout.getChildAt(3)).getChildAt(0);
		
		// Calls setSplitTrack(false) through reflection so the track is drawn whole under the
		// thumb; any failure is only printed.
		if (SDK_VERSION >= 21) {
			try {
				Method setSplitTrack = AbsSeekBar.class.getMethod("setSplitTrack", boolean.class);
				try {
					setSplitTrack.invoke(mColorSeekBar, false);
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
		}

		// Placeholder stops; setColorForGradient replaces the right-hand one.
		mColors = new int[] { Color.BLACK, Color.WHITE };
		progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mColors);

		progressDrawable.setCornerRadius(TRACK_SEEK_HEIHT);
		progressDrawable.setStroke(1, 0xff8d8d8d);
		mColorSeekBar.setBackground(null);
		mColorSeekBar.setProgressDrawable(progressDrawable);
		mColorSeekBar.setThumb(mUtilImage.setDrawableImg(thumbColorSeekbar, THUMB_SEEK_SIZE, THUMB_SEEK_SIZE));
		mColorSeekBar.setThumbOffset(SEEKBAR_OFFSET);
		
		// Its touch listener consumes only ACTION_DOWN.
		mColorSeekBar.setOnTouchListener(mColorSeekBarOnTouchListener);
	}
	
	/**
	 * Hue, saturation and value of the color being edited: [0] and [1] come from the wheel and [2]
	 * from the seek bar.
	 */
	float[] mHsv = new float[3];
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	final void initView() {
		ViewGroup pickerLayout = ((ViewGroup)mUtilLayout.getLayout(COLOR_PICKER_LAYOUT_VERSION));
		
		totalLayout = (ViewGroup) pickerLayout.getChildAt(0);
		totalLayout.setBackground(mUtilImage.setDrawableImg(colorPickerBg));
		
		if (SDK_VERSION >= 16) {
			totalLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		} else {
			totalLayout.setContentDescription("\u00A0");
		}
		
		// Nesting in both scroll views lets the panel scroll either way when it does not fit the
		// screen.
		HorizontalScrollView hs = new HorizontalScrollView(mColorGradationContext);
		hs.addView(pickerLayout);
		
		ScrollView centerScrollView = new ScrollView(mColorGradationContext);
		centerScrollView.addView(hs);
		
		RelativeLayout.LayoutParams involvedParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Landscape centers the panel; portrait pins it near the top with a margin.
		if(mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			involvedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			involvedParams.setMargins(0, SCROLL_VIEW_MARGIN_TOP, 0, 0);
			involvedParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		involvedParams.alignWithParent =true;

		centerScrollView.setLayoutParams(involvedParams);
		
		mParentlayout = new RelativeLayout(mColorGradationContext);
		// Dims the rest of the screen with black at alpha 76.
		mParentlayout.setBackgroundColor(Color.argb(76, 0, 0, 0));
		mParentlayout.addView(centerScrollView);
		
		//->Done text view Init
		RelativeLayout title_bar = (RelativeLayout) totalLayout.getChildAt(0);
		TextView titleTextView = ((TextView)title_bar.getChildAt(0));
		titleTextView.setText(mUtilText.setString("string_color_picker_tts"));
		
		try {
			// This method is outside the public SDK. Where it is missing, the NoSuchMethodError is
			// caught and the title keeps its layout typeface.
			String fontType = Typeface.getFontPathFlipFont(mColorGradationContext, 1);
			// Keeps only the last path segment, e.g. "a/b/default" becomes "default"; a name with
			// no slash is kept unchanged.
			String[] s = fontType.split("/");
			
			if (s != null && s.length - 1 > 0) {
				fontType = s[s.length - 1];
			}
				
			// Depending on the font name, the title uses either a bold font file from the system
			// fonts folder or the platform default.
			if ("monotype".equalsIgnoreCase(fontType) || "default".equalsIgnoreCase(fontType) || "".equals(fontType)) {
				titleTextView.setTypeface(Typeface.createFromFile("/system/fonts/SECRobotoLight-Bold.ttf"));
			} else {
				titleTextView.setTypeface(Typeface.DEFAULT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		
		doneTextView = (TextView) title_bar.getChildAt(1);
		doneTextView.setFocusable(true);
		// The visible label is upper-cased, and the spoken description adds the word for button.
		doneTextView.setText(mUtilText.setString("string_done").toUpperCase());
		doneTextView.setContentDescription(mUtilText.setString("string_done") + " " + mUtilText.setString("string_button"));
		// On API 21+ the observer gives Done a background that follows the system's
		// show-button-background setting.
		if (SDK_VERSION >= 21) {
			mSpenSettingObserver.addButtonBackground(doneTextView, showActionTextPath, Color.BLACK, Color.argb(61, 0, 0, 0), DONE_BUTTON_PADDING);
		}
		//<-Done text view Init
		
		//Picker preview init
		RelativeLayout layout = (RelativeLayout) totalLayout.getChildAt(1);
		
		// Landscape uses the preview drawable; portrait uses a flat light grey.
		if(mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			layout.setBackground(mUtilImage.setDrawableImg(colorPickerPreviewBg));
		} else {
			layout.setBackgroundColor(0xfff0f0f0);
		}
		
		LinearLayout picker_preview = (LinearLayout) layout.getChildAt(0);
		mCurrentColorTextView = ((TextView)layout.getChildAt(1));
		mCurrentColorTextView.setText(mUtilText.setString("string_color_current"));
		
		mNewColorTextView =((TextView)layout.getChildAt(2));
		mNewColorTextView.setText(mUtilText.setString("string_color_new"));

		// Child 0 is the old-color swatch and child 1 is the new-color swatch that every edit
		// repaints.
		picker_preview.getChildAt(0).setBackgroundColor(mOldColor);
		pickedColorView = picker_preview.getChildAt(1);
		pickedColorView.setBackgroundColor(mCurrentColor);

		RelativeLayout wheelLayout = (RelativeLayout)((RelativeLayout) totalLayout.getChildAt(2)).getChildAt(0);
		pickerRound = wheelLayout;
		pickerRound.setSoundEffectsEnabled(true);
		pickerRound.setContentDescription(mUtilText.setString("string_select_color") + " " + mUtilText.setString("string_color_tap_to_apply"));
		// The wheel is added after the layout's existing first child, a FrameLayout.
		mGradientView = new GradientView(this, mColorGradationContext);
		pickerRound.addView(mGradientView);
		
		FrameLayout wheelLayoutFrameLayout = ((FrameLayout)pickerRound.getChildAt(0));
		// 0 is LayoutDirection.LTR; this keeps that frame from being mirrored in right-to-left
		// locales.
		if (SDK_VERSION >= 17) {
			wheelLayoutFrameLayout.setLayoutDirection(0);
		}
		
		//Color seekbar init
		initColorSeekBar();
		
		//Recent colors palette init
		initColorPalette();
	}
	
	/**
	 * Reads the seven space-separated decimal colors written by saveRecentColors. Returns null
	 * when the key is absent, which hides the recent row.
	 */
	private int[] loadRecentColors() {
		int[] sharedPreferencesColors = null;
		
		if(mSharedPreferences.contains(RECENT_COLORS)) {
			String colors = mSharedPreferences.getString(RECENT_COLORS, "");
			String[] colorsInString = colors.split(" ");
			sharedPreferencesColors = new int[RECENT_COLOR_BUTTON_MAX];
			
			for(int i = 0; i < RECENT_COLOR_BUTTON_MAX; i++) {
				sharedPreferencesColors[i] = Integer.parseInt(colorsInString[i]);
			}
		}
		
		return sharedPreferencesColors;
	}
	
	/**
	 * Moves mCurrentColor to the front. With [A,B,C,D,E,F,G] and current C, the first loop stops
	 * at 2 and the shift gives [C,A,B,D,E,F,G]. A new color stops the loop at 6, so G drops out. A
	 * color already at index 0 shifts nothing. The first save starts from all zeros.
	 */
	final void saveRecentColors() {
		if(mColorTableSet != null) {
			int i = 0;
			
			while(i < RECENT_COLOR_BUTTON_MAX - 1 && mCurrentColor != mColorTableSet[i]) {
				i++;
			}

			while(i > 0) {
				mColorTableSet[i] = mColorTableSet[i-1];
				i--;
			}
		} else {
			mColorTableSet = new int[RECENT_COLOR_BUTTON_MAX];
			Arrays.fill(mColorTableSet, 0);
		}
		
		mColorTableSet[0] = mCurrentColor;
		
		// Each value is followed by a space; split in loadRecentColors drops the trailing empty
		// token.
		StringBuffer colors = new StringBuffer();
		for (int i = 0; i < RECENT_COLOR_BUTTON_MAX; i++) {
			colors.append(mColorTableSet[i]).append(" "); 
		}
		
		SharedPreferences.Editor prefsEditor = mSharedPreferences.edit();
		prefsEditor.putString(RECENT_COLORS, colors.toString());
		// commit writes synchronously before the dialog is dismissed.
		prefsEditor.commit();
	}

	/**
	 * Progress is value times 255, truncated, e.g. V 0.5 gives 127. The track's right stop is the
	 * same hue and saturation at full value. If the seek bar listener is already attached and the
	 * progress changes, onProgressChanged recomputes mCurrentColor from mHsv.
	 */
	final void setColorForGradient(int color) {
		Color.colorToHSV(color, mHsv);
		mColorSeekBar.setProgress((int)(mHsv[2] * 0xFF));

		color = Color.HSVToColor(new float[]{mHsv[0],mHsv[1],1.0f});
		mColors[1] = color;
		progressDrawable.setColors(mColors);
		mColorSeekBar.setProgressDrawable(progressDrawable);
		mGradientView.updateCursorPosition();
	}

	/**
	 * Null checks allow calling this after initView has rebuilt the views.
	 */
	final void setListener() {
		if (doneTextView != null) {
			doneTextView.setOnClickListener(mDoneButtonClickListener);
		}

		if (mColorSeekBar != null) {
			mColorSeekBar.setOnSeekBarChangeListener(mOnColorSeekBarChangeListener);
		}
	}
		
	/**
	 * The mUtilImage check makes a second call do nothing, which matters because back runs
	 * Dialog's own dismiss and then close directly. Nulling the context first makes GradientView
	 * touches and the layout listener return early.
	 */
	protected void close() {
		Log.d(TAG, "Color gradient picker close!");
		if (mUtilImage != null) {
			mColorGradationContext = null;
			
			if (mAnchorView != null) {
				mAnchorView.removeOnLayoutChangeListener(mLayoutChangeListener);
				mAnchorView = null;
			}
			
			if (mSpenSettingObserver != null) {
				mSpenSettingObserver.close();
				mSpenSettingObserver = null;
			}
			
			if(mColorFocusChangeListener != null) {
				mColorFocusChangeListener = null;
			}

			if(mDoneButtonClickListener != null) {
				mDoneButtonClickListener = null;
			}
			
			if(mColorPickerGradientChangedListener != null) {
				mColorPickerGradientChangedListener = null;
			}
			
			if(mRecentColorClickListener != null) {
				mRecentColorClickListener = null;
			}
			
			if(mColorSeekBarOnTouchListener != null) {
				mColorSeekBarOnTouchListener = null;
			}
			
			if(mOnColorSeekBarChangeListener != null) {
				mOnColorSeekBarChangeListener = null;
			}

			// Each subtree's drawables are released before its reference is dropped.
			mUtilImage.unbindDrawables(pickedColorView);
			pickedColorView = null;
			mUtilImage.unbindDrawables(doneTextView);
			doneTextView = null;
			mUtilImage.unbindDrawables(mRecentColorLayout);
			mRecentColorLayout = null;
			mUtilImage.unbindDrawables(pickerRound);
			pickerRound = null;
			mUtilImage.unbindDrawables(totalLayout);
			totalLayout = null;
			
			mUtilImage.unbindDrawables(mParentlayout);
			mParentlayout = null;
						
			// Also recycles the wheel's cursor bitmap.
			if(mGradientView != null) {
				mGradientView.close();
				mGradientView = null;
			}
			
			if(mColorButtons != null) {
				for (int i = 0; i < mColorButtons.length; i++) {
					mUtilImage.unbindDrawables(mColorButtons[i]);
					mColorButtons[i] = null;
				}
				mColorButtons = null;
			}
			
			//Other objects
			progressDrawable = null;
			mColorFocusedCursor = null;
			mColors = null;
			mHsv = null;
			mColorTableSet = null;
			mUtilLayout = null;
			mUtilText = null;
			mUtilImage = null;
		}
	}
	
	/**
	 * Brings the keyboard back only if show() hid it. showSoftInputUnchecked is outside the public
	 * SDK, so a NoSuchMethodError is caught and the flag then stays set.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if(mIsSoftInputShow) {
			InputMethodManager inputMethodManager;
			
			try {
				inputMethodManager = (InputMethodManager) mColorGradationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInputUnchecked(0, null);
				mIsSoftInputShow = false;
			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
		}
		close();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		close();
	}

	/**
	 * The listener receives the final color from Done.
	 */
	public void setColorPickerGradientChangeListener(ColorPickerGradientChangedListener listener) {
		mColorPickerGradientChangedListener = listener;
	}

	/**
	 * Hides the keyboard for the anchor's window and records whether it was showing, then shows
	 * the dialog and watches the anchor's layout passes to catch rotation.
	 */
	@SuppressLint("InlinedApi")
	public void show(final View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) mColorGradationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mIsSoftInputShow = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		show();
		mAnchorView = view;
		view.addOnLayoutChangeListener(mLayoutChangeListener);
	}
	
	/**
	 * Consuming ACTION_DOWN means the seek bar never receives the press; the later events of the
	 * gesture still reach its own handling.
	 */
	private View.OnTouchListener mColorSeekBarOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				return true;
			}
			
			return false;
		}
	};

	private SeekBar.OnSeekBarChangeListener mOnColorSeekBarChangeListener =
		new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Maps progress 0 to 255 back to value, e.g. 127 gives about 0.498; hue and
				// saturation stay as the wheel left them.
				mHsv[2] = progress/255f;
				mCurrentColor = Color.HSVToColor(mHsv);
				pickedColorView.setBackgroundColor(mCurrentColor);
				pickedColorView.invalidate();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		};

		/**
		 * On focus, shows the ring centered horizontally and aligned to the top of the view whose
		 * id matches the circle's parent, and marks the circle selected; on loss, hides the ring.
		 */
		private View.OnFocusChangeListener mColorFocusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				View cursorView = (View) v.getParent();
				
				if(hasFocus) {
					RelativeLayout.LayoutParams param = (LayoutParams) mColorFocusedCursor.getLayoutParams();
					param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					param.addRule(RelativeLayout.ALIGN_TOP, cursorView.getId());
					mColorFocusedCursor.setLayoutParams(param);
					mColorFocusedCursor.setVisibility(View.VISIBLE);
					mRecentColorLayout.invalidate();
					
					v.setSelected(true);
					v.invalidate();
				} else {
					mColorFocusedCursor.setVisibility(View.GONE);
					v.setSelected(false);
					v.invalidate();
				}
			}
		};

		/**
		 * Finds the tapped circle, makes its stored color current and syncs the seek bar and wheel
		 * to it. If no circle matched, or below ICS, it returns before the short selection flash.
		 */
		private View.OnClickListener mRecentColorClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = 0;
				
				while(i < RECENT_COLOR_BUTTON_MAX) {
					if(v == mColorButtons[i]) {
						mCurrentColor = mColorTableSet[i];
						pickedColorView.setBackgroundColor(mCurrentColor);
						setColorForGradient(mCurrentColor);
						break;
					}
					
					i++;
				}

				pickedColorView.invalidate();
				
				if(i == RECENT_COLOR_BUTTON_MAX || SDK_VERSION < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					return;
				}
				
				mColorButtons[i].setSelected(true);
				// The selected look lasts 100 ms, then is cleared on the tapped circle and on
				// whichever circle has focus, if any. The mParentlayout check skips this after
				// close.
				mColorButtons[i].postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mParentlayout != null) {
							int focusedRecentColorIndex = getFocusedRecentColorIndex();
							
							if (focusedRecentColorIndex != -1) {
								mColorButtons[focusedRecentColorIndex].setSelected(false);
							}
							v.setSelected(false);
						}
					}
				}, 100);
			}
		};

		/**
		 * Saves before notifying, so the reported color is already first in the recent list.
		 */
		private View.OnClickListener mDoneButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveRecentColors();
				
				if (mColorPickerGradientChangedListener != null) {
					mColorPickerGradientChangedListener.onGradientChanged(mCurrentColor);
				}
				
				dismiss();
			}
		};

		/**
		 * On a layout pass after an orientation change, rebuilds the whole view tree for the new
		 * orientation. Focus is remembered first and then restored: Done takes priority, otherwise
		 * the previously focused recent circle.
		 */
		private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (mColorGradationContext != null) {
					int orientation = mColorGradationContext.getResources().getConfiguration().orientation;
					
					if (orientation != mCurrentOrientation) {
						mCurrentOrientation = orientation;
						
						if (mParentlayout != null) {
							// Holds whether Done had focus.
							boolean wasDoneButtonEnabled = doneTextView.isFocused();
							int focusedRecentColorIndex = getFocusedRecentColorIndex();
							
							mParentlayout.removeAllViews();
							initView();
							
							setContentView(mParentlayout);
							setListener();
							
							// The seek bar, the track and the wheel cursor are rebuilt with
							// defaults, so the kept color is applied again.
							setColorForGradient(mCurrentColor);
							
							if (wasDoneButtonEnabled) {
								doneTextView.requestFocus();
							}
							
							if (!wasDoneButtonEnabled && focusedRecentColorIndex != -1) {
								mColorButtons[focusedRecentColorIndex].requestFocus();
							}
						}
					}
				}
			}
		};
	
	/**
	 * Paints a full hue sweep disc of radius mRadius and a white-to-transparent radial overlay of
	 * radius ORBITAL_RADIUS, so saturation falls from the rim toward the white center, then draws
	 * the cursor. Touches write hue and saturation into the popup's shared mHsv.
	 */
	public static class GradientView extends View {
		SpenColorGradationPopup popup;
		private Paint mCursorPaint;
		private Bitmap mCursorBitmap;
		private Paint mHuePaint;
		/**
		 * Red appears at both ends so the sweep closes without a seam.
		 */
		private int[] mHueColors = {
			Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
			Color.GREEN, Color.YELLOW, Color.RED
		};

		private Paint mSaturationPaint;
		
		private float mCurX, mCurY;
		

		public GradientView(SpenColorGradationPopup popup, Context context) {
			super(context);
			this.popup = popup;
			mCursorPaint = new Paint();
			
			// Both shaders are centered at (mRadius, mRadius), the middle of the square view.
			SweepGradient hueShader = new SweepGradient(popup.mRadius, popup.mRadius, mHueColors, null);
			mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mHuePaint.setShader(hueShader);
			mHuePaint.setStyle(Paint.Style.FILL);

			RadialGradient saturationShader =  new RadialGradient(popup.mRadius, popup.mRadius, popup.ORBITAL_RADIUS, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
			mSaturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mSaturationPaint.setShader(saturationShader);
			// The cursor bitmap is loaded at PORTRAIT_POINT_SIZE_DP but centered in onDraw using
			// half of PORTRAIT_POINT_SIZE.
			mCursorBitmap = ((BitmapDrawable)popup.mUtilImage.setDrawableImg(pointCircle, PORTRAIT_POINT_SIZE_DP, PORTRAIT_POINT_SIZE_DP)).getBitmap();
			// The view is a square as wide as the wheel.
			setLayoutParams(new RelativeLayout.LayoutParams(popup.mRadius*2, popup.mRadius*2));
		}

		public void close() {
			mCursorPaint = null;
			mHueColors = null;
			mHuePaint = null;
			mSaturationPaint = null;
			popup.mUtilImage.unbindDrawables(this);
			if(mCursorBitmap != null) {
				mCursorBitmap.recycle();
				mCursorBitmap = null;
			}
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			canvas.drawCircle(popup.mRadius, popup.mRadius, popup.mRadius, mHuePaint);
			canvas.drawCircle(popup.mRadius, popup.mRadius, popup.ORBITAL_RADIUS,  mSaturationPaint);
			canvas.drawBitmap(mCursorBitmap, mCurX - PORTRAIT_POINT_SIZE/2,
					mCurY - PORTRAIT_POINT_SIZE/2, mCursorPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// After close the context is null, and touches are swallowed without effect.
			if(popup.mColorGradationContext == null) {
				return true;
			}

			mCurX = event.getX();
			mCurY = event.getY();

			float distance = (float)Math.sqrt(Math.pow(mCurX-popup.mRadius, 2) + Math.pow(mCurY-popup.mRadius, 2));
			// A press outside the wheel is declined so the gesture is not tracked; later moves may
			// leave the wheel and are clamped below.
			if(event.getAction() == MotionEvent.ACTION_DOWN && distance > popup.mRadius) {
				return false;
			}
			
			
			// Stops the enclosing scroll views from taking over the drag.
			if(event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			
			// A new press resets brightness to full. setProgress(255) also fires the seek bar
			// listener, which sets the value again.
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				popup.mHsv[2] = 1.0f;
				popup.mColorSeekBar.setProgress(255);
			}

			// Keep the cursor on the saturation circle when touching outside it
			if(distance > popup.ORBITAL_RADIUS) {
				// Projects the point onto the saturation circle. With mRadius 150 and
				// ORBITAL_RADIUS 140, a touch at (300,150) is 150 away and maps to (290,150).
				mCurX = popup.mRadius+(float)(popup.ORBITAL_RADIUS*(event.getX()-popup.mRadius)/distance);
				mCurY = popup.mRadius+(float)(popup.ORBITAL_RADIUS*(event.getY()-popup.mRadius)/distance);
			}

			// Hue in degrees from the center. The top point (150,10) gives atan2(-140,0) = -90,
			// plus 180 = 90; the leftmost point (10,150) gives 0 + 180 = 180.
			popup.mHsv[0] = (float)(180*Math.atan2((mCurY-popup.mRadius), (popup.mRadius-mCurX))/Math.PI) + 180.0f;
			// Distance over orbital radius, e.g. 70 / 140 gives saturation 0.5.
			popup.mHsv[1] = distance/popup.ORBITAL_RADIUS;
			popup.mCurrentColor = Color.HSVToColor(popup.mHsv);
			
			// The track's right stop follows the picked color.
			popup.mColors[1] = popup.mCurrentColor;
			popup.progressDrawable.setColors(popup.mColors);
			popup.mColorSeekBar.setProgressDrawable(popup.progressDrawable);
			popup.pickedColorView.setBackgroundColor(popup.mCurrentColor);
			popup.pickedColorView.invalidate();
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				popup.pickerRound.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			}
			invalidate();
			return true;
		}


		/**
		 * Inverse of the touch mapping: hue 90 and saturation 1 with mRadius 150 and
		 * ORBITAL_RADIUS 140 give x = 150 + 140*cos 90° = 150 and y = 150 - 140*sin 90° = 10,
		 * truncated to whole pixels.
		 */
		protected void updateCursorPosition() {
			float distance = popup.ORBITAL_RADIUS*popup.mHsv[1];

			double rad = popup.mHsv[0]*Math.PI/180.0;

			mCurX = (int)(popup.mRadius+distance*Math.cos(rad));
			mCurY = (int)(popup.mRadius-distance*Math.sin(rad));

			invalidate();
		}
	}
}
