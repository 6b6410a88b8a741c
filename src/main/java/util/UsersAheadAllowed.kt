package util

import app.location.cache.CountrySettings
import nl.talririx.fmcore.data.enums.UserCountries

/** Users ahead are asked for only where the app shows them: UsersAheadView shows the count in the Netherlands alone. */
fun isUsersAheadAllowed(): Boolean = UserCountries.isNetherlands(CountrySettings.country)
