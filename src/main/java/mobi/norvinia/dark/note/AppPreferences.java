/*
 * Keeps each setting as one key in the private "settings" preferences file. Values are read with a
 * default and written through apply(), which updates memory at once and writes to disk in the
 * background. Each getter and setter pair shares one literal key, so renaming the key on one side
 * alone splits the value. Most booleans default to false, but enable, admin_prompt, cover_launch
 * and first_launch default to true.
 */
package mobi.norvinia.dark.note;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file: the settings screen writes what the drawing
 * page, the receivers and the starter read.
 */
class AppPreferences {
    private final SharedPreferences prefs;

    AppPreferences(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Each setter opens its own editor, so two setters called in a row make two separate apply()
     * writes.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    boolean isEnabled() {
        return prefs.getBoolean("enable", true);
    }

    void setEnabled(boolean enabled) {
        put("enable", enabled);
    }

    boolean isFullscreen() {
        return prefs.getBoolean("fullscreen", false);
    }

    void setFullscreen(boolean fullscreen) {
        put("fullscreen", fullscreen);
    }

    boolean isLockscreenOnly() {
        return prefs.getBoolean("lockscreen_only", false);
    }

    void setLockscreenOnly(boolean lockscreenOnly) {
        put("lockscreen_only", lockscreenOnly);
    }

    boolean isNotificationDisabled() {
        return prefs.getBoolean("disable_notification", false);
    }

    void setNotificationDisabled(boolean disabled) {
        put("disable_notification", disabled);
    }

    boolean isEraserLongpress() {
        return prefs.getBoolean("eraser_longpress", false);
    }

    void setEraserLongpress(boolean eraserLongpress) {
        put("eraser_longpress", eraserLongpress);
    }

    boolean isOpenPrevious() {
        return prefs.getBoolean("open_previous", false);
    }

    void setOpenPrevious(boolean openPrevious) {
        put("open_previous", openPrevious);
    }

    boolean isScreenServiceEnabled() {
        return prefs.getBoolean("screen_service", false);
    }

    void setScreenServiceEnabled(boolean enabled) {
        put("screen_service", enabled);
    }

    boolean isAdminPromptEnabled() {
        return prefs.getBoolean("admin_prompt", true);
    }

    void setAdminPromptEnabled(boolean enabled) {
        put("admin_prompt", enabled);
    }

    boolean isCoverLaunchEnabled() {
        return prefs.getBoolean("cover_launch", true);
    }

    boolean isFirstLaunch() {
        // Returns true until markLaunched() has stored false, and nothing in this class sets it
        // back.
        return prefs.getBoolean("first_launch", true);
    }

    void markLaunched() {
        put("first_launch", false);
    }

    String getPenName() {
        // The default is a fully qualified pen class name. setPenName stores whatever string it is
        // given, without checking it.
        return prefs.getString("pen_name", "com.samsung.android.sdk.pen.pen.preload.InkPen");
    }

    void setPenName(String penName) {
        prefs.edit().putString("pen_name", penName).apply();
    }

    int getPenSize() {
        return prefs.getInt("pen_size", 10);
    }

    void setPenSize(int penSize) {
        prefs.edit().putInt("pen_size", penSize).apply();
    }

    int getSetupStep() {
        // Returns 0 before any step has been saved, and setSetupStep accepts any int.
        return prefs.getInt("setup_step", 0);
    }

    void setSetupStep(int step) {
        prefs.edit().putInt("setup_step", step).apply();
    }

    String getLastNotePath() {
        // Null until recordNote has run, so callers have to handle a missing path.
        return prefs.getString("last_note", null);
    }

    void recordNote(String path) {
        prefs.edit().putString("last_note", path).apply();
    }
}
