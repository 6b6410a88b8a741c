package actions

import android.app.Activity

/**
 * A no-argument callback on [activity], the branch chosen by [kind] (the build merged several
 * activities' callbacks into this one class). Kind 3 is the fuel screen's close button in its top
 * bar: the activity finishes. Kind 4 (the HUD menu sheet's and the onboarding billing dialog's
 * callback) shows no body in the tree yet.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.finish()
        }
    }
}
