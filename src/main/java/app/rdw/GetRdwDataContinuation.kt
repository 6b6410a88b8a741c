/*
 * Fetches one vehicle by plate from the repository's API inside safeApiCall.
 */
package app.rdw

import app.network.safeApiCall

suspend fun RdwRepository.getRdwData(plate: String) = safeApiCall(0) { api.getVehicle(plate) }
