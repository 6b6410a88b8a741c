/*
 * Kind picks one single-argument body for invoke, and each body casts its argument to the type it
 * needs. These bodies set test labels, build a key string for a road chip, clear speed-camera or
 * parking-session tables through their DAOs, accept a value without using it, or build a downward
 * slide-out transition.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import java.util.UUID
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDao_Impl
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao_Impl

class LocationTestCallbacks(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "test_location_inland_button"
                Unit
            }
            1 -> {
                // The key joins roadName, from, to, "Chip", the road's hash code and a random
                // UUID. For example, "A1", "X" and "Y" give "A1XYChip" followed by the hash and
                // the UUID. Because of the UUID, two calls for the same road never produce the
                // same key.
                val road = arg0 as Road
                val hashCode = road.hashCode()
                val uuid = UUID.randomUUID()
                "${road.roadName}${road.from}${road.to}Chip$hashCode$uuid"
            }
            2 -> {
                arg0 as Boolean
                Unit
            }
            3 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "dialog secondary button"
                Unit
            }
            // Returns whatever the DAO delete returns for this connection.
            4 -> DbSpeedCamDao_Impl.deleteAllSpeedCams(arg0 as SQLiteConnection)
            5 -> SessionDetailsDao_Impl.deleteAllSessionDetails(arg0 as SQLiteConnection)
            6 -> {
                arg0 as BaseReport
                Unit
            }
            // Slides the content out downward, moved by a spring of stiffness 200f rather than a
            // fixed-duration tween.
            7 -> (arg0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                spring(stiffness = 200f)
            )
            else -> {
                // Any kind outside 0–7 only checks that the argument is a Boolean.
                arg0 as Boolean
                Unit
            }
        }
    }
}
