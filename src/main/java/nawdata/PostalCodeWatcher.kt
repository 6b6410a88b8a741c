package nawdata

import nl.talririx.controllers.fragments.parking.payment.ParkingNAWDataFragment

/**
 * The street field's check of the payment NAW step (it watches streetInput once the user has left
 * it): a street of fewer than two words shows the field's error, a full one takes it back; an
 * empty field keeps what it shows.
 */
internal class PostalCodeWatcher(private val fragment: ParkingNAWDataFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val input = fragment.binding?.streetInput ?: return
        if (with(fragment) { text.hasFullName() }) {
            input.hideError()
        } else if (text.isNotEmpty()) {
            input.showError()
        }
    }
}
