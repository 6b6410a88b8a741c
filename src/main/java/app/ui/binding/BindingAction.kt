package app.ui.binding

import app.binding.BindingHolder

/**
 * An action on the main screen's footer. Kind 5 is the route overview's countdown ending: the
 * go button is pressed, which starts the route shown.
 */
class BindingAction(private val binding: BindingHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 5) binding.btnNewRoute.callOnClick()
    }
}
