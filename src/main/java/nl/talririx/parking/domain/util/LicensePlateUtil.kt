/*
 * Formats, validates, stores and picks vehicle license plates for parking. Formatting and
 * validation share five groups of six-character regex shapes, which are tried in a fixed order
 * when the country value is 0. Country 1 uses a loose letters-digits-hyphen rule, and any other
 * value only requires non-empty text. The most recent plate is stripped, passed through XorCipher
 * and kept in ParkingPreferences, then read back to rank a plate list. The plate list itself is
 * read as JSON from ParkingSharedPrefUtil.
 */
package nl.talririx.parking.domain.util

import android.content.Context
import xor.XorCipher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import org.joda.time.DateTime
import java.util.Locale

object LicensePlateUtil {

    /**
     * Accepts 1 to 12 characters, each an ASCII letter, digit or hyphen; for example "1-ABC-234"
     * passes, while "1 ABC 234" fails on the spaces.
     */
    private val belgiumRegex = Regex("^[A-Za-z0-9-]{1,12}\$")

    /**
     * Resolves the code to a country number with UserCountries.fromCountryCode and delegates to
     * the Int overload, so the same rules for 0 and for other values apply.
     */
    fun formatLicensePlateString(licensePlate: String, licensePlateCountryCode: String): String {
        val country = UserCountries.fromCountryCode(licensePlateCountryCode)
        return formatLicensePlateString(licensePlate, country)
    }

    /**
     * Writes the plate first, then the country number as given, under two separate preference
     * keys; getRecentLicensePlate and getRecentLicensePlateCountry read them back.
     */
    fun saveRecentLicensePlateData(
        context: Context,
        licensePlate: String?,
        licensePlateCountry: Int
    ) {
        saveRecentLicensePlate(context, licensePlate)
        saveRecentLicensePlateCountry(context, licensePlateCountry)
    }

    fun formatLicensePlateString(licensePlate: String, licensePlateCountry: Int): String {
        // Only country 0 is reshaped; any other value just uppercases the input and leaves its
        // hyphens and spaces as they are.
        if (licensePlateCountry == 0) {
            // As we don't know which format was used at entry, try to use a few similar formats
            val licensePlateUnformatted = licensePlate.unformattedLicensePlateString()
            var licensePlateResult = licensePlateUnformatted

            // Groups are tried in this order and the first matching regex wins, splitting the
            // hyphen-free text at its group boundaries; for example "AB12CD" matches the
            // letters-digits-letters shape here and becomes "AB-12-CD".
            getXXYYZZRegexes().forEach {
                if (it.matches(licensePlateUnformatted)) {
                    val formattedPartA = licensePlateUnformatted.substring(0, 2)
                    val formattedPartB = licensePlateUnformatted.substring(2, 4)
                    val formattedPartC = licensePlateUnformatted.substring(4, 6)
                    licensePlateResult =
                        "$formattedPartA-$formattedPartB-$formattedPartC"
                    return licensePlateResult
                }
            }

            // Splits 2-3-1; for example "12-ABC-3" is stripped to "12ABC3", misses every shape
            // above and comes back as "12-ABC-3".
            getXXYZZZRegexes().forEach {
                if (it.matches(licensePlateUnformatted)) {
                    val formattedPartA = licensePlateUnformatted.substring(0, 2)
                    val formattedPartB = licensePlateUnformatted.substring(2, 5)
                    val formattedPartC = licensePlateUnformatted.substring(5, 6)
                    licensePlateResult =
                        "$formattedPartA-$formattedPartB-$formattedPartC"
                    return licensePlateResult
                }
            }

            // Splits 1-3-2; for example "1ABC23" becomes "1-ABC-23".
            getXYYYZZRegexes().forEach {
                if (it.matches(licensePlateUnformatted)) {
                    val formattedPartA = licensePlateUnformatted.substring(0, 1)
                    val formattedPartB = licensePlateUnformatted.substring(1, 4)
                    val formattedPartC = licensePlateUnformatted.substring(4, 6)
                    licensePlateResult =
                        "$formattedPartA-$formattedPartB-$formattedPartC"
                    return licensePlateResult
                }
            }

            // Splits 3-2-1; for example "ABC12D" becomes "ABC-12-D".
            getXXXYYZRegexes().forEach {
                if (it.matches(licensePlateUnformatted)) {
                    val formattedPartA = licensePlateUnformatted.substring(0, 3)
                    val formattedPartB = licensePlateUnformatted.substring(3, 5)
                    val formattedPartC = licensePlateUnformatted.substring(5, 6)
                    licensePlateResult =
                        "$formattedPartA-$formattedPartB-$formattedPartC"
                    return licensePlateResult
                }
            }

            // Splits 1-2-3; for example "A12BCD" becomes "A-12-BCD".
            getXYYZZZRegexes().forEach {
                if (it.matches(licensePlateUnformatted)) {
                    val formattedPartA = licensePlateUnformatted.substring(0, 1)
                    val formattedPartB = licensePlateUnformatted.substring(1, 3)
                    val formattedPartC = licensePlateUnformatted.substring(3, 6)
                    licensePlateResult =
                        "$formattedPartA-$formattedPartB-$formattedPartC"
                    return licensePlateResult
                }
            }

            // No shape matched, so the hyphen-free text is returned uppercased; for example
            // "abc-1234" gives "ABC1234".
            return licensePlateResult.uppercase(Locale.getDefault())
        } else {
            return licensePlate.uppercase(Locale.getDefault())
        }
    }

    /**
     * Lowercases the country code before the UserCountries lookup; a null code is passed on to
     * fromCountryCode as null.
     */
    fun saveRecentLicensePlateData(
        context: Context,
        licensePlate: String?,
        licensePlateCountry: String?
    ) {
        saveRecentLicensePlate(context, licensePlate)
        val upperCaseCode = licensePlateCountry?.lowercase(Locale.getDefault())
        saveRecentLicensePlateCountry(context, UserCountries.fromCountryCode(upperCaseCode))
    }

    fun getLicensePlateWithCountry(
        context: Context,
        licensePlateNumber: String?
    ): Parking4411LicensePlateDto {
        // Reads the stored plate list as JSON; the value is an empty string when nothing has been
        // saved.
        val licensePlateListJson =
            ParkingSharedPrefUtil.PARKING_LICENSE_PLATES.getStringOrDefault(context, "")

        val type = TypeToken.getParameterized(List::class.java, Parking4411LicensePlateDto::class.java).type
        // Gson yields null for an empty preference value
        val licensePlateList: List<Parking4411LicensePlateDto>? = Gson().fromJson(licensePlateListJson, type)

        // The first entry whose number equals the argument exactly wins. With no list or no match,
        // a new DTO is built from the number (empty when null), "NL" and default values, and that
        // DTO is not saved.
        return licensePlateList?.firstOrNull { it.number == licensePlateNumber }
            ?: Parking4411LicensePlateDto(
                licensePlateNumber ?: "",
                "",
                "NL",
                false,
                null
            )
    }

    /**
     * Removes hyphens only; spaces and other characters stay, so "AB 12 CD" matches none of the
     * formatting shapes.
     */
    fun String.unformattedLicensePlateString() =
        this.replace("-", "")

    /**
     * Each builder returns a new list of newly compiled Regex objects on every call. The optional
     * hyphens only matter in isValidLicensePlate, because formatting strips hyphens before
     * matching.
     */
    private fun getXXXYYZRegexes(): ArrayList<Regex> {
        val regexes = ArrayList<Regex>()
        regexes.add(Regex("^[a-zA-Z]{3}[-]?[\\d]{2}[-]?[a-zA-Z]{1}\$"))
        regexes.add(Regex("^[\\d]{3}[-]?[a-zA-Z]{2}[-]?[\\d]{1}\$"))
        return regexes
    }

    /**
     * Covers six ways to arrange three two-character groups of letters or digits; all-letter and
     * all-digit runs are not among them.
     */
    private fun getXXYYZZRegexes(): ArrayList<Regex> {
        val regexes = ArrayList<Regex>()
        regexes.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[\\d]{2}\$"))
        regexes.add(Regex("^[\\d]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}\$"))
        regexes.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}\$"))
        regexes.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{2}[-]?[a-zA-Z]{2}\$"))
        regexes.add(Regex("^[a-zA-Z]{2}[-]?[a-zA-Z]{2}[-]?[\\d]{2}\$"))
        regexes.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{2}[-]?[a-zA-Z]{2}\$"))
        return regexes
    }

    private fun getXXYZZZRegexes(): ArrayList<Regex> {
        val regexes = ArrayList<Regex>()
        regexes.add(Regex("^[\\d]{2}[-]?[a-zA-Z]{3}[-]?[\\d]{1}\$"))
        regexes.add(Regex("^[a-zA-Z]{2}[-]?[\\d]{3}[-]?[a-zA-Z]{1}\$"))
        return regexes
    }

    private fun getXYYYZZRegexes(): ArrayList<Regex> {
        val regexes = ArrayList<Regex>()
        regexes.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{3}[-]?[\\d]{2}\$"))
        regexes.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{3}[-]?[a-zA-Z]{2}\$"))
        return regexes
    }

    private fun getXYYZZZRegexes(): ArrayList<Regex> {
        val regexes = ArrayList<Regex>()
        regexes.add(Regex("^[a-zA-Z]{1}[-]?[\\d]{2}[-]?[a-zA-Z]{3}\$"))
        regexes.add(Regex("^[\\d]{1}[-]?[a-zA-Z]{2}[-]?[\\d]{3}\$"))
        return regexes
    }

    /**
     * Strips every character outside ASCII letters, digits and spaces, then stores the
     * XorCipher.encode result; a null plate is saved as null. For example, "AB-12-CD" is stored
     * from "AB12CD".
     */
    private fun saveRecentLicensePlate(context: Context, licensePlate: String?) {
        ParkingPreferences.saveString(context, ParkingPreferences.PARKING_4411_MOST_RECENT_LICENSE_PLATE,
            licensePlate?.replace("[^A-Za-z0-9 ]".toRegex(), "")?.let { XorCipher.encode(it) })
    }

    private fun saveRecentLicensePlateCountry(context: Context, licensePlateCountry: Int?) {
        ParkingPreferences.saveInteger(context, ParkingPreferences.PARKING_4411_MOST_RECENT_LICENSE_PLATE_COUNTRY,
            licensePlateCountry)
    }

    fun getBelgiumRegex(): Regex = belgiumRegex

    fun getRecentLicensePlate(context: Context): String? {
        val encoded = ParkingPreferences.getString(context, ParkingPreferences.PARKING_4411_MOST_RECENT_LICENSE_PLATE)
        // Null or empty stored values give null; otherwise the result is XorCipher.decode of the
        // stored text, which is the stripped form written by saveRecentLicensePlate.
        return if (encoded.isNullOrEmpty()) null else XorCipher.decode(encoded)
    }

    fun getRecentLicensePlateCountry(context: Context): Int {
        // Any exception from the preference read becomes 0, so an unreadable value is treated like
        // country 0.
        return try {
            ParkingPreferences.getInteger(context, ParkingPreferences.PARKING_4411_MOST_RECENT_LICENSE_PLATE_COUNTRY)
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Maps the stored country number through UserCountries.getCountryCode and uppercases the
     * result with the default locale.
     */
    fun getRecentLicensePlateCountryCodeUpperCase(context: Context): String =
        UserCountries.getCountryCode(getRecentLicensePlateCountry(context)).uppercase(Locale.getDefault())

    /**
     * Unlike formatting, these regexes run on the raw input, so hyphens are allowed only at the
     * two group boundaries: "AB-12-CD" and "AB12CD" pass, but "A-B12CD" fails.
     */
    fun isValidLicensePlate(licensePlate: String, country: Int): Boolean {
        return when (country) {
            0 -> {
                // As we don't know which format was used at entry, try to use a few similar formats
                val regexes = ArrayList<Regex>()
                regexes.addAll(getXXYYZZRegexes())
                regexes.addAll(getXXYZZZRegexes())
                regexes.addAll(getXYYYZZRegexes())
                regexes.addAll(getXXXYYZRegexes())
                regexes.addAll(getXYYZZZRegexes())
                regexes.any() { pattern -> pattern.matches(licensePlate) }
            }
            1 -> {
                belgiumRegex.matches(licensePlate)
            }
            else -> {
                // Any non-empty text passes for other countries, including text made only of
                // spaces.
                licensePlate.isNotEmpty()
            }
        }
    }

    /**
     * Prefers the recent plate, matched by exact number equality against its stored form, which
     * lacks hyphens and symbols. Next comes the entry with the latest lastUsed, and last the first
     * entry; an empty list reaches first() and throws NoSuchElementException.
     */
    fun selectBestLicensePlate(
        context: Context,
        licensePlates: List<Parking4411LicensePlateDto>
    ): String? {
        val recentLicensePlate = getRecentLicensePlate(context)

        if (licensePlates.any { it.number == recentLicensePlate }) {
            return licensePlates.firstOrNull { it.number == recentLicensePlate }
                ?.number
        }
        // Entries with a null lastUsed are dropped before sorting, and each remaining value is
        // parsed by Joda DateTime, which throws on a value it cannot convert.
        licensePlates.filter { it.lastUsed != null }.sortedByDescending { DateTime(it.lastUsed) }
            .let { listUsageDate ->
                if (listUsageDate.firstOrNull() != null) {
                    return listUsageDate.firstOrNull()?.number
                }
            }

        return licensePlates.first().number
    }
}
