/*
 * Holds one text in Dutch and English and returns one by the context's language.
 */
package nl.talririx.features.bledevices.models.data.update

import android.content.Context
import app.language.LanguageManager
import app.language.Language

data class BleDeviceUpdateTranslation(
    val nl_NL: String,
    val en_GB: String,
) {

    fun getTranslation(context: Context): String =
        when (LanguageManager.getLanguage(context)) {
            // Every language except DUTCH, not only English, falls back to en_GB.
            Language.DUTCH -> {
                nl_NL
            }
            else -> {
                en_GB
            }
        }
}
