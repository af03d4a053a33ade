/*
 * Shows a popup dropdown for choosing a text alignment. The constructor builds a one-column
 * GridView inside a RelativeLayout, makes it the window content and sizes the window. show moves
 * the grid to the row matching the given string. A tap passes the row position to the registered
 * listener and then dismisses the popup. Dismissing runs close, which drops the views, adapter,
 * listener and item list, so after dismiss show does nothing.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

class SPenDropdownAlign extends SPenDropdownView implements AdapterView.OnItemClickListener {
    private SPenDropdownAlign$TextDropdownSelectListner mListener = null;
    private View root;
    /**
     * Static, so all instances share it, and it is re-read from the dimension resource each time
     * one is constructed.
     */
    private static int LIST_WIDTH;
    private GridView mGridView;
    private SpenDropdownAlignListAdapter mTextAlignImageAdapter;
    /**
     * Same list object the caller passed in. It is not given to the adapter; show only uses it to
     * find the selected row's index, and close empties it.
     */
    private ArrayList mItemList;

    public SPenDropdownAlign(View anchor, ArrayList itemStringArrayList, int width, int height, String defaultValue, Rect anchorRect) {
        super(anchor, width, height, anchorRect);
        LIST_WIDTH = mUtilLayout.getDimensionPixelSize("text_dropdown_align_list_width");
        this.mItemList = itemStringArrayList;
        RelativeLayout dropdownLayout = new RelativeLayout(mContext);
        dropdownLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mGridView = new GridView(mContext);
        // Fixed width of LIST_WIDTH and full parent height (-1 is MATCH_PARENT), centred
        // horizontally in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LIST_WIDTH, -1);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.mGridView.setLayoutParams(params);
        this.mGridView.setNumColumns(1);
        dropdownLayout.addView(this.mGridView);
        this.root = dropdownLayout;
        setContentView(this.root);
        this.mTextAlignImageAdapter = new SpenDropdownAlignListAdapter(mContext, "", defaultValue);
        this.mGridView.setAdapter(this.mTextAlignImageAdapter);
        this.mGridView.setOnItemClickListener(this);
        this.window.setWidth(width);
        this.window.setHeight(height);
    }

    public void changeOrientation(Configuration newConfig) {
        dismiss();
    }

    protected void close() {
        this.root = null;
        this.mGridView = null;
        this.mListener = null;
        // This empties the caller's own list, because the constructor stored the reference, not a
        // copy.
        if (this.mItemList != null) {
            this.mItemList.clear();
            this.mItemList = null;
        }
        if (this.mTextAlignImageAdapter != null) {
            this.mTextAlignImageAdapter.close();
            this.mTextAlignImageAdapter = null;
        }
        super.close();
    }

    public void dismiss() {
        super.dismiss();
        close();
    }

    /**
     * The listener must be called before dismiss, because dismiss runs close, which sets mListener
     * to null.
     */
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        if (this.mListener != null) {
            this.mListener.onSelectItem(position);
        }
        dismiss();
    }

    public void setOnItemSelectListner(SPenDropdownAlign$TextDropdownSelectListner listener) {
        this.mListener = listener;
    }

    public void show(View parent, String selectedItem) {
        // A null list means close has already run, so nothing is shown.
        if (this.mItemList != null) {
            int index = this.mItemList.indexOf(selectedItem);
            // indexOf compares with equals; a value that is not in the list gives -1 and leaves
            // the grid position as it was.
            if (index != -1) {
                this.mGridView.setSelection(index);
            }
            // Layout params are reset to wrap content and root is measured before the base show
            // places the window.
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.root.measure(-2, -2);
            super.show(parent);
        }
    }
}
