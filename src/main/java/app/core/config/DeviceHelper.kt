package app.core.config

import android.content.Context
import app.location.cache.CountrySettings

/** The device's region: the user's country (UserCountries: 0 the Netherlands, 1 Belgium ...). */
object DeviceHelper {
    /** The user's country (CountrySettings.country, which starts as the app's default one). */
    @JvmStatic
    fun getRegion(@Suppress("UNUSED_PARAMETER") context: Context): Int = CountrySettings.country
}
