/*
 * Returns, by kind, a one-argument callback that sets semantics or pop-up options, builds an exit
 * transition, reads an enum name or dismisses a dialog. Kinds 0, 1, 2, 5, 6 and 9 only cast their
 * argument and return Unit. For those kinds the only possible effect is a ClassCastException on a
 * value of the wrong type.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.PopUpToBuilder
import app.dialogs.CarProfileEvent
import app.ui.ActionDialog
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.models.enums.AppIcon

/** Returns the single-argument callback selected by [kind]. */
fun ProLambda(kind: Int): (Any?) -> Any? = when (kind) {
    0 -> ({ v -> v as Float; Unit })
    1 -> ({ proType -> proType as ProType; Unit })
    2 -> ({ v -> v as Boolean; Unit })
    3 -> ({ receiver -> (receiver as SemanticsPropertyReceiver).contentDescription = "speed trap button"; Unit })
    4 -> ({ receiver ->
        (receiver as SemanticsPropertyReceiver).contentDescription = "talririx dialog title"
        Unit
    })
    5 -> ({ event ->
        event as CarProfileEvent
        Unit
    })
    6 -> ({ v -> v as Boolean; Unit })
    // Returns the icon's enum constant name as a String.
    7 -> ({ icon -> (icon as AppIcon).name })
    8 -> ({ d -> (d as ActionDialog).dismiss(); Unit })
    9 -> ({ v -> v as Boolean; Unit })
    // Slides down with a spring of stiffness 200f; kind 11 slides right with the default animation
    // spec.
    10 -> ({ scope -> (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = spring(stiffness = 200.0f)) })
    11 -> ({ scope -> (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) })
    12 -> ({ receiver ->
        (receiver as SemanticsPropertyReceiver).contentDescription = "gender"
        Unit
    })
    else -> ({ builder ->
        builder as PopUpToBuilder
        // Kinds outside 0 to 12 land here and make the popUpTo destination itself be popped as
        // well.
        builder.inclusive = true
        Unit
    })
}
