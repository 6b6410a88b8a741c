package countries

import nl.talririx.fmcore.data.enums.UserCountries

/** The country a country picker starts on before the user (or the picker) chooses one. */
object CountryDefaults {
    const val DEFAULT_COUNTRY = UserCountries.NETHERLANDS
}
