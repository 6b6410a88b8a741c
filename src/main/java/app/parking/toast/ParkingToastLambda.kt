/*
 * Kind 0 runs the captured composable content inside the captured RowScope, with trace start and
 * end events only while tracing is on. The other kind checks both arguments for equality against
 * the same two captured values.
 */
package app.parking.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// kind 0 renders the toast content; any other kind compares both arguments with the captured values.
class ParkingToastLambda(
    private val kind: Int,
    private val content: Any,
    private val receiver: Any,
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val ui = p1 as Composer
                val flags = (p2 as Number).toInt()
                // Skips the group when (flags and 3) == 2 and the composer is skipping, so content
                // is not rerun. Example: flags 6 gives 6 and 3 = 2 and may skip, while flags 7
                // gives 3 and always runs content.
                if ((flags and 3) == 2 && ui.skipping) {
                    ui.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -826938652,
                            flags,
                            -1,
                            "nl.talririx.fmx.composables.parking.toast.ParkingToast.<anonymous>.<anonymous> (ParkingToast.kt:40)"
                        )
                    }
                    (content as ComposableLambda).invoke(receiver as RowScope, ui, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                return Unit
            }
            else -> {
                val s1 = p1
                val s2 = p2
                // Uses equals for each pair and returns true only when both match.
                return s1 == content && s2 == receiver
            }
        }
    }
}
