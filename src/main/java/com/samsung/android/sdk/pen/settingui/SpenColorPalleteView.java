/*
 * A two-page color palette widget built from an inflated layout whose children are, in order, the
 * previous arrow, ten item buttons, the next arrow, a selection cursor and a focus cursor. Each
 * page holds eight color swatches, followed by a palette item at index 8 and a color picker item
 * at index 9. The arrow listeners change mCurrentTable and call setColorTable to repaint the
 * swatches. Touch, hover and focus listeners place the cursor views by copying a button's margins.
 * A completed tap records the selection and reports the color and item index to
 * OnColorChangedListener. setColor goes the other way, finding the page and swatch that hold a
 * given color.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Array;

class SpenColorPalleteView extends RelativeLayout {
    /**
     * Color filters for the arrow images: the dim value marks a disabled arrow, the normal value
     * an enabled one.
     */
    private static final int BUTTON_COLOR_DIM = 1300793480;
    private static final int BUTTON_COLOR_NORMAL = -7829368;
    private static final int COLOR_BUTTON_MAX = 10;
    /**
     * Swatches per page; item buttons 8 and 9 sit past the swatches, so COLOR_BUTTON_MAX exceeds
     * this by two.
     */
    private static final int COLOR_ITEM_NUM_MAX = 8;
    private static final String COLOR_PALETTE_LAYOUT_VERSION = "setting_color_palette_layout_v41";
    private static final int COLOR_TABLE_NUM = 2;
    /**
     * Item buttons get consecutive ids from this base, 12071003 through 12071012, so neighbours
     * are found by adding or subtracting from it.
     */
    private static final int IB_COLOR_BUTTON_ID = 12071003;
    private static final int IB_NEXT_COLOR_BUTTON_ID = 12071002;
    private static final int IB_PREVIOUS_COLOR_BUTTON_ID = 12071001;
    /**
     * Static, yet reassigned from layout resources by every constructor before initView uses them
     * for the arrow images.
     */
    private static int NEXT_BUTTON_HEIGHT = 0;
    private static int NEXT_BUTTON_WIDTH = 0;
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Static name table shared by all instances; it is only read inside initColorTable, right
     * after being filled.
     */
    private static String[][] mColorTableSetStringName = null;
    private static final String mColorFocusStringPath = "snote_color_focus";
    private static final String mColorGradientStringPath = "snote_color_gradient_2";
    private static final String mColorSelectedStringPath = "snote_color_select";
    private static final String mColorSpoidDimStringPath = "snote_color_spoid_dim_sdk4";
    private static final String mColorSpoidStringPath = "snote_color_spoid_sdk4";
    private static final String mNextStringPath = "snote_color_palette_arrow_next";
    private static final String mPreviousStringPath = "snote_color_palette_arrow_previous";
    Button mBackButton;
    ImageView mBackButtonImage;
    RelativeLayout[] mColorButtons;
    /**
     * Indexed [page][swatch], two pages of eight colors, filled from typed-array resources.
     */
    int[][] mColorTableSet = null;
    protected String[][] mColorContentDescritionTableSet = null;
    OnColorChangedListener mColorChangedListener;
    View mColorFocusedCursor;
    private View mColorSelectedCursor;
    /**
     * Moves the focus cursor onto a hovered button; returning false leaves the hover event
     * unconsumed.
     */
    private final OnHoverListener mColorButtonHoverListener = new OnHoverListener() {
        public boolean onHover(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) SpenColorPalleteView.this.mColorFocusedCursor.getLayoutParams();
                fp.leftMargin = params.leftMargin;
                fp.topMargin = params.topMargin;
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.VISIBLE);
                SpenColorPalleteView.this.mColorFocusedCursor.setLayoutParams(fp);
            } else if ((event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) && SpenColorPalleteView.this.isTalkbackEnable) {
                // The cursor is hidden on exit or move only when setColorFocusOnTalkback has
                // turned the flag on, so without it the cursor stays where the hover put it.
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.GONE);
            }
            return false;
        }
    };
    private final OnFocusChangeListener mColorFocusChangeListener = new OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            // Guards against focus events arriving when there is no focus cursor to move.
            if (SpenColorPalleteView.this.mColorFocusedCursor == null) {
                return;
            }
            if (!hasFocus) {
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) SpenColorPalleteView.this.mColorFocusedCursor.getLayoutParams();
                fp.leftMargin = params.leftMargin;
                fp.topMargin = params.topMargin;
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.VISIBLE);
                SpenColorPalleteView.this.mColorFocusedCursor.setLayoutParams(fp);
            }
        }
    };
    private final OnTouchListener mColorTouchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Press shows the focus cursor over the pressed button by copying that button's
            // margins, which works because buttons and cursor share the same parent layout.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) SpenColorPalleteView.this.mColorFocusedCursor.getLayoutParams();
                fp.leftMargin = params.leftMargin;
                fp.topMargin = params.topMargin;
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.VISIBLE);
                SpenColorPalleteView.this.mColorFocusedCursor.setLayoutParams(fp);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Dragging outside the button's bounds hides the cursor, but the gesture is still
                // consumed.
                if (event.getX() < 0.0f || event.getX() > ((float) v.getWidth()) || event.getY() < 0.0f || event.getY() > ((float) v.getHeight())) {
                    SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.GONE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                SpenColorPalleteView.this.mColorFocusedCursor.setVisibility(View.GONE);
                // The release must be strictly inside the button: with a width of 60, x = 60 or x
                // = 0 returns without selecting anything.
                if (event.getX() <= 0.0f || event.getX() >= ((float) v.getWidth()) || event.getY() <= 0.0f || event.getY() >= ((float) v.getHeight())) {
                    return true;
                }
                int i = 0;
                while (i < SpenColorPalleteView.this.mColorButtons.length) {
                    if (v.equals(SpenColorPalleteView.this.mColorButtons[i])) {
                        // The picker item, index 9, does not move the selection cursor.
                        if (i != 9) {
                            SpenColorPalleteView.this.setColorSelected(i);
                        }
                        // Only a swatch changes the color, read from the shown page; for items 8
                        // and 9 mCurrentColor stays as it was.
                        if (i < 8) {
                            SpenColorPalleteView.this.mSelectedTable = SpenColorPalleteView.this.mCurrentTable;
                            SpenColorPalleteView.this.mCurrentColor = SpenColorPalleteView.this.mColorTableSet[SpenColorPalleteView.this.mCurrentTable][i];
                        }
                        // The listener gets the current color plus the item index, so a receiver
                        // tells swatches (0–7) from the palette (8) and picker (9) items by index.
                        if (SpenColorPalleteView.this.mColorChangedListener != null) {
                            SpenColorPalleteView.this.mColorChangedListener.colorChanged(SpenColorPalleteView.this.mCurrentColor, i);
                        }
                        return true;
                    } else {
                        i++;
                    }
                }
            }
            return true;
        }
    };
    Button mNextButton;
    ImageView mNextButtonImage;
    private final View.OnClickListener mNextPalletButtonClickListenter = new View.OnClickListener() {
        public void onClick(View v) {
            // Only page 0 can advance: the back arrow is enabled, the next arrow disabled, and
            // then the page is switched. The literal filter equals BUTTON_COLOR_NORMAL.
            if (SpenColorPalleteView.this.mCurrentTable < 1) {
                if (SpenColorPalleteView.this.mCurrentTable == 0) {
                    SpenColorPalleteView.this.mBackButton.setEnabled(true);
                    SpenColorPalleteView.this.mBackButtonImage.setColorFilter(-7829368, PorterDuff.Mode.SRC_ATOP);
                }
                if (SpenColorPalleteView.this.mCurrentTable == 0) {
                    SpenColorPalleteView.this.mNextButton.setEnabled(false);
                    SpenColorPalleteView.this.mNextButtonImage.setColorFilter(SpenColorPalleteView.BUTTON_COLOR_DIM, PorterDuff.Mode.SRC_ATOP);
                }
                SpenColorPalleteView spenColorPalleteView = SpenColorPalleteView.this;
                // The page changes only after the arrow states are set; setColorTable then
                // repaints the swatches and descriptions for the new page.
                spenColorPalleteView.mCurrentTable++;
                SpenColorPalleteView.this.setColorTable();
            }
        }
    };
    private final View.OnClickListener mBackPalletButtonClickListenter = new View.OnClickListener() {
        public void onClick(View v) {
            // Mirror of the next handler: only page 1 can go back, re-enabling next and disabling
            // back.
            if (SpenColorPalleteView.this.mCurrentTable > 0) {
                if (SpenColorPalleteView.this.mCurrentTable == 1) {
                    SpenColorPalleteView.this.mNextButton.setEnabled(true);
                    SpenColorPalleteView.this.mNextButtonImage.setColorFilter(-7829368, PorterDuff.Mode.SRC_ATOP);
                }
                if (SpenColorPalleteView.this.mCurrentTable == 1) {
                    SpenColorPalleteView.this.mBackButton.setEnabled(false);
                    SpenColorPalleteView.this.mBackButtonImage.setColorFilter(SpenColorPalleteView.BUTTON_COLOR_DIM, PorterDuff.Mode.SRC_ATOP);
                }
                SpenColorPalleteView spenColorPalleteView = SpenColorPalleteView.this;
                spenColorPalleteView.mCurrentTable--;
                SpenColorPalleteView.this.setColorTable();
            }
        }
    };
    /**
     * Last color chosen or set, always kept with a full alpha byte by setColor.
     */
    int mCurrentColor = Color.BLACK;
    int mCurrentTable = 0;
    /**
     * Page that holds the current selection, which can differ from mCurrentTable while the user
     * browses the other page.
     */
    int mSelectedTable = 0;
    /**
     * Item under the selection cursor; values 8 and above mean the palette or picker item, which
     * are shown on both pages.
     */
    private int mSelectedItemIndex = 0;
    private final String mCustom_imagepath;
    boolean isTalkbackEnable = false;
    private SPenUtilImage mUtilImage;
    private SpenUtilLayout mUtilLayout;
    private SPenUtilText mUtilText;
    private RelativeLayout mTotalLayout;
    private SpenUtilTypedArray mUtilTypedArray;

    interface OnColorChangedListener {
        void colorChanged(int color, int index);
    }

    /**
     * Order matters: the utilities and arrow sizes are needed by initView, initView builds the
     * buttons and color tables that setListener and setColor read, and setColor places the cursor
     * for the initial color.
     */
    public SpenColorPalleteView(Context context, String custom_imagepath, int selectedColor) {
        super(context);
        this.mCustom_imagepath = custom_imagepath;
        this.mUtilImage = new SPenUtilImage(context, this.mCustom_imagepath, 1.0f);
        this.mUtilLayout = new SpenUtilLayout(context);
        this.mUtilText = new SPenUtilText(context);
        this.mUtilTypedArray = new SpenUtilTypedArray(context);
        NEXT_BUTTON_WIDTH = this.mUtilLayout.getInteger("color_pallete_next_image_width");
        NEXT_BUTTON_HEIGHT = this.mUtilLayout.getInteger("color_pallete_next_image_height");
        initView();
        setListener();
        setColor(selectedColor);
    }

    private void initColorTable() {
        // Builds a 2×8 int array reflectively; each row is filled from resources whose names end
        // in "1" and "2".
        this.mColorTableSet = (int[][]) Array.newInstance(Integer.TYPE, new int[]{COLOR_TABLE_NUM, COLOR_ITEM_NUM_MAX});
        for (int i = 0; i < this.mColorTableSet.length; i++) {
            this.mUtilTypedArray.setColorArray(this.mColorTableSet[i], "spen_setting_v40_color_table_" + new Integer(i + 1).toString());
        }
        // Name and description tables are 2×10, one entry per item button, though only the first
        // eight names per page are used.
        mColorTableSetStringName = (String[][]) Array.newInstance(String.class, new int[]{COLOR_TABLE_NUM, COLOR_BUTTON_MAX});
        this.mColorContentDescritionTableSet = (String[][]) Array.newInstance(String.class, new int[]{COLOR_TABLE_NUM, COLOR_BUTTON_MAX});
        for (int i2 = 0; i2 < mColorTableSetStringName.length; i2++) {
            this.mUtilTypedArray.setStringArray(mColorTableSetStringName[i2], "spen_setting_v40_color_table_string_" + new Integer(i2 + 1).toString());
        }
        // Periods are stripped from the "tap to apply" text before it is appended to every
        // description.
        String suffix = this.mUtilText.setString("string_color_tap_to_apply").replace(".", "");
        for (int i3 = 0; i3 < this.mColorContentDescritionTableSet.length; i3++) {
            for (int j = 0; j < COLOR_BUTTON_MAX; j++) {
                // Index 8 reads as the palette and index 9 as the color picker; indexes 0–7 use
                // that page's color name, e.g. page 0, item 3 becomes its name, a space, then the
                // suffix.
                if (j == COLOR_ITEM_NUM_MAX) {
                    this.mColorContentDescritionTableSet[i3][j] = new StringBuilder(String.valueOf(this.mUtilText.setString("string_color_palette"))).append(" ").append(suffix).toString();
                } else if (j == COLOR_BUTTON_MAX - 1) {
                    this.mColorContentDescritionTableSet[i3][j] = new StringBuilder(String.valueOf(this.mUtilText.setString("string_color_picker_tts"))).append(" ").append(suffix).toString();
                } else {
                    this.mColorContentDescritionTableSet[i3][j] = new StringBuilder(String.valueOf(this.mUtilText.setString(mColorTableSetStringName[i3][j]))).append(" ").append(suffix).toString();
                }
            }
        }
        // Runs last because setColorTable needs the item buttons, the selection cursor and both
        // tables in place.
        setColorTable();
    }

    private void initView() {
        // Children are taken by position: 0 is the previous arrow, 1–10 are the item buttons, 11
        // is the next arrow, and 12 and 13 are the selection and focus cursors.
        this.mTotalLayout = (RelativeLayout) this.mUtilLayout.getLayout(COLOR_PALETTE_LAYOUT_VERSION);
        this.mTotalLayout.setBackgroundColor(0);
        if (SDK_VERSION >= 17) {
            // Forces left-to-right so margin-based cursor positions and left/right focus order are
            // not mirrored.
            setLayoutDirection(0);
        }
        this.mColorButtons = new RelativeLayout[COLOR_BUTTON_MAX];
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        RelativeLayout backButtonLayout = (RelativeLayout) this.mTotalLayout.getChildAt(0);
        this.mBackButtonImage = (ImageView) backButtonLayout.getChildAt(0);
        this.mBackButton = (Button) backButtonLayout.getChildAt(1);
        // Page 0 is shown first, so the previous arrow starts disabled and dimmed.
        this.mBackButton.setEnabled(false);
        this.mBackButtonImage.setImageDrawable(this.mUtilImage.setDrawableImg(mPreviousStringPath, NEXT_BUTTON_WIDTH, NEXT_BUTTON_HEIGHT));
        if (SDK_VERSION > 19) {
            this.mBackButton.setBackground(new RippleDrawable(this.mUtilImage.getColorStateList(Color.argb(41, 0, 0, 0)), null, shape));
        }
        this.mBackButtonImage.setColorFilter(BUTTON_COLOR_DIM, PorterDuff.Mode.SRC_ATOP);
        this.mBackButton.setContentDescription(this.mUtilText.setString("string_previous"));
        this.mBackButton.setId(IB_PREVIOUS_COLOR_BUTTON_ID);
        this.mBackButton.setNextFocusRightId(IB_COLOR_BUTTON_ID);
        // The next arrow follows the ten item buttons, at child index COLOR_BUTTON_MAX + 1.
        RelativeLayout nextButtonLayout = (RelativeLayout) this.mTotalLayout.getChildAt(COLOR_BUTTON_MAX + 1);
        this.mNextButtonImage = (ImageView) nextButtonLayout.getChildAt(0);
        this.mNextButton = (Button) nextButtonLayout.getChildAt(1);
        this.mNextButtonImage.setImageDrawable(this.mUtilImage.setDrawableImg(mNextStringPath, NEXT_BUTTON_WIDTH, NEXT_BUTTON_HEIGHT));
        if (SDK_VERSION > 19) {
            this.mNextButton.setBackground(new RippleDrawable(this.mUtilImage.getColorStateList(Color.argb(41, 0, 0, 0)), null, shape));
        }
        this.mNextButtonImage.setColorFilter(BUTTON_COLOR_NORMAL, PorterDuff.Mode.SRC_ATOP);
        this.mNextButton.setContentDescription(this.mUtilText.setString("string_next"));
        this.mNextButton.setId(IB_NEXT_COLOR_BUTTON_ID);
        // The id equals IB_COLOR_BUTTON_ID + 4, the last button of the first row.
        this.mNextButton.setNextFocusLeftId(12071007);
        this.mColorSelectedCursor = this.mTotalLayout.getChildAt(COLOR_BUTTON_MAX + 2);
        this.mColorSelectedCursor.setBackground(this.mUtilImage.setDrawableImg(mColorSelectedStringPath));
        this.mColorFocusedCursor = this.mTotalLayout.getChildAt(COLOR_BUTTON_MAX + 3);
        this.mColorFocusedCursor.setBackground(this.mUtilImage.setDrawableImg(mColorFocusStringPath));
        for (int i = 0; i < COLOR_BUTTON_MAX; i++) {
            RelativeLayout button = (RelativeLayout) this.mTotalLayout.getChildAt(i + 1);
            button.setId(IB_COLOR_BUTTON_ID + i);
            // Two rows of five buttons: row ends lead to the previous/next arrows
            if (i == 0 || i == 5) {
                button.setNextFocusLeftId(IB_PREVIOUS_COLOR_BUTTON_ID);
                button.setNextFocusRightId((IB_COLOR_BUTTON_ID + i) + 1);
            } else if (i == 4 || i == COLOR_BUTTON_MAX - 1) {
                button.setNextFocusLeftId((IB_COLOR_BUTTON_ID + i) - 1);
                button.setNextFocusRightId(IB_NEXT_COLOR_BUTTON_ID);
            } else {
                button.setNextFocusLeftId((IB_COLOR_BUTTON_ID + i) - 1);
                button.setNextFocusRightId((IB_COLOR_BUTTON_ID + i) + 1);
            }
            // Up and down move between rows by five: button 2 goes down to button 7, and button 7
            // goes up to button 2.
            if (i < 5) {
                button.setNextFocusDownId((IB_COLOR_BUTTON_ID + i) + 5);
            } else {
                button.setNextFocusUpId((IB_COLOR_BUTTON_ID + i) - 5);
            }
            if (SDK_VERSION > 19) {
                // On newer APIs every item background is a RippleDrawable whose content layer is
                // the real drawable, which setColorTable later unwraps.
                if (i == COLOR_ITEM_NUM_MAX) {
                    button.getChildAt(0).setBackground(new RippleDrawable(this.mUtilImage.getColorStateList(Color.argb(41, 0, 0, 0)), this.mUtilImage.setDrawableImg(mColorGradientStringPath), null));
                } else if (i == COLOR_BUTTON_MAX - 1) {
                    // The first matching state wins, so only the pressed state gets the
                    // translucent ripple color; focused and idle states get 0.
                    int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_focused},
                            {-android.R.attr.state_pressed}, {-android.R.attr.state_focused}};
                    button.getChildAt(0).setBackground(new RippleDrawable(new ColorStateList(states, new int[]{Color.argb(41, 0, 0, 0), 0, 0, 0}), this.mUtilImage.setDrawableImg(mColorSpoidStringPath), null));
                } else {
                    button.getChildAt(0).setBackground(new RippleDrawable(this.mUtilImage.getColorStateList(Color.argb(41, 0, 0, 0)), this.mUtilImage.setDrawableImg("color_circle_shape"), null));
                }
            } else if (i == COLOR_ITEM_NUM_MAX) {
                button.getChildAt(0).setBackground(this.mUtilImage.setDrawableImg(mColorGradientStringPath));
            } else if (i == COLOR_BUTTON_MAX - 1) {
                button.getChildAt(0).setBackground(this.mUtilImage.setDrawableImg(mColorSpoidStringPath));
            } else {
                button.getChildAt(0).setBackground(this.mUtilImage.setDrawableImg("color_circle_shape"));
            }
            this.mColorButtons[i] = button;
        }
        // Color tables are loaded only after all ten buttons exist, since loading ends by
        // repainting them.
        initColorTable();
        addView(this.mTotalLayout);
    }

    /**
     * Records the item and shows the selection cursor at that button's margins; the item must be
     * 0–9.
     */
    final void setColorSelected(int item) {
        this.mSelectedItemIndex = item;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mColorButtons[item].getLayoutParams();
        RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) this.mColorSelectedCursor.getLayoutParams();
        fp.leftMargin = params.leftMargin;
        fp.topMargin = params.topMargin;
        this.mColorSelectedCursor.setVisibility(View.VISIBLE);
        this.mColorSelectedCursor.setLayoutParams(fp);
    }

    final void setColorTable() {
        // The cursor is shown for the palette or picker item, or when the shown page is the
        // selected page; it is hidden while browsing the other page after a swatch pick.
        if (this.mSelectedItemIndex >= COLOR_ITEM_NUM_MAX || this.mSelectedTable == this.mCurrentTable) {
            this.mColorSelectedCursor.setVisibility(View.VISIBLE);
        } else {
            this.mColorSelectedCursor.setVisibility(View.GONE);
        }
        for (int i = 0; i < COLOR_ITEM_NUM_MAX; i++) {
            GradientDrawable gradientDrawable;
            if (SDK_VERSION > 19) {
                // Takes layer 0 of the ripple and casts it, so the swatch drawable must be a
                // GradientDrawable or this throws.
                gradientDrawable = (GradientDrawable) ((RippleDrawable) this.mColorButtons[i].getChildAt(0).getBackground()).getDrawable(0);
            } else {
                gradientDrawable = (GradientDrawable) this.mColorButtons[i].getChildAt(0).getBackground();
            }
            gradientDrawable.setColor(this.mColorTableSet[this.mCurrentTable][i]);
        }
        // All ten descriptions are swapped, including the palette and picker entries, which read
        // the same on both pages.
        for (int i2 = 0; i2 < COLOR_BUTTON_MAX; i2++) {
            this.mColorButtons[i2].setContentDescription(this.mColorContentDescritionTableSet[this.mCurrentTable][i2]);
        }
    }

    private void setListener() {
        if (this.mNextButton != null) {
            this.mNextButton.setOnClickListener(this.mNextPalletButtonClickListenter);
        }
        if (this.mBackButton != null) {
            this.mBackButton.setOnClickListener(this.mBackPalletButtonClickListenter);
        }
        for (int i = 0; i < COLOR_BUTTON_MAX; i++) {
            if (this.mColorButtons[i] != null) {
                this.mColorButtons[i].setOnTouchListener(this.mColorTouchListener);
                this.mColorButtons[i].setOnFocusChangeListener(this.mColorFocusChangeListener);
                this.mColorButtons[i].setOnHoverListener(this.mColorButtonHoverListener);
            }
        }
    }

    protected void close() {
        // A null mUtilImage marks the view as closed, so a second call does nothing; afterwards
        // the methods that index the button or color arrays must not be called.
        if (this.mUtilImage != null) {
            this.mColorTableSet = null;
            mColorTableSetStringName = null;
            this.mColorContentDescritionTableSet = null;
            this.mColorButtons = null;
            this.mUtilLayout = null;
            this.mUtilText = null;
            this.mUtilTypedArray = null;
            this.mColorChangedListener = null;
            // Drawables are unbound before the image helper reference is dropped.
            this.mUtilImage.unbindDrawables(this);
            this.mUtilImage = null;
        }
    }

    public void setColor(int color) {
        int i;
        // The alpha byte is forced to full, so 0x00FF0000 is matched as 0xFFFF0000 against the
        // opaque table entries.
        this.mCurrentColor = 0xff000000 | color;
        int itemNum = -1;
        // The last table holding the color decides the shown table and item
        for (int i2 = 0; i2 < COLOR_TABLE_NUM; i2++) {
            for (i = 0; i < COLOR_ITEM_NUM_MAX; i++) {
                if (this.mCurrentColor == this.mColorTableSet[i2][i]) {
                    this.mCurrentTable = i2;
                    itemNum = i;
                    break;
                }
            }
        }
        // A color on neither page selects the palette item (index 8) and returns early, leaving
        // the shown page, the arrows and mSelectedTable unchanged.
        if (itemNum == -1) {
            setColorSelected(COLOR_ITEM_NUM_MAX);
            return;
        }
        // Arrow states follow the found page: page 0 disables previous, page 1 disables next.
        if (this.mCurrentTable == 0) {
            this.mBackButton.setEnabled(false);
            this.mBackButtonImage.setColorFilter(BUTTON_COLOR_DIM, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.mBackButton.setEnabled(true);
            this.mBackButtonImage.setColorFilter(BUTTON_COLOR_NORMAL, PorterDuff.Mode.SRC_ATOP);
        }
        if (this.mCurrentTable == 1) {
            this.mNextButton.setEnabled(false);
            this.mNextButtonImage.setColorFilter(BUTTON_COLOR_DIM, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.mNextButton.setEnabled(true);
            this.mNextButtonImage.setColorFilter(BUTTON_COLOR_NORMAL, PorterDuff.Mode.SRC_ATOP);
        }
        // The selection is recorded before setColorTable so that its visibility check sees the new
        // item and page.
        setColorSelected(itemNum);
        this.mSelectedTable = this.mCurrentTable;
        setColorTable();
    }

    public void setColorChangeListener(OnColorChangedListener listener) {
        this.mColorChangedListener = listener;
    }

    protected void setColorFocusOnTalkback(boolean enable) {
        this.isTalkbackEnable = enable;
    }

    public void setColorPickerEnable(boolean enable) {
        if (enable) {
            // Swaps the picker icon between its normal and dim images and enables or disables the
            // button to match.
            this.mColorButtons[COLOR_BUTTON_MAX - 1].getChildAt(0).setBackground(this.mUtilImage.setDrawableImg(mColorSpoidStringPath));
            this.mColorButtons[COLOR_BUTTON_MAX - 1].setEnabled(true);
            return;
        }
        this.mColorButtons[COLOR_BUTTON_MAX - 1].getChildAt(0).setBackground(this.mUtilImage.setDrawableImg(mColorSpoidDimStringPath));
        this.mColorButtons[COLOR_BUTTON_MAX - 1].setEnabled(false);
    }

    public void setMontblancColorPalette(boolean set) {
    }
}
