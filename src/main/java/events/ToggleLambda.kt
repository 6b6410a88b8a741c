package events

import app.navigation4.IncidentsWarningType

/**
 * R8-merged row action of the warning settings, told apart by [kind]: 7 opens the incidents
 * warning settings (the hazard list's row hands [target], the screen-state callback, that
 * destination).
 */
class ToggleLambda(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> (target as (IncidentsWarningType) -> Unit)(IncidentsWarningType.INSTANCE)
        }
    }
}
