/*
 * Shows a bottom sheet on click that offers to create a profile or to log in, and each choice runs
 * a mode-3 action on the clicked view.
 */
package achievements.ui2

import app.ble.service.UiActionBlock
import android.view.View
import app.callbacks6.DispatchingAction
import nl.talririx.R
import nl.talririx.controllers.fragments.achievements.AchievementLogInFragment
import app.confirmation.ChoiceBottomSheet

class ProfileClickListener(val view: View, val fragment: AchievementLogInFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet uses the stored view's context. v must be non-null by the time the
        // create-profile choice runs.
        view.context.let {
            // Both actions act on the clicked view
            ChoiceBottomSheet(
                it,
                fragment.getString(R.string.create_profile),
                fragment.getString(R.string.login),
                { DispatchingAction(v!!, 3)() },
                { UiActionBlock(v, 3)() }, 0
            ).show()
        }
    }
}
