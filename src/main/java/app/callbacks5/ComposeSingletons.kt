package app.callbacks5

import app.features.shared.Activate4411ViewModel

/**
 * Callback of the norsavex phone-number screen (NorsavexMainScreen2): the number as typed goes to
 * the activation view model. The constructor's kind is the index the compiled screen passes.
 */
class ComposeSingletons(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (target as Activate4411ViewModel).phoneNumberFlow.value = p1 as String
    }
}
