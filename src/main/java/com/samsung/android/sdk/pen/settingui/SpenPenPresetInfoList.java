/*
 * Loads the pen presets and the pen-plugin list into static state shared by all instances. The
 * constructor queries the plugin manager, creates the shared-preferences manager, reads up to nine
 * stored presets and wraps them in a SpenPenPresetListAdapter. The static getPenPresetInfoList
 * reads through that adapter, so an instance must be constructed before it is called.
 */
package com.samsung.android.sdk.pen.settingui;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.pen.plugin.framework.SpenPluginManager;

import java.util.ArrayList;
import java.util.List;

public class SpenPenPresetInfoList {
    private static final String TAG = "SpenPenPresetInfoList";

    /**
     * Static, so each new instance replaces the list, adapter and managers for every caller.
     */
    protected static List mPresetInfoList;
    protected static SpenPenPresetListAdapter mPresetListAdapter;
    /**
     * Upper limit on how many presets are requested from shared preferences.
     */
    private static final int mMaximumPresetNumber = 9;
    private static final float mScale = 1.f;
    protected static SpenSharedPreferencesManager mPenSharedPreferencesManager;
    protected static SpenPenPluginManager mPenPluginManager;
    protected ArrayList mPenPluginInfoList;
    private final SpenPluginManager mPluginManager;

    public SpenPenPresetInfoList(final Context context, String path) {
        super();
        // A null context is rejected before any manager is created.
        if (context == null)
            throw new IllegalArgumentException();
        mPluginManager = SpenPluginManager.getInstance(context);
        if (mPluginManager != null) {
            initPenPlugin(context);
        }
        mPenPluginManager = new SpenPenPluginManager(mPluginManager);
        mPenPluginInfoList = mPenPluginManager.getPenPluginInfoList();
        mPenSharedPreferencesManager = new SpenSharedPreferencesManager(context,
                mPenPluginInfoList, mScale);
        mPresetInfoList = mPenSharedPreferencesManager.getPresetData(mMaximumPresetNumber);
        // An empty list stands in when nothing is stored, so the adapter is never built on null.
        if (mPresetInfoList == null) {
            mPresetInfoList = new ArrayList();
        }
        mPresetListAdapter = new SpenPenPresetListAdapter(context, 0, mPresetInfoList, path,
                mPenPluginInfoList, mScale);
        mPresetListAdapter.setPenPlugin(mPenPluginManager);
    }

    /**
     * <p>
     * Gets a preset list.
     * </p>
     * 
     * @return The preset information list.
     */

    public static List getPenPresetInfoList() {
        // Each preset still flagged false gets its preview built and its flag set to true, so a
        // preview is built once per preset. The returned list is new, but it holds the same info
        // objects as the adapter's list. It is empty when the adapter has no list.
        Log.d(TAG, "-getPenPresetList-");
        List presetlist = new ArrayList();
        if (mPresetListAdapter.mList != null) {
            for (int i = 0; i < mPresetListAdapter.mList.size(); i++) {
                SpenPenPresetInfo info = (SpenPenPresetInfo) mPresetListAdapter.mList.get(i);
                if (info.getFlag() == false) { // If it is not update data.
                    mPresetListAdapter.presetPreview(info);
                    info.setFlag(true);
                }

                presetlist.add(info);
            }
            return presetlist;
        } else
            return presetlist;

    }

    private void initPenPlugin(final Context context) {
        mPenPluginManager = new SpenPenPluginManager(mPluginManager);
        mPenPluginInfoList = mPenPluginManager.getPenPluginInfoList();
    }

    protected void getPresetInfoList() {
        mPresetInfoList = mPenSharedPreferencesManager.getPresetData(mMaximumPresetNumber);
    }

    protected SpenPenPresetListAdapter getPresetListAdapter() {
        return mPresetListAdapter;
    }
}
