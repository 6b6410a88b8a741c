/*
 * Hosts the about screen's navigation graph under a custom toolbar and keeps the toolbar's
 * navigation icon in step with the nested fragment back stack. createBinding builds the view
 * binding and fails fast if either required toolbar view is absent. onCreate makes that toolbar
 * the action bar, links it to the NavController and watches the child fragment manager's back
 * stack. Leaving the root destination swaps the close icon for a back arrow. Pressing back at the
 * root navigates to the main drawer activity and finishes this one.
 */
package nl.talririx.controllers.activities.about

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ui.NavigationUI
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import about.AboutViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAboutBinding
import insets.applyWindowInsets
import android.view.View
import app.util.navigateSafely as navigateTo
import nl.talririx.R
import nl.talririx.models.enums.Indicator
import a1.ViewFinder

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ViewBinding>() {

    companion object {
        /**
         * A back stack count of 0 means the user is on the graph's start destination.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreate, so reading it before that throws.
     */
    lateinit var navController: NavController

    /** The screen's view model (the C-ITS environment it shows and saves). */
    val licenseViewModel: Lazy<AboutViewModel> = viewModels()

    // Inflates the layout and binds its required views
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Records which lookup failed so the exception names the right view; it only moves on to
        // the title ID once the toolbar is found.
        var missingId = R.id.toolbarAbout
        val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbarAbout)
        if (toolbar != null) {
            missingId = R.id.toolbarAboutTitle
            val title = ViewFinder.findChildViewById<TextView>(view, R.id.toolbarAboutTitle)
            if (title != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                return ActivityAboutBinding(view as LinearLayout, toolbar, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Titles go to the custom TextView, since onCreate blanks the action bar's own title.
     */
    override fun setTitle(title: CharSequence) {
        (binding as ActivityAboutBinding).toolbarAboutTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        (binding as ActivityAboutBinding).toolbarAboutTitle.setText(titleId)
    }

    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostAboutFragment) as NavHostFragment
        val backStackEntryCount = navHostFragment.childFragmentManager.backStackEntryCount
        // For example, a count of 0 sets the close icon, navigates to the main drawer activity and
        // finishes. A count of 2 lets the default handling pop one entry, and the back stack
        // listener then updates the icon.
        if (backStackEntryCount == DEFAULT_STATE) {
            updateNavigationIcon(backStackEntryCount)
            navController.navigateTo(ActionOnlyNavDirections(R.id.action_aboutFragment_to_mainDrawerActivity))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must be the support action bar before setupActionBarWithNavController is
        // called below.
        setSupportActionBar((binding as ActivityAboutBinding).toolbarAbout)
        setTransparentStatusBar()
        (binding as ActivityAboutBinding).toolbarAbout.applyWindowInsets(WindowInsetsCompat.Type.statusBars())

        navController = ViewFinder.findNavController(this, R.id.navHostAboutFragment)
        NavigationUI.setupActionBarWithNavController(this, navController)
        (binding as ActivityAboutBinding).toolbarAbout.setNavigationOnClickListener {
            onBackPressed()
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostAboutFragment) as NavHostFragment
        // The listener only fires on changes, so the icon is set once here for the starting count.
        updateNavigationIcon(
            navHostFragment.childFragmentManager.backStackEntryCount
        )
        navHostFragment.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(
                navHostFragment.childFragmentManager.backStackEntryCount
            )
        }
        (binding as ActivityAboutBinding).toolbarAbout.setOnClickListener(
            View.OnClickListener {
                // A tap on the toolbar body, not the navigation icon, moves up within the nav
                // host's own controller.
                navHostFragment.navController.navigateUp()
            }
        )
        supportActionBar?.title = ""
    }

    fun updateNavigationIcon(state: Int) {
        val toolbar = (binding as ActivityAboutBinding).toolbarAbout
        // Only CLOSE or BACK can come out here; the other branches exist because a when used as an
        // expression over an enum must be exhaustive.
        val indicator = if (state == DEFAULT_STATE) Indicator.CLOSE else Indicator.BACK
        // Maps the indicator to its toolbar drawable
        val icon = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        toolbar.setNavigationIcon(icon)
    }
}
