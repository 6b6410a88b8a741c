package app.talvera.settings

import nl.talririx.parking.domain.util.LicensePlateUtil

// Returns true when the license plate is not valid for the given country.
class LicensePlateValidator : (String, Int) -> Boolean {
    /**
     * Negated, so this returns true for an invalid plate.
     */
    override fun invoke(licensePlate: String, country: Int) = !LicensePlateUtil.isValidLicensePlate(licensePlate, country)
}
