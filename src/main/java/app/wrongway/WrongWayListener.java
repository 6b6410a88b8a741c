package app.wrongway;

import app.state.WrongWayState;

//Listener for changes in the wrong way state
public interface WrongWayListener {
	/**
	 * Receives a WrongWayState each time the tracker's status changes.
	 */
	void onStateChanged(WrongWayState state);
}
