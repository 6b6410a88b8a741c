/*
 * Declares a Retrofit endpoint that fetches a country's road works as a JSON array, and builds the
 * client for it. create registers the scalar converter, then a lenient Gson converter. It derives
 * the HTTP client from the shared session client, adding a response-copying interceptor. The base
 * URL comes from a stored setting or from a debug or release string resource.
 */
package nl.talririx.fmcore.data.api

import android.content.Context
import app.devenv.AppUrlProvider
import app.interceptor.ResponseBodyCopyInterceptor
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import nl.talririx.R
import okhttp3.OkHttpClient

interface RoadWorksApi {

	/**
	 * The country code fills the relative path, so "nl" requests rw-nl against the base URL.
	 */
	@GET("rw-{countryCode}")
	suspend fun getRoadWorks(@Path("countryCode") countryCode: String): Response<JsonArray?>

	companion object {
		/** The preference that, when set, replaces the road works server's address. */
		const val ROAD_WORKS_BASE_URL = "road_works_base_url"

		fun create(context: Context): RoadWorksApi {
			val builder = Retrofit.Builder()

			// Register the converter factories
			val converterFactories = builder.converterFactories()
			// Retrofit asks converters in order. Scalars only handles strings and primitives, so
			// JsonArray bodies fall through to Gson.
			converterFactories.add(ScalarsConverterFactory.create())

			// Add lenient GSON converter
			converterFactories.add(GsonConverterFactory.create(GsonBuilder().setLenient().create()))

			// Configure HTTP client
			val clientBuilder = CarSessionHolder.httpClient.newBuilder()
			clientBuilder.addInterceptor(ResponseBodyCopyInterceptor())
			builder.callFactory(clientBuilder.build())

			ServiceLocator.getFeatureFlags()

			// Get URL based on debug mode
			val url = AppUrlProvider.getBaseUrlSetting(context, ROAD_WORKS_BASE_URL) ?: if (AppUrlProvider.isDebug(context)) {
                context.getString(R.string.url_reports_road_works_base_test)
			} else {
                context.getString(R.string.url_reports_road_works_base)
			}

			builder.baseUrl(url)
			return builder.build().create(RoadWorksApi::class.java)
		}
	}
}
