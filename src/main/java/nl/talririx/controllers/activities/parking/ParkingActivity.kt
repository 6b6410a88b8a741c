/*
 * Hosts the parking flow in a navigation host under a centered toolbar, and chooses the first
 * screen from stored settings, the intent action and the intent extras. onCreate first resolves
 * navController from the nav host, and every later navigation call, including onBackPressed and
 * navigateToPaymentOrLocation, relies on it. A destination listener feeds setNavigationIndicator,
 * so the toolbar shows a close icon on the start entry and a back arrow on deeper screens.
 * onBackPressed decides per destination whether to leave for the main drawer, exit edit mode, ask
 * before abandoning a SEPA verification, or fall back to default handling.
 */
package nl.talririx.controllers.activities.parking

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityParkingBinding
import dialogs.StaticModeDialog
import licenseplates.LicensePlatesViewModel
import navigation.navigateTo
import nl.talririx.R
import nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.Indicator
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.views.CenteredToolbar
import parkingdirections.ParkingLocationDirections
import nl.talririx.parking.domain.repository.ParkingRepository
import settings.AppSettings

@AndroidEntryPoint
class ParkingActivity : Hilt_ParkingActivity<ActivityParkingBinding>() {

    companion object {
        const val defaultFlag = 0
    }

    val licensePlatesViewModel: LicensePlatesViewModel by viewModels()
    val paymentViewModel: ParkingPaymentViewModel by viewModels()
    var licensePlateState: LicensePlateState = LicensePlateState.NONE_AVAILABLE
    /**
     * Assigned in onCreate; because it is lateinit, any navigation before that throws.
     */
    lateinit var navController: NavController

    /**
     * The branches are checked in order, so a root entry always takes the exit path, even when it
     * is one of the destinations checked below.
     */
    override fun onBackPressed() {
        when {
            // On the start screen setNavigationIndicator is given zero and shows the close icon.
            // In that case back resets the indicator, opens the main drawer and finishes this
            // activity.
            navController.previousBackStackEntry == null -> {
                setNavigationIndicator(0)
                // Opens the main drawer activity and then finishes, so back from the start screen
                // does not return here.
                navController.navigateTo(ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_mainDrawerActivity))
                finish()
            }
            // While plates are being edited, back only switches edit mode off; a second back then
            // pops the screen.
            navController.currentDestination?.id == R.id.parkingLicensePlatesOverviewFragment -> {
                if (licensePlatesViewModel.editMode) {
                    licensePlatesViewModel.updateEditMode(false)
                } else {
                    super.onBackPressed()
                }
            }
            navController.currentDestination?.id == R.id.parkingAddPaymentSepaFragment -> {
                // If verification is not completed, the user must confirm leaving. Confirming
                // returns home and clears the pending verification value, while the negative
                // button only dismisses the dialog and keeps the user on the form.
                if (!AppSettings.paymentVerificationCompleted.get(this)) {
                    StaticModeDialog(
                        this,
                        getString(R.string.common_oops),
                        getString(R.string.verification_alert_text),
                        positiveButtonText = getString(R.string.screen_close),
                        negativeButtonText = getString(R.string.stay_on_screen),
                        onPositiveClick = { dialog ->
                            val direction =
                                R.id.action_parkingAddPaymentSepaFragment_to_parkingHomeFragment
                            navController.navigate(direction)
                            AppSettings.pendingPaymentVerification.set(this, "")
                            dialog.dismiss()
                        },
                        onNegativeClick = DismissDialogAction
                    ).show()
                } else {
                    // Verification is already done, so the app returns home without asking.
                    val direction =
                        R.id.action_parkingAddPaymentSepaFragment_to_parkingHomeFragment
                    navController.navigate(direction)
                }
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Binds the layout by hand. missingId starts as the nav host id and switches to the toolbar id
     * once the host is found, so the exception names the first required view that is absent. The
     * root is cast to NightmodeConstraintLayout, so any other root type fails with a cast error.
     */
    override fun createBinding(): ActivityParkingBinding {
        val view = layoutInflater.inflate(R.layout.activity_parking, null, false)
        var missingId = R.id.navHostParkingFragment
        val navHostParkingFragment =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.navHostParkingFragment)
        if (navHostParkingFragment != null) {
            val root = view as NightmodeConstraintLayout
            val toolbarParking = ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.toolbarParking)
            if (toolbarParking != null) {
                return ActivityParkingBinding(root, navHostParkingFragment, toolbarParking)
            }
            missingId = R.id.toolbarParking
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment found under the container's id must be a NavHostFragment, or the cast
        // throws.
        navController = (supportFragmentManager
            .findFragmentById((binding as ActivityParkingBinding).navHostParkingFragment.id)
                as NavHostFragment).navController

        // set-up the toolbar
        setSupportActionBar((binding as ActivityParkingBinding).toolbarParking)
        (binding as ActivityParkingBinding).toolbarParking.setNavigationOnClickListener {
            finish()
        }
        // The value is zero when there is no previous entry. Otherwise it is the back stack size,
        // which then holds at least two entries, so the icon becomes a back arrow.
        setNavigationIndicator(if (navController.previousBackStackEntry == null) 0 else navController.currentBackStack.value.size)

        // Repeats the same computation on every destination change, so the icon follows
        // navigation.
        navController.addOnDestinationChangedListener { _, _, _ ->
            setNavigationIndicator(if (navController.previousBackStackEntry == null) 0 else navController.currentBackStack.value.size)
        }

        window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.fm_blue)

        // Only a fresh start routes from settings and the intent, so a restored activity does not
        // navigate again.
        if (savedInstanceState == null) {

            // A pending transaction cost change takes precedence over the intent action
            if (AppSettings.transactionCostChanged.get(this)) {
                val tranc = R.id.action_parkingHomeFragment_to_parkingTransactionCostChangedFragment
                val bundle = Bundle()
                navController.navigate(tranc, bundle, null)
            } else {
                val action = intent.action
                if (action != null) {
                    // Unknown actions do not navigate at all. The disabled screen also hides the
                    // toolbar.
                    when (action) {
                        "OpenParkingDisabledFragment" -> {
                            (binding as ActivityParkingBinding).toolbarParking.visibility = View.GONE
                            val direction =
                                R.id.action_parkingHomeFragment_to_parkingDisabledFragment
                            val bundle = Bundle()
                            navController.navigate(direction, bundle, null)
                        }
                        "OpenParkingWalkThroughFragment" -> {
                            val direction = R.id.action_parkingHomeFragment_to_parkingWalkthrough
                            val bundle = Bundle()
                            // A non-null NavOptions, even an empty one, is used in place of the
                            // options the action declares in the graph.
                            val options = NavOptions.Builder().build()

                            navController.navigate(
                                direction,
                                bundle,
                                options
                            )
                        }
                        "OpenParkingLocationFragment" -> {
                            navigateToPaymentOrLocation()
                        }
                    }
                }
            }
        }

        // Unlike the block above, this runs on every create, including restored ones, while the start screen is shown.
        if (AppSettings.transactionCostChanged.get(this) && navController.currentDestination?.id == R.id.parkingHomeFragment) {
            // On a fresh start the block above has already left the home fragment, so this check
            // does not navigate a second time.
            val tranc = R.id.action_parkingHomeFragment_to_parkingTransactionCostChangedFragment
            val bundle = Bundle()
            navController.navigate(tranc, bundle, null)
        }

        // process intent
        intent.extras?.takeIf { savedInstanceState == null }?.let {
            when {
                it.containsKey("action_payment_verification_select") -> {
                    it.getString("action_payment_verification_select")?.let { token ->
                        if (token.isNotEmpty()) {
                            // The add-SEPA action starts from the payment fragment, so the payment
                            // screen is entered first and sits under add-SEPA on the back stack.
                            navController.navigateTo(ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_parkingPaymentFragment))
                            val direction =
                                R.id.action_parkingPaymentFragment_to_parkingAddSepaFragment
                            navController.navigate(direction)
                        }
                    }
                }
                it.containsKey("action_payment_verification_added") -> {
                    it.getString("action_payment_verification_added")?.let { token ->
                        if (token.isNotEmpty()) {
                            val direction =
                                R.id.action_parkingHomeFragment_to_parkingSepaAddedFragment
                            navController.navigate(direction)
                        }
                    }
                }
                it.containsKey("action_add_payment_method") -> {
                    val direction = R.id.action_parkingHomeFragment_to_parkingPaymentFragment
                    navController.navigate(direction)
                }
            }
        }

        // Runs on every create, whether restored or not.
        paymentViewModel.checkPaymentAvailability()
        // Night mode keeps the blue status bar set above, and day mode switches it to white.
        addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe { isNightMode ->
                window.statusBarColor =
                    androidx.core.content.ContextCompat.getColor(this, if (isNightMode) R.color.fm_blue else R.color.fm_white)
            }
        )
    }

    /**
     * A null title is shown as an empty string.
     */
    override fun setTitle(title: CharSequence?) {
        (binding as ActivityParkingBinding).toolbarParking.setTitle(title ?: "")
    }

    override fun setTitle(titleId: Int) {
        // Resolved through the toolbar's resources, so an unknown id throws from getString.
        val mTitle = (binding as ActivityParkingBinding).toolbarParking.resources.getString(titleId)
        (binding as ActivityParkingBinding).toolbarParking.setTitle(mTitle)
    }

    /**
     * Returns false for every item without calling the superclass, which reports each item as not
     * handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    // Navigates to the payment fragment when no value is stored, otherwise to the location directions
    fun navigateToPaymentOrLocation() {
        // favLocationName holds the customer payment method, and both null and empty count as
        // none. The payment action is defined on the home fragment, so this call expects the home
        // fragment to be current.
        val favLocationName = ParkingRepository.getInstance(this).getCustomerPaymentMethod()
        val direction = if (favLocationName.isNullOrEmpty()) {
            ActionOnlyNavDirections(R.id.action_parkingHomeFragment_to_parkingPaymentFragment)
        } else {
            ParkingLocationDirections(null)
        }
        navController.navigateTo(direction)
    }

    fun setNavigationIndicator(indicator: Int) {
        // Zero maps to CLOSE and every other value maps to BACK; for example, a back stack size of
        // 3 gives the back arrow.
        val selected = if (indicator == 0) Indicator.CLOSE else Indicator.BACK
        val resId: Int = when (selected) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        (binding as ActivityParkingBinding).toolbarParking.setNavigationIcon(resId)
    }
}
