package events

import app.navigation4.RailwayCrossingWarningType

/**
 * R8-merged row action of the warning settings, told apart by [kind]: 6 opens the railway
 * crossing warning settings (the hazard list's row hands [target], the screen-state callback, that
 * destination).
 */
class ContainerTouchListener(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> (target as (RailwayCrossingWarningType) -> Unit)(RailwayCrossingWarningType.INSTANCE)
        }
    }
}
