/*
 * Pairs a status with one mandate from the "status" and "content" JSON keys, each starting as an
 * empty default.
 */
package nl.talririx.parking.data.model.reponse

import com.google.gson.annotations.SerializedName
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.model.Status

class MandateParkingResponse {
    @SerializedName("status")
    var status : Status = Status()

    @SerializedName("content")
    var content : Mandate = Mandate()
}
