/*
 * Builds the beautify option panel: it inflates a layout resource, labels its header text, keeps
 * its switch, and wires six image buttons found in a second row that starts hidden. The
 * constructor must run initLayout before setListener, since the listener loop only reaches buttons
 * that initBeautifyStyleButtons has added to mBeautifyStyleBtnViews. A click on a style button
 * reads its tag back as an index, marks only that button selected and passes the index to the
 * optional BeautifyStyleButtonClickListener. showBeautifyStyleButtonLayout toggles the button row,
 * and close drops listeners, unbinds drawables and releases the helper objects.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

class SpenPenBeautifyOptionView extends RelativeLayout {

    /**
     * The button row must hold at least this many ImageButton children, because each index up to
     * five is fetched with getChildAt and cast.
     */
    private static final int BEAUTIFY_MAX_STYLEID_COUNT = 6;

    protected static final int BEAUTIFY_STYLEID_HUAI = 0;
    protected static final int BEAUTIFY_STYLEID_HUANG = 0;
    protected static final int BEAUTIFY_STYLEID_RUNNING_HAND_S = 0;
    protected static final int BEAUTIFY_STYLEID_CURSIVE_LM = 0;
    protected static final int BEAUTIFY_STYLEID_HUI = 0;
    protected static final int BEAUTIFY_STYLEID_WANG = 0;


    private ArrayList mBeautifyStyleBtnViews;
    private LinearLayout mTotallayout;
    private RelativeLayout mBeautifyStyleButtonLayout;

    private final Context mBeautifylayoutContext;
    protected String mCustom_imagepath;
    private SPenUtilImage mDrawableImage;
    private SPenUtilText mSPenTextUtil;

    private SpenUtilLayout mLayoutUtil;
    private Switch mSwitch;

    /**
     * Background states shared by every style button: normal, focused and pressed images.
     */
    private static final String popupBtnBgNomalPath = "beautify_brush_normal_v40";
    private static final String popupBtnBgFocusPath = "beautify_brush_focus_v40";
    private static final String popupBtnBgPressPath = "beautify_brush_select_v40";
    static String TAG = "SpenPenBeautifyOptionView";

    public SpenPenBeautifyOptionView(Context c, String image_path) {
        super(c);
        mBeautifylayoutContext = c;

        mCustom_imagepath = image_path;
        mDrawableImage = new SPenUtilImage(mBeautifylayoutContext, mCustom_imagepath, 1.f);
        mSPenTextUtil = new SPenUtilText(mBeautifylayoutContext);
        mLayoutUtil = new SpenUtilLayout(mBeautifylayoutContext);
        new SPenUtilText(mBeautifylayoutContext);
        initLayout();
        setListener();
    }

    /**
     * Wires the buttons only while the list is empty, so a repeated call adds nothing twice.
     */
    private void initBeautifyStyleButtons() {
        String normalImgPathSt = "beautify_chinabrush_mode_0";
        String selectedImgPathSt = "beautify_chinabrush_press_0";
        String focusImgPathSt = "beautify_chinabrush_press_0";
        int len = 0;
        ImageButton btn = null;
        String tag = "";
        if (mBeautifyStyleBtnViews == null) {
            mBeautifyStyleBtnViews = new ArrayList();
        }

        // Expects the first child of the button row to be the LinearLayout that holds the
        // ImageButtons.
        LinearLayout buttonLayout = (LinearLayout) mBeautifyStyleButtonLayout
                .getChildAt(0);
        if (mBeautifyStyleBtnViews.size() <= 0) {
            for (len = 0; len < BEAUTIFY_MAX_STYLEID_COUNT; len++) {
                // Image keys use the 1-based index: len 0 gives "beautify_chinabrush_mode_01_v40"
                // and len 5 gives "beautify_chinabrush_mode_06_v40"; the focus image reuses the
                // press key.
                normalImgPathSt = "beautify_chinabrush_mode_0" + (len + 1) + "_v40";
                selectedImgPathSt = "beautify_chinabrush_press_0" + (len + 1) + "_v40";
                focusImgPathSt = "beautify_chinabrush_press_0" + (len + 1) + "_v40";
                // The tag is the 0-based index as text, e.g. "2", which the click listener parses
                // back into the style id.
                tag = len + "";
                btn = (ImageButton) buttonLayout
                        .getChildAt(len);
                btn.setTag(tag);

                btn.setImageDrawable(mDrawableImage.setDrawableSelectImg(
                        normalImgPathSt, selectedImgPathSt, focusImgPathSt));
                btn.setBackground(
                        mDrawableImage.setDrawableSelectImg(popupBtnBgNomalPath,
                                popupBtnBgPressPath, popupBtnBgFocusPath));
                btn.setSelected(false);
                mBeautifyStyleBtnViews.add(btn);
            }
        }
    }

    private void initLayout() {
        // The layout is read by position: child 0 is the header holding the TextView at 1 and the
        // Switch at 2, and child 1 is the button row.
        mTotallayout = (LinearLayout) mLayoutUtil.getLayout("setting_beautify_option_view_v41");
        RelativeLayout children =  (RelativeLayout) mTotallayout
                .getChildAt(0);
        children.setBackgroundColor(Color.TRANSPARENT);
        TextView text = (TextView) children.getChildAt(1);
        text.setText(mSPenTextUtil.setString("string_beutify"));
        mSwitch = (Switch) children.getChildAt(2);

        mBeautifyStyleButtonLayout = (RelativeLayout) mTotallayout
                .getChildAt(1);
        // Hidden until showBeautifyStyleButtonLayout(true) is called.
        mBeautifyStyleButtonLayout.setVisibility(ViewGroup.GONE);
        initBeautifyStyleButtons();
        addView(mTotallayout);
    }

    public void close() {
        mStyleButtonClickListener = null;
        mBeautifyStyleButtonClickListener = null;
        mSwithChangeListener = null;

        // Unbinding and releasing happen only while mDrawableImage is non-null, so a second close
        // skips them.
        if (mDrawableImage != null) {
            mDrawableImage.unbindDrawables(mTotallayout);
            mTotallayout = null;
            mSPenTextUtil = null;
            mDrawableImage = null;
            mLayoutUtil = null;
        }
    }

    /**
     * Reports GONE when the button row does not exist.
     */
    public int getBeautifyStyleButtonVisibility() {
        if (mBeautifyStyleButtonLayout != null) {
            return mBeautifyStyleButtonLayout.getVisibility();
        } else {
            return ViewGroup.GONE;
        }
    }

    public boolean isSwitchChecked() {
        if (mSwitch != null) {
            return mSwitch.isChecked();
        } else {
            return false;
        }
    }

    private CompoundButton.OnCheckedChangeListener mSwithChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    private void setListener() {
        if (mSwitch != null) {
            mSwitch.setOnCheckedChangeListener(mSwithChangeListener);
        }
        if (mBeautifyStyleBtnViews != null) {
            for (int i = 0; i < mBeautifyStyleBtnViews.size(); i++) {
                ((ImageButton) mBeautifyStyleBtnViews.get(i))
                        .setOnClickListener(mBeautifyStyleButtonClickListener);
            }
        }
    }

    private View.OnClickListener mBeautifyStyleButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag round-trips through a string, so a tag of "3" yields style id 3 for both
            // selection and the callback.
            int id = Integer.parseInt(v.getTag() + "");
            setSelectedButton(id);
            if (mStyleButtonClickListener != null) {
                mStyleButtonClickListener.onButtonClick(id);
            }
        }
    };

    public interface BeautifyStyleButtonClickListener {
        void onButtonClick(int styleID);
    }

    BeautifyStyleButtonClickListener mStyleButtonClickListener;

    public void setBeautifyStyleButtonClickListener(BeautifyStyleButtonClickListener listener) {
        mStyleButtonClickListener = listener;
    }

    public void setChecked(boolean enable) {
        if (mSwitch != null) {
            mSwitch.setChecked(enable);
        }
    }

    /**
     * Leaves at most one button selected; a pos outside 0 to 5 clears every button.
     */
    protected void setSelectedButton(int pos){
        if (mBeautifyStyleBtnViews != null) {
            for (int i = 0; i < mBeautifyStyleBtnViews.size(); i++) {
                if (i == pos) {
                    ((ImageButton) mBeautifyStyleBtnViews.get(i)).setSelected(true);
                } else {
                    ((ImageButton) mBeautifyStyleBtnViews.get(i)).setSelected(false);
                }
            }
        }
    }

    public void showBeautifyStyleButtonLayout(boolean isShow) {
        if (isShow == true) {
            mBeautifyStyleButtonLayout.setVisibility(ViewGroup.VISIBLE);
        } else {
            mBeautifyStyleButtonLayout.setVisibility(ViewGroup.GONE);
        }
    }
}
