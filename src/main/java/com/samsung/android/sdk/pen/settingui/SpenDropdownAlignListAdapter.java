/*
 * Supplies the rows of a dropdown of text-alignment icons. Each of four positions maps to an image
 * key and a description key, and getView builds or reuses an ImageView sized from layout
 * dimensions, loads the icon and its accessibility description, and tints the row that matches the
 * current alignment. The constructor reads every size into static fields before any row is drawn.
 * After close drops the helpers, getView has no context or image helper left to use.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class SpenDropdownAlignListAdapter extends BaseAdapter {
    private static final String mDefaultPath = "";
    /**
     * Parallel to description: index i names the icon whose spoken text is description[i], and
     * getCount takes its size from this array.
     */
    private final String[] imagePath;
    private final String[] description;
    /**
     * These sizes are static, so they are shared by every instance and each constructor overwrites
     * them with freshly read values.
     */
    private static int IMAGE_WIDTH;
    private static int LIST_ITEM_HEIGHT;
    private static int IMAGE_PADDING_LEFT;
    private static int IMAGE_PADDING_RIGHT;
    private static int IMAGE_PADDING_TOP;
    private static int IMAGE_PADDING_BOTTOM;
    /**
     * Opaque tint (alpha byte 0xFF) laid over the icon of the selected alignment.
     */
    private static int SELECTED_ICON_COLOR = 0xFFFE4702;

    private final String mAlign;
    private Context mContext;
    private SPenUtilImage mUtilImage;
    private SPenUtilText mUtilText;
    private SpenUtilLayout mUtilLayout;

    public SpenDropdownAlignListAdapter(Context c, String imagepath, String align) {

        imagePath = new String[] { "text_setting_align_left",
                "text_setting_align_center",
                "text_setting_align_right",
                "text_setting_align_allcenter",
        };

        description = new String[] {
                "string_align_left",
                "string_align_center",
                "string_align_right",
                "string_align_justify",
        };

        mContext = c;
        mAlign = align;
        mUtilLayout = new SpenUtilLayout(c);
        mUtilImage = new SPenUtilImage(c, imagepath, 1.f);
        mUtilText = new SPenUtilText(c);
        // Read as a plain integer and passed as both width and height, so each icon is drawn
        // square.
        IMAGE_WIDTH = mUtilLayout.getInteger("text_dropdown_align_image_width");
        LIST_ITEM_HEIGHT = mUtilLayout
                .getDimensionPixelSize("text_dropdown_align_list_item_height");
        IMAGE_PADDING_LEFT = mUtilLayout
                .getDimensionPixelSize("text_dropdown_align_list_item_padding_left");
        IMAGE_PADDING_TOP = mUtilLayout
                .getDimensionPixelSize("text_dropdown_align_list_item_padding_top");
        IMAGE_PADDING_RIGHT = mUtilLayout
                .getDimensionPixelSize("text_dropdown_align_list_item_padding_right");
        IMAGE_PADDING_BOTTOM = mUtilLayout
                .getDimensionPixelSize("text_dropdown_align_list_item_padding_bottom");

    }

    public void close() {
        mContext = null;
        mUtilLayout = null;
        mUtilText = null;
        mUtilImage = null;
    }

    @Override
    public int getCount() {
        return imagePath.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; callers identify a choice only by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        // Only new views get the fixed row height and padding; a recycled view already has them,
        // so only image, description and filter are set on every call.
        if (convertView == null) {
            iv = new ImageView(mContext);
            iv.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LIST_ITEM_HEIGHT));
            iv.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            iv.setPadding(IMAGE_PADDING_LEFT, IMAGE_PADDING_TOP,
                    IMAGE_PADDING_RIGHT, IMAGE_PADDING_BOTTOM);
            iv.setMinimumHeight(LIST_ITEM_HEIGHT);
        } else {
            iv = (ImageView) convertView;
        }
        iv.setImageDrawable(mUtilImage.setDrawableImg(imagePath[position]
                + "", IMAGE_WIDTH, IMAGE_WIDTH));
        iv.setContentDescription(mUtilText.setString(description[position]));

        // The else branch clears the filter because a recycled ImageView may still carry the tint
        // from the row it showed before.
        if (imagePath[position] == mAlign) {
            iv.setColorFilter(SELECTED_ICON_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            iv.setColorFilter(null);
        }

        return iv;
    }
}
