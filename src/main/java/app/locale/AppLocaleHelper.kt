/*
 * Works out which Language the app shows and applies it to contexts and resources. From API 33 the
 * platform's per-app locale takes over, so wrapContext returns an unchanged wrapper and
 * applyLocale does nothing. Below 33 both methods use the Language from resolveLocale, which a
 * subclass must override. The companion's getAppLocale reads the platform locales on 33 and above,
 * or the stored forced-locale prefs below, and falls back to English.
 */
package app.locale

import android.app.LocaleManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import app.core.AppPrefs
import app.language.Language
import java.util.Locale

open class AppLocaleHelper {

    fun wrapContext(context: Context): ContextWrapper {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextWrapper(context)
        } else {
            // The base resolveLocale throws, so a plain AppLocaleHelper fails here below API 33.
            val lang = resolveLocale(context)

            val config = context.resources.configuration
            // The locale is set both singly and as a list, so code that reads either field of the
            // configuration sees the resolved language.
            config.setLocale(lang.toLocale())
            val localeList = LocaleList(lang.toLocale())

            // This also makes the list the process-wide default, not just this context's.
            LocaleList.setDefault(localeList)

            config.setLocales(localeList)

            // Resources loaded through the returned wrapper use the updated configuration.
            val contextWrapper = ContextWrapper(context.createConfigurationContext(config))
            contextWrapper
        }
    }

    /**
     * Below API 33, sets the resolved locale on the given resources' configuration, as
     * wrapContext does for a context; from API 33 the platform applies the per-app locale.
     */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, resources: Resources) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val config = resources.configuration
            config.setLocale(resolveLocale(context).toLocale())
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    // The base implementation has no locale of its own
    open fun resolveLocale(context: Context): Language = throw NullPointerException()

    companion object {

        @JvmStatic
        fun getAppLocale(context: Context): Language {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Check if user already selected his locale in app
                val applicationLocales = context.getSystemService(LocaleManager::class.java)!!.applicationLocales
                // An explicit per-app choice wins over the system locale, and only the first entry
                // of each list is matched.
                if (applicationLocales.isEmpty.not()) {
                    val default = applicationLocales.get(0)
                    return Language.findByLocale(default.language, default.country) ?: Language.ENGLISH
                }

                // Check system locale if available
                val locales = context.resources.configuration.locales
                if (locales.isEmpty().not()) {
                    val default = locales.get(0)
                    // For example, a system locale of nl-BE is matched with findByLocale("nl",
                    // "BE"), and English is used if nothing matches.
                    return Language.findByLocale(default.language, default.country) ?: Language.ENGLISH
                }

                // If all else fails return English
                Language.ENGLISH
            } else {
                // Below API 33 the choice comes from stored prefs, not from the platform.
                val language = AppPrefs.forceLocale.read(context)
                val country = AppPrefs.forceLocaleCountry.read(context)

                // With no stored country, matching uses the language alone; a country stored
                // without a language goes straight to English.
                val lang = if (country.isNullOrEmpty()) {
                    Language.findByLocale(language, null)
                } else {
                    if (!TextUtils.isEmpty(language)) {
                        // Building a Locale normalises the case of the stored codes before
                        // matching.
                        val locale = Locale(language!!, country)
                        Language.findByLocale(locale.language, locale.country)
                    } else {
                        Language.ENGLISH
                    }
                }

                // A match must also pass isSupported, and a null or unsupported result becomes
                // English.
                lang?.takeIf { Language.isSupported(it) } ?: Language.ENGLISH
            }
        }
    }
}
