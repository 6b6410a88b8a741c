/*
 * Hosts the achievements screens in a view-binding layout with a toolbar, a navigation host and a
 * Compose toast view. The binding is built by hand: each required child view is checked, and a
 * missing one fails with its resource name. On every resume the activity pops the current
 * destination. It then navigates to the log-in fragment or the achievements fragment, depending on
 * whether the account has a user. A back-stack listener keeps the toolbar icon as close at the
 * root and back otherwise, and the title text comes from each destination's label.
 */
package nl.talririx.controllers.activities.achievements

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.account.AccountManager
import achievements.ui.SetupComposeContent
import databinding.ActivityAchievementsBinding
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.models.enums.Indicator

class AchievementsActivity : Hilt_AchievementsActivity<ViewBinding>() {

    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment

    /**
     * Reads navHostFragment when it fires, so it may only be registered after onCreate has
     * assigned that field; onResume does this.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateNavigationIcon(navHostFragment.childFragmentManager.backStackEntryCount)
    }

    /**
     * Overridden so titles go to the custom toolbar text view rather than the action bar title,
     * which onResume clears.
     */
    override fun setTitle(title: CharSequence?) {
        (binding as ActivityAchievementsBinding).toolbarAchievementsTitle.setText(title)
    }

    override fun setTitle(titleId: Int) {
        (binding as ActivityAchievementsBinding).toolbarAchievementsTitle.setText(titleId)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_achievements, null, false)
        // missingId is moved ahead before each lookup, so on failure it names the first required
        // view that was not found.
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
        if (appBarLayout != null) {
            missingId = R.id.toastView
            val toastView = ViewBindings.findChildViewById<ComposeView>(view, R.id.toastView)
            if (toastView != null) {
                missingId = R.id.toolbarAchievements
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbarAchievements)
                if (toolbar != null) {
                    missingId = R.id.toolbarAchievementsTitle
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.toolbarAchievementsTitle)
                    if (titleView != null) {
                        // The root view must be a NightmodeLinearLayout, or this cast throws
                        // ClassCastException.
                        return ActivityAchievementsBinding(view as NightmodeLinearLayout, appBarLayout, toastView, toolbar, titleView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun updateNavigationIcon(backstackCount: Int) {
        val binding = binding as ActivityAchievementsBinding
        // Only BACK and CLOSE can be chosen here. For example, a count of 0 (the root fragment)
        // gives the close icon and a count of 2 gives the back arrow. The other branches keep the
        // when exhaustive.
        val indicator = if (backstackCount == 0) Indicator.CLOSE else Indicator.BACK
        val iconRes = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        binding.toolbarAchievements.setNavigationIcon(iconRes)
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, responseCode, data)
        AccountManager.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup toolbar
        setSupportActionBar((binding as ActivityAchievementsBinding).toolbarAchievements)
        window.statusBarColor  = ContextCompat.getColor(this, R.color.fmx_blue)

        // Setup navigation controller
        navController = findNavController(R.id.navHostAchievementsFragment)
        NavigationUI.setupActionBarWithNavController(this, navController)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostAchievementsFragment) as NavHostFragment

        // Each destination change writes its label into the toolbar title view through the
        // setTitle override.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setTitle(destination.label)
        }

        // Setup Compose toast view
        val achievementsBinding = binding as ActivityAchievementsBinding

        achievementsBinding.toastView.apply {
            // Disposes the toast composition when the view tree's lifecycle is destroyed, rather
            // than when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetupComposeContent(this, 0)()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        supportActionBar?.title = ""

        val achievementsBinding = binding as ActivityAchievementsBinding
        achievementsBinding.toolbarAchievements.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        updateNavigationIcon(navHostFragment.childFragmentManager.backStackEntryCount)
        // Removing the listener first keeps a single registration, because onResume runs on every
        // return to the activity.
        navHostFragment.childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        navHostFragment.childFragmentManager.addOnBackStackChangedListener(backStackListener)

        BaseViewBindingActivity.setupWindowInsets(this, achievementsBinding.appBarLayout)

        // Pops the current destination so the navigate below replaces it rather than stacking a
        // duplicate. The choice of screen is made again from the login state on every resume.
        navController.popBackStack()
        val am = AccountManager.getInstance(this)
        val destinationFragmentID = if (am.user == null) {
            R.id.achievementLogInFragment
        } else {
            R.id.achievementFragment
        }

        // navigate throws IllegalArgumentException when the destination cannot be reached from the
        // current graph position. The error is only logged, and the back stack stays as popped.
        try {
            navController.navigate(destinationFragmentID)
        } catch (e: IllegalArgumentException) {
            AppLogger.logError("Exception while navigating NavController: ${e.toString()}")
        }
    }
}
