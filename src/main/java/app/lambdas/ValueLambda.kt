/*
 * Implements one Function1 callback whose branch is picked by kind: kinds 1, 2, 4 and the default
 * return a value derived from p1, kinds 3 and 5 set content descriptions, and kinds 0 and 6 only
 * check p1.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao_Impl
import w6.ScanRequest

internal class ValueLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Only checks that p1 is a Boolean, throwing ClassCastException otherwise, then
                // returns Unit; kind 6 does the same.
                p1 as Boolean
            }

            1 -> {
                // Returns the DAO's query result for this connection directly.
                return ZoneGeoHashDao_Impl.queryAllZoneGeoHashes(p1 as SQLiteConnection)
            }

            2 -> {
                return BleDeviceScanner.describeScanResultAddress(p1 as ScanRequest)
            }

            3 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "text item chevron"
            }

            4 -> {
                return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up
                )
            }

            5 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "drag handle"
            }

            6 -> {
                p1 as Boolean
            }

            else -> {
                // Returns p1 unchanged once cast, and throws when p1 is null or not a String.
                return (p1 as String)
            }
        }
        return Unit
    }
}
