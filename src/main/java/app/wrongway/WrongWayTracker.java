package app.wrongway;

import app.insider.location.MessageLocation;
import app.insider.location.ServerMessage;
import app.state.WrongWayState;
import app.trip.TripId;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import logging.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class takes care of comparing incoming {@link ServerMessage}s with the updated
 * {@link Location} in order to calculate whether the attached settings match the user and
 * if a warning must be displayed. Its lifecycle is controlled by the {@link MessageLocationController}.
 */

public final class WrongWayTracker {
	/**
	 * Iteration over trips and messages synchronizes on the list object itself.
	 */
	public static final Logger2 log = Logger2.instance;
	public static final String TAG = WrongWayTracker.class.getSimpleName();

	public final ArrayList<TripId> trips;
	public final HashSet<WrongWayListener> listeners;
	public Location lastLocation;
	public WrongWayState.Status state;
	public ServerMessage activeMessage;
	public final ArrayList<ServerMessage> messages;
	/**
	 * Set when status or activeMessage changes during one processMessage call, and cleared once
	 * listeners have been notified.
	 */
	public boolean stateChanged;

	public static final SimpleDateFormat TIME_FORMAT_MILLIS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" +
																						 ".SSS'Z'", Locale.US);
	public static final SimpleDateFormat TIME_FORMAT_SECONDS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
																					 Locale.US);

	static {
		// The 'Z' in both patterns is a quoted literal and carries no zone, so without this the
		// timestamps would be read in the device's default zone.
		TIME_FORMAT_MILLIS.setTimeZone(TimeZone.getTimeZone("UTC"));
		TIME_FORMAT_SECONDS.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * Starts in NoWWD. Until lastLocation is set, only messages about the user's own trip can
	 * change the status.
	 */
	public WrongWayTracker() {
		trips = new ArrayList<>();
		listeners = new HashSet<>();
		lastLocation = null;
		state = WrongWayState.Status.NoWWD;
		messages = new ArrayList<>();
	}

	/**
	 * Cleans up the stored trips if they have not been updated recently (threshold is 10 minutes).
	 *
	 * @param currentTime the calling timestamp mainly used to determine the age of each entry.
	 */
	public final void removeObsoleteTrips(final long currentTime) {

		// Iterate all trips in list, trips with timestamp 0 never expire
		synchronized (trips) {
			// Example: a trip stamped 1,000 expires once currentTime exceeds 601,000. A trip
			// exactly 600,000 ms old is kept.
			for (int tripIndex = 0; tripIndex < trips.size(); tripIndex++) {
				if ((trips.get(tripIndex).timestamp != 0)
						&& (currentTime - trips.get(tripIndex).timestamp > 600000L)) {
					if (log.level <= Log.INFO) {
						log.logInfo(TAG, "TripId " + trips.get(tripIndex).toString() + " obsolete, removed.");
					}
					trips.remove(tripIndex);
					tripIndex--; // We need to count back to continue on the right index after removing one
				}
			}
		}
	}

	/**
	 * Highest level of entry point from the {@link MessageLocationController}. This class adds incoming serverMessages
	 * to be checked and calculates if the new state of the wrongWayDetection has changed.
	 *
	 * @param serverMessage a new {@link ServerMessage} the tracker should handle
	 */
	public final void processMessage(final ServerMessage serverMessage) {

		//First remove obsolete trips
		removeObsoleteTrips(System.currentTimeMillis());

		if (serverMessage != null) {
			if (log.level <= Log.INFO) {
				log.logInfo(TAG, "Servermessage: " + serverMessage);
			}
			//Then add current message to internal message list.
			synchronized (messages) {
				messages.add(serverMessage);
			}
		}

		//Remove all expired messages from the currently processing list.
		synchronized (messages) {
			// Expiry counts from the header timestamp, not from arrival. With ttlSeconds 300, a
			// message is dropped once 300,000 ms or more have passed since that timestamp.
			for (int messageIndex = 0; messageIndex < messages.size(); messageIndex++) {
				Date messageTime = parseDate(messages.get(messageIndex).header.timestamp);

				if (messageTime != null) {
					final long currentTime = System.currentTimeMillis();
					if (currentTime - messageTime.getTime() >= (messages.get(messageIndex).settings.ttlSeconds *
																1000)) {

						//If the current message is the active one, reset the state
						if ((activeMessage != null) && activeMessage.equals(messages.get(messageIndex))) {
							// Expiring the active message drops the status straight to NoWWD. The
							// evaluation loop below may raise it again from the remaining
							// messages.
							activeMessage = null;
							state = WrongWayState.Status.NoWWD;
							stateChanged = true;
						}

						messages.remove(messages.get(messageIndex));
						// Step back so the element shifted into this index is not skipped.
						messageIndex = messageIndex - 1;
					}
				}
				else {
					// Remove invalid message, it can't be evaluated
					messages.remove(messageIndex);
					messageIndex = messageIndex - 1;
				}
			}
		}

		// Iterate all serverMessages that are stored in the messages list and evaluate their location/distance/direction.
		synchronized (messages) {
			// Only messages that survived expiry are evaluated. With none left, the status keeps
			// its current value.
			for (ServerMessage tempServerMessage : messages) {
				WrongWayState newWWDState = evaluateMessage(tempServerMessage);

				// Only the active message may lower the status or change it sideways, and never
				// away from IAmWWD.
				if (tempServerMessage.equals(activeMessage) && !newWWDState.status.equals(state) &&
						!state.equals(WrongWayState.Status.IAmWWD)) {
					state = newWWDState.status;
					activeMessage = tempServerMessage;
					stateChanged = true;
				}

				//If the newWWDState is different from the current state, update activeMessage and state
				if (!newWWDState.status.equals(state)) {

					//"IAmWWD" overrides "NoWWD" and "WWDInFront", "WWDInFront" only overrides "NoWWD". Going back to
					// a lower state is only done for the active message (see above).
					final WrongWayState.Status newStatus = newWWDState.status;
					final WrongWayState.Status oldStatus = state;
					// NoWWD to WWDInFront, and either lower state to IAmWWD, are accepted.
					// WWDInFront to NoWWD from a non-active message is ignored.
					if (newStatus.equals(WrongWayState.Status.IAmWWD) && ((oldStatus.equals(WrongWayState.Status.NoWWD)) || (oldStatus.equals(WrongWayState.Status.WWDInFront))) ||
							oldStatus.equals(WrongWayState.Status.NoWWD) && newStatus.equals(WrongWayState.Status.WWDInFront)) {
						state = newWWDState.status;
						activeMessage = tempServerMessage;
						stateChanged = true;
					}
				}
			}
		}

		// Listeners run on the thread calling processMessage, and only after both loops have
		// finished.
		if (stateChanged) {
			// Create state snapshot to dispatch to listeners
			WrongWayState state = new WrongWayState(this.state);
			for (WrongWayListener l : listeners) {
				l.onStateChanged(state);
			}
			stateChanged = false;
		}
	}

	/**
	 * Returns false for null or empty ids. Otherwise each trip's uniqueTripId is compared by its
	 * string form.
	 */
	public final boolean containsTrip(final String tripId) {
		if ((tripId != null) && (!TextUtils.isEmpty(tripId))) {
			synchronized (trips) {
				for (TripId trip : trips) {
					if (trip.uniqueTripId.toString().equals(tripId)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Synchronized because the two static formats are shared and SimpleDateFormat keeps mutable
	 * state while parsing. Returns null when neither pattern matches.
	 */
	public final synchronized Date parseDate(final String dateString) {
		Date messageTime = null;

		try {
			messageTime = TIME_FORMAT_MILLIS.parse(dateString);
		}
		catch (ParseException e) {
			// Not in the format with millisecond precision, the seconds format is tried in the next block.
			log.logWarning(TAG, "Message contains invalid time: " + e.getMessage());
		}

		// Only a failed millisecond parse reaches the seconds pattern. A failure there is logged
		// as an error and null is returned.
		if (messageTime == null) {
			try {
				messageTime = TIME_FORMAT_SECONDS.parse(dateString);
			}
			catch (ParseException e) {
				log.logError(TAG, "Message contains invalid time: " + e.getMessage());
			}
		}

		return messageTime;
	}

	public final WrongWayState evaluateMessage(final ServerMessage serverMessage) {
		// distance is filled in only when a location is known. A NoWWD result comes back as a
		// fresh state without it.
		WrongWayState state = new WrongWayState(WrongWayState.Status.NoWWD);

		if (lastLocation != null) {
			final float[] distanceResult = new float[1];
			Location.distanceBetween(((MessageLocation)serverMessage.target.location).latitude,
									 ((MessageLocation)serverMessage.target.location).longitude,
									 lastLocation.getLatitude(), lastLocation.getLongitude(), distanceResult);
			state.distance = distanceResult[0];
		}

		// The message is about the user's own trip only if there are trips and one of them matches.
		boolean isOwnTrip;
		synchronized (trips) {
			// containsTrip locks trips again. Java monitors are reentrant, so holding the lock
			// here does not block.
			isOwnTrip = !trips.isEmpty() && containsTrip(serverMessage.header.id);
		}

		// If and only if the user's own car is the WWD car, we should warn him
		if (isOwnTrip) {
			state.status = WrongWayState.Status.IAmWWD;
		}
		else {
			// Else, check if there's someone ahead of us that could be the WWD car. Start with analyzing the angle
			// required & distance to the WWD car. Then go on to sub-checking the angle that the WWD car is driving in.
			final MessageLocation wwdLocation = ((MessageLocation)serverMessage.target.location);

			final int angleTolerance = serverMessage.settings.angleTolerance;
			final int distanceLimit = serverMessage.settings.distanceLimit;
			final double wwdBearing = wwdLocation.bearing;

			// If we don't have a current location yet, there's no point comparing the location->WWD angle
			boolean wwdLocationAcceptable = false;
			if (lastLocation != null) {
				final float[] distanceResult = new float[1];
				Location.distanceBetween(wwdLocation.latitude, wwdLocation.longitude,
										 lastLocation.getLatitude(), lastLocation.getLongitude(), distanceResult);
				final float distance = distanceResult[0];
				// A WWD position farther than distanceLimit metres from the user never counts as
				// in front.
				if (distance <= distanceLimit) {
					// Angle between driving angle and required WWD angle should be at least inside the angleTolerance
					final double wwdAngle = (int)Math.abs((wwdBearing + 180)) % 360;
					final int angleDifference = (int)Math.abs((wwdAngle - lastLocation.getBearing())) % 360;

					// Differences over 180 are folded, so 350 is treated as 10. The comparison is
					// strict.
					wwdLocationAcceptable = (angleDifference > 180 ? 360 - angleDifference : angleDifference)
							< angleTolerance;
				}
			}

			if (wwdLocationAcceptable) {
				// If that's the case, check whether the user lies ahead on the WWD's path by comparing the initial
				// bearing from the WWD location to the user's location with the WWD's driving direction.
				double latitudeA = Math.toRadians(wwdLocation.latitude);
				double latitudeB = Math.toRadians(lastLocation.getLatitude());
				double longitudeA = Math.toRadians(wwdLocation.longitude);
				double longitudeB = Math.toRadians(lastLocation.getLongitude());
				double deltaLongitude = longitudeB - longitudeA; // Δλ

				// Initial great-circle bearing from the WWD position to the user.
				double y = Math.sin(deltaLongitude) * Math.cos(latitudeB);
				double x = Math.cos(latitudeA) * Math.sin(latitudeB) - Math.sin(latitudeA) * Math.cos(latitudeB) *
						Math.cos(deltaLongitude);
				// atan2 yields -180 to 180. Adding 360 and subtracting it once above 360 gives (0,
				// 360], so -90 becomes 270.
				double predictedWWDAngle = Math.toDegrees(Math.atan2(y, x)) + 360;
				// map the result to between 0 and 360 degrees instead of -180 and 180.
				predictedWWDAngle = predictedWWDAngle > 360 ? predictedWWDAngle - 360 : predictedWWDAngle;
				// Here we check if the WWD's predicted path angle is correct.
				final int predictedAngleToDriving = (int)Math.abs((predictedWWDAngle - wwdBearing)) % 360;
				// The user counts as ahead only when that bearing is within 90 degrees of the
				// WWD's own bearing, which is the half-plane it drives into.
				final boolean wwdPathCorrect = (predictedAngleToDriving > 180 ? 360 - predictedAngleToDriving : predictedAngleToDriving) < 90;

				if (wwdPathCorrect) {
					// All is good, WWD in front of the user
					state.status = WrongWayState.Status.WWDInFront;
				}
			}
		}

		// Only "IAmWWD" and "WWDInFront" keep the evaluated state, anything else yields a fresh "NoWWD" state.
		final WrongWayState.Status status = state.status;
		WrongWayState result;
		if (status != null && status == WrongWayState.Status.IAmWWD) {
			result = state;
		}
		else {
			result = null;
		}
		if (result == null) {
			result = new WrongWayState(WrongWayState.Status.NoWWD);

			if (status != null && status == WrongWayState.Status.WWDInFront) {
				return state;
			}
		}

		return result;
	}
}
