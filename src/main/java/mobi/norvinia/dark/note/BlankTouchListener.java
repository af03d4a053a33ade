/*
 * Finishes the given BlankActivity on any touch. Returning true marks the event as consumed.
 */
package mobi.norvinia.dark.note;

import android.view.MotionEvent;
import android.view.View;

class BlankTouchListener implements View.OnTouchListener {
    final BlankActivity activity;

    BlankTouchListener(BlankActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(final View view, final MotionEvent event) {
        activity.finish();
        return true;
    }
}
