/*
 * Listens to sensor readings for MainActivity and turns a near proximity reading into the
 * activity's save-and-exit step.
 */
package mobi.norvinia.dark.note;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class SensorEventHandler implements SensorEventListener {

	/**
	 * Shared with the activity: ready is read on every event, so a change made there counts from
	 * the next reading.
	 */
	final MainActivity activity;

	SensorEventHandler(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Something nearer than the proximity sensor's range, once the pen is back in, saves and
	 * closes the note.
	 */
	public void onSensorChanged(SensorEvent event) {
		// Readings from other sensor types are skipped; values[0] is the proximity distance, and
		// anything below the maximum range counts as near, e.g. 0 against a range of 5.
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY
				&& event.values[0] < event.sensor.getMaximumRange() && activity.ready) {
			activity.saveAndExit(null);
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
