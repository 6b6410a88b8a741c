/*
 * Retrofit API fetching BLE device update lists conditionally via If-Modified-Since.
 */
package app.network.ble

import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface BleDeviceUpdateService2 {

    @GET("android")
    suspend fun fetchDeviceUpdates(@Header("If-Modified-Since") lastModifiedDate: String): Response<Array<BleDeviceUpdate>>
}
