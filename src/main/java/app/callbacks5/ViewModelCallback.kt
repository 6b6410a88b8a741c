/*
 * Forwards its argument to the license plate view model: kind 0 toggles a plate item and any other
 * kind sets the selected country.
 */
package app.callbacks5

import app.countries.Country2
import app.features.shared.LicensePlate4411ViewModel

class ViewModelCallback(private val viewModel: LicensePlate4411ViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> viewModel.toggleLicensePlate(p1 as LicensePlate4411ViewModel.LicensePlate4411Item)
            else -> viewModel.setCountry(p1 as Country2)
        }
    }
}
