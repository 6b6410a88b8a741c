/*
 * Shows the flag for the app's current language as a single Text inside a row.
 */
package settings.general

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.language.Language
import app.language.LanguageManager
import nl.talririx.fmcore.data.enums.UserCountries

class CountryFlagItem(private val context: Context) {

    @Composable
    operator fun invoke(scope: RowScope) {
        val language = LanguageManager.getLanguage(context)
        // Other languages are mapped through their country code, so two languages with the same
        // country code show the same flag.
        val countryFlagText = when {
            language.code == Language.FRENCH.code -> {
                // French is matched on its language code and always shows flag 12
                UserCountries.getFlag(12)
            }
            else -> UserCountries.getFlag(UserCountries.fromCountryCode(language.countryCode))
        }
        Text(text = countryFlagText)
    }
}
