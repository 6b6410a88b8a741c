/*
 * Retrofit GET to a caller-given path, inserted without re-encoding so slashes survive.
 */
package whatsnew.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import okhttp3.ResponseBody

interface FullUrlApi {
    @GET("{fullUrl}")
    suspend fun fetchUrl(@Path("fullUrl", encoded = true) fullUrl: String): Response<ResponseBody>
}
