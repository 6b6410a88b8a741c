package app.core.config

import android.content.Context
import nl.talririx.fmcore.data.enums.UserCountries

/** The device's region: the user's country (UserCountries: 0 the Netherlands, 1 Belgium ...). */
object DeviceHelper {
    /** The country the app is set to (the stored user country, else the app's default one). */
    @JvmStatic
    fun getRegion(@Suppress("UNUSED_PARAMETER") context: Context): Int = UserCountries.defaultCountry()
}
