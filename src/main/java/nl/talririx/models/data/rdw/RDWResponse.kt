/*
 * Holds one vehicle record deserialized by Gson, with every field nullable so a missing JSON key
 * leaves null.
 */
package nl.talririx.models.data.rdw

import com.google.gson.annotations.SerializedName

data class RDWResponse(@SerializedName("vehicle_type") var vehicleType: String?,
                       @SerializedName("brand") var make: String?,
                       var model: String?,
                       @SerializedName("admission_date") var admissionDate: String?,
                       @SerializedName("emission_class") var emissionClass: String?,
                       var fuel: String?)
