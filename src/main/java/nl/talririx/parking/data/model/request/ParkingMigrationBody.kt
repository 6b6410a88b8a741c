/*
 * Request body whose fields Gson writes under the snake_case keys customer_number and
 * access_token.
 */
package nl.talririx.parking.data.model.request

import com.google.gson.annotations.SerializedName

data class ParkingMigrationBody(@SerializedName("customer_number") val customerNumber: String, @SerializedName("access_token") val accessToken: String)
