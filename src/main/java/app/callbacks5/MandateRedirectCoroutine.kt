/*
 * Runs as a suspend block. It reads the entered name and address fields from the current state
 * snapshot and asks the view model for a mandate on the IO dispatcher. It then handles the result
 * in the caller's context. On a non-null mandate it saves the mandate value to preferences, opens
 * the mandate URL in an external viewer and navigates to the confirm destination, in that order.
 * On a null result it only reports an unknown error to the error handler, and no navigation
 * happens.
 */
package app.callbacks5

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.util2.HashUtils
import app.features.shared.Activate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.language.Language
import app.locale.AppLocaleHelper
import app.notification.PreferenceKeys
import app.util.getWrappedContext
import app.util.navigateToRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.model.Parking4411Error

/**
 * Requests a payment mandate for the entered details, then opens its URL and
 * moves on to the payment method activation; reports an error when none is returned.
 */
class MandateRedirectCoroutine(
    private val context: Context,
    private val navController: NavHostController,
    private val errorHandler: Activate4411ViewModel,
    private val viewModel: PaymentMethod4411ViewModel,
    private val mandateState: State<CalnolorState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The whole lookup, including reading resources and locale, runs on the IO dispatcher, and
        // the block's last expression becomes the mandate.
        val mandate: Mandate? = withContext(Dispatchers.IO) {
            val name = mandateState.value.firstName
            // The arguments are passed by position: firstName, lastName, street, zipcode and
            // place, in the order createMandate receives them.
            val address = mandateState.value.lastName
            val houseNumber = mandateState.value.street
            val postalCode = mandateState.value.zipcode
            val city = mandateState.value.place
            // The stored country value is turned into a country id and then into the code this
            // payment flow expects.
            val countryCode = UserCountries.get44411CountryCode(HashUtils.findCountryId(mandateState.value.country))
            val wrappedContext = context.getWrappedContext()
            // The language code comes from the app locale of the wrapped context, not the system
            // locale.
            val language = Language.toCode(AppLocaleHelper.getAppLocale(wrappedContext))
            // The redirect link passed to the mandate request is read from a string resource.
            val redirectLink = context.getString(R.string.open_norsavex_iban_verified_link_onboarding)
            viewModel.createMandate(
                name,
                address,
                houseNumber,
                postalCode,
                city,
                countryCode,
                language,
                redirectLink,
            )
        }
        if (mandate != null) {
            // The mandate value is saved before leaving the app, so it is still stored when the
            // user returns.
            PreferenceKeys.fmPaymentMandate.putString(context, mandate.mandate)
            // ACTION_VIEW with the mandate URL lets the system pick an app, typically a browser,
            // to open the page.
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(mandate.url))
            context.startActivity(intent)
            navController.navigateToRoute(NorsavexDestination.ConfirmDestination)
        } else {
            errorHandler.setError(Parking4411Error.UnknownException)
        }
    }
}
