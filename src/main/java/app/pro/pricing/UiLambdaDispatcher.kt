/*
 * Packs many small Compose, navigation and database callbacks into one Function1 whose branch is
 * chosen by caseId. Each branch casts its argument to the class that case expects, so an argument
 * of the wrong class makes the call fail. Branches 0, 3, 4, 6, 8, 11 and the default only perform
 * that cast and return Unit. The database branch returns a row count, and the two transition
 * branches return an enter transition.
 */
package app.pro.pricing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.callbacks2.ProLambda
import app.dialogs.CarProfileEvent
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411Item
import nl.talririx.fmx.activities.pro.ProType

class UiLambdaDispatcher(val caseId: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> { 
                val proType = p1 as ProType
                Unit 
            }
            1 -> {
                // Cases 1, 7 and 12 only set the semantics content description that accessibility
                // services read.
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "exampleapp dialog icon"
                Unit
            }
            2 -> {
                val conn = p1 as SQLiteConnection
                // Deletes every profile row with the flag set. The statement is closed in finally
                // even if step throws.
                val stmt = conn.prepare("DELETE FROM CarVehicleProfile WHERE isTalveRaProfile = 1")
                try {
                    stmt.step()
                    // This count of changed rows is the branch's result, not Unit.
                    getTotalChangedRows(conn)
                } finally {
                    stmt.close()
                }
            }
            3 -> {
                val event = p1 as CarProfileEvent
                Unit
            }
            4 -> {
                p1 as Boolean
                Unit
            }
            5 -> {
                val contentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                // The content is drawn first and then masked with DstIn, which keeps the content
                // only where the gradient is opaque. It stays fully visible up to 90% of the width
                // and fades to transparent over the last 10% at the right edge.
                val gradient = Brush.horizontalGradient(
                    0.0f to Color.Black,
                    0.9f to Color.Black,
                    1.0f to Color.Transparent
                )
                contentDrawScope.drawRect(brush = gradient, blendMode = androidx.compose.ui.graphics.BlendMode.DstIn)
                Unit
            }
            6 -> {
                val newTitle = p1 as String
                Unit
            }
            7 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "vibrate toggle buttons"
                Unit
            }
            8 -> {
                p1 as Boolean
                Unit
            }
            9 -> {
                val animScope = p1 as AnimatedContentTransitionScope<Any?>
                // Slides in upward on a spring with stiffness 200, while case 10 slides in from
                // the left with the default spec. Both return the EnterTransition itself.
                val spec = spring<IntOffset>(stiffness = 200.0f)
                animScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = spec)
            }
            10 -> {
                val animScope = p1 as AnimatedContentTransitionScope<kotlin.jvm.functions.Function3<Any, Any, Any, Any>>
                animScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
            }
            11 -> {
                p1 as Boolean
                Unit
            }
            12 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = "gender empty"
                Unit
            }
            13 -> {
                val navOptions = p1 as NavOptionsBuilder
                navOptions.launchSingleTop = true
                // Prevents stacking a second copy of the destination and pops back to the home
                // route, with ProLambda(13) configuring that pop.
                navOptions.popUpTo("home/{subscriptionType}", ProLambda(13) as androidx.navigation.PopUpToBuilder.() -> Unit)
                Unit
            }
            else -> {
                // Any caseId not listed above, including negative ones, lands here.
                val item = p1 as LicensePlate4411Item
                Unit
            }
        }
    }
}
