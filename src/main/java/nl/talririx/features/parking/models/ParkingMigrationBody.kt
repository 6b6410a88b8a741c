/*
 * Request body whose two fields Gson serializes under snake_case JSON keys.
 */
package nl.talririx.features.parking.models

import com.google.gson.annotations.SerializedName

data class ParkingMigrationBody(
    @SerializedName("customer_number") val customerNumber: String,
    @SerializedName("access_token") val accessToken: String
)
