/*
 * Holds the car alert card's measures and its day and night colour pairs, all read from the
 * CarContext once at construction. It also holds three report icons that are drawn lazily. Each
 * icon Lazy turns its drawable into a size-by-size bitmap on first read and returns that same
 * bitmap afterwards. Kotlin's default lazy is synchronized, so two first reads still build the
 * bitmap only once.
 */
package alranex

import android.graphics.Bitmap
import androidx.car.app.CarContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import nl.talririx.R

/**
 * The car screen's alert card style (SignalGpsReportController): text sizes, the stroke, the day
 * and night colours, and the report icons, each a square of [size] pixels drawn once when first read.
 */
class IconSize(val context: CarContext) {
    private val density = context.resources.displayMetrics.density

    /**
     * 40 dp truncated to whole pixels, e.g. 105 px at density 2.625; sizePx returns the same
     * value.
     */
    val size = (40 * density).toInt()
    val sizePx: Int get() = size
    /**
     * alpha is not multiplied by density, unlike the measures around it.
     */
    val alpha = 64
    val strokeWidth = 4 * density
    val titleTextSize = 18 * density
    val subtitleTextSize = 14 * density

    val defaultColor = ContextCompat.getColor(context, R.color.fm_white)
    val defaultColorNight = ContextCompat.getColor(context, R.color.fmx_gray_900)
    val titleColor = ContextCompat.getColor(context, R.color.fmx_gray_900)
    val titleColorNight = ContextCompat.getColor(context, R.color.fm_white)
    val subtitleColor = ContextCompat.getColor(context, R.color.fmx_gray_700)
    val subtitleColorNight = ContextCompat.getColor(context, R.color.fmx_gray_300)
    val warningColor = ContextCompat.getColor(context, R.color.fmx_red)
    val warningColorNight = ContextCompat.getColor(context, R.color.fmx_red_night)
    val accentColor = ContextCompat.getColor(context, R.color.fmx_blue)
    val accentColorNight = ContextCompat.getColor(context, R.color.fmx_blue_night)
    val jamAccentColor = ContextCompat.getColor(context, R.color.fmx_orange)
    val jamAccentColorNight = ContextCompat.getColor(context, R.color.fmx_orange_night)

    val avgSpeedIcon: Lazy<Bitmap> = lazy { icon(R.drawable.ic_avg_speedcheck) }
    val incidentIcon: Lazy<Bitmap> = lazy { icon(R.drawable.ic_road_works) }
    val trafficJamIcon: Lazy<Bitmap> = lazy { icon(R.drawable.ic_traffic_jam) }

    /**
     * The !! throws if a drawable cannot be loaded. This happens on the first read of that icon's
     * Lazy, not at construction.
     */
    private fun icon(resId: Int): Bitmap = ContextCompat.getDrawable(context, resId)!!.toBitmap(size, size)
}
