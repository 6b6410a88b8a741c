/*
 * Gson model that maps the JSON "serial_number" field onto serialNumber.
 */
package nl.talririx.features.bledevices.models.data

import com.google.gson.annotations.SerializedName

data class SerialNumber(
    @SerializedName(value = "serial_number")
    val serialNumber: String = ""
)
