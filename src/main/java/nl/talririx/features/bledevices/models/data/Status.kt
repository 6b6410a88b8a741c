/*
 * Mutable Gson model that maps the JSON "status" field onto status.
 */
package nl.talririx.features.bledevices.models.data

import com.google.gson.annotations.SerializedName

class Status() {
    @SerializedName(value = "status")
    var status: String = ""
}
