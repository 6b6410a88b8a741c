package app.callbacks5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.countries.Country2 as Country
import app.features.shared.LicensePlate4411ViewModel
import settings.advanced.TroubleshootViewModel

/**
 * Two-argument callback whose behaviour is selected by [kind]:
 * 0 validates the licence plate input, any other value reacts to lifecycle events.
 */
class ScreenEventHandler(
    val model: ViewModel, val kind: Int,
) : Function2<Any, Any, Any> {
    /**
     * The kind decides how both arguments are cast. A wrong argument type throws
     * ClassCastException. Every kind returns Unit.
     */
    override fun invoke(p1: Any, p2: Any): Any = when (kind) {
        0 -> {
            (model as LicensePlate4411ViewModel).validateLicensePlate(p1 as String, p2 as Country)
            Unit
        }
        else -> {
            // The owner is only type-checked. The event alone decides the action.
            p1 as LifecycleOwner
            when ((p2 as Lifecycle.Event)) {
                // Permissions are read again on every resume, so changes made while paused are
                // picked up.
                Lifecycle.Event.ON_RESUME -> (model as TroubleshootViewModel).refresh()
                else -> Unit
            }
            Unit
        }
    }
}
