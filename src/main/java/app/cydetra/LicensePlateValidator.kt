/*
 * Returns true when the plate is not valid for the given country index, inverting
 * LicensePlateUtil's check.
 */
package app.cydetra

import nl.talririx.parking.domain.util.LicensePlateUtil

class LicensePlateValidator  : (String, Int) -> Boolean {
    override fun invoke(licensePlate: String, countryIndex: Int): Boolean {
        return !LicensePlateUtil.isValidLicensePlate(licensePlate, countryIndex)
    }
}
