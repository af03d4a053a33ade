/*
 * Shows a popup list of font names. The constructor wraps a ListView in a FrameLayout, fills it
 * through the nested ListAdapter from the given string list and sizes the window. show records the
 * index of the current name so the adapter can draw that row in SELECTED_ICON_COLOR. A tap passes
 * the row position to the listener before the popup is dismissed. Each row's typeface comes from
 * its position, so list order decides which font each name is drawn in. dismiss runs close, which
 * drops the views, adapter, listener and list.
 */
package com.samsung.android.sdk.pen.settingui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.sdk.pen.util.SpenFont;

import java.util.ArrayList;
import java.util.List;

class SPenDropdownFontName extends SPenDropdownView implements AdapterView.OnItemClickListener {
    /**
     * Colour int given to the text of the row whose position equals mSelectedIndex.
     */
    static int SELECTED_ICON_COLOR = -112894;
    private static final String mDropdownFocusPath = "tw_spinner_list_focused_holo_light";
    private static final String mDropdownPressPath = "tw_spinner_list_pressed_holo_light";
    protected static final String mDefaultPath = "";
    private static final String mDropdownNormalPath = "";
    private SPenDropdownFontName$NameDropdownSelectListner mListener = null;
    private ListView mListView;
    /**
     * Read by the adapter: rows get the selector background only when this is null or
     * accessibility is not enabled.
     */
    AccessibilityManager mAccessibilityManager;
    private View root;
    private ArrayAdapter mAdapter;
    private ArrayList mItemList;
    /**
     * Row position the adapter highlights; -1 matches no position, so nothing is highlighted until
     * show finds the item.
     */
    int mSelectedIndex = -1;
    private FrameLayout mDropdownLayout;
    /**
     * Pixel sizes read once from dimension resources; the adapter uses FONT_SIZE both as text size
     * and as horizontal row padding.
     */
    final int LIST_ITEM_HEIGHT;
    final float FONT_SIZE;

    public SPenDropdownFontName(View anchor, ArrayList itemStringArrayList, int width, int height, Rect anchorRect) {
        super(anchor, width, height, anchorRect);
        this.mItemList = itemStringArrayList;
        this.mAccessibilityManager = (AccessibilityManager) this.mContext.getSystemService("accessibility");
        this.LIST_ITEM_HEIGHT = this.mUtilLayout.getDimensionPixelSize("text_dropdown_align_list_item_height");
        this.FONT_SIZE = (float) this.mUtilLayout.getDimensionPixelSize("text_dropdown_font_size");
        this.mDropdownLayout = new FrameLayout(this.mContext);
        this.mDropdownLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mListView = new ListView(this.mContext);
        this.mListView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mDropdownLayout.addView(this.mListView);
        this.root = this.mDropdownLayout;
        setContentView(this.root);
        // The adapter receives the same list object as mItemList, so clearing that list in close
        // also empties the adapter's data.
        this.mAdapter = new ListAdapter(this, this.mContext, android.R.layout.simple_list_item_1, this.mItemList);
        this.mListView.setAdapter(this.mAdapter);
        this.mListView.setOnItemClickListener(this);
        // At SDK level 19 or lower a divider drawable 1 px high separates rows; later levels draw
        // no divider.
        if (mSdkVersion <= 19) {
            this.mListView.setDivider(this.mUtilImage.setDrawableImg("tw_list_divider_holo_light"));
            this.mListView.setDividerHeight(1);
        } else {
            this.mListView.setDivider(null);
        }
        this.window.setWidth(width);
        this.window.setHeight(height);
    }

    public void changeOrientation(Configuration newConfig) {
        dismiss();
    }

    protected void close() {
        this.root = null;
        this.mAdapter = null;
        this.mDropdownLayout = null;
        this.mListView = null;
        this.mListener = null;
        this.mAccessibilityManager = null;
        // Empties the caller's list, which the adapter also holds; that list must not be reused
        // after dismiss.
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

    /**
     * Notify first, because dismiss runs close, which sets mListener to null.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.mListener != null) {
            this.mListener.onSelectItem(position);
        }
        dismiss();
    }

    public void setOnItemSelectListner(SPenDropdownFontName$NameDropdownSelectListner listener) {
        this.mListener = listener;
    }

    public void show(View parent, String selectedItem) {
        if (this.mItemList != null) {
            // Example: with items [A, B, C] and selectedItem B, index is 1, so the list scrolls to
            // row 1 and the adapter colours it. An unknown name gives -1: no scroll and no
            // highlight.
            int index = this.mItemList.indexOf(selectedItem);
            if (index != -1) {
                this.mListView.setSelection(index);
            }
            // Set before super.show so the rows drawn in the new window already use it.
            this.mSelectedIndex = index;
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.root.measure(-2, -2);
            super.show(parent);
        }
    }

    /**
     * Draws each font name as a single-line row, ellipsized at the end, in the owner's font size
     * and minimum height, with the typeface for its position.
     */
    static class ListAdapter extends ArrayAdapter {
        final SPenDropdownFontName owner;
        List items;
        Context context;

        public ListAdapter(SPenDropdownFontName owner, Context context, int textViewResourceId, List objects) {
            super(context, textViewResourceId, objects);
            this.items = new ArrayList();
            this.owner = owner;
            this.items = objects;
            this.context = context;
        }

        @TargetApi(16)
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row may be passed in, so every attribute below is set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setText((CharSequence) this.items.get(position));
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.FONT_SIZE);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
            text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
            // The colour is set in both branches because a recycled row may still carry the
            // highlight from another position.
            if (this.owner.mSelectedIndex == position) {
                text.setTextColor(SPenDropdownFontName.SELECTED_ICON_COLOR);
            } else {
                text.setTextColor(Color.BLACK);
            }
            // The typeface is chosen by position, not by the text, so the list order must match
            // the font indexes.
            text.setTypeface(SpenFont.getTypeFace(position));
            // Only at SDK level 19 and with accessibility not enabled does the row get the
            // pressed/focused selector background; setBackground needs API 16, hence the
            // annotation.
            if (SPenDropdownFontName.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
                convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontName.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
            }
            return convertView;
        }

        /**
         * Builds the same row as getView, but without the selected-row colour.
         */
        @TargetApi(16)
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setText((CharSequence) this.items.get(position));
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.FONT_SIZE);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
            text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
            text.setTypeface(SpenFont.getTypeFace(position));
            if (SPenDropdownFontName.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
                convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontName.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
            }
            return convertView;
        }
    }
}
