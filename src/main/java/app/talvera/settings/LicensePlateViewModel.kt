/*
 * Holds the selectable plate countries and the raw plate typed on the form.
 */
package app.talvera.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.talririx.fmcore.data.enums.UserCountries

class LicensePlateViewModel: ViewModel() {
    val licensePlateCountries = MutableLiveData(UserCountries.getLicensePlateCountries())
    var licensePlate = ""
}
