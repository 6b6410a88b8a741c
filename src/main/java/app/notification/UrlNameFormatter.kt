/*
 * Turns a CITSBaseURL constant name into a readable label. Unknown or null names fall back to
 * PRODUCTION_ENCRYPTED.
 */
package app.notification

import landeto.cits.sdk.core.model.enums.CITSBaseURL
import java.util.Locale
import org.joda.time.format.ISODateTimeFormat

object UrlNameFormatter {
    init {
        // Both builders are called once when the object is first used, and their results are
        // discarded.
        ISODateTimeFormat.dateTimeParser()
        ISODateTimeFormat.dateTime()
    }

    fun formatName(name: String?): String {
        val enum = name?.let {
            try {
                CITSBaseURL.valueOf(it)
            } catch (e: Exception) {
                CITSBaseURL.PRODUCTION_ENCRYPTED
            }
        }

        // For example, PRODUCTION_ENCRYPTED becomes "production encrypted", and the return line
        // makes it "Production encrypted".
        val formattedName = (enum ?: CITSBaseURL.PRODUCTION_ENCRYPTED).name.lowercase(Locale.getDefault())
            ?.replace("_gz", "")
            ?.replace("_", " ")
        return formattedName!!.substring(0, 1).uppercase(Locale.getDefault()) + formattedName.substring(1)
    }
}
