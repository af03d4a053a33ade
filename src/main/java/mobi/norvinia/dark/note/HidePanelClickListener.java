package mobi.norvinia.dark.note;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

	final MainActivity activity;

	HidePanelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Counterpart of ShowPanelClickListener, passing false to setMenuVisible.
		activity.setMenuVisible(false);
	}

}
