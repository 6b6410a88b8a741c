package app.location.cache

import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * Every assignment to countries or setCountry2 republishes countryBus as the set's ids followed by
 * the current country.
 */
object CountrySettings {

    @JvmField var country: Int = UserCountries.defaultCountry()

    /** The country chosen in the country picker, shared by its instances; null until one is shown. */
    @JvmField var selectedCountry: Int? = null

    val countryBus: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())
    var countryCode: String? = null
    /**
     * The current country is appended even when it is already in the set, so it can appear twice
     * in the published list.
     */
    var countries: HashSet<Int> = hashSetOf()
        set(value) {
            field = value

            val countryIds = ArrayList<Int>(field)
            countryIds.add(country)

            countryBus.value = countryIds
        }

    var setCountry2: Int
        get() = country
        set(country) {
            this.country = country

            val countryIds = ArrayList<Int>(countries)
            countryIds.add(country)

            countryBus.value = countryIds
        }

    /** The setters and getter in the call form of their callers. */
    @JvmName("updateCountry")
    fun setCountry(country: Int) {
        setCountry2 = country
    }

    @JvmName("updateCountries")
    fun setCountries(countries: HashSet<Int>) {
        this.countries = countries
    }

    @JvmName("currentCountry")
    fun getCountry(): Int = country

    val countryId: Int get() = country
    /** The current country under the parking payment NAW step's name (its preselected country). */
    val regionToApp: Int get() = country
    val currentCountryCode: String? get() = countryCode
}
