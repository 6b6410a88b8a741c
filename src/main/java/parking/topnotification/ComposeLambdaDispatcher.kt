/*
 * Works as one function object whose branch is fixed by the kind passed to the constructor. Each
 * call casts its single argument to the type that branch expects, so a mismatched argument throws,
 * and returns that branch's result or Unit.
 */
package parking.topnotification

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl
import permissions.PermissionHost

/** Lambda bodies selected by [kind]. */
class ComposeLambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 scales by one hundredth, so 250f becomes 2.5f.
            0 -> (p1 as Float) * 0.01f
            1 -> ZoneDao_Impl.queryAllZones(p1 as SQLiteConnection)
            2 -> TalririxOne.create(p1 as PermissionHost)
            3 -> {
                (p1 as GraphicsLayerScope).clip = false
                Unit
            }
            4 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "text item"
                Unit
            }
            // Kind 5 gives an upward slide-in transition, and any kind above 5 returns the
            // argument itself as a String.
            5 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up
            )
            else -> p1 as String
        }
    }
}
