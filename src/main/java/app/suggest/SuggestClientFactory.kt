/*
 * Builds the data source for destination suggestions. It assembles a Retrofit client from a base
 * URL that a setting can override, an HTTP client taken from the shared car session client's
 * settings, and a Gson converter. It then bundles the generated API with the user's country code,
 * the app language and an optional position.
 */
package app.suggest

import android.content.Context
import android.location.Location
import app.language.LanguageManager
import app.location.cache.CountrySettings
import app.navigation2.DestinationSearchDataSource
import app.navigation2.DestinationSuggestionApi
import app.network.CarSessionHolder
import app.locale.AppLocaleHelper
import app.devenv.AppUrlProvider
import app.services.ServiceLocator
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * Builds the [DestinationSearchDataSource] for the suggest service.
 */
object SuggestClientFactory {

    /** The preference that, when set, replaces the suggestion server's address. */
    const val SUGGEST_BASE_URL = "suggest_base_url"

    fun createSuggestService(context: Context, location: Location?): DestinationSearchDataSource {
        val retrofit = retrofit2.Retrofit.Builder().apply {
            // The SUGGEST_BASE_URL setting is used when AppUrlProvider returns a value for it. A
            // null result falls back to the fixed default suggest address.
            baseUrl(AppUrlProvider.getBaseUrlSetting(context, SUGGEST_BASE_URL) ?: "https://suggest.example")
            callFactory(CarSessionHolder.httpClient.newBuilder().build())
            converterFactories().add(retrofit2.converter.gson.GsonConverterFactory.create())
        }.build()
        val api = retrofit.create(DestinationSuggestionApi::class.java)
        val userCountry = UserCountries.getCountryCode(CountrySettings.country)
        ServiceLocator.getDataRepository() as LanguageManager
        val locale = AppLocaleHelper.getAppLocale(context).languageCode()
        // A null location passes null latitude and longitude, so the data source is built without
        // a position.
        return DestinationSearchDataSource(api, userCountry, locale, location?.latitude, location?.longitude)
    }
}
