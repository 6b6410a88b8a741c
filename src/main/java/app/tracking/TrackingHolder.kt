package app.tracking

import android.location.Location

/** The fresh location fixes of a tracking run: the first one and the latest (CallbackAdapter kind 9 stores them under its lock). */
class TrackingHolder {
    var firstLocation: Location? = null
    var lastLocation: Location? = null
}
