package app.language

import androidx.compose.runtime.Composable

/**
 * The locale-aware string lookups of LocaleStringResources.kt as one object, for the callers that
 * name them through LocaleStringResources (Kotlin) or call them as statics (Java), plus the format
 * form that callers import as stringResourceLocaleFormat.
 */
object LocaleStringResources {
    @JvmStatic @Composable
    fun stringResourceLocale(id: Int): String = app.language.stringResourceLocale(id)

    @JvmStatic @Composable
    fun stringResourceLocale(id: Int, vararg formatArguments: Any): String =
        app.language.stringResourceLocale(id, *formatArguments)

    @JvmStatic @Composable
    fun stringResourceLocaleFormat(id: Int, vararg formatArguments: Any): String =
        app.language.stringResourceLocale(id, *formatArguments)

    @JvmStatic @Composable
    fun stringResource(id: Int): String = app.language.stringResourceLocale(id)

    @JvmStatic @Composable
    fun localizedString(id: Int): String = app.language.stringResourceLocale(id)

    @JvmStatic @Composable
    fun localized(id: Int): String = app.language.stringResourceLocale(id)

    @JvmStatic @Composable
    fun localizedFormat(id: Int, vararg formatArguments: Any): String =
        app.language.stringResourceLocale(id, *formatArguments)
}

/** stringResourceLocale with format arguments, under the name that its callers import. */
@Composable
fun stringResourceLocaleFormat(id: Int, vararg formatArguments: Any): String =
    stringResourceLocale(id, *formatArguments)
