/*
 * Chooses among seven lambda bodies by the kind set at construction and casts the argument in each
 * branch, throwing ClassCastException on a mismatch. Kinds above 5 land in the last semantics
 * branch.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import app.navigation3.OnboardingDestination
import nl.talririx.features.bledevices.models.data.TalririxOne
import permissions.PermissionHost

class NavHostLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Left
)
        1 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Start
)
        2 -> { (p as SemanticsPropertyReceiver).contentDescription = "talririx dialog primary button text"; Unit }
        // Pops back to the Landing destination but keeps Landing itself on the stack, because
        // inclusive is false.
        3 -> (p as NavOptionsBuilder).popUpTo(OnboardingDestination.Landing) { inclusive = false }
        4 -> TalririxOne.passWatchdogStream(p as PermissionHost)
        5 -> p as String
        else -> { (p as SemanticsPropertyReceiver).contentDescription = "navigation_instruction"; Unit }
    }
}
