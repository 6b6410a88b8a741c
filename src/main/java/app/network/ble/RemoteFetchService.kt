/*
 * Retrofit call fetching any URL given per call as a raw body.
 */
package app.network.ble

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface RemoteFetchService {

    @GET
    suspend fun fetchUrl(@Url url: String): Response<ResponseBody>
}
