package mobi.norvinia.dark.note;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

	final MainActivity activity;

	HidePanelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Passes true to setMenuHidden; the show listener passes false.
		activity.setMenuHidden(true);
	}

}
