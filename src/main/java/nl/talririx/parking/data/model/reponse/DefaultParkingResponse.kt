/*
 * Wraps a status and a single content object, read from the "status" and "content" JSON keys; both
 * start as new empty instances.
 */
package nl.talririx.parking.data.model.reponse

import com.google.gson.annotations.SerializedName
import nl.talririx.parking.domain.model.Content
import nl.talririx.parking.domain.model.Status

class DefaultParkingResponse {
    @SerializedName("status")
    var status: Status = Status()

    @SerializedName("content")
    var content: Content = Content()

    /**
     * Reports true only when the status code equals 200, so a code of 201 or 204 gives false.
     */
    val isSuccessful: Boolean
        get() = status.code == 200

    override fun toString(): String {
        return "DefaultParkingResponse(status=$status, context=$content)"
    }


}
