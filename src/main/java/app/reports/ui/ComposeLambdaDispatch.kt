/*
 * Acts as one function object whose constructor integer chooses among ten behaviours, each casting
 * the single argument to the type it needs. Depending on that integer it sets an accessibility
 * description, runs a parking-location database call, returns an icon name or formatted metric
 * text, or builds a fade or slide animation. Branches that only change their argument return Unit.
 */
package app.reports.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import app.dialogs.CarProfileEvent
import nl.talririx.metrics.model.MetricOption
import nl.talririx.models.enums.AppIcon
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl

/**
 * Any kind outside 0 to 8 takes the else branch. An argument of the wrong type for the chosen
 * branch throws ClassCastException.
 */
internal class ComposeLambdaDispatch(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = "traffic jam button" }
            1 -> {
                val it = p1 as SQLiteConnection
                return ParkingLocationDao_Impl.e(it) }
            2 -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = "dialog secondary button" }
            3 -> {
                p1 as CarProfileEvent }
            4 -> {
                val it = p1 as AppIcon
                return it.name }
            5 -> {
                p1 as AnimatedContentTransitionScope<*>
                return fadeIn() }
            6 -> {
                val item = p1 as MetricOption<*>
                // A name of "speed" with value 50 yields "[speed -> 50]".
                return "[${item.name} -> ${item.value}]" }
            7 -> {
                val it = p1 as AnimatedContentTransitionScope<*>
                // The stiffness of 200 is lower than the spring default, so the slide settles more
                // slowly than the plain slide in kind 8.
                return it.slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = spring(stiffness = 200.0F)) }
            8 -> {
                val it = p1 as AnimatedContentTransitionScope<*>
                return it.slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right) }
            else -> {
                val it = p1 as SemanticsPropertyReceiver
                it.contentDescription = "country" }
        }
        // Only kinds 0, 2, 3 and the else branch reach this return.
        return Unit
    }
}
