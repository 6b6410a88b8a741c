/*
 * Retrofit endpoint fetching the Android config, sending If-Modified-Since for conditional
 * responses.
 */
package configapi

import nl.talririx.models.data.config.Config
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface ConfigApi {

	@GET("9.7/android")
	fun fetchConfig(@Header("If-Modified-Since") modifiedSince: String): Call<Config>

}
