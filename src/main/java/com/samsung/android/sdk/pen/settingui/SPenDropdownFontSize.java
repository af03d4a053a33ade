/*
 * Shows a popup list of font sizes. The constructor puts a ListView in a FrameLayout, feeds it the
 * given size strings through the nested ListAdapter and sizes the window. show finds the current
 * size in the list, scrolls to it and records its index so getView draws that row in
 * SELECTED_ICON_COLOR. A tap passes the row position to the listener and dismisses the popup.
 * Every item must be a decimal integer string, because each row is drawn by parsing it. dismiss
 * runs close, which clears the list and drops the views, adapter and listener.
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

import java.util.ArrayList;
import java.util.List;

class SPenDropdownFontSize extends SPenDropdownView implements AdapterView.OnItemClickListener {
    protected static boolean isAutoScroll = true;
    /**
     * Colour int given to the text of the row whose position equals mSelectedIndex.
     */
    static int SELECTED_ICON_COLOR = -112894;
    private static final String mDropdownFocusPath = "tw_spinner_list_focused_holo_light";
    private static final String mDropdownPressPath = "tw_spinner_list_pressed_holo_light";
    protected static final String mDefaultPath = "";
    private static final String mDropdownNormalPath = "";
    private SPenDropdownFontSize$SizeDropdownSelectListner mListener = null;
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
     * Row position the adapter highlights; -1 matches no position, so no row is coloured.
     */
    int mSelectedIndex = -1;
    private FrameLayout mDropdownLayout;
    /**
     * Pixel sizes read once from dimension resources; the adapter uses FONT_SIZE both as text size
     * and as row padding.
     */
    final int LIST_ITEM_HEIGHT;
    final float FONT_SIZE;

    public SPenDropdownFontSize(View anchor, ArrayList itemStringArrayList, int width, int height, Rect anchorRect) {
        super(anchor, width, height, anchorRect);
        // Stored by reference and also given to the adapter, so clearing it in close empties the
        // caller's list and the adapter's data.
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
        // The caller's list is emptied here and must not be reused after dismiss.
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

    public void setOnItemSelectListner(SPenDropdownFontSize$SizeDropdownSelectListner listener) {
        this.mListener = listener;
    }

    public void show(View parent, String selectedItem) {
        if (this.mItemList != null) {
            // Match is by string equality. With items ["10", "12", "14"], "12" gives index 1, but
            // "012" gives -1 even though it parses to the same number.
            int index = this.mItemList.indexOf(selectedItem);
            // Stored before the -1 check, so an unmatched value clears any earlier highlight.
            this.mSelectedIndex = index;
            if (index != -1) {
                this.mListView.setSelection(index);
            }
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.root.measure(-2, -2);
            super.show(parent);
        }
    }

    /**
     * Draws each size as a single-line row in the owner's font size and minimum height;
     * setBackground below needs API 16, hence the annotation.
     */
    @TargetApi(16)
    static class ListAdapter extends ArrayAdapter {
        final SPenDropdownFontSize owner;
        List items;
        Context context;

        public ListAdapter(SPenDropdownFontSize owner, Context context, int textViewResourceId, List objects) {
            super(context, textViewResourceId, objects);
            this.items = new ArrayList();
            this.owner = owner;
            this.items = objects;
            this.context = context;
        }

        /**
         * Builds a row like getView, but with no selected-row colour and padding only on the left.
         */
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            // Parsing and reformatting normalises the text: "08" is shown as 8. A non-numeric item
            // makes parseInt throw NumberFormatException.
            text.setText(String.format("%d", Integer.parseInt((String) this.items.get(position))));
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.FONT_SIZE);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text.setPadding((int) this.owner.FONT_SIZE, 0, 0, 0);
            text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
            if (SPenDropdownFontSize.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
                convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontSize.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
            }
            return convertView;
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
            text.setText(String.format("%d", Integer.parseInt((String) this.items.get(position))));
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.FONT_SIZE);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
            text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
            // The colour is set in both branches because a recycled row may still carry the
            // highlight from another position.
            if (this.owner.mSelectedIndex == position) {
                text.setTextColor(SPenDropdownFontSize.SELECTED_ICON_COLOR);
            } else {
                text.setTextColor(Color.BLACK);
            }
            // Only at SDK level 19 and with accessibility not enabled does the row get the
            // pressed/focused selector background.
            if (SPenDropdownFontSize.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
                convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontSize.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
            }
            return convertView;
        }
    }
}
