/*
 * Maps a single argument to one of ten small actions selected by kind: slide transitions, content
 * descriptions, navigation option tweaks, an offset derived from a size, a country update, a regex
 * choice for a name, and a coroutine launched for a location. No branch keeps state between calls.
 * Each one casts its argument to the type it expects, so the caller must pair the kind with the
 * right argument type.
 */
package app.lambdas

import androidx.car.app.CarContext
import androidx.compose.ui.semantics.contentDescription
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarTripInfoUtil

class AppLambdaRouter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val s = arg as androidx.compose.animation.AnimatedContentTransitionScope<*>
                // Slides out to the right; the else branch is the mirror, sliding in from the
                // left.
                return s.slideOutOfContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right)
            }
            1 -> {
                val country = arg as Int
                // The shared car context is read but not used here
                val carContext: CarContext? = BaseCarAppService.sharedCarContext
                CarTripInfoUtil.setCurrentCountry(country)
                return Unit
            }
            2 -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                semantics.contentDescription = "roadpilot dialog primary button text"
                return Unit
            }
            3 -> {
                val builder = arg as androidx.navigation.PopUpToBuilder
                // inclusive makes the popUpTo destination itself be popped as well.
                builder.inclusive = true
                return Unit
            }
            4 -> {
                val name = arg as String
                // matches() needs the whole name to be one bracketed span, e.g. "(abc)" matches
                // but "a (b)" does not.
                val parenPattern = Pattern.compile("\\(.*\\)")
                val matches = parenPattern.matcher(name).matches()
                if (matches) {
                    // Returns a pattern string for the caller to use, not a match result.
                    return "[()]"
                }
                // Otherwise returns a pattern for single-character words or the shortest bracketed
                // span.
                return "\\b\\w\\b|\\(.*?\\)"
            }
            5 -> {
                val builder = arg as androidx.navigation.NavOptionsBuilder
                // launchSingleTop stops a second copy of the destination being pushed when it is
                // already on top.
                builder.launchSingleTop = true
                return Unit
            }
            6 -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                semantics.contentDescription = "sound types toggle buttons"
                return Unit
            }
            7 -> {
                val size = arg as androidx.compose.ui.unit.IntSize
                // Doubles the size and negates it, e.g. 100x40 gives an offset of (-200, -80).
                return androidx.compose.ui.unit.IntOffset(-size.width * 2, -size.height * 2)
            }
            8 -> {
                val location = arg as android.location.Location
                // The launched job is not kept, so nothing here can cancel or await the speed
                // check.
                app.coroutines.CoroutineLauncher.launch(Dispatchers.Default, app.drivestate.SpeedCheck(location, null))
                return Unit
            }
            else -> {
                // Any kind other than 0 to 8 slides in from the left.
                val s = arg as androidx.compose.animation.AnimatedContentTransitionScope<*>
                return s.slideIntoContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Left)
            }
        }
    }
}
