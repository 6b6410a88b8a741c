package app.language

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The language the app shows: the application locale LanguageManager.setLocale set, else the
 * default locale; English when neither is a supported language.
 */
fun currentLanguage(): Language {
    val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
    return Language.findByLocale(locale.language, locale.country) ?: Language.ENGLISH
}
