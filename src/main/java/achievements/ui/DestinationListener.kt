/*
 * Reacts to navigation destination changes in the achievements activity. It first refreshes the
 * navigation icon from the nav host's back-stack count, then shows or hides the toolbar for the
 * new destination.
 */
package achievements.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.location.cache.RoadWarningState
import databinding.ActivityAchievementsBinding
import nl.talririx.R
import nl.talririx.controllers.activities.achievements.AchievementsActivity

class DestinationListener(private val activity: AchievementsActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.updateNavigationIcon(activity.navHostFragment.childFragmentManager.backStackEntryCount)
        // Only the login destination hides the toolbar and recolors the status bar, picking
        // night-mode black while RoadWarningState.hmpAlerting is set. Any other destination shows
        // the toolbar but leaves the status bar color unchanged.
        when (destination.id) {
            R.id.achievementLogInFragment -> {
                (activity.binding as ActivityAchievementsBinding).toolbarAchievements.visibility = View.GONE

                // Update statusbar color immediately when opening login
                activity.window.statusBarColor = ContextCompat.getColor(
                    activity,
                    if (RoadWarningState.hmpAlerting) R.color.nightmodeBlack else R.color.background_grey
                )
            }
            else -> (activity.binding as ActivityAchievementsBinding).toolbarAchievements.visibility = View.VISIBLE
        }
    }
}
