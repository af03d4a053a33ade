package com.samsung.android.sdk.pen.settingui;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.samsung.android.sdk.pen.util.SpenFont;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders font names as single-line, ellipsized rows sized from the owner's dimensions, each drawn
 * in its own typeface.
 */
class SPenDropdownFontName$ListAdapter extends ArrayAdapter {
    final SPenDropdownFontName owner;
    List items;
    Context context;

    public SPenDropdownFontName$ListAdapter(SPenDropdownFontName owner, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.items = new ArrayList();
        this.owner = owner;
        // This keeps the owner's list itself, so clearing it in the owner's close() also empties
        // this adapter.
        this.items = objects;
        this.context = context;
    }

    /**
     * setBackground needs API 16.
     */
    @TargetApi(16)
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(16908308);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText((CharSequence) this.items.get(position));
        text.setTextColor(-16777216);
        text.setTextSize(0, this.owner.FONT_SIZE);
        text.setGravity(19);
        // Horizontal padding equals the text size in pixels. For example, 20px text gets 20px of
        // padding on each side.
        text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
        text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
        // Only getView highlights the selected row. Drop-down rows keep the default colour.
        if (this.owner.mSelectedIndex == position) {
            text.setTextColor(SPenDropdownFontName.SELECTED_ICON_COLOR);
        } else {
            text.setTextColor(-16777216);
        }
        // The typeface is chosen by position, so the list order must match the font order in
        // SpenFont.
        text.setTypeface(SpenFont.getTypeFace(position));
        // The pressed/focused background is applied only on SDK 19, and only when accessibility is
        // off or unavailable.
        if (SPenDropdownFontName.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
            convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontName.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
        }
        return convertView;
    }

    @TargetApi(16)
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(16908308);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText((CharSequence) this.items.get(position));
        text.setTextColor(-16777216);
        text.setTextSize(0, this.owner.FONT_SIZE);
        text.setGravity(19);
        text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
        text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
        text.setTypeface(SpenFont.getTypeFace(position));
        if (SPenDropdownFontName.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
            convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontName.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
        }
        return convertView;
    }
}
