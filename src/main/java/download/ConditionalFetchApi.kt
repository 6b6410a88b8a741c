/*
 * A Retrofit GET to a full URL that sends an If-Modified-Since header and streams the body instead
 * of buffering it.
 */
package download

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

interface ConditionalFetchApi {

    @GET
    @Streaming
    fun fetch(
            @Header("If-Modified-Since") ifModifiedSince: String,
            @Url url: String
    ): Call<ResponseBody>

}
