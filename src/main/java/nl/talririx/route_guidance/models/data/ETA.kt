/*
 * Holds three optional ETA timestamp strings plus travel-time and delay values in milliseconds, as
 * Gson reads them, and turns the first available timestamp into a Date using two shared UTC
 * formats.
 */
package nl.talririx.route_guidance.models.data

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ETA(
    @SerializedName(value = "realEta")
    val realEta: String?,
    @SerializedName(value = "predictedEta")
    val predictedEta: String?,
    @SerializedName(value = "optimalEta")
    val optimalEta: String?,
    @SerializedName("optimalTtMs")
    val optimalTtMs: Long?,
    @SerializedName("realTtMs")
    val realTtMs: Long?,
    @SerializedName("predictedTtMs")
    val predictedTtMs: Long?,
    @SerializedName("delayMs")
    val delayMs: Long?
) {
    companion object {
        @SuppressLint("SimpleDateFormat")
        private val dateFormatWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        @SuppressLint("SimpleDateFormat")
        private val dateFormatWithoutMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    val etaDate: Date? get() {
        // A later string is used only when every earlier one is null, not when an earlier one
        // fails to parse.
        val dateString = realEta ?: optimalEta ?: predictedEta
        return dateString?.let {
            return@let try {
                // Input without fractional seconds throws here and is retried without millis; null
                // is returned when neither pattern matches.
                dateFormatWithMillis.parse(it)
            } catch (e: ParseException) {
                try {
                    dateFormatWithoutMillis.parse(it)
                } catch (e: ParseException) {
                    null
                }
            }
        }
    }
}
