/*
 * Shows a license plate for a plate string, picking one country for both the formatting and the
 * plate type. In preview (inspection) mode it draws the raw string with a fixed type of -1 and
 * never creates the view model. Otherwise it uses the country of a matching stored plate and falls
 * back to the customer's country when no stored plate matches.
 */
package app.parking.licenseplate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.galbezo.LicensePlate
import app.galbezo.PlateSize
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.util.LicensePlateUtil

@Composable
fun LicensePlate(
    modifier: Modifier = Modifier,
    licensePlateString: String
) {
    // Returning here keeps previews from calling hiltViewModel, which needs a Hilt-provided owner.
    if(LocalInspectionMode.current) {
        LicensePlate(
            modifier = modifier,
            licensePlate = licensePlateString,
            type = -1,
            size = PlateSize.MEDIUM
        )
        return
    }

    val viewModel = hiltViewModel<LicensePlateViewModel>()
    val customPlates = viewModel.licensePlates.collectAsStateWithLifecycle(initialValue = emptyList())
        .value

    // The match ignores case, so "ab12cd" finds a stored "AB12CD"; if several stored plates differ
    // only by case, the first one wins.
    val customLicensePlate = customPlates.find { it.licensePlate.uppercase() == licensePlateString.uppercase() }
    if (customLicensePlate != null) {
        LicensePlate(
            modifier = modifier,
            licensePlate = LicensePlateUtil.formatLicensePlateString(
                licensePlate = customLicensePlate.licensePlate,
                licensePlateCountry = customLicensePlate.country
            ),
            type = customLicensePlate.country,
            size = PlateSize.MEDIUM
        )
    } else {
        // Until this flow emits, the customer is null, so a null country code is passed on.
        val customer = viewModel.customer.collectAsStateWithLifecycle(initialValue = null).value
        LicensePlate(
            modifier = modifier,
            licensePlate = LicensePlateUtil.formatLicensePlateString(
                licensePlate = licensePlateString,
                licensePlateCountry = UserCountries.fromCountryCode(customer?.country)
            ),
            type = UserCountries.fromCountryCode(customer?.country),
            size = PlateSize.MEDIUM
        )
    }
}
