package nawdata

import nl.talririx.controllers.fragments.parking.payment.ParkingNAWDataFragment

/**
 * Hears each change of a field of the payment NAW step (first name, last name, street, postal code
 * or city) and checks again whether the step may continue.
 */
internal class NameChangeHandler(private val fragment: ParkingNAWDataFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.updateContinueButton()
    }
}

/** The last name field's [NameChangeHandler]. */
internal typealias SurnameChangeHandler = NameChangeHandler

/** The street field's [NameChangeHandler]. */
internal typealias StreetChangeHandler = NameChangeHandler

/** The postal code field's [NameChangeHandler]. */
internal typealias HouseNumberChangeHandler = NameChangeHandler

/** The city field's [NameChangeHandler]. */
internal typealias CityChangeHandler = NameChangeHandler
