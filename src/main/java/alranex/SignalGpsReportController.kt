/*
 * Holds the state shared by the report updaters, the animation listener and the event function
 * objects for one car screen. That state is the alerted reports, the chosen report with its
 * progress, the card data, the animation scale and progress, and the blink timer.
 * ReportsFunctionRef fills activeAlertedReports, LocationReportUpdate reads it to pick a report
 * and build AlertCardData, and RadiusAnimListener drives scale and animationProgress. The paints
 * are built once from styleConfig.
 */
package alranex

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.SystemClock
import androidx.car.app.CarContext
import androidx.core.content.res.ResourcesCompat
import app.core.ProgressResult
import app.core.ReportProgressCache
import app.dash.callbacks.EventHandlerLambda
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import java.util.Collections
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.eventbuses.AlertedReport

class SignalGpsReportController(val context: CarContext, val callback: EventHandlerLambda) {

    var currentReportPair: Pair<BaseReport, ProgressResult>? = null
    var pendingCount = 0
    val reportStore = SubscriptionGroup()
    val styleConfig = IconSize(context)

    /**
     * The Night colour choice here and in the subtitle and outline paints is made once, at
     * construction, from hmpAlerting, so these paints keep it for the controller's lifetime.
     */
    val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = if (RoadWarningState.hmpAlerting) styleConfig.defaultColorNight else styleConfig.defaultColor
    }
    val blackPaint = Paint().apply {
        style = Paint.Style.FILL
        alpha = styleConfig.alpha
        color = Color.BLACK
    }
    val defaultPaint = Paint()
    val titlePaint = Paint().apply {
        textSize = styleConfig.titleTextSize
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.inter), Typeface.BOLD)
    }
    val subtitlePaint = Paint().apply {
        color = if (RoadWarningState.hmpAlerting) styleConfig.subtitleColorNight else styleConfig.subtitleColor
        textSize = styleConfig.subtitleTextSize
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.inter), Typeface.BOLD)
    }
    val circlePaint = Paint().apply {
        color = styleConfig.defaultColor
        style = Paint.Style.FILL
    }
    val outlinePaint = Paint().apply {
        strokeWidth = styleConfig.strokeWidth
        color = if (RoadWarningState.hmpAlerting) styleConfig.warningColorNight else styleConfig.warningColor
        style = Paint.Style.STROKE
    }
    val centerTextPaint = Paint().apply {
        color = styleConfig.titleColor
        typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.inter), Typeface.BOLD)
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }
    val path = Path()
    var animationProgress = 0f
    var animator: ValueAnimator? = null
    var blinkPhase = false

    /**
     * A synchronized list locks single calls only, so iteration and clear-then-add must lock on
     * the list itself, as both callers do.
     */
    val activeAlertedReports = Collections.synchronizedList(ArrayList<AlertedReport>())

    // Card data; null = badge/card hidden.
    data class AlertCardData(
        val title: String,
        val titleColor: Int,
        val subtitle: String?,
        val subtitleColor: Int,
        val bitmap: Bitmap,
        val progressPercent: Int,
        val accentColor: Int,
        val maxSpeed: Int?,
        val isSpeedWarning: Boolean,
    )
    var cardData: AlertCardData? = null
    var scale = 1f
    /**
     * Because this starts at construction time, the first blink flip comes at least 12 seconds
     * after the controller is created.
     */
    var lastToggleTime = SystemClock.elapsedRealtime()

    // Returns the first traffic jam, average speed check or roadworks report that has progress, with that progress.
    suspend fun resolveFirstReport(reports: List<BaseReport>): Pair<BaseReport, ProgressResult>? {
        // The filter keeps the input order, so the earliest qualifying report wins, and incidents
        // count only when they are roadworks.
        val candidates = reports.filter { report ->
            report is TrafficJam || report is AvgSpeedCheck ||
                (report is Incident && report.incidentType == IncidentType.ROADWORKS)
        }
        for (report in candidates) {
            // Reports without progress are skipped. For example, given an incident of another
            // type, a jam without progress and a speed check with progress, the speed check is
            // returned. An empty or unmatched list gives null.
            val progress = ReportProgressCache.getProgress(report, context) ?: continue
            return Pair(report, progress)
        }
        return null
    }

}
