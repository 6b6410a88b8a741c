/*
 * On each back-stack change, passes the nav host's child back-stack entry count to the activity so
 * it can update its navigation icon.
 */
package achievements.ui

import androidx.fragment.app.FragmentManager
import nl.talririx.controllers.activities.achievements.AchievementsActivity

class BackStackListener(private val activity: AchievementsActivity): FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.updateNavigationIcon(activity.navHostFragment.childFragmentManager.backStackEntryCount)
    }
}
