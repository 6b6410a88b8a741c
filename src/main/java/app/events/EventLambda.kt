package app.events

import app.dialogs5.EditBirthDateViewModel

/**
 * R8-merged no-argument callback, told apart by [kind]: 6 closes the birth date picker dialog
 * (its dismiss request; target the dialog's view model).
 */
class EventLambda(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> (target as EditBirthDateViewModel).dismiss()
        }
    }
}
