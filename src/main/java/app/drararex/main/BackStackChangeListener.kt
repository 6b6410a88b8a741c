/*
 * Reports the nav host's child back stack depth to the activity on every back stack change, so the
 * activity can update its navigation icon.
 */
package app.drararex.main

import androidx.fragment.app.FragmentManager
import nl.talririx.features.talvera.main.TalveRaMainActivity

class BackStackChangeListener(private val activity: TalveRaMainActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val count = activity.navHostFragment.childFragmentManager.backStackEntryCount
        activity.updateNavigationIcon(count)
    }
}
