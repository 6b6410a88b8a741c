/*
 * Retrofit endpoint that POSTs a device token to /device-token and returns the raw, unparsed
 * response.
 */
package device

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.ResponseBody

interface DeviceTokenApi {
    @POST("/device-token")
    suspend fun registerDeviceToken(@Body deviceToken: DeviceTokenRequest): Response<ResponseBody>
}
