/*
 * Holds one process-wide Android Notification, null until a caller assigns it.
 */
package nl.talririx.local_notifications

import android.app.Notification

object EndOfTripLocalNotification {
    var localNotification: Notification? = null
}
