/*
 * Applies and refreshes button backgrounds according to the system "show_button_background"
 * setting. On API 21 and up it asks FloatingFeature whether the device supports the feature, and
 * only then allocates its lists and registers itself on that setting's URI. Each
 * addButtonBackground records a view with its path, colors and padding at one shared index, and
 * onChange reapplies every recorded entry when the setting changes. close unbinds the recorded
 * views and unregisters the observer.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.samsung.android.feature.FloatingFeature;

import java.util.ArrayList;

class SpenShowButtonBgObserver extends ContentObserver {

    private static final int mSdkVersion = Build.VERSION.SDK_INT;
    private final SPenUtilImage mImageUtil;

    /**
     * Stays false below API 21 or when the feature class is missing, so the lists and resolver are
     * never created.
     */
    private boolean SHOW_BTN_BG = false;

    /**
     * The five lists are kept in step: index i of each one belongs to the same view.
     */
    private ArrayList mViewList;
    private ArrayList mImagePathList;
    private ArrayList mOnColorList;
    private ArrayList mOffColorList;
    private ArrayList mPaddingList;

    private ContentResolver mContentResolver;

    public SpenShowButtonBgObserver(Context context, SPenUtilImage imageutil) {
        // A Handler built with no arguments uses the calling thread's Looper, so change callbacks
        // arrive on the thread that constructs the observer.
        super(new Handler());

        mImageUtil = imageutil;

        if (mSdkVersion >= 21) {
            try {
                SHOW_BTN_BG = FloatingFeature.getInstance().getEnableStatus(
                        "SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_SHOW_BUTTON_BG");
            } catch (java.lang.NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        if (SHOW_BTN_BG == false) {
            return;
        }

        mViewList = new ArrayList();
        mImagePathList = new ArrayList();
        mOnColorList = new ArrayList();
        mOffColorList = new ArrayList();
        mPaddingList = new ArrayList();

        mContentResolver = context.getContentResolver();
        mContentResolver.registerContentObserver(
                Settings.System.getUriFor("show_button_background"), false, this);
    }

    public void addButtonBackground(View view, String path, int onColor, int offColor, int hor_padding) {
        // Views are recorded only while the feature is on; the background is applied once right
        // away in either case.
        if (SHOW_BTN_BG == true) {
            mViewList.add(view);
            mImagePathList.add(path);
            mOnColorList.add(onColor);
            mOffColorList.add(offColor);
            mPaddingList.add(hor_padding);
        }
        setButtonBackground(view, path, onColor, offColor, hor_padding);
    }

    public void close() {
        View view;
        // Returns early when the feature was off, since there are no lists or registration to
        // release.
        if (SHOW_BTN_BG == false) {
            return;
        }
        for (int i = 0; i < mViewList.size(); i++) {
            view = (View) mViewList.get(i);
            mImageUtil.unbindDrawables(view);
        }
        mViewList.clear();
        mImagePathList.clear();
        mOnColorList.clear();
        mOffColorList.clear();
        mPaddingList.clear();
        mViewList = null;
        mImagePathList = null;
        mOnColorList = null;
        mOffColorList = null;
        mPaddingList = null;
        mContentResolver.unregisterContentObserver(this);
        mContentResolver = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Null after close or when the feature is off, so late notifications are ignored.
        if (mViewList == null) {
            return;
        }

        for (int i = 0; i < mViewList.size(); i++) {
            setButtonBackground((View) mViewList.get(i), (String) mImagePathList.get(i),
                    (Integer) mOnColorList.get(i), (Integer) mOffColorList.get(i),
                    (Integer) mPaddingList.get(i));
        }
    }

    public void setButtonBackground(View view, String path, int onColor, int offColor, int hor_padding) {
        if (mSdkVersion > 19) {
            // The && short-circuits, so mContentResolver, which is null when the feature is off,
            // is read only when SHOW_BTN_BG is true. A stored value above 0 (default 0) gives a
            // ripple over the path image in onColor; otherwise a bare ripple in offColor.
            if (SHOW_BTN_BG == true
                    && Settings.System.getInt(mContentResolver, "show_button_background", 0) > 0) {
                view.setBackground(new RippleDrawable(mImageUtil.getColorStateList(onColor),
                        mImageUtil.setDrawableImg(path), null));
            } else {
                view.setBackground(new RippleDrawable(mImageUtil.getColorStateList(offColor),
                        null, null));
            }
            // Zero keeps the view's current padding; any other value sets left and right to it and
            // top and bottom to 0.
            if (hor_padding != 0) {
                view.setPadding(hor_padding, 0, hor_padding, 0);
            }
        }
    }
}
