package app.language

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.config.ConfigLaunchTask
import app.core.AppPrefs
import app.language.Language
import app.locale.AppLocaleHelper
import app.notification.PreferenceKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.models.data.config.Translation

/**
 * Central manager for all things language related.
 */
object LanguageManager : AppLocaleHelper() {
    /**
     * Any changes in the languages can be handled here.
     *
     * Stores the chosen locale, updates it on the logged in user, reapplies the
     * stored translations and sets the application locale.
     *
     * @param context should be the application context, but this is not enforced.
     * @param language the language to set as the application language; null or an
     * unsupported language falls back to English.
     * @return language that is set
     */
    fun setLocale(context: Context, language: Language?): Language {
        // Null or unsupported input falls back to English for the stored prefs, the user and the
        // translations.
        val locale = if (language != null && Language.isSupported(language)) language else Language.ENGLISH

        // Update all the app locale related things
        AppPrefs.forceLocale.putString(context, locale.languageCode)
        AppPrefs.forceLocaleCountry.putString(context, locale.countryCode)
        AccountManager.getInstance(context).user?.updateLocale(locale.localeTag)

        // Reapply the available translations; unreadable stored data counts as none
        val configLaunchTask = ConfigLaunchTask.CREATOR.getInstance(context)
        // A missing key falls back to the serialized default value, so it parses the same way as
        // stored data.
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.translations.key, Gson().toJson(PreferenceKeys.translations.defaultValue))
        // Malformed JSON or a null parse result gives an empty list, so the locale change itself
        // never fails here.
        val translations: ArrayList<Translation> = try {
            Gson().fromJson<ArrayList<Translation>?>(json, TypeToken.getParameterized(ArrayList::class.java, Translation::class.java).type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        configLaunchTask.applyTranslation(translations, locale)

        // Set the locale for the compatibility library
        if (language != null) {
            // Only a non-null language reaches AppCompat, using the resolved locale. With null, the
            // application locale is left unchanged.
            val appLocale: LocaleListCompat = LocaleListCompat.create(locale.locale)
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
        return locale
    }

    override fun resolveLocale(context: Context): Language = getAppLocale(context)

    // The app's language under the names the callers ask for it.
    fun getLanguage(context: Context): Language = getAppLocale(context)
    fun of(context: Context): Language = getAppLocale(context)
    fun currentLanguage(context: Context): Language = getAppLocale(context)
    fun getCurrentLanguage(): Language = app.language.currentLanguage()
    fun appLocale(context: Context): java.util.Locale = getAppLocale(context).toLocale()
}
