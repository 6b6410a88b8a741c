/*
 * Turns the view model's licence plate validation into a two-argument callback that takes plate
 * text and country.
 */
package app.callbacks5

import app.countries.Country2 as Country
import app.features.shared.LicensePlate4411ViewModel

class CountrySearchHandler(
    val handler: LicensePlate4411ViewModel
) : Function2<String, Country, Unit> {
    override fun invoke(p1: String, p2: Country) {
        handler.validateLicensePlate(p1, p2)
    }
}
