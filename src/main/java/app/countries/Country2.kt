/*
 * A closed set of fourteen countries, each pairing a lowercase country code, a dial prefix and a
 * flag drawable. displayName localises the code through java.util.Locale each time it is read.
 * findByCode maps a code back to its country, and withExtra builds a mutable list of all fourteen
 * plus any the caller passes.
 */
package app.countries

import androidx.annotation.DrawableRes
import java.util.Locale
import nl.talririx.R

sealed class Country2(val countryCode: String, val dialCode: String, @DrawableRes val flagResId: Int) {

    data object Netherlands : Country2("nl", "+31", R.drawable.ic_flag_nl) {
        /**
         * toString gives a fixed uppercase English name that does not depend on displayName or the
         * device locale.
         */
        override fun toString(): String = "NETHERLANDS"
    }

    data object Belgium : Country2("be", "+32", R.drawable.ic_flag_be) {
        override fun toString(): String = "BELGIUM"
    }

    data object Spain : Country2("es", "+34", R.drawable.ic_flag_spain) {
        override fun toString(): String = "SPAIN"
    }

    data object France : Country2("fr", "+33", R.drawable.ic_flag_fr) {
        override fun toString(): String = "FRANCE"
    }

    data object Germany : Country2("de", "+49", R.drawable.ic_flag_de) {
        override fun toString(): String = "GERMANY"
    }

    data object Luxembourg : Country2("lu", "+352", R.drawable.ic_flag_luxembourg) {
        override fun toString(): String = "LUXEMBOURG"
    }

    /**
     * Its toString is UK rather than a name matching the object's own.
     */
    data object UnitedKingdom : Country2("gb", "+44", R.drawable.ic_flag_en) {
        override fun toString(): String = "UK"
    }

    data object Finland : Country2("fi", "+358", R.drawable.ic_flag_fi) {
        override fun toString(): String = "FINLAND"
    }

    data object Norway : Country2("no", "+47", R.drawable.ic_flag_no) {
        override fun toString(): String = "NORWAY"
    }

    data object Austria : Country2("at", "+43", R.drawable.ic_flag_at) {
        override fun toString(): String = "AUSTRIA"
    }

    data object Denmark : Country2("dk", "+45", R.drawable.ic_flag_dk) {
        override fun toString(): String = "DENMARK"
    }

    data object Sweden : Country2("se", "+46", R.drawable.ic_flag_sw) {
        override fun toString(): String = "SWEDEN"
    }

    data object Poland : Country2("pl", "+48", R.drawable.ic_flag_pl) {
        override fun toString(): String = "POLAND"
    }

    data object Switzerland : Country2("ch", "+41", R.drawable.ic_flag_ch) {
        override fun toString(): String = "SWITZERLAND"
    }

    /**
     * Asks the default locale for the country's name, lowercases it, then uppercases only the
     * first character: in an English locale gb gives United Kingdom, then united kingdom, then
     * United kingdom.
     */
    val displayName: String
        get() = Locale("", countryCode).getDisplayCountry(Locale.getDefault())
            .run { lowercase() }
            .replaceFirstChar { it.uppercaseChar() }

    companion object CountryLookup {

        fun findByCode(countryCode: String): Country2? {
            // Lowercasing makes the match case-insensitive against the stored lowercase codes, so
            // NL and nl both return Netherlands; a code outside the fourteen returns null.
            val code = countryCode.lowercase()
            return listOf(
                Netherlands, Belgium, Spain, France, Germany, Luxembourg,
                UnitedKingdom, Finland, Norway, Austria, Denmark, Sweden, Poland, Switzerland
            ).find { it.countryCode ==code }
        }

        /**
         * Returns a new list on each call, with the fourteen countries in declaration order
         * followed by the extras in argument order; duplicates are kept, and extras are not found
         * by findByCode.
         */
        fun withExtra(vararg extra: Country2): ArrayList<Country2> {
            val countries = ArrayList<Country2>()
            countries.addAll(
                listOf(
                    Netherlands,
                    Belgium,
                    Spain,
                    France,
                    Germany,
                    Luxembourg,
                    UnitedKingdom,
                    Finland,
                    Norway,
                    Austria,
                    Denmark,
                    Sweden,
                    Poland,
                    Switzerland
                )
            )
            countries.addAll(extra)
            return countries
        }
    }
}
