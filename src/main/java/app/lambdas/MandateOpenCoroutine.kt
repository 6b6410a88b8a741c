/*
 * Creates a payment mandate from the address form state and, on success, stores the mandate, opens
 * the returned URL in an external viewer and moves navigation to the payment-method activation
 * route. MandateOpenCoroutine wraps openMandate as a suspend lambda so that a launched effect can
 * run it with fixed arguments. The request runs on Dispatchers.IO, and the follow-up steps run
 * back on the caller's context.
 */
package app.lambdas

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.features.shared.PaymentMethod4411ViewModel
import app.language.Language
import app.locale.AppLocaleHelper
import app.notification.PreferenceKeys
import app.util.navigateToRoute
import app.util.wrappedContext
import app.util2.HashUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations

suspend fun openMandate(
    context: Context,
    navController: NavHostController,
    mandateSource: PaymentMethod4411ViewModel,
    uiState: State<CalnolorState>
) {
    // uiState.value is read inside the IO block when the request is built, so the latest form
    // values are sent. Country and locale are mapped to ids before the call.
    val response = withContext(Dispatchers.IO) {
        mandateSource.createMandate(
            firstName = uiState.value.firstName,
            lastName = uiState.value.lastName,
            street = uiState.value.street,
            zipcode = uiState.value.zipcode,
            place = uiState.value.place,
            countryCode = UserCountries.get44411CountryCode(HashUtils.findCountryId(uiState.value.country)),
            language = Language.getCountryId(AppLocaleHelper.getAppLocale(context.wrappedContext)),
            redirectUrl = context.getString(nl.talririx.R.string.open_parking_onboarding_iban_verified_link)
        )
    }

    // A null response skips every later step, so nothing is stored, opened or navigated.
    response?.let {
        PreferenceKeys.fmPaymentMandate.put(context, response.mandate)
        val fintechIntent = Intent(Intent.ACTION_VIEW)
        fintechIntent.data = Uri.parse(response.url)
        context.startActivity(fintechIntent)
        navController.navigateToRoute(PaymentMethodManagementDestinations.ActivateSelectedPaymentMethod)
    }
}

/** The coroutine that PaymentMethodManagementLaunchEffect starts: [openMandate] with the screen's arguments. */
class MandateOpenCoroutine(
    private val context: Context,
    private val navController: NavHostController,
    private val mandateSource: PaymentMethod4411ViewModel,
    private val uiState: State<CalnolorState>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = openMandate(context, navController, mandateSource, uiState)
}
