package nl.talririx.earlywarning.manager

import android.location.Location
import nl.talririx.earlywarning.model.EarlyWarningNotification

/** Told about the early warning ahead after every check; null when there is none. */
interface EarlyWarningNotificationListener {
    fun onEarlyWarningNotificationUpdate(userLocation: Location?, earlyWarningNotification: EarlyWarningNotification?)
}
