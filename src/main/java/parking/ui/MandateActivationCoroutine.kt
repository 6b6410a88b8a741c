/*
 * Creates a payment mandate from the onboarding form and hands the user over to it. The suspend
 * function reads the form state on the IO dispatcher. It asks the payment-method view model for a
 * mandate with name, address, country code, app language and a redirect link. If a mandate comes
 * back, it stores the mandate's id, opens its url and navigates on. The class wraps the same call
 * as a suspend lambda over a CoroutineScope, which it does not use.
 */
package parking.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.locale.AppLocaleHelper
import app.notification.PreferenceKeys
import app.util.getWrappedContext
import app.util.navigateToRoute
import app.util2.HashUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.language.Language
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.features.shared.PaymentMethod4411ViewModel

suspend fun mandateActivationCoroutine(context: Context, navController: NavHostController, activatePaymentMethod4411ViewModel: PaymentMethod4411ViewModel, calnoLorState: State<CalnolorState>) {
    // The form snapshot, country lookup, locale and resource string are all taken inside this IO
    // block, and createMandate is called from it, so its result is the value the block returns.
    val mandate: Mandate? = withContext(Dispatchers.IO) {
        val uiState = calnoLorState.value
        val countryId = HashUtils.findCountryId(uiState.country)
        val countryCode = UserCountries.get44411CountryCode(countryId)
        val wrappedContext = context.getWrappedContext()
        val languageCode = Language.codeOf(AppLocaleHelper.getAppLocale(wrappedContext))
        val ibanActivatedUrl = context.getString(R.string.open_parking_onboarding_iban_verified_link)
        activatePaymentMethod4411ViewModel.createMandate(
            firstName = uiState.firstName,
            lastName = uiState.lastName,
            street = uiState.street,
            zipcode = uiState.zipcode,
            place = uiState.place,
            countryCode = countryCode,
            language = languageCode,
            redirectUrl = ibanActivatedUrl
        )
    }
    // A null mandate ends here: nothing is saved, no viewer is opened and the route does not
    // change. Otherwise the mandate id is saved before the url is opened, and navigation happens
    // last.
    mandate?.let {
        PreferenceKeys.fmPaymentMandate.save(context, it.mandate)

        context.startActivity(
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(it.url) }
        )
        navController.navigateToRoute(ParkingSubDestinations.ActivateSelectedPaymentMethod)
    }
}

/** The coroutine that LaunchParkingEffect starts: [mandateActivationCoroutine] with the screen's arguments. */
class MandateActivationCoroutine(
    private val context: Context,
    private val navController: NavHostController,
    private val viewModel: PaymentMethod4411ViewModel,
    private val calnoLorState: State<CalnolorState>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; each invocation runs one full mandate request.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = mandateActivationCoroutine(context, navController, viewModel, calnoLorState)
}
