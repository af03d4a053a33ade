package com.samsung.android.sdk.pen.settingui;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders font sizes as single-line rows. Every item must parse as a decimal int, or row creation
 * throws NumberFormatException.
 */
@TargetApi(16)
class SPenDropdownFontSize$ListAdapter extends ArrayAdapter {
    final SPenDropdownFontSize owner;
    List items;
    Context context;

    public SPenDropdownFontSize$ListAdapter(SPenDropdownFontSize owner, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        this.items = new ArrayList();
        this.owner = owner;
        // This shares the owner's list, so the owner's close() empties this adapter too.
        this.items = objects;
        this.context = context;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(16908308);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // The text round-trips through int to normalise it. For example, "012" is shown as "12".
        text.setText(String.format("%d", new Object[]{Integer.valueOf(Integer.parseInt((String) this.items.get(position)))}));
        text.setTextColor(-16777216);
        text.setTextSize(0, this.owner.FONT_SIZE);
        text.setGravity(19);
        // Drop-down rows are padded only on the left, while getView pads both sides by the text
        // size.
        text.setPadding((int) this.owner.FONT_SIZE, 0, 0, 0);
        text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
        if (SPenDropdownFontSize.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
            convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontSize.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
        }
        return convertView;
    }

    @TargetApi(16)
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(16908308);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText(String.format("%d", new Object[]{Integer.valueOf(Integer.parseInt((String) this.items.get(position)))}));
        text.setTextColor(-16777216);
        text.setTextSize(0, this.owner.FONT_SIZE);
        text.setGravity(19);
        text.setPadding((int) this.owner.FONT_SIZE, 0, (int) this.owner.FONT_SIZE, 0);
        text.setMinimumHeight(this.owner.LIST_ITEM_HEIGHT);
        // The highlight colour is applied only in getView and depends on the owner's
        // mSelectedIndex.
        if (this.owner.mSelectedIndex == position) {
            text.setTextColor(SPenDropdownFontSize.SELECTED_ICON_COLOR);
        } else {
            text.setTextColor(-16777216);
        }
        // The pressed/focused background is applied only on SDK 19 when accessibility is off or
        // unavailable. setBackground needs API 16.
        if (SPenDropdownFontSize.mSdkVersion == 19 && (this.owner.mAccessibilityManager == null || !this.owner.mAccessibilityManager.isEnabled())) {
            convertView.setBackground(this.owner.mUtilImage.setDrawableSelectImg(SPenDropdownFontSize.mDefaultPath, "tw_spinner_list_pressed_holo_light", "tw_spinner_list_focused_holo_light"));
        }
        return convertView;
    }
}
