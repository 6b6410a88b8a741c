/*
 * Serves as one function object for several small lambdas keyed by kind: some only cast their
 * argument and return Unit, some set a fixed contentDescription, one slides content out to the
 * right, one transforms a DeviceData, and kind 6 negates an Int, so 5 gives -5.
 */
package app.talrilio

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import permissions.PermissionHost as DeviceData
import nl.talririx.features.bledevices.models.data.two.TalririxTwo

/**
 * Shared body for several small lambdas, selected by [kind].
 */
class DispatchLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // The cast is the only check, and a wrong argument type throws ClassCastException.
            arg as FabState
            Unit
        }
        1 -> {
            val scope = arg as AnimatedContentTransitionScope<*>
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        }
        2 -> {
            arg as Boolean
            Unit
        }
        3 -> {
            val props = arg as SemanticsPropertyReceiver
            props.contentDescription = "roadwatch dialog primary button text"
            Unit
        }
        4 -> {
            TalririxTwo.transform(arg as DeviceData)
        }
        5 -> {
            val props = arg as SemanticsPropertyReceiver
            props.contentDescription = "sound types toggle description"
            Unit
        }
        6 -> {
            val result = -(arg as Int)
            result
        }
        else -> {
            // Any kind outside 0 to 6 lands here.
            val props = arg as SemanticsPropertyReceiver
            props.contentDescription = "session start confirmation dialog"
            Unit
        }
    }
}
