/*
 * Maps a single untyped argument to a result chosen by kind, for small UI, animation and storage
 * callbacks. Its branches build a downward exit slide, clear the FMTrip table, set semantics or
 * graphics-layer properties, test a road-name count, negate an integer, or register bottom sheet
 * anchors. The remaining branches only cast their argument and return Unit. The argument must
 * match the type that each kind casts to.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.unit.dp
import app.notification.RoadNameOccurrence
import parking.ui.BottomSheetValue as BottomSheetPosition
import parking.ui.BottomSheetValue
import bottomsheet.BottomSheetScope

class TripLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as AnimatedContentTransitionScope<Any?>)
                .slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Companion.Down)

            1 -> {
                p1 as app.dialogs.CarProfileEvent
                Unit
            }

            2 -> {
                p1 as Boolean
                Unit
            }

            // A single step runs the DELETE and removes every FMTrip row; use closes the statement
            // afterwards, even on failure.
            3 -> (p1 as SQLiteConnection)
                .prepare("DELETE FROM FMTrip")
                .use {
                    it.step()
                    Unit
                }

            4 -> {
                (p1 as SemanticsPropertyReceiver)
                    .contentDescription = "password too short"
                Unit
            }

            // True from ten occurrences up: 9 gives false and 10 gives true.
            5 -> (p1 as RoadNameOccurrence).occurrences >= 10
            6 -> {
                (p1 as GraphicsLayerScope)
                    .clip = false
                Unit
            }

            // Plain negation, so 5 becomes -5; Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
            7 -> -(p1 as Int)
            8 -> {
                p1 as Boolean
                Unit
            }

            9 -> {
                p1 as BottomSheetValue
                Unit
            }

            10 -> {
                (p1 as BottomSheetScope)
                    .apply {
                        // The collapsed anchor sits 17 units high, converted to pixels by toPx.
                        // The expanded anchor uses the scope's expandedOffset.
                        anchor(BottomSheetPosition.Collapsed, toPx(17.dp))
                        anchor(BottomSheetPosition.Expanded, expandedOffset)
                    }
                Unit
            }

            // Same downward exit as kind 0, but driven by a spring with stiffness 200f.
            11 -> (p1 as AnimatedContentTransitionScope<Any?>)
                .slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Down,
                    spring(stiffness = 200f),
                )

            12 -> {
                p1 as Boolean
                Unit
            }

            else -> {
                p1 as Boolean
                Unit
            }
        }
    }
}
