/*
 * Hosts the account navigation graph under a custom toolbar. The toolbar's navigation icon follows
 * the nested fragment back stack, showing close at the root and a back arrow deeper in.
 * createBinding checks that both required toolbar views exist. onCreate wires the action bar, the
 * back stack listener and the NavController. It can then jump straight to the invite screen when
 * the launching intent asks for it. Activity results are passed to Parse's Facebook helper. Back
 * at the root finishes the activity, first starting the main drawer activity when night mode is
 * on.
 */
package nl.talririx.controllers.activities.account

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ui.NavigationUI
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.account.AccountManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAccountBinding
import insets.applyWindowInsets
import app.util.navigateSafely as navigateToDestination
import nl.talririx.R
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.models.enums.Indicator
import prefs.NightModePrefs
import viewmodels.InviteViewModel
import a1.ViewFinder

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity<ViewBinding>() {

    companion object {
        /**
         * A back stack count of 0 marks the graph's start destination.
         */
        const val DEFAULT_STATE = 0
    }

    lateinit var navController: NavController

    private val inviteViewModel: InviteViewModel by viewModels()

    // Inflates the layout and binds its required views
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_account, null, false)
        // Tracks the ID to report if a lookup fails; it advances to the title only after the
        // toolbar is found.
        var missingId = R.id.toolbarAccount
        val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbarAccount)
        if (toolbar != null) {
            missingId = R.id.toolbarTitle
            val title = ViewFinder.findChildViewById<TextView>(view, R.id.toolbarTitle)
            if (title != null) {
                // Requires a LinearLayout root; any other root type makes this cast throw.
                return ActivityAccountBinding(view as LinearLayout, toolbar, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Text goes to the custom title view because the action bar title is set to empty in onCreate.
     */
    override fun setTitle(title: CharSequence) {
        (binding as ActivityAccountBinding).toolbarTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        (binding as ActivityAccountBinding).toolbarTitle.setText(titleId)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val component =
            AccountManager.getInstance(this) as AccountManager
        component.apply {
            // Hands the result to Parse's Facebook utilities so a Facebook login flow returning to
            // this activity can complete.
            com.parse.ParseFacebookUtils.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.accountNavHostFragment) as NavHostFragment
        val backStackEntryCount = navHostFragment.childFragmentManager.backStackEntryCount

        // At the root, with count 0: in night mode the main drawer activity is started before
        // finishing, otherwise the activity just finishes. The icon update still runs, because
        // finish only schedules the activity's end.
        if (backStackEntryCount == DEFAULT_STATE) {
            if (NightModePrefs.isNightMode(this)) {
                startActivity(Intent(this, MainDrawerActivity::class.java))
            }
            finish()
            updateNavigationIcon(backStackEntryCount)
        } else {
            super.onBackPressed()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupActionBarWithNavController below, which needs an action bar.
        setSupportActionBar((binding as ActivityAccountBinding).toolbarAccount)
        (binding as ActivityAccountBinding).toolbarAccount.setNavigationOnClickListener {
            onBackPressed()
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.accountNavHostFragment) as NavHostFragment
        // Sets the icon for the initial count, since the listener reacts only to later changes.
        updateNavigationIcon(
            navHostFragment.childFragmentManager.backStackEntryCount
        )
        navHostFragment.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(
                navHostFragment.childFragmentManager.backStackEntryCount
            )
        }
        // Goes together with the status-bar insets applied to the toolbar two lines below.
        setTransparentStatusBar()
        setStatusBarDarkMode(false)
        (binding as ActivityAccountBinding).toolbarAccount.applyWindowInsets(WindowInsetsCompat.Type.statusBars())
        supportActionBar?.title = ""
        navController = ViewFinder.findNavController(this, R.id.accountNavHostFragment)
        NavigationUI.setupActionBarWithNavController(this, navController)

        // getBoolean returns false when the key is absent, so only an explicit true opens the
        // invite screen. This needs navController, which is assigned just above.
        val bundle = intent.extras
        if (bundle != null) {
            val fromButton = bundle.getBoolean("GO_TO_INVITE_SYSTEM")
            if (fromButton) navController.navigateToDestination(R.id.inviteMainFragment)
        }
    }

    fun updateNavigationIcon(state: Int) {
        val toolbar = (binding as ActivityAccountBinding).toolbarAccount
        // Only CLOSE or BACK is chosen here; the rest of the when exists to keep the enum match
        // exhaustive.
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
