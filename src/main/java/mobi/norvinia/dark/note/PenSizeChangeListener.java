/*
 * Keeps PrefActivity.penSize and the size label in step with the seek bar. The size is progress
 * plus 10, so the 0–140 range set in showPenSizeDialog maps to sizes 10–150; for example, progress
 * 25 gives 35.
 */
package mobi.norvinia.dark.note;

import android.widget.SeekBar;
import android.widget.TextView;

class PenSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView valueView;
    PenSizeChangeListener(final TextView valueView) {
        this.valueView = valueView;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        PrefActivity.penSize = 10 + progress;
        valueView.setText(PrefActivity.penSize + "");
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
