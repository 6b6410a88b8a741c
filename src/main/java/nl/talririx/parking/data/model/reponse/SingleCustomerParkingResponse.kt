/*
 * Pairs a Status with at most one customer record under fixed Gson keys; built without arguments,
 * it holds Status() and null content.
 */
package nl.talririx.parking.data.model.reponse

import com.google.gson.annotations.SerializedName
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Status

data class SingleCustomerParkingResponse(
    @SerializedName("status") val status: Status = Status(),
    @SerializedName("content") val content: Parking4411CustomerDto? = null
)
