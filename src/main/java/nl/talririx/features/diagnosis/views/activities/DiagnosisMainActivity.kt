/*
 * Hosts the diagnosis log screen: it inflates a layout holding a toolbar and a navigation host,
 * then keeps the toolbar's navigation icon in step with that host's fragment back stack. The icon
 * shows close on an empty stack and back otherwise, but tapping it always finishes the activity.
 */
package nl.talririx.features.diagnosis.views.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import databinding.ActivityDiagnosisMainBinding
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.Indicator
import nl.talririx.views.CenteredToolbar

class DiagnosisMainActivity : BaseViewBindingActivity<ActivityDiagnosisMainBinding>() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation button ends the whole activity rather than popping the back stack,
        // whichever icon is showing.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Setting the icon once here matters because the back-stack listener only fires on later
        // changes; a fresh host has count 0 and so starts with the close icon.
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostDiagnosisFragment) as NavHostFragment
        updateNavigationIcon(navHost.childFragmentManager.backStackEntryCount)
        navHost.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(navHost.childFragmentManager.backStackEntryCount)
        }
        val diagnosisNavHost = supportFragmentManager.findFragmentById(R.id.navHostDiagnosisFragment) as NavHostFragment
        diagnosisNavHost.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(diagnosisNavHost.childFragmentManager.backStackEntryCount)
        }

        findNavController(R.id.navHostDiagnosisFragment)

        setTitle(getString(R.string.logview))
    }

    /**
     * Returning false handles no menu item here, so the toolbar button's behavior comes only from
     * its click listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }
    /**
     * Inflates with no parent and fails fast with a NullPointerException naming the missing id;
     * the root must be a NightmodeConstraintLayout, or the cast throws.
     */
    override fun createBinding(): ActivityDiagnosisMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_diagnosis_main, null, false)
        val toolbar = ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.diagnosisToolbar)
        if (toolbar == null) {
            val resourceName = view.resources.getResourceName(R.id.diagnosisToolbar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityDiagnosisMainBinding(view as NightmodeConstraintLayout, toolbar)
    }

    /**
     * Count 0 gives CLOSE (ic_action_close); any other count, such as 2, gives BACK
     * (ic_arrow_back). The other branches are never chosen here but keep the when exhaustive.
     */
    private fun updateNavigationIcon(numberOfItemsInStack: Int) {
        val toolbar = binding.toolbar

        val indicator = if (numberOfItemsInStack == 0) {
            Indicator.CLOSE
        } else {
            Indicator.BACK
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
