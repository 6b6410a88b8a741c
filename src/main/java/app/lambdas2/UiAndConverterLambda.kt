/*
 * Picks, by kind, one of several Compose UI callbacks or a map-entry formatter. Kind 0 renders an
 * entry as key->value, kinds 2 and 4 set a fixed content description, and the other kinds build
 * slide transitions: out toward End for kind 1 and in going Up for any remaining kind.
 */
package app.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import nl.talririx.parking.data.database.converters.MapTypeConverter

class UiAndConverterLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as Map.Entry<*, *>).let { "${it.key}->${it.value}" } // MapTypeConverter.from*Map entry form
            // End is relative to layout direction, so in right-to-left layouts the content leaves
            // toward the left side.
            1 -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
            2 -> { (p1 as SemanticsPropertyReceiver).contentDescription = "acme dialog primary button text"; return Unit }
            3 -> { p1 as Boolean; return Unit }
            4 -> { (p1 as SemanticsPropertyReceiver).contentDescription = "play test sound icon"; return Unit }
            else -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
        }
    }
}
