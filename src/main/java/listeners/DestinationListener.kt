package listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import nl.talririx.R
import nl.talririx.controllers.activities.register.RegisterActivity

/**
 * The registration flow's destination listener: every destination change refreshes the toolbar's
 * back and close icons from the nav host's back stack depth, as the achievements screens do.
 */
class DestinationListener(private val activity: RegisterActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostRegisterFragment) as? NavHostFragment ?: return
        activity.updateToolbarIcons(navHost.childFragmentManager.backStackEntryCount)
    }
}
