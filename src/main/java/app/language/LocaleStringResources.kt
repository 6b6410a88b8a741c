package app.language

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.util.getWrappedContext

/*
 * Key difference here is that the locale of the app is being used, instead of the default android locale.
 * These are workaround functions for Android versions < 33 where other language codes can be used within the app
 * but it will fallback to the system locale. For APIs lower than 33 where another application locale is set, this fallback will be used to
 * resolve the correct strings in the selected language.
 */

@Composable
fun stringResourceLocale(id: Int): String {
    // From API 33 the platform applies the per-app locale, so the standard Compose lookup is
    // enough.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return stringResource(id)
    }

    val context = LocalContext.current
    // Below 33 the wrapped context carries the app locale, while plain LocalContext resources
    // follow the system locale.
    return context.getWrappedContext().getString(id)
}

@Composable
fun stringArrayResourceLocale(id: Int): Array<String> {
    // Same API split as the single string lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return stringArrayResource(id)
    }
    val context = LocalContext.current
    return context.getWrappedContext().resources.getStringArray(id)
}

@Composable
fun stringResourceLocale(id: Int, vararg formatArguments: Any): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        return stringResource(
            id,
            *formatArguments
        )
    }
    val context = LocalContext.current
    // Format arguments are spread into the wrapped context's getString, so the format string comes
    // from the app locale.
    return context.getWrappedContext().getString(id, *formatArguments)
}

/** The other names callers use for the app-locale lookups above. */
@Composable
fun localizedStringResource(id: Int): String = stringResourceLocale(id)

@Composable
fun localeStringResource(id: Int): String = stringResourceLocale(id)

@Composable
fun stringResource(id: Int, vararg formatArguments: Any): String =
    if (formatArguments.isEmpty()) stringResourceLocale(id) else stringResourceLocale(id, *formatArguments)

/** The string of this resource id in the app's locale. */
val Int.stringResourceLocale: String
    @Composable get() = stringResourceLocale(this)

@Composable
@JvmName("stringResourceLocaleOf")
fun Int.stringResourceLocale(): String = stringResourceLocale(this)
