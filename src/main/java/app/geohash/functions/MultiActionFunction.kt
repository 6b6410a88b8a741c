/*
 * Maps an integer kind to one single-argument action, casting the argument to the type that kind
 * expects when invoked. Kinds 0, 2 and 3 pass the argument to static helpers and return their
 * results. Kinds 1 and 5 set a content description, and kind 4 builds a slide-down exit
 * transition. Any kind outside 0 to 6 converts a DeviceName to its string.
 */
package app.geohash.functions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl
import nl.talririx.whatsnew.models.DeviceName
import permissions.PermissionHost
import scanning.ScanRequest

// Runs one of several small single-argument callbacks, selected by [kind].
class MultiActionFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * An argument of the wrong type for the kind throws ClassCastException at invoke time.
     */
    override operator fun invoke(arg0: Any?): Any? = when(kind) {
        // Returns the DAO's count computed on the given connection.
        0 -> ZoneGeoHashDao_Impl.`countZoneGeoHashes`(arg0 as SQLiteConnection)
        1 -> {
            val it = arg0 as SemanticsPropertyReceiver
            it.contentDescription = "back"
            Unit
        }
        2 -> TalririxTwo.`handlePermissionHost`(arg0 as PermissionHost)
        3 -> BleDeviceScanner.`isNearFmDevice`(arg0 as ScanRequest)
        4 -> {
            val it = arg0 as AnimatedContentTransitionScope<Any?>
            // Returns a transition that slides content downward out of its container.
            it.`slideOutOfContainer`(AnimatedContentTransitionScope.SlideDirection.Down)
        }
        5 -> {
            val it = arg0 as SemanticsPropertyReceiver
            it.contentDescription = "acme secondary button"
            Unit
        }
        6 -> {
            val it = arg0 as Boolean
            Unit
        }
        else -> {
            val it = arg0 as DeviceName
            // The result is whatever DeviceName's toString produces.
            it.toString()
        }
    }
}
