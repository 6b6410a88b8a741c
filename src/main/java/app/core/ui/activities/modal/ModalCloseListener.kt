package app.core.ui.activities.modal

import android.view.View
import nl.talririx.controllers.activities.modal.ModalActivity

/** A modal's scroll view pulled past its top, or its container swiped down: the modal closes. */
class ModalCloseListener(
    private val activity: ModalActivity,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        // The gesture is over: the view takes no more touches while the screen slides out.
        view.isEnabled = false
        activity.slideOutAndFinish()
    }
}
