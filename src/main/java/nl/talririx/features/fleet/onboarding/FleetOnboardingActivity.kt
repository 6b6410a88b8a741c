/*
 * Runs the fleet onboarding flow in a navigation host whose toolbar icon and back behavior follow
 * the back stack and dark mode. Launch extras seed the shared view model and can skip straight
 * past the welcome step. The icon is recomputed on each back-stack change through
 * updateNavigationIcon, which also checks whether the company-added fragment is showing. Both the
 * toolbar button and the system back go through onBackPressed, which closes the whole flow from
 * that final fragment.
 */
package nl.talririx.features.fleet.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import darkmode.DarkModeUtils
import databinding.ActivityFleetOnboardingBinding
import fleet.FleetOnboardingViewModel
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.models.enums.Indicator
import nl.talririx.views.CenteredToolbar

class FleetOnboardingActivity : BaseViewBindingActivity<ActivityFleetOnboardingBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this activity, so fragments in the flow that ask for the activity's view model
     * share this instance.
     */
    private val viewModel: FleetOnboardingViewModel by viewModels()

    /**
     * Assigned in onCreate before the skip-welcome navigation uses it.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        val toolbar = binding.toolbar
        val nav = supportFragmentManager.findFragmentById(R.id.fleetOnboardingNavHostFragment) as NavHostFragment
        updateNavigationIcon(nav.childFragmentManager.backStackEntryCount)
        // This close icon replaces the one set just above, so the toolbar shows close until the
        // first back-stack change: dark mode picks ic_action_close, light mode ic_close_black.
        val indicator = if (DarkModeUtils.isDarkMode()) Indicator.CLOSE else Indicator.NIGHTMODE_CLOSE
        val navigationIcon = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        toolbar.setNavigationIcon(navigationIcon)
        // Routing the tap through onBackPressed lets the company-added case finish the activity
        // instead of popping.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        navController = nav.navController
        intent.extras?.let { extras ->
            if (extras.containsKey("oldCompanyId")) {
                // The extra is read only if its key is present, falling back to an empty string
                // when the stored value is null.
                viewModel.oldCompanyId = extras.getString("oldCompanyId", "")
            }

            // Only on first creation: after recreation the navigation host restores its own stack,
            // and navigating again would push the pair-company step twice.
            if (savedInstanceState == null && extras.containsKey("skipWelcome") &&
                extras.getBoolean("skipWelcome")
            ) {
                navController.navigate(R.id.action_fleetWelcomeFragment_to_fleetPairCompanyFragment)
            }
        }

        val navHost = supportFragmentManager.findFragmentById(R.id.fleetOnboardingNavHostFragment) as NavHostFragment
        navHost.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(navHost.childFragmentManager.backStackEntryCount)
        }
    }

    /**
     * From the company-added fragment, back leaves the flow entirely instead of returning to
     * earlier onboarding steps.
     */
    override fun onBackPressed() {
        if (isCompanyAddedVisible()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun createBinding(): ActivityFleetOnboardingBinding {
        val view = layoutInflater.inflate(R.layout.activity_fleet_onboarding, null, false)
        val layout = view as ConstraintLayout
        val toolbar = ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.toolbar)
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityFleetOnboardingBinding(layout, toolbar)
    }

    /**
     * Takes the first fragment of the host's child manager; a missing host or empty list yields
     * null and so false.
     */
    private fun isCompanyAddedVisible(): Boolean {
        val visibleFragment = this.supportFragmentManager
            .findFragmentById(R.id.fleetOnboardingNavHostFragment)?.childFragmentManager?.fragments?.firstOrNull()

        return visibleFragment is FleetCompanyAddedFragment
    }

    /**
     * Back arrow only when the stack is non-empty and the company-added fragment is not shown. For
     * example, count 1 in light mode gives NIGHTMODE_BACK (ic_arrow_back_black), while count 0 in
     * dark mode gives CLOSE (ic_action_close).
     */
    private fun updateNavigationIcon(numberOfItemsInStack: Int) {
        val toolbar = binding.toolbar

        val indicator = if (!isCompanyAddedVisible() && numberOfItemsInStack != 0) {
            if (DarkModeUtils.isDarkMode()) Indicator.BACK else Indicator.NIGHTMODE_BACK
        } else {
            if (DarkModeUtils.isDarkMode()) Indicator.CLOSE else Indicator.NIGHTMODE_CLOSE
        }
        val navigationIconResource = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        toolbar.setNavigationIcon(navigationIconResource)
    }

}
