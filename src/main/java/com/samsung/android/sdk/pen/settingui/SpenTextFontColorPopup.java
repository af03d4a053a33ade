/*
 * Builds a popup window that holds a color palette above an anchor view and reports the text color
 * the user picks. The constructor reads pixel dimensions, builds the view tree in totalLayout()
 * and then wires the listeners to the views it created. show() places the popup above the anchor
 * and registers a layout listener that moves it whenever the anchor's bounds change. Each palette
 * pick updates mCurrentColor and is forwarded to the ColorChangedListener. dismiss() unregisters
 * that listener and then calls close(), which releases the drawables, the palette, the observer
 * and the helper objects.
 */
package com.samsung.android.sdk.pen.settingui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SpenTextFontColorPopup extends PopupWindow {
    private static final String TAG = "SpenTextFontColorPopup";

    final View mAnchor;

    private static final int SDK_VERSION = Build.VERSION.SDK_INT;
    private RelativeLayout mPopupLayout;

    private RelativeLayout mTotalLayout;
    private ImageView mBgLayout;
    private TextView mCloseButton;

    private SPenUtilImage mUtilImage;
    private SPenUtilText mUtilText;
    private SpenUtilLayout mUtilLayout;

    private static final String showBgPath = "tw_btn_show_action_text_mtrl";
    private static final String popupBg = "snote_popup_bg";
    private SpenShowButtonBgObserver mSpenSettingObserver;
    private SpenColorPalleteView mColorPalleteView;
    ColorChangedListener mColorChangedListener;
    /**
     * Palette index whose selection also dismisses the popup, after the pick has been forwarded.
     */
    private final int COLOR_PICKER_ITEM = 9;
    protected static final int COLOR_TABLE_NUM = 2;
    protected static final int COLOR_NUM_MAX = 10;
    /**
     * ARGB color shown as selected; the constructor overwrites it and each palette change replaces
     * it.
     */
    int mCurrentColor = 0xFF000000; // BLACK
    /**
     * Y offset from the last show() call; the layout listener computes its own value and does not
     * update this field.
     */
    int mPositionY = 0;

    /**
     * Pixel sizes read from dimension resources in the constructor; they stay zero until then.
     */
    int FONT_LAYOUT_WIDTH = 0;
    int FONT_LAYOUT_HEIGHT = 0;
    int FONT_LAYOUT_MARGINE_BOTTOM = 0;
    int MIN_POSITION_Y = 0;

    private int SHOW_BG_BUTTON_PADDING = 0;
    Context mFontColorContext;
    private AccessibilityManager mAccessibilityManager;

    public interface ColorChangedListener {
        void onColorChanged(int color, int index);
    }

    /**
     * The null check on mUtilImage makes the body run only once, because the block ends by nulling
     * mUtilImage; a second dismiss() then does nothing here. Drawables are unbound while the views
     * are still referenced, and only after that are the references cleared.
     */
    private void close() {
        if (mUtilImage != null) {
            mUtilImage.unbindDrawables(mPopupLayout);
            mUtilImage.unbindDrawables(mBgLayout);
            mBgLayout = null;

            if (mColorPalleteView != null) {
                mColorPalleteView.close();
                mColorPalleteView = null;
            }

            if (mSpenSettingObserver != null) {
                mSpenSettingObserver.close();
                mSpenSettingObserver = null;
            }

            mFontColorContext = null;
            mAccessibilityManager = null;
            mColorChangedListener = null;
            mOnColorChangedListener = null;
            mUtilLayout = null;
            mUtilText = null;
            mUtilImage = null;
        }
    }

    /**
     * Order matters: the dimensions must be read before totalLayout(), which uses them for layout
     * params and text fitting. setListener() must run after totalLayout(), because the close
     * button and the palette view are created there.
     */
    public SpenTextFontColorPopup(Context context, View anchor, int currentColor) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFontColorContext = context;
        mCurrentColor = currentColor;
        this.mAnchor = anchor;
        // A non-null background lets setOutsideTouchable take effect, so a touch outside the
        // window dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        mUtilImage = new SPenUtilImage(context, "", 1.0f);
        mUtilLayout = new SpenUtilLayout(context);
        mUtilText = new SPenUtilText(context);
        mSpenSettingObserver = new SpenShowButtonBgObserver(context, mUtilImage);
        mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        FONT_LAYOUT_WIDTH = mUtilLayout.getDimensionPixelSize("common_total_layout_width");
        FONT_LAYOUT_HEIGHT = mUtilLayout.getDimensionPixelSize("text_font_color_popup_height");
        FONT_LAYOUT_MARGINE_BOTTOM = mUtilLayout.getDimensionPixelSize("text_font_color_popup_margine_bottom");
        MIN_POSITION_Y = mUtilLayout.getDimensionPixelSize("text_font_color_popup_min_y");
        SHOW_BG_BUTTON_PADDING = mUtilLayout.getDimensionPixelSize("text_font_color_show_bg_padding");
        totalLayout();
        setContentView(mPopupLayout);
        setFocusable(true);
        setListener();
    }

    /**
     * Shrinks both text sizes by 1px per pass until their combined unconstrained widths fit
     * totalWidth. For example, a 200px title plus a 180px close label gives 380 > 360, so both
     * sizes drop by 1px and are measured again, repeating until the sum is at most 360.
     */
    private void findMinValue(TextView leftTextView, TextView rightTextView, int totalWidth) {

        float leftTextSize = leftTextView.getTextSize();
        float rightTextSize = rightTextView.getTextSize();

        while (true) {
            leftTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            rightTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            if ((leftTextView.getMeasuredWidth() + rightTextView.getMeasuredWidth()) <= totalWidth) {
                break;
            }

            leftTextSize--;
            rightTextSize--;

            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }

    /**
     * Calls an input-method method by reflection, because it is not part of the public
     * InputMethodManager API. If the method is absent or the call throws, the result is 0, which
     * show() treats as the non-accessory case.
     */
    private int isAccessoryKeyboardState() {
        InputMethodManager inputMethodManager = (InputMethodManager) mAnchor.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        Class<?> ownerClass = inputMethodManager.getClass();

        try {
            Method method = ownerClass.getMethod("isAccessoryKeyboardState", new Class[] {});
            try {
                return (Integer) method.invoke(inputMethodManager);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private boolean isTalkBackOn() {
        // TalkBack counts as on only when accessibility and touch exploration are both enabled.
        return (mAccessibilityManager.isEnabled() && mAccessibilityManager.isTouchExplorationEnabled());
    }

    /**
     * The null checks allow this to run even if layout construction left either view unset.
     */
    private void setListener() {
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(mCloseButtonClickListener);
        }

        if (mColorPalleteView != null) {
            mColorPalleteView.setColorChangeListener(mOnColorChangedListener);
        }
    }

    private final View.OnClickListener mCloseButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private SpenColorPalleteView.OnColorChangedListener mOnColorChangedListener = new SpenColorPalleteView.OnColorChangedListener() {

        @Override
        public void colorChanged(int color, int index) {
            Log.d(TAG, "Color: " + color + " - index: " + index);
            mCurrentColor = color;
            if (mColorChangedListener != null) {
                mColorChangedListener.onColorChanged(color, index);
            }

            // The color is forwarded before dismiss(), because dismiss() runs close(), which nulls
            // mColorChangedListener.
            if (index == COLOR_PICKER_ITEM) {
                dismiss();
            }
        }
    };

    /**
     * Relies on the inflated layout's child order: index 0 is the background ImageView, index 1 is
     * the header (title text, then the close-button container) and index 2 is the palette
     * container. A different structure breaks the casts.
     */
    @SuppressLint("InlinedApi")
    private void totalLayout() {

        mPopupLayout = new RelativeLayout(mFontColorContext);
        if (SDK_VERSION >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right layout so the palette and header keep the same arrangement in
            // RTL locales.
            mPopupLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        mTotalLayout = (RelativeLayout) mUtilLayout.getLayout("setting_font_color_layout_v40");

        LinearLayout.LayoutParams totalLL = new LinearLayout.LayoutParams(FONT_LAYOUT_WIDTH, FONT_LAYOUT_HEIGHT);
        mPopupLayout.setLayoutParams(totalLL);

        // background
        mBgLayout = (ImageView) mTotalLayout.getChildAt(0);
        mBgLayout.setBackground(mUtilImage.setDrawableImg(popupBg));

        RelativeLayout headerLayout = (RelativeLayout) mTotalLayout.getChildAt(1);
        TextView fontColorText = (TextView) headerLayout.getChildAt(0);
        try {
            // The NoSuchMethodError catch below covers runtimes whose Typeface has no such method;
            // any failure just leaves the title's typeface unchanged.
            String fontPath = Typeface.getFontPathFlipFont(mAnchor.getContext(), 1);
            String[] flipFontInfos = fontPath.split("/");

            if (flipFontInfos != null) {
                // Keeps only the last path segment when the path has more than one. For example,
                // "x/y/default" becomes "default", which selects the bundled bold font file.
                if (flipFontInfos.length - 1 > 0) {
                    fontPath = flipFontInfos[flipFontInfos.length - 1];
                }
            }
            if ("monotype".equalsIgnoreCase(fontPath) || "default".equalsIgnoreCase(fontPath) || "".equals(fontPath)) {
                fontColorText.setTypeface(Typeface.createFromFile("/system/fonts/SECRobotoLight-Bold.ttf"));
            } else {
                fontColorText.setTypeface(Typeface.DEFAULT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        fontColorText.setText(mUtilText.setString("string_font_color"));

        // close button
        RelativeLayout closeButtonLayout = (RelativeLayout) headerLayout.getChildAt(1);
        mCloseButton = (TextView) closeButtonLayout.getChildAt(0);
        mCloseButton.setText(mUtilText.setString("string_close").toUpperCase());
        mCloseButton.setContentDescription(mUtilText.setString("string_close"));

        // Runs after both labels are set, so the sizes are fitted to the real strings within the
        // popup width.
        findMinValue(fontColorText, mCloseButton, FONT_LAYOUT_WIDTH);

        mSpenSettingObserver.addButtonBackground(mCloseButton, showBgPath, Color.BLACK, Color.argb(61, 0, 0, 0), SHOW_BG_BUTTON_PADDING);

        mColorPalleteView = new SpenColorPalleteView(mFontColorContext, "", mCurrentColor);
        // The color is passed to the constructor and also set explicitly on the palette.
        mColorPalleteView.setColor(mCurrentColor);
        // With TalkBack active, the palette is asked to give its colors accessibility focus.
        if (isTalkBackOn()) {
            mColorPalleteView.setColorFocusOnTalkback(true);
        }
        RelativeLayout colorPalleteContainer = (RelativeLayout) mTotalLayout.getChildAt(2);
        colorPalleteContainer.addView(mColorPalleteView);

        // The same LinearLayout params that size mPopupLayout are reused for the inflated content.
        mPopupLayout.addView(mTotalLayout, totalLL);
    }

    @Override
    public void dismiss() {
        // Order matters: the window closes first, then the anchor stops notifying this popup, and
        // only then are the views released.
        super.dismiss();
        mAnchor.removeOnLayoutChangeListener(mLayoutChangeListener);
        close();
    }

    public void setColorChangeListener(ColorChangedListener colorChanged) {
        this.mColorChangedListener = colorChanged;
    }

    public void show(View view) {
        // A nonzero accessory-keyboard state makes the popup focusable and hides the soft
        // keyboard; otherwise the popup takes no focus.
        if (isAccessoryKeyboardState() != 0) {
            setFocusable(true);
            ((InputMethodManager) mFontColorContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            setFocusable(false);
        }
        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);

        // Places the popup's top edge its height plus a margin above the anchor. For example,
        // anchor y 800, height 300 and margin 20 give 480; anchor y 200 gives -120, which is
        // raised to MIN_POSITION_Y.
        mPositionY = location[1] - FONT_LAYOUT_HEIGHT - FONT_LAYOUT_MARGINE_BOTTOM;

        if (mPositionY < MIN_POSITION_Y) {
            mPositionY = MIN_POSITION_Y;
        }
        showAtLocation(mAnchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mPositionY);
        // Registered only after showing; dismiss() removes it, so a dismissed popup stops tracking
        // the anchor.
        mAnchor.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    private final View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
            // Layout passes that leave the anchor's bounds unchanged are skipped, so the popup is
            // not updated needlessly.
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return;
            }
            int[] location = new int[2];
            mAnchor.getLocationInWindow(location);
            // Uses the same formula and clamp as show(); in update(), -1 for width and height
            // keeps the current size.
            int positionY = location[1] - FONT_LAYOUT_HEIGHT - FONT_LAYOUT_MARGINE_BOTTOM;

            if (positionY < MIN_POSITION_Y) {
                positionY = MIN_POSITION_Y;
            }

            // keep the popup above the anchor after it moves
            update(0, positionY, -1, -1);
        }
    };
}
