/*
 * Resolves the colors, pixel dimensions and two lazy suppliers used to paint the reports-ahead
 * strip, once per instance, from the given Context's resources. getDimension returns Float pixels
 * already scaled for density, so the controller uses them as canvas coordinates directly. It reads
 * these vals on every frame and picks day or night variants itself.
 */
package views.reportsahead

import android.content.Context
import androidx.core.content.ContextCompat

import nl.talririx.R

class ReportsAheadStyle(context: Context) {
    val dayBackgroundColor = ContextCompat.getColor(context, R.color.fmx_gray_500_20)
    val nightBackgroundColor = ContextCompat.getColor(context, R.color.fmx_gray_900_50)
    /**
     * Wrapping the supplier in lazy defers its work until value is first read and then caches the
     * result; the default lazy mode synchronizes that first read.
     */
    val lazyJamBitmap = lazy(ReportsAheadTrafficJamSupplier(context, 5))
    val dayRoadLineColor = ContextCompat.getColor(context, R.color.fmx_gray_800)
    val nightRoadLineColor = ContextCompat.getColor(context, R.color.fmx_gray_500)
    val roadLineWidth = context.resources.getDimension(R.dimen.reports_ahead_view_road_line_width)
    val roadLineMargin = context.resources.getDimension(R.dimen.reports_ahead_view_road_line_margin)
    val roadLineGradientHeight = context.resources.getDimension(R.dimen.reports_ahead_view_road_line_gradient_height)

    init {
        context.resources.getDimension(R.dimen.reports_ahead_view_road_line_shadow_height)
    }

    /**
     * Must stay below roadLineGradientHeight, because initializers run top to bottom and reading
     * it earlier would give 0.0f. toInt truncates, so 12.7f becomes 12.
     */
    val roadLineGradientHeightPx = roadLineGradientHeight.toInt()
    /**
     * Kind 0 makes the supplier return the user pin drawable as a Bitmap, or null, which the
     * controller casts back to Bitmap?.
     */
    val userPinBitmapLazy = lazy(ReportsAheadSupplier(context, 0))
    val whiteColor = ContextCompat.getColor(context, R.color.fm_white)
    val userPinMarginBottom = context.resources.getDimension(R.dimen.reports_ahead_view_user_pin_margin_bottom)
    val userPinMarginFromRoad = context.resources.getDimension(R.dimen.reports_ahead_view_user_pin_margin_bottom_from_road_line)
    val userPinRadius = context.resources.getDimension(R.dimen.reports_ahead_view_user_pin_radius)
    val viewRadius = context.resources.getDimension(R.dimen.reports_ahead_view_radius)
    val reportIconSize = context.resources.getDimension(R.dimen.reports_ahead_view_report_icon_size)
    val reportIconMargin = context.resources.getDimension(R.dimen.reports_ahead_view_report_icon_margin)
    val finishFlagMargin = context.resources.getDimension(R.dimen.reports_ahead_view_report_finish_flag_margin)
    val labelHeight = context.resources.getDimension(R.dimen.reports_ahead_view_label_height)
    val labelPadding = context.resources.getDimension(R.dimen.reports_ahead_view_label_padding)
    val labelMargin = context.resources.getDimension(R.dimen.reports_ahead_view_label_margin)
    val labelTextSize = context.resources.getDimension(R.dimen.reports_ahead_view_label_text_size)
    val labelRadius = context.resources.getDimension(R.dimen.reports_ahead_view_label_radius)
    val blueColor = ContextCompat.getColor(context, R.color.fm_blue)
    val orangeColor = ContextCompat.getColor(context, R.color.fm_orange)
    val redColor = ContextCompat.getColor(context, R.color.fm_red)
}
