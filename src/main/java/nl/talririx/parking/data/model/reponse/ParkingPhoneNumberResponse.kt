/*
 * Holds a phone number response: a status plus content wrapping one msisdn string.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Status

data class ParkingPhoneNumberResponse(
    val status: Status,
    val content: PhoneNumberContent
){
    data class PhoneNumberContent(
        //Phone number in 'msisdn' format
        val msisdn: String
    )
}
