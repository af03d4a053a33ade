package com.samsung.android.sdk.pen.settingui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A popup list of font names. The adapter colours the row at mSelectedIndex and picks each row's
 * typeface by its position.
 */
class SPenDropdownFontName extends SPenDropdownView implements AdapterView.OnItemClickListener {
    static int SELECTED_ICON_COLOR = -112894;
    private static final String mDropdownFocusPath = "tw_spinner_list_focused_holo_light";
    private static final String mDropdownPressPath = "tw_spinner_list_pressed_holo_light";
    protected static final String mDefaultPath = "";
    private static final String mDropdownNormalPath = "";
    private SPenDropdownFontName$NameDropdownSelectListner mListener = null;
    private ListView mListView;
    AccessibilityManager mAccessibilityManager;
    private View root;
    private ArrayAdapter mAdapter;
    private ArrayList mItemList;
    /**
     * This stays -1 when the current item is not in the list, so no row is highlighted.
     */
    int mSelectedIndex = -1;
    private FrameLayout mDropdownLayout;
    final int LIST_ITEM_HEIGHT;
    final float FONT_SIZE;

    public SPenDropdownFontName(View anchor, ArrayList itemStringArrayList, int width, int height, Rect anchorRect) {
        super(anchor, width, height, anchorRect);
        this.mItemList = itemStringArrayList;
        this.mAccessibilityManager = (AccessibilityManager) this.mContext.getSystemService("accessibility");
        this.LIST_ITEM_HEIGHT = this.mUtilLayout.getDimensionPixelSize("text_dropdown_align_list_item_height");
        this.FONT_SIZE = (float) this.mUtilLayout.getDimensionPixelSize("text_dropdown_font_size");
        this.mDropdownLayout = new FrameLayout(this.mContext);
        this.mDropdownLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        this.mListView = new ListView(this.mContext);
        this.mListView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.mDropdownLayout.addView(this.mListView);
        this.root = this.mDropdownLayout;
        setContentView(this.root);
        this.mAdapter = new SPenDropdownFontName$ListAdapter(this, this.mContext, android.R.layout.simple_list_item_1, this.mItemList);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.setOnItemClickListener(this);
        // Up to SDK 19 a drawable divider one pixel high separates rows. Later versions draw no
        // divider.
        if (mSdkVersion <= 19) {
            this.mListView.setDivider(this.mUtilImage.setDrawableImg("tw_list_divider_holo_light"));
            this.mListView.setDividerHeight(1);
        } else {
            this.mListView.setDivider(null);
        }
        this.window.setWidth(width);
        this.window.setHeight(height);
    }

    /**
     * Dismissing releases every view, so this instance cannot be shown again after rotation.
     */
    public void changeOrientation(Configuration newConfig) {
        dismiss();
    }

    /**
     * mItemList is the caller's list and also backs the adapter, so clearing it empties both and
     * makes show() a no-op afterwards.
     */
    protected void close() {
        this.root = null;
        this.mAdapter = null;
        this.mDropdownLayout = null;
        this.mListView = null;
        this.mListener = null;
        this.mAccessibilityManager = null;
        if (this.mItemList != null) {
            this.mItemList.clear();
            this.mItemList = null;
        }
        super.close();
    }

    public void dismiss() {
        super.dismiss();
        close();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.mListener != null) {
            // This is called before dismiss(), because close() nulls the listener.
            this.mListener.onSelectItem(position);
        }
        dismiss();
    }

    public void setOnItemSelectListner(SPenDropdownFontName$NameDropdownSelectListner listener) {
        this.mListener = listener;
    }

    public void show(View parent, String selectedItem) {
        if (this.mItemList != null) {
            // The lookup uses equals(). A string not in the list gives -1, which leaves the scroll
            // position and highlight unset.
            int index = this.mItemList.indexOf(selectedItem);
            if (index != -1) {
                this.mListView.setSelection(index);
            }
            this.mSelectedIndex = index;
            this.root.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            this.root.measure(-2, -2);
            super.show(parent);
        }
    }
}
