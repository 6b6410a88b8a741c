/*
 * Retrofit GET of android_config returning what's-new items, with an If-Modified-Since header for
 * conditional fetches.
 */
package whatsnew.api

import nl.talririx.whatsnew.models.WhatsNewItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface WhatsNewApi {
    @GET("android_config")
    suspend fun fetchConfig(@Header("If-Modified-Since") modifiedSince: String): Response<Array<WhatsNewItem>>
}
