/*
 * Recomputes which road report the car screen highlights and builds its card data. It snapshots
 * the controller's alerted reports and asks resolveFirstReport for the first one with progress. It
 * starts a reveal or reverse animation when that result appears or disappears, and queues a card
 * redraw on the main dispatcher. A roughly 12 second timer flips blinkPhase, which traffic jam
 * cards use to alternate their subtitle. The card fields then depend on whether the report is an
 * average speed check, a traffic jam or an incident, and RoadWarningState.hmpAlerting selects the
 * Night variant of each colour.
 */
package alranex

import android.os.SystemClock
import app.core.DistanceFormats
import app.core.ProgressResultWithMinutes
import app.coroutines.CoroutineLauncher
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState
import app.pro.pricing.ActionRouter
import app.util.StringUtils
import app.util.currentValue
import app.util.maxSpeedOf
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.TrafficJam

class LocationReportUpdate(private val controller: SignalGpsReportController) {
    suspend operator fun invoke() {
            // Copies the reports under the list's own lock so that a concurrent replace from
            // ReportsFunctionRef cannot change the list while it is iterated.
            val reportsSnapshot = synchronized(controller.activeAlertedReports) { controller.activeAlertedReports.map { it.report } }
            val resolved = controller.resolveFirstReport(reportsSnapshot)
            // Start the reveal when the list turns non-empty; reverse it when it clears.
            if (controller.currentReportPair == null && resolved != null) {
                controller.scale = 0f
                CoroutineLauncher.launch(Dispatchers.Main) { RadiusAnimationStep(controller, startFromSmall = true)() }
            } else if (controller.currentReportPair != null && resolved == null) {
                controller.scale = 1f
                CoroutineLauncher.launch(Dispatchers.Main) { RadiusAnimationStep(controller, startFromSmall = false)() }
            }
            // Assigned only after the transition checks above, because both of them compare the
            // previous pair with the new one.
            controller.currentReportPair = resolved
            CoroutineLauncher.launch(Dispatchers.Main) { ReportCardUpdate(controller)() }
            // Toggle between the primary message and the secondary one (e.g. "make room" vs. distance) every ~12s.
            if (SystemClock.elapsedRealtime() - controller.lastToggleTime > 12_000) {
                // This check runs only when an update runs, so the flip happens on the first
                // update after 12 000 ms. With the last toggle at 5 000, an update at 17 001 flips
                // it and one at 16 999 does not.
                controller.blinkPhase = !controller.blinkPhase
                controller.lastToggleTime = SystemClock.elapsedRealtime()
            }
            // When nothing resolved, this block is skipped and cardData keeps its previous value.
            controller.currentReportPair?.let { (report, progress) ->
                val ctx = controller.context
                val cfg = controller.styleConfig
                val night = RoadWarningState.hmpAlerting
                // Stays null if no branch matches, but resolveFirstReport only returns these three
                // types and returns incidents only when they are roadworks.
                var card: SignalGpsReportController.AlertCardData? = null
                when (report) {
                    is AvgSpeedCheck -> {
                        val speed = currentValue
                        // A warning needs a known speed above the road's last speed. For example,
                        // 108 against 100 turns the title and accent to the warning colour, and 0
                        // never warns.
                        val exceeds = speed > 0 && speed > RoadInfo.lastSpeed
                        val title = if (speed > 0) ctx.getString(R.string.x_kmh_avg, speed.toString())
                        else ctx.getString(R.string.common_trajectcontrole)
                        val avgSpeedSubtitle = ctx.getString(R.string.traject_report_x_left, DistanceFormats.formatDistance(ctx, 92, progress.remainingDistanceInMeters))
                        // A progress of 0.456 gives progressPercent 45, because toInt truncates.
                        card = SignalGpsReportController.AlertCardData(title, if (exceeds) if (night) cfg.warningColorNight else cfg.warningColor else if (night) cfg.titleColorNight else cfg.titleColor, avgSpeedSubtitle, if (night) cfg.subtitleColorNight else cfg.subtitleColor, cfg.avgSpeedIcon.value, ((progress.getProgress()) * 100).toInt(), if (exceeds) if (night) cfg.warningColorNight else cfg.warningColor else if (night) cfg.accentColorNight else cfg.accentColor, report.getMaxSpeed(), isSpeedWarning = true)
                    }
                    is TrafficJam -> {
                        // Minute-based progress shows the remaining minutes, and any other
                        // progress falls back to the report's fixed minutesDelay.
                        val title = when (progress) {
                            is ProgressResultWithMinutes -> ctx.getString(R.string.another_x_minutes_delay, progress.remainingMinutes.toString())
                            else -> ctx.getString(R.string.common_delay_min, report.minutesDelay.toString())
                        }
                        // The emergency-vehicle message replaces the distance only during the
                        // blink phase and only for the listed country codes.
                        val jamSubtitle = if (controller.blinkPhase && (CountrySettings.country in setOf(1, 3, 8, 13, 16, 21, 23, 26, 34, 30, 31))) {
                            ctx.getString(R.string.make_room_for_emergency_vehicles_alt)
                        } else {
                            ctx.getString(R.string.and_x, DistanceFormats.formatDistance(ctx, 92, progress.remainingDistanceInMeters))
                        }
                        card = SignalGpsReportController.AlertCardData(title, if (night) cfg.titleColorNight else cfg.titleColor, jamSubtitle, if (night) cfg.subtitleColorNight else cfg.subtitleColor, cfg.trafficJamIcon.value, (progress.getProgress() * 100).toInt(), if (night) cfg.jamAccentColorNight else cfg.jamAccentColor, RoadInfo.lastSpeed, isSpeedWarning = false)
                    }
                    is Incident -> {
                        // Use the report's own max speed; fall back to the road speed when it has none.
                        val reportMaxSpeed = maxSpeedOf(report).takeIf { it > 0 }
                        val limit = reportMaxSpeed ?: RoadInfo.lastSpeed               // limit shown on the badge accent circle
                        // A missing speed counts as 0 and the current speed is truncated. With a
                        // limit of 50, a speed of 56.7 km/h gives 56 > 50, so the speed warning
                        // wins. A limit of 0 never warns.
                        val speedExceedsLimit = limit > 0 && (LocationCache.getSpeedKmh()?.toInt() ?: 0) > limit
                        // Prefer the speed warning while speeding; otherwise fall back to the report's message.
                        val reportMessage = lazy(ActionRouter(3, report, controller) as () -> String?)
                        val subtitle = when {
                            speedExceedsLimit -> ctx.getString(R.string.watch_your_speed)
                            StringUtils.isNotEmpty(reportMessage.value) -> reportMessage.value
                            else -> null
                        }
                        val incidentTitle = ctx.getString(R.string.traject_report_x_left, DistanceFormats.formatDistance(ctx, 92, progress.remainingDistanceInMeters))
                        card = SignalGpsReportController.AlertCardData(
                            title = incidentTitle,
                            titleColor = if (night) cfg.titleColorNight else cfg.titleColor,
                            subtitle = subtitle,
                            subtitleColor = if (StringUtils.isNotEmpty(subtitle)) {
                                if (night) cfg.warningColorNight else cfg.warningColor
                            } else {
                                if (night) cfg.subtitleColorNight else cfg.subtitleColor
                            },
                            bitmap = cfg.incidentIcon.value,
                            progressPercent = (progress.getProgress() * 100).toInt(),
                            accentColor = if (night) cfg.jamAccentColorNight else cfg.jamAccentColor,
                            maxSpeed = limit,
                            isSpeedWarning = false
                        )
                    }
                }
                controller.cardData = card
            }
    }
}
