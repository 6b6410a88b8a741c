/*
 * Bundles four UI callbacks behind a kind switch. Each casts the untyped first and second fields
 * to the collaborators it needs and returns Unit. Kind 0 stores a fixed payment method and moves
 * to the summary route, and kind 1 selects a speed-trap correction and raises a caller's flag.
 * Kind 2 saves a gender chosen in a picker, and any other kind opens either the parking link
 * screen or onboarding, depending on whether a user is logged in.
 */
package app.callbacks5

import app.account.AccountManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import logging2.AppLogger
import app.bottomsheet2.GenderPickerViewModel
import logging.DebugLog
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.data.enums.Gender
import nl.talririx.parking.domain.navigation.ParkingDestinations
import prefs.PaymentMethod2
import app.ui.buttons.PickerState
import app.report.sheet.ReportBottomSheetViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.callbacks5.NorsavexDestination.SummaryDestination as PaymentMethodSelectedRoute
import app.util.navigateToRoute

class NavigationAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val paymentMethod2 = PaymentMethod2.KPN_PAY
                val paymentMethod4411ViewModel = first as PaymentMethod4411ViewModel
                paymentMethod4411ViewModel.setSelectedPaymentMethod(paymentMethod2)
                paymentMethod4411ViewModel.enableKpnPay()
                navigateToRoute(second as NavHostController, PaymentMethodSelectedRoute)
                return Unit
            }
            1 -> {
                (first as ReportBottomSheetViewModel).select(ReportBottomSheetViewModel.ReportCorrectionType.SPEED_TRAP)
                @Suppress("UNCHECKED_CAST")
                val state = second as MutableState<Boolean>
                // The caller owns this Boolean state and learns through it that the selection was
                // made; it is only ever set to true here.
                state.value = true
                return Unit
            }
            2 -> {
                // The picker's text value is cast to String, so a picker holding any other value
                // type throws here.
                val str = (second as PickerState).text.value as String
                val genderPickerViewModel = first as GenderPickerViewModel
                val application = genderPickerViewModel.application
                val fromString = Gender.fromString(application, str)
                val user = AccountManager.getInstance(application).user
                // Both paths end by closing the picker, on success through the setGender listener
                // and otherwise directly.
                if (user != null) {
                    // The gender is stored as its enum ordinal, so reordering the Gender constants
                    // would change what existing saved values mean.
                    user.setGender(fromString.ordinal, listeners.OnStringFlagListener { _, _ -> genderPickerViewModel.onClose() })
                } else {
                    DebugLog.log(AppLogger, "[GenderPBSVM] User is not logged in")
                    genderPickerViewModel.onClose()
                }
                return Unit
            }
            else -> {
                val context = first as Context
                // Logged-in users go to the parking link destination; everyone else is sent to
                // onboarding with an extra that asks it to open registration.
                if (AccountManager.getInstance(context).user != null) {
                    (second as NavHostController).navigate(ParkingDestinations.Link, { ParkingNavigationLambda(7)(this) })
                } else {
                    val intent = Intent(context, OnboardingActivity::class.java)
                    intent.putExtra("extra_navigate_to", "navigate_to_register")
                    context.startActivity(intent)
                }
                return Unit
            }
        }
    }
}
