package app.language

import android.content.Context
import java.util.Locale

/**
 * The languages the app can be set to. [code] is the language tag (e.g. "nl-BE"), [localeCode]
 * the Locale's toString form (e.g. "nl_BE"); Flemish is Dutch as used in Belgium.
 */
enum class Language(private val language: String, private val country: String?) {
    DUTCH("nl", null),
    FLEMISH("nl", "BE"),
    ENGLISH("en", null),
    FRENCH("fr", null);

    val locale: Locale get() = if (country == null) Locale(language) else Locale(language, country)

    val code: String get() = locale.toLanguageTag()

    val localeCode: String get() = locale.toString()

    /** The parts the app's locale is stored by: the country ("" for none), the tag. */
    val countryCode: String get() = country ?: ""

    val localeTag: String get() = code

    fun code(): String = code

    /** The two-letter language code, e.g. "nl". */
    val languageCode: String get() = language

    fun languageCode(): String = language

    /** Fills the privacy policy URL's placeholder: the language code, as the other privacy links use. */
    val privacyPolicyId: String get() = language

    fun toLocale(): Locale = locale

    /** The language's name: in the context's language when one is given, else in its own. */
    fun displayName(context: Context?): String =
        locale.getDisplayName(context?.resources?.configuration?.locales?.get(0) ?: locale)

    /** Java callers reach the lookups through Language.Registry. */
    object Registry {
        @JvmStatic fun getDefault(): Language = ENGLISH
        @JvmStatic fun isSupported(language: Language?): Boolean = Companion.isSupported(language)
    }

    companion object {
        @JvmStatic
        val allLanguages: List<Language> get() = entries.toList()

        /** The language of this locale; a language spoken in several countries falls back to its plain form. */
        @JvmStatic
        fun findByLocale(language: String?, country: String?): Language? {
            if (language.isNullOrEmpty()) return null
            return entries.firstOrNull { it.language.equals(language, true) && it.country.equals(country, true) }
                ?: entries.firstOrNull { it.language.equals(language, true) && it.country == null }
        }

        /** The language a code names (the PDA's language code, ColruytPDABroadcastReceiver): a tag ("nl-BE"), a locale code ("nl_BE") or a plain language ("NL"). */
        @JvmStatic
        fun fromCode(code: String?): Language? {
            val parts = code?.trim()?.split('-', '_') ?: return null
            return findByLocale(parts[0], parts.getOrNull(1))
        }

        @JvmStatic
        fun isSupported(language: Language?): Boolean = language != null && language in entries

        /** The 4411 language id that the payment-mandate requests take (language_id, as UserCountries.get4411LanguageCode numbers them: Dutch 1, French 2, German 3, else 4). */
        @JvmStatic fun codeOf(language: Language): Int = when (language) { DUTCH, FLEMISH -> 1; FRENCH -> 2; else -> 4 }
        @JvmStatic fun toCode(language: Language): Int = codeOf(language)
        @JvmStatic fun getCountryId(language: Language): Int = codeOf(language)
        @JvmStatic fun countryCodeFor(language: Language): Int = codeOf(language)

        /** The language's Locale (UiActionBlock's last kind, a lazy of the language's locale). */
        @JvmStatic fun resolveLanguage(language: Language): Locale = language.locale
    }
}
