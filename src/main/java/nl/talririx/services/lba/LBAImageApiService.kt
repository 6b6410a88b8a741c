/*
 * Declares the Retrofit endpoint that fetches LBA images as raw PNG bytes, and builds its client.
 * create sets up Retrofit with a Gson converter, the shared OkHttp client and a base URL chosen by
 * LBADataService.DEBUG_MODE. It also records a screen-density bucket that getLBAImage uses as its
 * default size path segment.
 */
package nl.talririx.services.lba

import android.content.Context
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import app.common.core.util.web.WebserviceClient
import nl.talririx.R
import okhttp3.ResponseBody

interface LBAImageApiService {

    /**
     * For imageId 7 on an xhdpi screen the path is img/7/drawable-xhdpi/{typeValue}.png, relative
     * to the base URL.
     */
    @GET(value = "img/{image_id}/drawable-{size}/{type}.png")
    fun getLBAImage(@Path("image_id") imageId: Int,
                    @Path("type") typeValue: String,
                    @Path("size") screenDensity: String = screenDensityForLBA
    ): Call<ResponseBody>

    companion object {

        // Set only by create and read by the default size argument, so calling getLBAImage without
        // an explicit size needs create to have run first. Because the field is shared, the
        // context from the most recent create call decides the bucket.
        private lateinit var screenDensityForLBA: String

        fun create(context: Context): LBAImageApiService {
            val retrofit = Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(WebserviceClient.OkHttpClientProvider.create())
                .baseUrl(if (LBADataService.DEBUG_MODE) "https://s3.eu-west-1.amazonaws.com/dev.app.example/android/" else context.getString(R.string.url_base_lba_data))
                .build()

            val apiService = retrofit.create(LBAImageApiService::class.java)
            screenDensityForLBA = getScreenDensityForLBA(context)

            return apiService
        }

        // Maps display density to the highest bucket not above it: 3.5 gives xxhdpi, 2.625 gives
        // xhdpi, 1.5 gives hdpi, and 1.0 or 1.33 give mdpi.
        private fun getScreenDensityForLBA(context: Context): String {
            val screenDensity = context.resources.displayMetrics.density

            return when {
                screenDensity >= 3f -> "xxhdpi"
                screenDensity >= 2f -> "xhdpi"
                screenDensity >= 1.5f -> "hdpi"
                else -> "mdpi"
            }
        }
    }
}
