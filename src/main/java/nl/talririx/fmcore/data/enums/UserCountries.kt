/*
 * Maps integer country ids to each country's ISO-style code, map resources, phone prefix, display
 * name, flag and feature flags, and maps codes, names and phone prefixes back to ids. getValues is
 * the single table the other lookups read: the code, resource and phone-code getters read fields
 * from it, and the reverse lookups scan getAllCountries and compare against it. Display names come
 * from java.util.Locale using the code from that table, so they follow the device's default
 * locale. Unrecognised or null ids fall through to an "unknown" entry, and failed reverse lookups
 * return UNKNOWN.
 */
package nl.talririx.fmcore.data.enums

import android.content.Context
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.services.ServiceLocator
import app.util.CitsUrlUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.R
import java.util.Locale

object UserCountries {
  /**
   * Ids run contiguously from 0 to 37 with UNKNOWN last; getAllCountries lists them in the same
   * order, so each id equals its index there.
   */
  const val NETHERLANDS           = 0
  const val BELGIUM               = 1
  const val ANDORRA               = 2
  const val AUSTRIA               = 3
  const val BOSNIA_HERZEGOVINA    = 4
  const val BULGARIA              = 5
  const val CROATIA               = 6
  const val CYPRUS                = 7
  const val CZECH                 = 8
  const val DENMARK               = 9
  const val ESTONIA               = 10
  const val FINLAND               = 11
  const val FRANCE                = 12
  const val GERMANY               = 13
  const val UNITED_KINGDOM        = 14
  const val GREECE                = 15
  const val HUNGARY               = 16
  const val ICELAND               = 17
  const val IRELAND               = 18
  const val ITALY                 = 19
  const val LATVIA                = 20
  const val LIECHTENSTEIN         = 21
  const val LITHUANIA             = 22
  const val LUXEMBOURG            = 23
  const val MALTA                 = 24
  const val NORWAY                = 25
  const val POLAND                = 26
  const val PORTUGAL              = 27
  const val ROMANIA               = 28
  const val SERBIA                = 29
  const val SLOVENIA              = 30
  const val SLOVAKIA              = 31
  const val SPAIN                 = 32
  const val SWEDEN                = 33
  const val SWITZERLAND           = 34
  const val TURKEY                = 35
  const val UKRAINE               = 36
  const val UNKNOWN               = 37

  /**
   * Builds a new array on every call. Its order decides which country wins in the firstOrNull
   * reverse lookups when several match, and UNKNOWN, being last, only matches when nothing earlier
   * does.
   */
  @JvmStatic
  fun getAllCountries(): Array<Int> = arrayOf(
      NETHERLANDS,
      BELGIUM,
      ANDORRA,
      AUSTRIA,
      BOSNIA_HERZEGOVINA,
      BULGARIA,
      CROATIA,
      CYPRUS,
      CZECH,
      DENMARK,
      ESTONIA,
      FINLAND,
      FRANCE,
      GERMANY,
      UNITED_KINGDOM,
      GREECE,
      HUNGARY,
      ICELAND,
      IRELAND,
      ITALY,
      LATVIA,
      LIECHTENSTEIN,
      LITHUANIA,
      LUXEMBOURG,
      MALTA,
      NORWAY,
      POLAND,
      PORTUGAL,
      ROMANIA,
      SERBIA,
      SLOVENIA,
      SLOVAKIA,
      SPAIN,
      SWEDEN,
      SWITZERLAND,
      TURKEY,
      UKRAINE,
      UNKNOWN,
  )

  @JvmStatic
  fun getCountryCode(country: Int?): String {
    // A null or unlisted id reaches the else branch of getValues and yields "unknown".
    return getValues(country).countryCode
  }

  @JvmStatic
  fun getCountryCodeForGMP(
      context: Context,
      country: Int?
  ): String {

    // Starts from the plain code from getValues, for example "nl" for NETHERLANDS, and appends
    // "-acceptance" when the stored base URL is an acceptance URL and the country is the
    // Netherlands or Belgium, giving "nl-acceptance".
    var countryCode = getValues(country).countryCode
    // The preference entry is picked by build configuration: the beta entry whenever
    // isProduction() is false, the prod entry otherwise.
    val dataItem = if (!ServiceLocator.getConfigurationManager().isProduction())
      AppPrefs.betaGmpTrafficJams
    else
      AppPrefs.prodGmpTrafficJams

    // The preference holds a JSON array of strings. When nothing is stored, the entry's default
    // value is serialized with Gson so it parses the same way as a stored value.
    val testGmpCountries = PreferenceManager.getDefaultSharedPreferences(context)
        .getString(dataItem.key, Gson().toJson(dataItem.defaultValue))
        .let {
          // A stored value that is null, parses to null or fails to parse yields an empty list
          // instead of throwing.
          try {
            val type = TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
            Gson().fromJson<ArrayList<String>>(it, type) ?: arrayListOf<String>()
          } catch (e: Exception) {
            arrayListOf<String>()
          }
        }

    if (CitsUrlUtils.isAcceptanceUrl(
            ServiceLocator.getStorage(context).baseUrl
        ) && (isNetherlands(country) || isBelgium(country))
    ) {
      countryCode += "-acceptance"
    } else if (testGmpCountries.contains(countryCode)) {
      countryCode += ""
    }
    return countryCode
  }

  @JvmStatic
  fun getCountryDisplayName(of: Int?): String {
    // Only an explicit UNKNOWN returns an empty name. A null id is not caught here and goes on to
    // Locale with the code "unknown".
    if (of != null && UNKNOWN == of) {
      return ""
    }

    val countryCode = getCountryCode(of)
    // A Locale built with an empty language and only a country code. getDisplayCountry then names
    // that country in the device's default language, so the result changes with the device locale.
    val locale = Locale("", countryCode)

    return locale.getDisplayCountry(Locale.getDefault())
  }

  @JvmStatic
  fun getCountryDisplayNameWithOhter(of: Int?,context: Context): String {
    // Same lookup as getCountryDisplayName, except that UNKNOWN returns the localized "other"
    // string instead of an empty one.
    if (of != null && UNKNOWN == of) {
      return context.getString(R.string.other)
    }

    val countryCode = getCountryCode(of)
    val locale = Locale("", countryCode)

    return locale.getDisplayCountry(Locale.getDefault())
  }

  @JvmStatic
  fun getFlag(of: Int?): String {

    // Uppercase with Locale.ROOT so the result does not depend on the user's locale.
    val countryCode: String =
        getCountryCode(of).uppercase(Locale.ROOT)

    // Adding 127397 shifts the letters 'A'..'Z' onto the Regional Indicator Symbol Letters,
    // two of which together form the flag emoji of a country code.
    val first: Int = Character.codePointAt(countryCode, 0) - -127397
    // The code points are computed before the UNKNOWN check. This cannot throw for UNKNOWN because
    // its code "UNKNOWN" has more than two characters. Example: "NL" gives 78 + 127397 = 127475
    // and 76 + 127397 = 127473.
    val second: Int = Character.codePointAt(countryCode, 1) - -127397

    // For UNKNOWN the computed code points are discarded and an empty string is returned.
    return if (of != null && of == UNKNOWN)
      ""
    else
      String(Character.toChars(first)) + String(Character.toChars(second))
  }

  @JvmStatic
  fun getValues(of: Int?): UserCountryValue = when (of) {
    // Only the Netherlands and Belgium carry a province resource, and only NL, BE, FR, DE and LU
    // carry a phone prefix. Every other entry takes the defaults of "" and -1.
    NETHERLANDS -> UserCountryValue("nl", R.raw.nl, "+31", R.raw.provinces_nl)
    BELGIUM -> UserCountryValue("be", R.raw.be, "+32", R.raw.provinces_be)
    ANDORRA -> UserCountryValue("ad", R.raw.ad)
    AUSTRIA -> UserCountryValue("at", R.raw.at)
    BOSNIA_HERZEGOVINA -> UserCountryValue("ba", R.raw.ba)
    BULGARIA -> UserCountryValue("bg", R.raw.bg)
    CROATIA -> UserCountryValue("hr", R.raw.hr)
    CYPRUS -> UserCountryValue("cy", R.raw.cy)
    CZECH -> UserCountryValue("cz", R.raw.cz)
    DENMARK -> UserCountryValue("dk", R.raw.dk)
    ESTONIA -> UserCountryValue("ee", R.raw.ee)
    FINLAND -> UserCountryValue("fi", R.raw.fi)
    FRANCE -> UserCountryValue("fr", R.raw.fr, "+33")
    GERMANY -> UserCountryValue("de", R.raw.de, "+49")
    UNITED_KINGDOM -> UserCountryValue("gb", R.raw.gb)
    GREECE -> UserCountryValue("gr", R.raw.gr)
    HUNGARY -> UserCountryValue("hu", R.raw.hu)
    ICELAND -> UserCountryValue("is", R.raw.`is`)
    IRELAND -> UserCountryValue("ie", R.raw.ie)
    ITALY -> UserCountryValue("it", R.raw.it)
    LATVIA -> UserCountryValue("lv", R.raw.lv)
    LIECHTENSTEIN -> UserCountryValue("li", R.raw.li)
    LITHUANIA -> UserCountryValue("lt", R.raw.lt)
    LUXEMBOURG -> UserCountryValue("lu", R.raw.lu, "+352")
    MALTA -> UserCountryValue("mt", R.raw.mt)
    NORWAY -> UserCountryValue("no", R.raw.no)
    POLAND -> UserCountryValue("pl", R.raw.pl)
    PORTUGAL -> UserCountryValue("pt", R.raw.pt)
    ROMANIA -> UserCountryValue("ro", R.raw.ro)
    SERBIA -> UserCountryValue("rs", R.raw.rs)
    SLOVENIA -> UserCountryValue("si", R.raw.si)
    SLOVAKIA -> UserCountryValue("sk", R.raw.sk)
    SPAIN -> UserCountryValue("es", R.raw.es)
    SWEDEN -> UserCountryValue("se", R.raw.se)
    SWITZERLAND -> UserCountryValue("ch", R.raw.ch)
    TURKEY -> UserCountryValue("tr", R.raw.tr)
    UKRAINE -> UserCountryValue("ua", R.raw.ua)
    else -> {
      // Reached for null, UNKNOWN and any id outside 0..36. Its code "unknown" is what lets
      // fromCountryCode("unknown") map back to UNKNOWN.
      UserCountryValue("unknown", -1)
    }
  }

  @JvmStatic
  fun get4411LanguageCode(country: Int): Int {
    // Only NETHERLANDS, FRANCE and GERMANY have their own value; every other id, including
    // UNKNOWN, returns 4.
    return when (country) {
      NETHERLANDS -> 1
      FRANCE -> 2
      GERMANY -> 3
      else -> 4
    }
  }

  @JvmStatic
  fun get44411CountryCode(country: Int): Int {
    // Only the fourteen listed countries have a value; any other id returns -1.
    return when (country) {
      NETHERLANDS -> 2
      BELGIUM -> 1
      AUSTRIA -> 14
      CYPRUS -> 10
      ESTONIA -> 4
      HUNGARY -> 11
      PORTUGAL -> 12
      SPAIN -> 8
      SWEDEN -> 13
      UNITED_KINGDOM -> 16
      FRANCE -> 3
      GERMANY -> 5
      IRELAND -> 7
      LUXEMBOURG -> 6
      else -> -1
    }
  }

  @JvmStatic
  fun getGeoJsonResource(country: Int): Int {
    // Returns -1 for UNKNOWN or any id without an entry, since that is the value the else branch
    // of getValues stores.
    return getValues(country).mGeoJsonResource
  }

  @JvmStatic
  fun getProvinceGeoJsonResource(country: Int): Int {
    // Returns a real resource only for NETHERLANDS and BELGIUM; every other id gets the default
    // -1.
    return getValues(country).mProvinceGeoJsonResource
  }

  @JvmStatic
  fun getCountryPhoneCode(country: Int): String {
    // Returns "" for every country except the five that have a phone prefix in getValues.
    return getValues(country).countryPhoneCode
  }

  @JvmStatic
  fun fromCountryCode(countryCode: String?): Int {
    // The comparison ignores case, so "NL" and "nl" both give NETHERLANDS. A null or unmatched
    // code gives UNKNOWN.
    return getAllCountries().firstOrNull {
      getValues(it).countryCode.equals(
          countryCode,
          ignoreCase = true
      )
    } ?: UNKNOWN
  }

  @JvmStatic
  fun fromCountryDisplayName(countryDisplayName: String?): Int {
    // Compares against names in the current default locale, so the same input can match under one
    // device language and fail under another. A null input never matches and gives UNKNOWN.
    return getAllCountries().firstOrNull {
      getCountryDisplayName(it).equals(
          countryDisplayName,
          ignoreCase = true
      )
    } ?: UNKNOWN
  }

  @JvmStatic
  fun fromCountryPhoneCode(countryPhoneCode: String?): Int {
    // Countries without a prefix store "", so an empty input matches the first of them in list
    // order, ANDORRA (2), instead of giving UNKNOWN. "+31" gives NETHERLANDS.
    return getAllCountries().firstOrNull {
      getValues(it).countryPhoneCode.equals(
          countryPhoneCode,
          ignoreCase = true
      )
    } ?: UNKNOWN
  }

  @JvmStatic
  fun fullySupportedValues(): Array<Int> {
    // Keeps the order of getAllCountries and yields the twelve ids accepted by isFullySupported.
    return getAllCountries().filter { isFullySupported(it) }.toTypedArray()
  }

  @JvmStatic
  fun isAvgSpeedCheckSupported(country: Int): Boolean {
    // Any fully supported country qualifies, plus the thirteen listed here.
    return isFullySupported(country) ||
        country == AUSTRIA ||
        country == CYPRUS ||
        country == CZECH ||
        country == UNITED_KINGDOM ||
        country == LITHUANIA ||
        country == PORTUGAL ||
        country == TURKEY ||
        country == IRELAND ||
        country == ITALY ||
        country == ANDORRA ||
        country == SLOVENIA ||
        country == SERBIA ||
        country == SLOVAKIA
  }

  @JvmStatic
  fun isBenelux(country: Int?): Boolean {
    // && binds tighter than ||, so each pair reads as "not null and equal". UNKNOWN also counts as
    // Benelux, and null never does.
    return country != null && country == BELGIUM ||
        country != null && country == NETHERLANDS ||
        country != null && country == LUXEMBOURG ||
        country != null && country == UNKNOWN
  }

  @JvmStatic
  fun isBelgium(country: Int?): Boolean {
    return country != null && country == BELGIUM
  }

  @JvmStatic
  fun isFavoriteRoadsSupported(country: Int): Boolean {
    return country == NETHERLANDS || country == BELGIUM
  }

  @JvmStatic
  fun isFullySupported(country: Int): Boolean {
    // Exactly twelve countries; several other checks build on this set.
    return country == NETHERLANDS ||
        country == BELGIUM ||
        country == LUXEMBOURG ||
        country == DENMARK ||
        country == NORWAY ||
        country == POLAND ||
        country == FRANCE ||
        country == FINLAND ||
        country == GERMANY ||
        country == SPAIN ||
        country == SWEDEN ||
        country == SWITZERLAND
  }

  @JvmStatic
  fun isGermany(country: Int?): Boolean {
    return country != null && country == GERMANY
  }

  @JvmStatic
  fun isIncidentsSupported(country: Int): Boolean {
    // The fully supported set plus the United Kingdom only.
    return isFullySupported(country) || country == UNITED_KINGDOM
  }

  @JvmStatic
  fun isNetherlands(country: Int?): Boolean {
    return country != null && country == NETHERLANDS
  }

  @JvmStatic
  fun isSpeedCamsSupported(country: Int): Boolean {
    // The fully supported set plus the countries listed here.
    return isFullySupported(country) ||
        country == ANDORRA ||
        country == AUSTRIA ||
        country == BOSNIA_HERZEGOVINA ||
        country == BULGARIA ||
        country == CROATIA ||
        country == CYPRUS ||
        country == CZECH ||
        country == ESTONIA ||
        country == UNITED_KINGDOM ||
        country == GREECE ||
        country == HUNGARY ||
        country == ICELAND ||
        country == IRELAND ||
        country == ITALY ||
        country == LATVIA ||
        country == LIECHTENSTEIN ||
        country == LITHUANIA ||
        country == MALTA ||
        country == PORTUGAL ||
        country == ROMANIA ||
        country == SERBIA ||
        country == SLOVENIA ||
        country == SLOVAKIA ||
        country == SPAIN ||
        country == TURKEY ||
        country == UKRAINE
  }

  @JvmStatic
  fun usesMiles(country: Int): Boolean {
    return country == UNITED_KINGDOM
  }

  fun drivesRightHandSide(country: Int): Boolean {
    // True for every id, including UNKNOWN and ids outside the range, except the four listed.
    return country != UNITED_KINGDOM && country != IRELAND && country != MALTA && country != CYPRUS
  }

  @JvmStatic
  fun getWelcomeMessage(country: Int, context: Context): String {
    // The seven listed countries use fixed native-language phrases, and UNKNOWN gives an empty
    // string. Every other id fills the localized europe_mode_title template with the
    // device-language display name.
    val title = when (country) {
      AUSTRIA -> "Willkommen in Österreich"
      CZECH -> "Vítej v České republice"
      GERMANY -> "Willkommen in Deutschland"
      ITALY -> "Benvenuto in Italia"
      SPAIN -> "Bienvenido a España"
      SWITZERLAND -> "Willkommen in der Schweiz"
      FRANCE -> "Bienvenue en France"
      UNKNOWN -> {
        ""
      }
      else -> {
        val countryTitle = getCountryDisplayName(country)

        String.format(context.getString(R.string.europe_mode_title), countryTitle)
      }
    }

    return title
  }

  @JvmStatic
  fun getWelcomeMessageSmall(country: Int, context: Context): String {
    // Unlike getWelcomeMessage, CZECH and SPAIN return an empty string here. Other fixed phrases
    // include a flag in the literal, while the template branch appends the flag from getFlag.
    val title = when (country) {
      AUSTRIA -> {
        "Willkommen in Österreich \uD83C\uDDE6\uD83C\uDDF9"
      }

      CZECH -> ""

      GERMANY -> "Willkommen in Deutschland \uD83C\uDDE9\uD83C\uDDEA"

      ITALY -> "Benvenuto in Italia \uD83C\uDDEE\uD83C\uDDF9"

      SPAIN -> ""

      SWITZERLAND -> "Willkommen in der Schweiz \uD83C\uDDE8\uD83C\uDDED"

      FRANCE -> "Bienvenue en France \uD83C\uDDEB\uD83C\uDDF7"

      UNKNOWN -> ""

      else -> {
        val countryTitle = "${getCountryDisplayName(country)} ${getFlag(country)}"
        String.format(context.getString(R.string.europe_mode_title), countryTitle)
      }
    }

    return title
  }

  fun getLicensePlatePrefixFromCountryCode(countryCode: String): String {
    // Resolves the code through fromCountryCode, so an unrecognised string becomes UNKNOWN and
    // yields "UNKNOWN".
    return getLicensePlatePrefixFromCountryCode(fromCountryCode(countryCode))
  }

  fun getLicensePlatePrefixFromCountryCode(country: Int): String {
    // The six listed countries return an empty prefix. Every other id returns its uppercase code,
    // for example AUSTRIA gives "AT".
    return when (country) {
      BELGIUM -> ""
      NORWAY -> ""
      SWEDEN -> ""
      FINLAND -> ""
      FRANCE -> ""
      GERMANY -> ""
      else -> getCountryCode(country).uppercase(Locale.ROOT)
    }
  }

  @JvmStatic
  fun defaultCountry(): Int {
    return ServiceLocator.getVersionCode()
  }

  /**
   * Holds one country's entry in the getValues table. A resource value of -1 marks an absent map
   * resource, and an empty phone code marks an absent prefix.
   */
  data class UserCountryValue(
    val countryCode: String,
    val mGeoJsonResource: Int,
    val countryPhoneCode: String = "",
    val mProvinceGeoJsonResource: Int = -1
  )

  @JvmStatic
  fun getLicensePlateCountries(): List<Int> {
    val countries: List<Int> = listOf()

    return countries
  }

  @JvmStatic
  fun getHeavySpeedLimitClarification(
      userCountry: Int,
      context: Context
  ): CountrySpeedLimitClarification? = when (userCountry) {
    // Each given list holds two strings, and some slots are empty strings. Road categories that
    // are not given stay null, and any country not listed returns null.
    BELGIUM -> {
      CountrySpeedLimitClarification(
          nonUrban = listOf(
              context.getString(R.string.country_belgium_speed_limit_non_urban1),
              context.getString(R.string.country_belgium_speed_limit_non_urban2)
          )
      )
    }
    BULGARIA -> {
      CountrySpeedLimitClarification(
          motorway = listOf(
              context.getString(R.string.country_bulgaria_speed_limit_non_urban1),
              ""
          )
      )
    }
    GREECE -> {
      CountrySpeedLimitClarification(
          motorway = listOf(
              context.getString(R.string.country_greece_speed_limit_motorway1),
              context.getString(R.string.country_greece_speed_limit_motorway2)
          )
      )
    }
    ITALY -> {
      CountrySpeedLimitClarification(
          nonUrban = listOf(
              context.getString(R.string.country_italy_speed_limit_non_urban1),
              context.getString(R.string.country_italy_speed_limit_non_urban2)
          ),
          motorway = listOf(
              context.getString(R.string.country_italy_speed_limit_motorway1),
              context.getString(R.string.country_italy_speed_limit_motorway2)
          )
      )
    }
    LITHUANIA -> {
      CountrySpeedLimitClarification(
          nonUrban = listOf(
              context.getString(R.string.country_lithuania_speed_limit_non_urban1),
              context.getString(R.string.country_lithuania_speed_limit_non_urban2)
          )
      )
    }
    FRANCE -> {
      CountrySpeedLimitClarification(
          nonUrban = listOf(
              context.getString(R.string.country_france_speed_limit_non_urban1),
              ""
          )
      )
    }
    GERMANY -> CountrySpeedLimitClarification(
        nonUrban = listOf(
            context.getString(R.string.country_germany_speed_limit_non_urban1),
            context.getString(R.string.country_germany_speed_limit_non_urban2)
        )
    )
    POLAND -> {
      CountrySpeedLimitClarification(
          urban = listOf(
              context.getString(R.string.country_poland_speed_limit_urban1),
              context.getString(R.string.country_poland_speed_limit_urban2)
          )
      )
    }
    ROMANIA -> {
      CountrySpeedLimitClarification(
          nonUrban = listOf(
              "",
              ""
          )
      )
    }
    PORTUGAL -> {
      CountrySpeedLimitClarification(
          motorway = listOf(
              context.getString(R.string.country_portugal_speed_limit_motorway1),
              ""
          )
      )
    }
    else -> null
  }

  /**
   * Each field is one road category; null means that category has no clarification for the
   * country.
   */
  data class CountrySpeedLimitClarification(
    val urban: List<String>? = null,
    val nonUrban: List<String>? = null,
    val motorway: List<String>? = null
  )

  @JvmStatic
  fun getTextToSpeechLocale(userCountry: Int): Locale {
    return when (userCountry) {
      // Only NETHERLANDS gets a fixed locale; every other id uses the device default.
      NETHERLANDS -> Locale("")
      else -> Locale.getDefault()
    }
  }
}
