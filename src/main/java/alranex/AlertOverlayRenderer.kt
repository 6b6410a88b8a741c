/*
 * Keeps the car map's alert card in step with the alerted reports and the car's position.
 * resolveFirstReport picks the report and the active count, and onLocation stores the latest fix.
 * Both end in update, which builds a new AlertCard into cardData and calls onChanged. The drawing
 * side reads cardData with styleConfig and the paints held here. progress, fadeAlpha, translationY
 * and clipPath are drawing state kept between frames. cardData is volatile, so a reader on another
 * thread sees the latest card.
 */
package alranex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.core.DistanceFormats
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.AlertedReport

/**
 * The alert card the car map draws under the map while a report is alerted: the report's icon (or
 * the number of alerted reports), its title, the distance to it, and a bar that fills as the car
 * comes nearer. The renderer draws [cardData] with [styleConfig] and these paints on every frame;
 * [onChanged] is called when the card changes.
 */
class AlertOverlayRenderer(private val context: Context, private val onChanged: () -> Unit) {

    /** What one card shows. */
    class AlertCard(
        val title: String,
        val subtitle: String?,
        val icon: Bitmap?,
        val showCount: Boolean,
        val count: Int?,
        val targetProgress: Int,
        val progressColor: Int,
        val titleColor: Int,
        val subtitleColor: Int,
    )

    /** The card's measures in pixels and its colours. */
    class AlertCardStyle(context: Context) {
        /**
         * Every measure below is multiplied by density; at density 3, for example, the 64 dp
         * height becomes 192 px.
         */
        private val density = context.resources.displayMetrics.density
        val height = 64 * density
        val minWidth = 220 * density
        val maxWidth = 360 * density
        val baseTextWidth = 140 * density
        val maxTextWidth = 260 * density
        /**
         * maxTextLength and progressAlpha are the only values here not multiplied by density.
         */
        val maxTextLength = 25
        val bottomMargin = 8 * density
        val cornerRadius = 12 * density
        val progressInset = 2 * density
        val progressAlpha = 96
        /**
         * Truncated to whole pixels because it is passed to toBitmap as the bitmap's width and
         * height.
         */
        val iconSize = (40 * density).toInt()
        val iconMarginStart = 12 * density
        val iconMarginTop = 12 * density
        val textMarginStart = 12 * density
        val textMarginTop = 4 * density
        val titleCenterOffset = 2 * density
        val subtitleTopMargin = 20 * density
        val lineSpacing = 2 * density
        val titleTextSize = 18 * density
        val subtitleTextSize = 14 * density
        val countTextSize = 18 * density
        val countTextSizeSmall = 13 * density
        val backgroundColor = ContextCompat.getColor(context, R.color.fm_white)
        val backgroundColorDark = ContextCompat.getColor(context, R.color.fmx_gray_900)
        val textColor = ContextCompat.getColor(context, R.color.fmx_gray_900)
        val textColorDark = ContextCompat.getColor(context, R.color.fm_white)
    }

    val subscriptions = SubscriptionGroup()
    val styleConfig = AlertCardStyle(context)

    /**
     * If the font cannot be loaded, font is null; the title then falls back to the default family
     * in bold and the subtitle to the default typeface.
     */
    private val font = runCatching { ResourcesCompat.getFont(context, R.font.inter) }.getOrNull()
    val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = styleConfig.titleTextSize
        typeface = Typeface.create(font, Typeface.BOLD)
    }
    val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = styleConfig.subtitleTextSize
        typeface = font
    }
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val countBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.fmx_gray_800)
    }
    val countBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.fm_white)
    }
    val countTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.fm_white)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(font, Typeface.BOLD)
    }
    val clipPath = Path()

    /** The bar's drawn progress (0..100); the renderer moves it one step a frame towards the card's. */
    var progress = 0
    var fadeAlpha = 1.0f
    var translationY = 0.0f

    @Volatile
    var cardData: AlertCard? = null
        private set

    private var report: BaseReport? = null
    private var alertedCount = 0
    /**
     * NaN means there is no reference distance yet. It is reset whenever the shown report changes.
     */
    private var startDistance = Float.NaN
    private var lastLocation: Location? = null

    /** Shows the first active alerted report, or no card when none is active. */
    fun resolveFirstReport(reports: Collection<AlertedReport>) {
        // Inactive reports are dropped before counting, so alertedCount and the badge reflect only
        // active ones.
        val active = reports.filter { it.isActive }
        val first = active.firstOrNull()?.report
        alertedCount = active.size
        // For the same report, startDistance and progress are kept, so the bar carries on. A
        // different report, or none, restarts the bar from 0.
        if (first != report) {
            report = first
            startDistance = Float.NaN
            progress = 0
        }
        update()
    }

    /** Updates the distance and the bar of the card from the car's location. */
    fun onLocation(location: Location) {
        lastLocation = location
        update()
    }

    private fun update() {
        val report = report
        if (report == null) {
            cardData = null
            onChanged()
            return
        }
        // The distance is NaN until a fix has arrived, and also when the report has no location.
        val distance = lastLocation?.let { location -> report.location?.let { location.distanceTo(it) } } ?: Float.NaN
        // The reference is the first known distance, and it is raised whenever the car is farther
        // away than that, so moving away drops the bar target to 0 instead of going negative.
        // Because comparisons with NaN are false, an unknown distance never replaces a known
        // reference.
        if (startDistance.isNaN() || distance > startDistance) startDistance = distance
        // Example: a reference of 500 m and 125 m now give 100 × (1 − 0.25) = 75. An unknown
        // distance, or a reference of 0, gives 0 and avoids dividing by zero.
        val target = if (distance.isNaN() || startDistance <= 0f) 0 else (100 * (1 - distance / startDistance)).toInt().coerceIn(0, 100)
        // While RoadWarningState.isEnabled is set, both text lines use the dark-style colour.
        val dark = RoadWarningState.isEnabled
        cardData = AlertCard(
            title = report.reportTitleText(context),
            subtitle = if (distance.isNaN()) report.getShortDescription(context) else DistanceFormats.formatDistance(context, 0, distance),
            icon = runCatching { ContextCompat.getDrawable(context, report.icon)?.toBitmap(styleConfig.iconSize, styleConfig.iconSize) }.getOrNull(),
            showCount = alertedCount > 1,
            count = alertedCount.takeIf { it > 1 },
            targetProgress = target,
            progressColor = ContextCompat.getColor(context, report.reportColor),
            titleColor = if (dark) styleConfig.textColorDark else styleConfig.textColor,
            subtitleColor = if (dark) styleConfig.textColorDark else styleConfig.textColor,
        )
        // onChanged runs after every update, even when the card's contents are unchanged.
        onChanged()
    }
}
