/*
 * Holds a reply with a status and a list of customer entries, read from the "status" and "content"
 * JSON keys; each field starts as an empty default.
 */
package nl.talririx.parking.data.model.reponse

import com.google.gson.annotations.SerializedName
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.Status
import java.util.ArrayList

class CustomerParkingResponse {
    @SerializedName("status")
    var status : Status = Status()

    @SerializedName("content")
    var content: ArrayList<Parking4411CustomerDto> = arrayListOf()
}
