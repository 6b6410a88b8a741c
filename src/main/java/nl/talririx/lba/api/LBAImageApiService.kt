/*
 * Fetches LBA images by id, type name and screen-density bucket. create builds the service on the
 * shared HTTP client and stores the density bucket in a companion field. getLBAImage uses that
 * field as its default size. create must run before getLBAImage is called without size, because
 * reading the lateinit field earlier throws UninitializedPropertyAccessException.
 */
package nl.talririx.lba.api

import android.content.Context
import app.network.CarSessionHolder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface LBAImageApiService {

    /**
     * Example: imageId 12, type "icon", size "xhdpi" resolve to img/12/drawable-xhdpi/icon.png,
     * relative to the base URL.
     */
    @GET("img/{image_id}/drawable-{size}/{type}.png")
    suspend fun getLBAImage(
        @Path("image_id") imageId: Int, @Path("type") type: String, @Path("size") size: String = screenDensityForLBA
    ): Response<ResponseBody?>

    companion object {
        private lateinit var screenDensityForLBA: String

        fun create(context: Context, baseUrl: String): LBAImageApiService {
            val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .client(CarSessionHolder.httpClient)
                .baseUrl(baseUrl).build()
            // The field is shared, so each create call replaces the default size for all
            // instances.
            return retrofit.create(LBAImageApiService::class.java).also {
                screenDensityForLBA = context.getScreenDensityForLBA()
            }
        }

        // Example: density 2.625 gives "xhdpi" and 1.0 gives "mdpi"; any density below 1.5 falls
        // to "mdpi".
        private fun Context.getScreenDensityForLBA(): String {
            val density = resources.displayMetrics.density
            return when {
                density >= 3f -> "xxhdpi"
                density >= 2f -> "xhdpi"
                density >= 1.5f -> "hdpi"
                else -> "mdpi"
            }
        }
    }
}
