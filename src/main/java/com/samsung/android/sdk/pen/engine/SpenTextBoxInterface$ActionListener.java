/*
 * Receives notice of focus changes, more-button presses on a text box object, selection range
 * changes and text setting changes.
 */
package com.samsung.android.sdk.pen.engine;

import com.samsung.android.sdk.pen.SpenSettingTextInfo;
import com.samsung.android.sdk.pen.document.SpenObjectTextBox;

public interface SpenTextBoxInterface$ActionListener {
    void onFocusChanged(boolean hasFocus);

    void onMoreButtonDown(SpenObjectTextBox objectTextBox);

    boolean onSelectionChanged(int selStart, int selEnd);

    void onSettingTextInfoChanged(SpenSettingTextInfo info);
}
