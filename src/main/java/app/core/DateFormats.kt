/*
 * Supplies date and time formatters: five fixed patterns that are built once and shared, and two
 * calls that build a fresh formatter with a UTC-based zone each time.
 */
package app.core

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateFormats {

    /**
     * Locale.ROOT keeps the output independent of the device's language settings.
     */
    @SuppressLint("ConstantLocale")
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

    @SuppressLint("ConstantLocale")
    val dayMonthYearFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)

    @SuppressLint("ConstantLocale")
    val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)

    @SuppressLint("ConstantLocale")
    val dayMonthFormat = SimpleDateFormat("dd-MM", Locale.ROOT)

    @SuppressLint("ConstantLocale")
    val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT)


    /**
     * With the zone set to UTC, the XXX offset field prints Z.
     */
    fun utcTimestamp(): String {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.forLanguageTag("nl"))
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(calendar.time)
    }

    /**
     * The zone id carries the whole hours of the device zone's current offset; an offset of
     * 7,200,000 ms gives UTC+2:00.
     */
    fun utcMillisFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone(
                "UTC+${TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getOffset(Date().time).toLong())}:00"
            )
        }
    }

}
