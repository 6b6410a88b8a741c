/*
 * Hosts the parking login flow inside a navigation host fragment under a custom night-mode
 * toolbar. The binding is built by hand: the layout is inflated and the toolbar located before
 * `onCreate` uses it. The toolbar's icons follow the host fragment's child back stack depth, and
 * pressing back at depth zero closes the activity. Night-mode changes arrive through a bus
 * subscription registered with the base class.
 */
package nl.talririx.controllers.activities.parking.login

import a1.ViewFinder
import android.os.Bundle
import android.view.View
import androidx.navigation.ui.NavigationUI
import androidx.navigation.fragment.NavHostFragment
import databinding.ParkingLoginBinding
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.Indicator
import nl.talririx.views.nightmode.NightmodeToolbar

class ParkingLoginActivity : BaseViewBindingActivity<ParkingLoginBinding>() {

    companion object {
        /**
         * Child back stack depth meaning no fragment has been pushed on top of the start
         * destination.
         */
        const val rootLevel = 0
    }

    override fun createBinding(): ParkingLoginBinding {
        // The root view must be a `NightmodeConstraintLayout`, or the cast on the return line
        // throws `ClassCastException`.
        val view: View = layoutInflater.inflate(R.layout.activity_parking_login, null, false)
        val toolbar = ViewFinder.findChildViewById(view, R.id.parkingLoginToolbar) as NightmodeToolbar?
        if (toolbar == null) {
            // Fails fast with the toolbar's resource name instead of returning a half-built
            // binding.
            val resourceName = view.resources.getResourceName(R.id.parkingLoginToolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ParkingLoginBinding(view as NightmodeConstraintLayout, toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.parkingLoginToolbar)
        setTransparentStatusBar()

        binding.parkingLoginToolbar.setNavigationClickListener {
            onBackPressed()
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostLoginParkingFragment) as NavHostFragment

        // Sets the icons once up front, because the listener below only fires when the back stack
        // later changes.
        updateNavigationIcon(navHostFragment.childFragmentManager.backStackEntryCount)

        navHostFragment.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(navHostFragment.childFragmentManager.backStackEntryCount)
        }

        addSubscription(
            NightmodeBus.busNightmodeActive.subscribe {
                setNightmode(it.nightmodeActive)
            }
        )

        NavigationUI.setupActionBarWithNavController(this, ViewFinder.findNavController(this, R.id.navHostLoginParkingFragment))
    }

    /**
     * Mirrors the title onto the custom toolbar view as well as the default handling.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.parkingLoginToolbar.setToolbarTitle(title)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        val toolbar = binding.parkingLoginToolbar
        // Resolves the string resource through the toolbar's context before passing the text on.
        toolbar.setToolbarTitle(toolbar.context.getText(titleId))
    }

    override fun onBackPressed() {

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostLoginParkingFragment) as NavHostFragment

        // At depth 0 there is nothing left to pop, so the activity finishes. Otherwise the default
        // back handling runs, and any resulting stack change reaches the listener above.
        if (navHostFragment.childFragmentManager.backStackEntryCount == rootLevel) {
            updateNavigationIcon(rootLevel)
            finish()
        } else super.onBackPressed()
    }

    /**
     * Depth 0 gives close icons and depth 2 gives back arrows. The navigation icon uses the
     * night-mode drawables, while the menu icon uses the plain ones.
     */
    fun updateNavigationIcon(fragmentCount: Int) {
        binding.parkingLoginToolbar.setNavigationIcon(
            if (fragmentCount == rootLevel) iconFor(Indicator.NIGHTMODE_CLOSE)
            else iconFor(Indicator.NIGHTMODE_BACK)
        )
        binding.parkingLoginToolbar.setMenuIcon(
            if (fragmentCount == rootLevel) iconFor(Indicator.CLOSE)
            else iconFor(Indicator.BACK)
        )
    }

    // Drawable shown in the toolbar for each indicator
    private fun iconFor(indicator: Indicator): Int = when (indicator) {
        Indicator.BACK -> R.drawable.ic_arrow_back
        Indicator.CLOSE -> R.drawable.ic_action_close
        Indicator.HOME -> R.drawable.animated_menu_alert
        Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
        Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
        Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
    }
}
