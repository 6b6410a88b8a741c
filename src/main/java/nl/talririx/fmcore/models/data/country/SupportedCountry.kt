package nl.talririx.fmcore.models.data.country

/**
 * A country the app supports, by its country code, with the codes of the countries next to it.
 */
data class SupportedCountry(
    val countryCode: String,
    val neighboringCountries: List<String> = emptyList(),
)
