/*
 * Hosts a Compose screen whose starting destination is picked from intent extras before any
 * content is set. onCreate first seeds the payment-method view model and the history view model's
 * destination. It then renders NorsavexScreenContent inside the theme, passing the enabled flow
 * collected as state. That composable reaches back into the view models exposed here. onResume
 * clears a stored boolean flag each time the activity returns to the foreground.
 */
package nl.talririx.features.common4411.norsavex

import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import activities.NorsavexHistoryViewModel
import app.callbacks5.NorsavexDestination
import app.compose.wrappers2.FMXTheme
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.notification.PreferenceKeys
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import prefs.PaymentMethod2

@AndroidEntryPoint
class NorsavexActivity : Hilt_NorsavexActivity() {

    /**
     * The delegated private property gets a generated getMainViewModel() getter, which would clash
     * on the JVM with the public function below. Renaming it avoids the clash.
     */
    @get:JvmName("getMainViewModelDelegate")
    private val mainViewModel by viewModels<NorsavexHistoryViewModel>()
    /**
     * Activity-scoped view models, public so the extension composable in the other file can pass
     * them into NorsavexScreen. They survive configuration changes.
     */
    val paymentViewModel by viewModels<Activate4411ViewModel>()
    val paymentMethodViewModel by viewModels<PaymentMethod4411ViewModel>()
    val detailsViewModel by viewModels<LicensePlate4411ViewModel>()
    val settingsViewModel by viewModels<ConfirmationDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.BLACK

        configureWindow(false)
        // Pick the screen to open from the extras set when returning from adding a payment method or from a deeplink
        val hasExtraTwikeyPaymentAdded = intent.hasExtra("extraTwikeyPaymentAdded")
        // The first matching extra wins. The plain "added" extras go to SummaryDestination and the
        // "Onboarding" variants go to ConfirmDestination. For example, an intent carrying both the
        // first bank-transfer extra and a credit-card extra selects BANK_TRANSFER and Summary.
        if (hasExtraTwikeyPaymentAdded) {
            paymentMethodViewModel.setSelectedPaymentMethod(PaymentMethod2.BANK_TRANSFER)
            mainViewModel.norsavexState = NorsavexDestination.SummaryDestination
        } else if (intent.hasExtra("extraTwikeyPaymentAddedOnboarding")) {
            paymentMethodViewModel.setSelectedPaymentMethod(PaymentMethod2.BANK_TRANSFER)
            mainViewModel.norsavexState = NorsavexDestination.ConfirmDestination
        } else if (intent.hasExtra("extraCreditCardPaymentAdded")) {
            paymentMethodViewModel.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD)
            mainViewModel.norsavexState = NorsavexDestination.SummaryDestination
        } else if (intent.hasExtra("extraCreditCardPaymentAddedOnboarding")) {
            paymentMethodViewModel.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD)
            mainViewModel.norsavexState = NorsavexDestination.ConfirmDestination
        } else {
            if ((intent.hasExtra("extraDeeplinkHistory"))) {
                // Because the view model outlives activity recreation, a history deeplink leaves
                // an open detail screen in place. Any other destination is replaced with
                // ListDestination.
                if (mainViewModel.norsavexState != NorsavexDestination.DetailDestination) {
                    mainViewModel.norsavexState = NorsavexDestination.ListDestination
                }
            }
        }

        setContent {
            // This becomes the bannerVisible state read by NorsavexScreenContent, so its changes
            // trigger recomposition.
            val norsavexEnabled = mainViewModel.norsavexEnabledFlow.collectAsState()

            FMXTheme(DarkThemeFlow.darkThemeFlow) {
                NorsavexScreenContent(norsavexEnabled)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Writes false on every resume, so a true value set elsewhere lasts only until this
        // activity next comes to the foreground.
        PreferenceKeys.fmReturnFormBrowser.putBoolean(this, false)
    }

    /**
     * Public accessor used by NorsavexScreenContent, because the property itself is private.
     */
    fun getMainViewModel(): NorsavexHistoryViewModel {
        return mainViewModel
    }
}
