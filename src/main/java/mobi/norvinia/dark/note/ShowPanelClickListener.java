package mobi.norvinia.dark.note;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {

	final MainActivity activity;

	ShowPanelClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Counterpart of HidePanelClickListener, passing false to setMenuHidden.
		activity.setMenuHidden(false);
	}

}
