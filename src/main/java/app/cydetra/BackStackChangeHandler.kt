/*
 * Keeps the onboarding activity's back stack count in step with the nav host's child fragment
 * manager after every back stack change.
 */
package app.cydetra

import androidx.fragment.app.FragmentManager
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity

class BackStackChangeHandler(private val activity: TalveRaOnBoardingActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.updateBackStackCount(activity.navHostFragment.childFragmentManager.backStackEntryCount)
    }
}
