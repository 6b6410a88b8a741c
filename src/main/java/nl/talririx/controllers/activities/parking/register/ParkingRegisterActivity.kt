/*
 * Runs the parking registration flow inside a nested navigation host and keeps a progress toolbar
 * in step with it. The toolbar's navigation icon follows the host's back stack, its title follows
 * the current destination, and its title colour follows night mode. onCreate wires these listeners
 * and sets the step labels. It then may jump to the payment method or a payment verification
 * screen, and it passes the edit-flow flag to the onboarding view model. Back presses either
 * finish into another activity, or on the SEPA screen ask for confirmation before exitRegistration
 * clears the stored register state.
 */
package nl.talririx.controllers.activities.parking.register

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityParkingRegisterBinding
import dialogs.StaticModeDialog
import java.util.Arrays
import app.util.navigateSafely as navigateSafe
import nl.talririx.R
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.activities.parking.ParkingActivity
import nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.models.enums.Indicator
import onboarding.ParkingOnboardingViewModel
import paymentflow.PaymentMethodDirections
import register.ParkingRegisterActivityArgs
import registerflow.ExitRegistrationDirections
import registerflow.PaymentVerificationDirections
import settings.AppSettings
import androidx.navigation.ui.NavigationUI

@AndroidEntryPoint
class ParkingRegisterActivity : Hilt_ParkingRegisterActivity<ActivityParkingRegisterBinding>() {

    /**
     * FIRST_STEP is compared with the nested back stack entry count, so a count of 0 means the
     * start destination is showing.
     */
    companion object {
        const val FIRST_STEP = 0
        /**
         * Navigates with ExitRegistrationDirections(false), writes an empty string to the stored
         * register state, and then dismisses the dialog. It reads navController, so it can only be
         * called after onCreate has assigned it.
         */
        fun exitRegistration(activity: ParkingRegisterActivity, dialog: StaticModeDialog) {
            activity.navController.navigateSafe(ExitRegistrationDirections(false))
            AppSettings.parkingRegisterState[activity] = ""
            dialog.dismiss()
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Both view models are scoped to this activity and survive configuration changes.
     */
    private val registerViewModel: ParkingOnboardingViewModel by viewModels()
    private val paymentViewModel: ParkingPaymentViewModel by viewModels()
    private val navArgs: ParkingRegisterActivityArgs by navArgs()

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.navHostRegisterParkingFragment) as NavHostFragment
        val backEntriesCount = fragment.childFragmentManager.backStackEntryCount

        // With no nested entries, back leaves the flow: the activity finishes and another activity
        // is started, chosen by the destination still shown.
        if (backEntriesCount == FIRST_STEP) {
            updateNavigationIcon(FIRST_STEP)
            finish()

            // finish() only schedules the close, so the destination is still readable here. The
            // license plate, payment selection and SEPA screens lead to ParkingActivity, and any
            // other destination, or none, leads to MainDrawerActivity.
            when (navController.currentDestination?.id) {
                R.id.parkingLicensePlate,
                R.id.parkingOnboardingSelectPaymentFragment,
                R.id.parkingSepaFragment,
                -> startActivity(Intent(this, ParkingActivity::class.java))
                else -> startActivity(Intent(this, MainDrawerActivity::class.java))
            }
        } else {
            // On the SEPA screen back never pops. A dialog asks instead: the positive button exits
            // the registration, and the negative button only dismisses the dialog.
            if (navController.currentDestination?.id == R.id.parkingSepaFragment) {
                // The two dialogs differ only in title and message, depending on whether
                // verification has already started.
                if (!AppSettings.hasStartedVerification[this]) {
                    StaticModeDialog(
                        context = this,
                        title = getString(R.string.common_oops),
                        message = getString(R.string.verification_alert_text),
                        positiveButtonText = getString(R.string.screen_close),
                        negativeButtonText = getString(R.string.stay_on_screen),
                        onPositiveClick = { staticModeDialog -> exitRegistration(this, staticModeDialog) },
                        onNegativeClick = { staticModeDialog -> staticModeDialog.dismiss() },
                    ).show()
                } else {
                    StaticModeDialog(
                        context = this,
                        title = getString(R.string.watch_it),
                        message = getString(R.string.verification_alert_text_2),
                        positiveButtonText = getString(R.string.screen_close),
                        negativeButtonText = getString(R.string.stay_on_screen),
                        onPositiveClick = { staticModeDialog -> exitRegistration(this, staticModeDialog) },
                        onNegativeClick = { staticModeDialog -> staticModeDialog.dismiss() },
                    ).show()
                }
            } else {
                // Default handling pops the nested back stack, and the listener added in onCreate
                // then updates the icon.
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.progressToolbarLayout.toolbar)
        // Navigation icon click behaves like the back button
        binding.progressToolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The cast throws if the container is missing or holds another fragment type.
        val fragment = supportFragmentManager.findFragmentById(R.id.navHostRegisterParkingFragment) as NavHostFragment
        // The icon is set once for the restored stack depth and then again on every back stack
        // change.
        updateNavigationIcon(fragment.childFragmentManager.backStackEntryCount)
        fragment.childFragmentManager.addOnBackStackChangedListener {
            updateNavigationIcon(fragment.childFragmentManager.backStackEntryCount)
        }
        // The label order matches the step text views at indices 0, 1 and 2.
        val labels = arrayOf(getString(R.string.sign_in), getString(R.string.payment_method), getString(R.string.license_plate_common))

        // Step labels are only shown while the progress items are visible
        val progressToolbar = binding.progressToolbarLayout
        progressToolbar.showProgressItems = false
        // Arrays.equals compares the labels element by element, so the toolbar is only updated and
        // refreshed when the labels actually differ.
        if (!Arrays.equals(labels, progressToolbar.steps)) {
            progressToolbar.steps = labels
            if (progressToolbar.showProgressItems) {
                for (item in progressToolbar.binding.progressItems.children) {
                    item.visibility = View.VISIBLE
                }
                // Each index picks one text view; any label past index 2 would have no view and is
                // ignored.
                progressToolbar.steps.forEachIndexed { index, step ->
                    when (index) {
                        0 -> progressToolbar.binding.firstStep.text = step
                        1 -> progressToolbar.binding.secondStep.text = step
                        2 -> progressToolbar.binding.thirdStep.text = step
                    }
                }
            } else {
                for (item in progressToolbar.binding.progressItems.children) {
                    item.visibility = View.GONE
                }
            }
            progressToolbar.refresh()
        }
        binding.progressToolbarLayout.binding.toolbar.setTitleTextColor(getColor(R.color.nightmodeWhite))

        navController = findNavController(R.id.navHostRegisterParkingFragment)
        // This lets the action bar show the up button and the destination labels from the
        // navigation graph.
        NavigationUI.setupActionBarWithNavController(this, navController)
        // Each destination change copies its label into the toolbar title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.progressToolbarLayout.toolbar.title = destination.label
        }

        paymentViewModel.checkPaymentAvailability()

        window.statusBarColor = ContextCompat.getColor(this, R.color.fm_blue)

        // A payment verification result passed in the intent opens the matching destinations
        var verificationOpened = false
        // A status string from the intent pushes the payment method and then the verification
        // screen. This order puts the payment method underneath verification, so back returns to
        // it.
        intent?.extras?.let { bundle ->
            if (bundle.containsKey("action_payment_verification")) {
                bundle.getString("action_payment_verification")?.let { status ->
                    if (app.util.hasText(status)) {
                        navController.navigateSafe(PaymentMethodDirections(navArgs.goToPaymentMethod))
                        navController.navigateSafe(PaymentVerificationDirections(status, navArgs.goToPaymentMethod))
                        // The flag stops the later goToPaymentMethod check from pushing the
                        // payment method a second time.
                        verificationOpened = true
                    }
                }
            }
        }

        // postValue delivers the flag on the main thread later, so observers don't see it yet
        // during onCreate.
        registerViewModel.isEditFlow.postValue(navArgs.isEditFlow)

        // For example, goToPaymentMethod true with no verification status navigates with
        // PaymentMethodDirections(true). With a status present, that navigation has already
        // happened above.
        if (navArgs.goToPaymentMethod && !verificationOpened) {
            navController.navigateSafe(PaymentMethodDirections(true))
        }

        addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe { nightmodeActive ->
                // Recolour the toolbar title for the current night mode state
                binding.progressToolbarLayout.binding.toolbar.setTitleTextColor(
                    getColor(if (nightmodeActive) R.color.nightmodeWhite else R.color.fm_white)
                )
            }
        )
    }

    /**
     * Inflating with a null parent triggers the lint warning that this annotation suppresses.
     */
    @SuppressLint("InflateParams")
    override fun createBinding(): ActivityParkingRegisterBinding =
        ActivityParkingRegisterBinding.bind(layoutInflater.inflate(R.layout.activity_parking_register, null, false))

    /**
     * Both setTitle overloads copy the title onto the progress toolbar as well as the activity.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.progressToolbarLayout.toolbar.setTitle(title)
    }

    /**
     * A count of 0 gives CLOSE (ic_action_close) and any other count gives BACK (ic_arrow_back).
     * The remaining branches only keep the when exhaustive and are never chosen here.
     */
    private fun updateNavigationIcon(backEntriesCount: Int) {
        val indicator = if (backEntriesCount == FIRST_STEP) Indicator.CLOSE else Indicator.BACK
        binding.progressToolbarLayout.toolbar.setNavigationIcon(
            when (indicator) {
                Indicator.CLOSE -> R.drawable.ic_action_close
                Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
                Indicator.BACK -> R.drawable.ic_arrow_back
                Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                Indicator.HOME -> R.drawable.animated_menu_alert
                Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
            }
        )
    }

    /**
     * The resource id is resolved to a string through the toolbar's resources before it is set.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        val toolbar = binding.progressToolbarLayout.toolbar
        toolbar.setTitle(toolbar.resources.getString(titleId))
    }
}
