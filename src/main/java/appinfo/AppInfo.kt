package appinfo

import android.content.Context
import app.language.Language
import app.language.LanguageManager

/**
 * The app's language and version under the name its callers import. The locale work itself is
 * LanguageManager's; this object only hands on to it.
 */
object AppInfo {
    /** The manager that wraps contexts in, and applies, the app's locale. */
    @JvmField val localeHelper: LanguageManager = LanguageManager
    @JvmField val localeManager: LanguageManager = LanguageManager

    fun getLanguage(context: Context): Language = LanguageManager.getLanguage(context)

    fun getLanguageOption(context: Context): Language = LanguageManager.getLanguage(context)

    fun from(context: Context): Language = LanguageManager.getLanguage(context)

    fun setLanguage(context: Context, language: Language?): Language = LanguageManager.setLocale(context, language)

    fun wrap(context: Context): android.content.ContextWrapper = LanguageManager.wrapContext(context)

    /** The installed app's versionCode. */
    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}
