package nl.talririx.fmcore.data.api

import android.content.Context
import androidx.media3.common.c1_2
import app.devenv.AppUrlProvider
import app.interceptor.ResponseBodyCopyInterceptor
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import e80.a0_2
import e80.z_2
import f80.a_2
import g80.k
import h80.f
import h80.s
import nl.talririx.R
import net.evdaren.y_2

interface RoadWorksApi {

	/**
	 * The country code is placed inside the path segment, e.g. "rw-" followed by the code.
	 */
	@f("rw-{countryCode}")
	suspend fun getRoadWorks(@s("countryCode") countryCode: String): z_2<JsonArray?>

	companion object {

		// Builds the client on a copy of CarSessionHolder's HTTP client, with a response-body
		// copying interceptor and lenient Gson parsing.
		fun create(context: Context): RoadWorksApi {
			val builder = a0_2.b()

			// Register the converter factories
			val converterFactories = builder.d
			converterFactories.add(k())

			// Add lenient GSON converter
			converterFactories.add(a_2.d(GsonBuilder().setLenient().create()))

			// Configure HTTP client
			val clientBuilder = c1_2.c(CarSessionHolder.client)
			clientBuilder.a(ResponseBodyCopyInterceptor())
			builder.b = y_2(clientBuilder)

			ServiceLocator.getFeatureFlags()

			// Get URL based on debug mode
			val url = if (AppUrlProvider.isDebug(context)) {
                context.getString(R.string.url_reports_road_works_base_test)
			} else {
                context.getString(R.string.url_reports_road_works_base)
			}

			builder.a(url)
			return builder.b().b(RoadWorksApi::class.java)
		}
	}
}
