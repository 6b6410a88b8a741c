/*
 * Paints a vertical road strip with report icons, a label and a user pin onto a Canvas passed in
 * by a host view. It is its own LifecycleOwner, so the report collection set up at construction is
 * bracketed by start and stop. Each emission from EventsAheadService.reportsAhead is filtered by
 * distance and handed to updateReportsAhead on the Default dispatcher with the last known
 * location. draw copies iconsToDraw and pathsToDraw under their locks and recomputes layout only
 * when its bounds change. A TrafficJam as the first icon starts a coroutine loop that can switch
 * the label to a countdown.
 */
package views.reportsahead

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.core.DistanceFormats
import app.core.DurationStyle
import app.core.DurationFormatter
import app.core.RoadNameParser
import app.eventbus.SubscriptionGroup
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState
import config.AppConfig
import coroutines.launchOn
import java.util.Collections
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class ReportsAheadViewController(internal val context: Context, internal val onSettingsClick: () -> Unit) : LifecycleOwner {
    companion object {
        const val MAX_VISIBLE_DISTANCE: Int = 10000
        const val MAX_VISIBLE_DISTANCE_ON_REGULAR_ROAD: Int = 2000
    }

    /**
     * LifecycleRegistry enforces main-thread access by default, which is why start and stop post
     * their state changes through launchOn(Dispatchers.Main).
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle = lifecycleRegistry

    private val subscriptions = SubscriptionGroup()

    internal val reportsAheadStyle = ReportsAheadStyle(context)

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = reportsAheadStyle.dayBackgroundColor
    }

    private val roadLinePaint = Paint().apply {
        color = reportsAheadStyle.dayRoadLineColor
    }

    private val pinPaint = Paint().apply {
        color = reportsAheadStyle.whiteColor
    }

    private val labelTextPaint = Paint().apply {
        textSize = reportsAheadStyle.labelTextSize
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.inter), Typeface.BOLD)
    }

    private val labelBackgroundPaint = Paint()

    private val bitmapPaint = Paint()

    /**
     * -1 differs from any real width, so the first draw always runs updateLayoutValues before the
     * notNull layout fields are read; reading them earlier throws IllegalStateException.
     */
    internal var viewWidth = -1
    internal var viewHeight = -1
    private var viewLeft = 0.0f
    private var viewTop = 0.0f

    // Layout values, recomputed whenever the view bounds change
    private var userPinCenterY: Float by Delegates.notNull()
    private var viewCenterX: Float by Delegates.notNull()
    /**
     * Length of the road line in whole pixels; draw paints it as this many one-pixel rows.
     */
    private var roadLineHeight: Int by Delegates.notNull()
    private var roadLineStartX: Float by Delegates.notNull()

    /**
     * Synchronized wrappers lock single calls only, and iterating still needs the collection's
     * lock, so draw copies both under it before looping.
     */
    internal val iconsToDraw: MutableCollection<TrafficReportIcon> = Collections.synchronizedCollection(mutableListOf())

    internal val pathsToDraw: MutableCollection<RoadLine> = Collections.synchronizedCollection(mutableListOf())

    internal val refreshIntervalMs = 3000L

    internal val iconSpacing: Int = 40

    /**
     * Bounds arrive on every call and are compared with the stored ones, so a moved or resized
     * view updates layout without a separate callback. Views shorter than 140 pixels get nothing
     * painted.
     */
    fun draw(canvas: Canvas, viewWidth: Int, viewHeight: Int, left: Int, top: Int) {
        if (viewLeft != left.toFloat()) {
            viewLeft = left.toFloat()
            updateLayoutValues()
        }

        if (viewTop != top.toFloat()) {
            viewTop = top.toFloat()
            updateLayoutValues()
        }

        if (this.viewWidth != viewWidth) {
            this.viewWidth = viewWidth
            updateLayoutValues()
        }

        if (this.viewHeight != viewHeight) {
            this.viewHeight = viewHeight
            updateLayoutValues()
        }

        if (this.viewHeight >= 140) {
            val right = viewLeft + this.viewWidth
            fillPaint.color = if (RoadWarningState.hmpAlerting) reportsAheadStyle.nightBackgroundColor else reportsAheadStyle.dayBackgroundColor
            canvas.drawRoundRect(viewLeft, viewTop, right, viewTop + this.viewHeight, reportsAheadStyle.viewRadius, reportsAheadStyle.viewRadius, fillPaint)

            val gradientHeight = reportsAheadStyle.roadLineGradientHeight
            // Each pass draws one horizontal line of roadLineWidth at row i, so every row can take
            // its own color and alpha; row 0 sits at viewTop plus roadLineMargin.
            for (i in 0 until roadLineHeight) {
                val roadLineSegment = i.toFloat()
                var drawColor = if (RoadWarningState.hmpAlerting) {
                    reportsAheadStyle.nightRoadLineColor
                } else {
                    reportsAheadStyle.dayRoadLineColor
                }

                // The last path covering this segment decides its color
                val paths = synchronized(pathsToDraw) { pathsToDraw.toList() }
                for (path in paths) {
                    // Fractions map to rows as (1 - f) * (roadLineHeight - userPinMarginFromRoad),
                    // so 1 is the top. With line height 400, margin 40, icon size 24 and fractions
                    // 0.25 to 0.75, the path covers rows 90 to 270 - 12 = 258. A highlighted path
                    // runs on to the bottom row.
                    val pathEnd = if (path.highlighted) {
                        roadLineHeight.toFloat()
                    } else {
                        (1 - path.startFraction) * (roadLineHeight - reportsAheadStyle.userPinMarginFromRoad) - (reportsAheadStyle.reportIconSize / 2).toInt()
                    }
                    val pathStart = (1 - path.endFraction) * (roadLineHeight - reportsAheadStyle.userPinMarginFromRoad)
                    if (roadLineSegment >= pathStart && roadLineSegment <= pathEnd) {
                        drawColor = path.color
                    }
                }

                roadLinePaint.color = drawColor
                // Both ends fade. With gradientHeight 20, row 0 gets alpha 0 and row 10 gets 127.
                // On a 400-row line, row 380 gets 255 and row 399 gets (1 - 19/20) * 255 = 12. On
                // a line shorter than twice the gradient, the top branch wins.
                if (roadLineSegment <= gradientHeight) {
                    roadLinePaint.alpha = ((roadLineSegment / gradientHeight) * 255.0f).toInt()
                } else if (roadLineSegment >= (roadLineHeight - gradientHeight)) {
                    roadLinePaint.alpha = ((1.0f - (reportsAheadStyle.roadLineGradientHeightPx + i - roadLineHeight) / gradientHeight) * 255.0f).toInt()
                } else {
                    roadLinePaint.alpha = 255
                }

                val lineStartX = roadLineStartX
                val lineY = viewTop + roadLineSegment + reportsAheadStyle.roadLineMargin
                canvas.drawLine(lineStartX, lineY, lineStartX + reportsAheadStyle.roadLineWidth, lineY, roadLinePaint)
            }

            synchronized(iconsToDraw) {
                // Only the first icon is considered; if its iconY is NaN, no label is drawn even
                // when later icons have a value.
                iconsToDraw.firstOrNull()?.takeIf { !it.iconY.isNaN() }
            }?.let { firstIcon ->
                val iconCenterX = roadLineStartX + (reportsAheadStyle.roadLineWidth / 2)
                val jamInfo = firstIcon.report as? TrafficJam

                // jamJob doubles as the flag for a running countdown. It is created once while the
                // first icon is a TrafficJam, and cancelled, with jamCountdown reset, as soon as
                // it is not. Cancelling the scope also cancels runJamLabelLoop.
                if (jamInfo != null && jamJob == null) {
                    jamJob = CoroutineScope(Dispatchers.Default).also {
                        it.launch {
                            runJamLabelLoop(this@ReportsAheadViewController)
                        }
                    }
                } else if (jamInfo == null && jamJob != null) {
                    jamCountdown = 0
                    jamJob?.cancel()
                    jamJob = null
                }

                // The countdown replaces the distance only while showJamCount is set and
                // jamCountdownValue is non-zero; otherwise iconY is formatted as a distance.
                val labelText = if (jamInfo != null && showJamCount && jamCountdownValue != 0) {
                    DurationFormatter.formatDuration(jamCountdownValue, context, DurationStyle.DEFAULT)
                } else {
                    DistanceFormats.formatDistance(context, 120, firstIcon.iconY)
                }

                val labelWidth = labelTextPaint.measureText(labelText)
                val labelFontMetrics = labelTextPaint.fontMetrics
                // This measured font height only sets the baseline. The box bottom uses the
                // style's fixed labelHeight, which this local name shadows.
                val labelHeight = Math.ceil((labelFontMetrics.descent - labelFontMetrics.ascent).toDouble()).toInt()
                // Applies the same fraction-to-row mapping as drawIcon to leftOffset, then lifts
                // the result by labelMargin.
                val labelTop = (1 - firstIcon.leftOffset) * (roadLineHeight - reportsAheadStyle.userPinMarginFromRoad) + viewTop + reportsAheadStyle.roadLineMargin - reportsAheadStyle.labelMargin
                val labelBottom = labelTop + reportsAheadStyle.labelHeight

                // Only draw the label when it stays above the user pin
                if (!(labelBottom > userPinCenterY - reportsAheadStyle.userPinRadius)) {
                    // The box adds labelPadding on each side of the text. For text 60 wide centred
                    // at x 110 with padding 8, it runs from 72 to 148 and the text starts at 80.
                    val labelLeft = (iconCenterX - (labelWidth / 2)) - reportsAheadStyle.labelPadding
                    val textLeft = labelLeft + reportsAheadStyle.labelPadding
                    val labelRight = textLeft + labelWidth + reportsAheadStyle.labelPadding
                    val textBaseline = labelTop + labelHeight - reportsAheadStyle.labelMargin

                    // The two colors are inverted: a black box with white text while alerting, a
                    // white box with black text otherwise.
                    labelBackgroundPaint.color = ContextCompat.getColor(context, if (RoadWarningState.hmpAlerting) R.color.fm_black else R.color.fm_white)
                    labelTextPaint.color = ContextCompat.getColor(context, if (!RoadWarningState.hmpAlerting) R.color.fm_black else R.color.fm_white)

                    canvas.drawRoundRect(labelLeft, labelTop, labelRight, labelBottom, reportsAheadStyle.labelRadius, reportsAheadStyle.labelRadius, labelBackgroundPaint)
                    canvas.drawText(labelText, textLeft, textBaseline, labelTextPaint)
                }
            }

            // Icons on side 1 are drawn first, those on side 2 on top of them
            synchronized(iconsToDraw) { ArrayList(iconsToDraw) }.let { allIcons ->
                allIcons.filter { it.side == 1 }.forEach { drawIcon(canvas, it) }
                allIcons.filter { it.side == 2 }.forEach { drawIcon(canvas, it) }
            }

            // The pin is painted last so it covers icons and road rows beneath it. The first frame
            // that reaches the lazy value here builds the pin bitmap.
            canvas.drawCircle(viewCenterX, userPinCenterY, reportsAheadStyle.userPinRadius, pinPaint)
            (reportsAheadStyle.userPinBitmapLazy.value as Bitmap?)?.let { pinBitmap ->
                canvas.drawBitmap(pinBitmap, viewCenterX - (pinBitmap.width / 2), userPinCenterY - (pinBitmap.height / 2) - 2, pinPaint)
            }
        }
    }

    /**
     * Places the bitmap by its top-left corner. x is viewLeft plus topOffset pixels; y is the row
     * for leftOffset, moved down by roadLineMargin and up by bottomOffset.
     */
    private fun drawIcon(canvas: Canvas, trafficReportIcon: TrafficReportIcon) {
        val iconLeft = viewLeft + trafficReportIcon.topOffset
        val roadLineTop = (1 - trafficReportIcon.leftOffset) * (roadLineHeight - reportsAheadStyle.userPinMarginFromRoad) + viewTop
        val iconTop = roadLineTop + reportsAheadStyle.roadLineMargin - trafficReportIcon.bottomOffset
        val bitmap = trafficReportIcon.bitmap
        canvas.drawBitmap(bitmap, iconLeft, iconTop, bitmapPaint)
    }

    /**
     * Reads the stored bounds, so draw assigns them first. Width 200 at left 10, top 0, height
     * 500, roadLineWidth 8, roadLineMargin 12 and userPinMarginBottom 40 give centre x 110, line
     * start 106, line height 476 and pin centre y 460.
     */
    private fun updateLayoutValues() {
        viewCenterX = (viewWidth / 2.0f) + viewLeft
        roadLineStartX = viewCenterX - (reportsAheadStyle.roadLineWidth / 2)
        roadLineHeight = viewHeight - (reportsAheadStyle.roadLineMargin * 2).toInt()
        userPinCenterY = (viewHeight - reportsAheadStyle.userPinMarginBottom) + viewTop
    }

    /**
     * Synchronized with stop and guarded by started, so repeated calls add no duplicate
     * subscriptions. The collector built in init is handed ON_START and ON_STOP, which this
     * STARTED state and stop's CREATED state bracket.
     */
    @Synchronized
    fun start() {
        if (!started) {
            NightmodeBus.busNightmodeActive.subscribe { onSettingsClick() }
                .also { subscriptions.addSubscription(it) }

            busUpdated.subscribe { onSettingsClick() }
                .also { subscriptions.addSubscription(it) }

            launchOn(Dispatchers.Main) {
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }
            started = true
        }
    }

    /**
     * Unlike start, this runs its teardown even when not started. It clears jam state the same way
     * draw does when a jam ends, so the next jam starts a fresh loop.
     */
    @Synchronized
    fun stop() {
        started = false
        jamCountdown = 0
        jamJob?.cancel()
        jamJob = null
        subscriptions.unsubscribeAll()
        launchOn(Dispatchers.Main) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    private var started = false
    /**
     * Scope of the running jam label loop, or null; written by both draw and stop.
     */
    private var jamJob: CoroutineScope? = null
    internal var jamCountdown: Int = 0
    internal var jamCountdownValue: Int = 0
    internal var showJamCount = false
    /** The route of the latest route event, kept for the settings callback that follows it. */
    internal var pendingJob: app.route2.TalririxRoute? = null

    init {
        LifecycleFlowCollector(lifecycle, EventsAheadService.reportsAhead, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) { eventsAhead ->
            // Reports further away than this are only kept when they lie on the GPS path
            val maxVisibleDistance = if (!AppConfig.extendedRange && !RoadNameParser.isKnownRoadType(RoadInfo.currentRoad)) {
                MAX_VISIBLE_DISTANCE_ON_REGULAR_ROAD
            } else {
                MAX_VISIBLE_DISTANCE
            }
            val visibleReports = with(EventAhead) { eventsAhead.asReports() }.filter { report -> report.metadata.distanceToStart < maxVisibleDistance || report.metadata.isInGpsPath }
            // Without a last known location, this emission is not passed to updateReportsAhead.
            LocationCache.lastLocation?.let { location ->
                launchOn(Dispatchers.Default) {
                    updateReportsAhead(this@ReportsAheadViewController, visibleReports, location, maxVisibleDistance)
                }
            }
        }
    }

    /**
     * Uses the same fraction scale as the icons, with 1 at the top of the road line. Being inner
     * classes, both types hold a reference to the controller.
     */
    internal inner class RoadLine(val color: Int, val startFraction: Float, val endFraction: Float, val highlighted: Boolean)
    /**
     * leftOffset is the vertical fraction, topOffset the horizontal pixel offset from viewLeft,
     * bottomOffset a pixel lift, and side the drawing pass (1 first, 2 on top). The label formats
     * iconY as a distance.
     */
    internal inner class TrafficReportIcon(val bitmap: Bitmap, val leftOffset: Float, val topOffset: Float, val bottomOffset: Float, val side: Int, val iconY: Float, val report: BaseReport)
}
