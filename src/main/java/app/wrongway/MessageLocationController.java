/*
 * Two-state controller feeding server messages and GPS fixes into a WrongWayTracker through
 * handleUpdate. While idle, a new message or messages the tracker still holds start GPS updates on
 * a dedicated HandlerThread; while active, messages go to the tracker and fixes trigger
 * re-evaluation, until a fix finds no messages left, which stops updates and returns to idle.
 */
package app.wrongway;

import app.insider.location.ServerMessage;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import logging.Logger2;

/**
 * This class handles all {@link ServerMessage}s and sends them
 * to the internal {@link WrongWayTracker}. This class is also responsible for starting
 * and stopping location updates.
 */
public final class MessageLocationController {
	public static final Logger2 LOG = Logger2.instance;
	public static final String TAG = MessageLocationController.class.getSimpleName();

	public LocationForwarder locationListener;
	public final LocationManager locationManager;
	/**
	 * 1 is idle and 2 is active; any other value makes handleUpdate do nothing.
	 */
	public int state;
	public final WrongWayTracker tracker;

	public HandlerThread locationThread;

	public MessageLocationController(final Context context) {
		state = 1; // STATE_IDLE
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		tracker = new WrongWayTracker();
	}

	public final void startLocationUpdates() {
		if (LOG.level <= Log.INFO) {
			LOG.logInfo(TAG, "Waiting for first location fix.");
		}

		// Setup handler thread when there's no existing
		if (locationThread == null) {
			// The uptime suffix gives each new evaluation thread a distinct name.
			locationThread = new HandlerThread("WDW-Evaluation" + SystemClock.uptimeMillis());
			locationThread.start();
		}

		// Only one listener is registered at a time, so repeated calls while updates are running
		// do nothing here.
		if (locationListener == null) {
			locationListener = new LocationForwarder(this);

			try {
				// Fixes are requested at most every 1000 ms and delivered on locationThread's
				// looper, so handleUpdate runs on that thread for GPS updates.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, -1f, locationListener,
													   locationThread.getLooper());
			}
			catch (SecurityException e) {
				LOG.logError(TAG, "Failed to request location updates: " + e);
			}
		}
	}

	public final void handleUpdate(final ServerMessage serverMessage, final Location location) {
		switch (state) {
			case 1: {
				if (serverMessage != null) {
					if (LOG.level <= Log.INFO) {
						LOG.logInfo(TAG, "New incoming message. Starting location updates.");
					}
					tracker.processMessage(serverMessage);
					startLocationUpdates();

					state = 2; // STATE_ACTIVE
				}
				else {
					boolean isMessagesEmpty;
					synchronized (tracker.messages) {
						isMessagesEmpty = tracker.messages.isEmpty();
					}

					if (!isMessagesEmpty) {
						if (LOG.level <= Log.INFO) {
							LOG.logInfo(TAG, "Remaining messages from last starting");
						}
						startLocationUpdates();

						state = 2; // STATE_ACTIVE
					}
				}
			}
			break;
			case 2: {
				if (serverMessage != null) {
					if (LOG.level <= Log.INFO) {
						LOG.logInfo(TAG, "New incoming message");
					}
					tracker.processMessage(serverMessage);
					state = 2; // STATE_ACTIVE
				}
				else {
					boolean isMessagesEmpty;
					synchronized (tracker.messages) {
						isMessagesEmpty = tracker.messages.isEmpty();
					}

					// Expiry is noticed one fix late: a fix while messages remain runs
					// processMessage, which drops messages whose time to live has passed; the next
					// fix then finds the list empty and tears down.
					if (isMessagesEmpty) {
						if (LOG.level <= Log.INFO) {
							LOG.logInfo(TAG, "All messages expired. Stopping location updates.");
						}

						if (locationListener != null) {
							locationManager.removeUpdates(locationListener);
							locationListener = null;
						}

						if (locationThread != null) {
							// Clearing both fields lets a later startLocationUpdates create a
							// fresh thread and listener.
							locationThread.quit();
							locationThread = null;
						}

						state = 1; // STATE_IDLE
					}
					else if (location != null) {
						if (LOG.level <= Log.INFO) {
							LOG.logInfo(TAG, "Evaluating available messages with location: " + location);
						}

						// This is a location update
						tracker.lastLocation = location;

						// Iterate all messages and evaluate their appearance in relation to our location
						tracker.processMessage(null);

						state = 2; // STATE_ACTIVE
					}
				}
			}
			break;
		}
	}
}
