/*
 * Takes the payment form's current values, asks the view model to create a mandate off the calling
 * thread, then acts on the outcome. When a mandate comes back, it stores the mandate string in
 * preferences, opens the returned URL with a VIEW intent and navigates to SummaryDestination, in
 * that order. A null response instead reports Parking4411Error.UnknownException through the
 * Activate4411ViewModel and leaves preferences and navigation untouched.
 */
package app.callbacks5

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.util.getWrappedContext
import app.util.navigateToRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.language.Language
import app.locale.AppLocaleHelper
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.model.Parking4411Error
import app.notification.PreferenceKeys
import app.features.shared.Activate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.callbacks5.SummaryDestination
import app.util2.HashUtils

/**
 * Creates a payment mandate from the entered form data, stores it and opens its URL;
 * reports an unknown error when no mandate is returned.
 */
class MandateSuspendLambda(
    val context: Context,
    val navController: NavHostController,
    val setError: Activate4411ViewModel,
    val viewModel: PaymentMethod4411ViewModel,
    val formStateProvider: State<CalnolorState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until createMandate returns on the IO dispatcher; the code after it
        // resumes in the caller's context, where the preference write, intent and navigation run.
        val mandateResponse = withContext(Dispatchers.IO) {
            viewModel.createMandate(
                firstName = formStateProvider.value.firstName,
                lastName = formStateProvider.value.lastName,
                street = formStateProvider.value.street,
                zipcode = formStateProvider.value.zipcode,
                place = formStateProvider.value.place,
                countryCode = UserCountries.get44411CountryCode(
                    HashUtils.findCountryId(formStateProvider.value.country)
                ),
                language = Language.Companion.countryCodeFor(
                    AppLocaleHelper.getAppLocale(context.getWrappedContext())
                ),
                redirectUrl = context.getString(R.string.open_norsavex_iban_verified_link)
            )
        }

        if (mandateResponse != null) {
            // The mandate is saved before the browser opens, so it is already stored when the user
            // leaves the app.
            PreferenceKeys.fmPaymentMandate.putString(context, mandateResponse.mandate)
            context.startActivity(
                Intent("android.intent.action.VIEW").also {
                    it.setData(Uri.parse(mandateResponse.url))
                }
            )
            navController.navigateToRoute(SummaryDestination)
        } else {
            // On a null response nothing is stored and no navigation happens; only the error is
            // set.
            setError.setError(Parking4411Error.UnknownException)
        }
    }
}
