/*
 * Reports the nav host child fragment manager's back stack entry count to the onboarding activity
 * each time that back stack changes.
 */
package app.cydetra

import androidx.fragment.app.FragmentManager
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity

class BackStackListener(
    private val activity: TalveRaOnBoardingActivity,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity.updateBackStackCount(activity.navHostFragment.childFragmentManager.backStackEntryCount)
    }
}
