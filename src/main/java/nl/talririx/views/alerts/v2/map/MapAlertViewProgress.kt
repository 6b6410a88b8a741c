/*
 * Shows a driver alert's progress panel, or a rating banner for rateable incidents, inside a
 * RelativeLayout. Callers set report and location and then call updateViews. That method either
 * shows the yes/no rating banner or fills the progress container with a sign, caption, title and
 * progress bar. Distance and progress figures are computed through AlertUtils.launchInBackground
 * and written back on Dispatchers.Main. The rating fields persist between calls so each new
 * incident gets the banner once, for ten seconds. showIntro swaps the banner for the intro panel,
 * and the view's attach and detach calls bracket a busDeviceButton subscription.
 */
package nl.talririx.views.alerts.v2.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.location.Location
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import bus.BusClickListener
import databinding.NewContentBinding
import focus.FocusModeClickListener
import app.util.GeoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.eventbus.SubscriptionGroup as c_2
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.models.eventbuses.busDeviceButton
import rating.ReportClickListener
import reporting.Defaults
import reporting.ProgressResults
import reporting.ReportKind
import runnables.ShowIntroRunnable
import session.CarSessionStore
import settings.SettingsStore
import state.AppFlavor
import state.CurrentLocation
import darkmode.DarkModeUtils
import texts.ReportTexts
import tracking.ViewFinder
import app.util.DistanceFormatter
import ui.MapController
import alerts.AlertUtils

class MapAlertViewProgress : RelativeLayout {

    /**
     * Inflated with this view as parent in both constructors, so the layout's children sit
     * directly inside this RelativeLayout.
     */
    val binding : NewContentBinding

    /**
     * Input for updateViews: when null the whole view is set GONE on the next update.
     */
    var report : BaseReport? = null
    /**
     * Also required by updateViews: when null, updateViews returns before touching any child view,
     * so the previous display stays.
     */
    var location : Location? = null
    /**
     * Incident currently (or last) shown in the rating banner; compared with != against the
     * report's incident to detect a new one.
     */
    var incident : Incident? = null
    /**
     * elapsedRealtime timestamp taken when the banner is first shown for an incident; start of its
     * 10-second window.
     */
    var incidentShownAt = 0L
    /**
     * Reset to false for each new incident; while false, showIntro calls logRating.
     */
    var isRatingLogged = false
    var isRatingSubmitted = false
    /**
     * Checked before any banner logic; while true, rateable incidents skip the banner and show
     * progress instead.
     */
    var ratingDismissed = false

    val disposables = c_2()

    companion object {
        const val STATE_NONE = 0
    }

    // We start when the traffic jam view is created
    var trafficStartTime = SystemClock.elapsedRealtime()

    /**
     * Both constructors do identical work: inflate the binding and start the progress bar at 0
     * percent.
     */
    constructor(context: Context) : super(context) {
        binding = NewContentBinding.inflate(LayoutInflater.from(context), this)
        binding.progressContent.progressBar.setProgressPercent(0f)
    }
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        binding = NewContentBinding.inflate(LayoutInflater.from(context), this)
        binding.progressContent.progressBar.setProgressPercent(0f)
    }

    /**
     * Replaces the rating banner with the intro panel; the Christmas title only overrides the text
     * when MapController reports that period.
     */
    fun showIntro() {
        if (MapController.isChristmasPeriod()) binding.intro.introTitle.text = context.getString(R.string.christmas_ho_ho_hoppa)
        binding.intro.introText.text = ReportTexts.getIntroText(context)
        binding.ratingBanner.ratingContainer.visibility = GONE
        binding.intro.introContainer.visibility = VISIBLE

        if (!isRatingLogged) {
            // Passes the current submitted flag with null values; this method does not set
            // isRatingLogged itself.
            SettingsStore.getInstance(context).logRating(null, null, isRatingSubmitted)
        }

        // Posted on this view's handler with an 8000 ms delay; ShowIntroRunnable receives this
        // view and the code 2.
        postDelayed(ShowIntroRunnable(this, 2), 8000)
    }

    @SuppressLint("SetTextI18n")
    fun updateViews() {
        val content = binding.progressContent

        // Copied into a local so the null check smart-casts for the rest of the method.
        val r = report
        if (r == null) {
            visibility = GONE
            return
        }

        val l = location ?: return

        // Check for rateable incidents
        var doRating = false
        // Only rateable incidents can take the banner path; every other report hides both the
        // banner and intro panes before progress is drawn.
        if (r.isIncident()) {
            val incident = r.incident()
            if (incident.isRateable() && !ratingDismissed) {
                // Disabled or slippery-road reports hide both panes but leave doRating false, so
                // they still get the progress display.
                if (ReportKind.isRatingDisabled(context, r) || r.isSlipperyRoad()) {
                    binding.ratingBanner.ratingContainer.visibility = GONE
                    binding.intro.introContainer.visibility = GONE
                // Report changed: we haven't submitted anything and have nothing to show, so lets show pane 1 again
                } else if (r.incident() != this.incident) {
                    // A new incident resets the timer and both rating flags, then wires yes (code
                    // 26) and no (code 17) to the current report.
                    binding.intro.introContainer.visibility = GONE
                    binding.ratingBanner.ratingQuestion.text = context.getString(R.string.common_klopt_dit)
                    binding.ratingBanner.ratingContainer.visibility = VISIBLE

                    this.incident = r.incident()
                    incidentShownAt = SystemClock.elapsedRealtime()
                    isRatingSubmitted = false
                    isRatingLogged = false

                    binding.ratingBanner.yesButton.setOnClickListener(FocusModeClickListener(26, this, r))
                    binding.ratingBanner.noButton.setOnClickListener(ReportClickListener(17, this, r))
                    doRating = true
                } else if (Math.abs(SystemClock.elapsedRealtime() - incidentShownAt) < 10000) {
                    doRating = true // Show this pane for 10 seconds
                } else {
                    // Only the banner is hidden here, so an intro panel shown by showIntro stays
                    // as it is.
                    binding.ratingBanner.ratingContainer.visibility = GONE
                }
            } else {
                binding.ratingBanner.ratingContainer.visibility = GONE
                binding.intro.introContainer.visibility = GONE
            }
        } else {
            binding.ratingBanner.ratingContainer.visibility = GONE
            binding.intro.introContainer.visibility = GONE
        }

        // While the banner is up, the progress container is hidden and no progress is calculated.
        if (doRating) {
            content.progressContainer.visibility = GONE
            return
        }

        content.progressContainer.visibility = VISIBLE

        // Sign
        if (r.isBaseTrajectReport()) {
            val trajectReport = r.baseTrajectReport()

            val maxSpeed = ReportKind.getMaxSpeed(trajectReport)
            // A positive maximum speed replaces the report icon with a numeric sign.
            if (maxSpeed > 0) {
                content.maxSpeedSign.visibility = VISIBLE
                content.reportIcon.visibility = GONE
                content.extraIcon.visibility = GONE

                content.maxSpeedSign.text = maxSpeed.toString()
            } else {
                content.maxSpeedSign.visibility = GONE
                content.reportIcon.visibility = VISIBLE
                content.extraIcon.visibility = GONE

                content.reportIcon.setImageResource(trajectReport.icon)
            }

            if (trajectReport.isAvgSpeedCheck()) {
                content.subtitle?.text = context.getString(R.string.common_avg_speed)

                // The cast depends on isAvgSpeedCheck having matched.
                val avgSpeedCheck = trajectReport as AvgSpeedCheck

                if (avgSpeedCheck.averageSpeedIsRelevant) {
                    content.speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    content.speedText.text = "${ViewFinder.speed} ${context.getString(R.string.common_kmu)}"

                    // Above the check's limit the speed text turns warning-coloured, the subtitle
                    // goes bold red and the bar stops animating; at or below, all three are reset.
                    if (ViewFinder.speed > avgSpeedCheck.maxSpeed) {
                        content.speedText.setOverrideColor(ContextCompat.getColor(context, R.color.warning_color))

                        content.progressBar.setAnimated(animated = false)

                        content.subtitle?.apply {
                            setTypeface(null, Typeface.BOLD)
                            setOverrideColor(ContextCompat.getColor(context, R.color.fm_red))
                        }
                    } else {
                        content.speedText.setOverrideColor(null)

                        content.progressBar.setAnimated(animated = true)

                        content.subtitle?.apply {
                            setTypeface(null, Typeface.NORMAL)
                            setOverrideColor(null)
                        }
                    }
                } else {
                    // Tunneltalk
                    val compoundDrawable =
                        if (DarkModeUtils.isNightMode())
                            ContextCompat.getDrawable(context, R.drawable.tunnel_icon_nachtmodus)
                        else
                            ContextCompat.getDrawable(context, R.drawable.tunnel_icon_dagmodus)
                    content.speedText.setCompoundDrawablesWithIntrinsicBounds(compoundDrawable, null, null, null)
                }

                content.speedText.visibility = VISIBLE
            } else if (trajectReport.isTrafficJam()) {
                val trafficJam = trajectReport.trafficJam()

                val length = trafficJam.lengthInKm
                var delay = trafficJam.getCause(context)
                var caption = ""
                var isSlowingDown = false

                // On the jam's tail path the caption is the slowing-down warning, drawn in red;
                // otherwise it is uncoloured.
                if (trajectReport.trafficJam().isOnTailGpsPath(l)) {
                    caption = context.getString(R.string.traffic_is_slowing_down)
                    isSlowingDown = true
                } else {
                    val flavorId = AppFlavor.id
                    // For these values the emergency vehicle message alternates with the jam details every 12 seconds
                    val showEmergency = if (flavorId == 1 ||
                        flavorId == 3 ||
                        flavorId == 8 ||
                        flavorId == 13 ||
                        flavorId == 16 ||
                        flavorId == 21 ||
                        flavorId == 23 ||
                        flavorId == 26 ||
                        flavorId == 34 ||
                        flavorId == 30 ||
                        flavorId == 31
                    ) {
                        ((SystemClock.elapsedRealtime() - trafficStartTime) / 12000).toInt() % 2 != 0
                    } else {
                        false
                    }

                    if (showEmergency) {
                        caption = context.getString(R.string.make_room_for_emergency_vehicles)
                    } else {
                        // Parts are joined with " - ", so the first part gets no separator; a
                        // length of 2.36 becomes "2.4" through %.1f.
                        if (length != null) {
                            caption += if (caption.isNotEmpty()) " - " else ""
                            caption += context.getString(R.string.common_km_hud, String.format("%.1f", length.toFloat()))
                        }

                        if (delay != null) {
                            // An empty cause is treated as absent, so it adds neither text nor a
                            // separator.
                            if (delay.isEmpty()) delay = null

                            if (delay != null && delay.length > 0) {
                                caption += if (caption.isNotEmpty()) " - " else ""
                                caption += delay
                            }
                        }
                    }
                }

                // The subtitle view is nullable, so both the colour and the text are written only
                // when it exists.
                if (null != content.subtitle) {
                    content.subtitle?.setOverrideColor(if (isSlowingDown) ContextCompat.getColor(content.subtitle!!.context, R.color.fm_red) else null)
                    content.subtitle?.text = caption
                }

                // Jam reports never show the speed text.
                content.speedText.visibility = GONE
            }

            AlertUtils.launchInBackground {
                // This r shadows the report; it holds the ProgressResults for the active route, if
                // any.
                val r = ProgressResults.calculate(trajectReport, l, CarSessionStore.getInstance(context).getActiveRoute())

                withContext(Dispatchers.Main) {
                    if (r.hasResult) {
                        // Route-based figures are used whenever hasRouteResult is set; otherwise
                        // the report's own figures are used.
                        val remaining = if (r.hasRouteResult) {
                            r.remainingProgressForRoute
                        } else {
                            r.remainingProgress
                        }

                        val remainingMinutes = if (r.hasRouteResult) {
                            r.remainingProgressMinutesForRoute
                        } else {
                            r.remainingProgressMinutes
                        }

                        // Percent = current / max * 100 in float arithmetic; for example 300 of
                        // 1200 gives 25. A max of 0 yields NaN or infinity rather than an
                        // exception.
                        val progress = (if (r.hasRouteResult) {
                            r.currentProgressForRoute.toFloat()
                        } else {
                            r.currentProgress.toFloat()
                        }) / (if (r.hasRouteResult) {
                            r.maxProgressForRoute
                        } else {
                            r.maxProgress
                        }) * 100

                        content.progressBar.setProgressPercent(progress)

                        if (trajectReport.isTrafficJam()) {
                            // toInt truncates, so 0.9 remaining minutes already shows the
                            // end-of-delay text.
                            val min = remainingMinutes.toInt()
                            if (min == 0) {
                                content.title.text = context.getString(R.string.end_of_delay)
                            } else {
                                content.title.text = context.getString(R.string.traject_report_x_left, "$min min")
                            }
                        } else if (trajectReport.isAvgSpeedCheck()) {
                            // Remaining distance is rounded to the nearest 25: 1240 / 25 = 49.6
                            // rounds to 50, giving 1250.
                            val text = DistanceFormatter.format(context, Math.round(remaining / 25) * 25)
                            content.title.text = context.getString(R.string.traject_report_x_left, text)
                        }
                    }
                }
            }
        } else if (r.isIncident()) {
            // Non-rating incidents land here, including rateable ones whose banner is disabled,
            // dismissed or past its 10 seconds.
            val incident = r.incident()

            content.speedText.visibility = GONE
            content.maxSpeedSign.visibility = GONE
            content.reportIcon.visibility = VISIBLE

            content.reportIcon.setImageResource(incident.icon)

            // True only when the incident has a max speed, speed warnings are enabled, the
            // incident has a gps path and the last known location lies on it; any null gives
            // false.
            val showSpeedWarning = (
                    incident.maxSpeed != null
                    && GeoUtils.isSpeedWarningEnabled()
                    && incident.gpsPath
                    ?.let { path -> CurrentLocation.lastLocation?.let { GeoUtils.isOnPath(it, path) } } ?: false)

            content.subtitle?.apply {
                text = if (showSpeedWarning) context.getString(R.string.watch_your_speed) else ""
                setTypeface(null, if (showSpeedWarning) Typeface.BOLD else Typeface.NORMAL)
                setOverrideColor(if (showSpeedWarning) ContextCompat.getColor(context, R.color.fm_red) else null)
            }

            AlertUtils.launchInBackground {
                // When path progress is available, first is the distance left and second the
                // total: 400 left of 1000 gives (1000 - 400) / 1000 * 100 = 60 percent.
                incident.gpsPath?.let { AlertUtils.getPathProgress(l, it) }?.let { data ->
                    withContext(Dispatchers.Main) {
                        // The bar stops animating while the speed warning is shown.
                        content.progressBar.setAnimated(animated = !showSpeedWarning)
                        content.progressBar.setProgressPercent(((data.second - data.first) / data.second * 100).toFloat())

                        content.title.text = context.getString(
                            R.string.traject_report_x_left,
                            DistanceFormatter.format(context, Math.round(data.first / 25) * 25)
                        )
                    }
                } ?: withContext(Dispatchers.Main) { content.title.text = incident.reportTitleText(context) }
            }
        } else if (r is CitsBridgeClosed) {
            val cits = r

            content.speedText.visibility = GONE
            content.maxSpeedSign.visibility = GONE
            content.reportIcon.visibility = VISIBLE
            content.extraIcon.visibility = GONE

            // Bridge reports get a fixed icon and title; only the bar and subtitle change
            // afterwards.
            content.reportIcon.setImageResource(R.drawable.ic_bridge_closed)
            content.title.text = context.getString(R.string.cits_bridge_open)

            Defaults.observeBridge(cits, context) { d, duration, remainingText ->
                content.progressBar.setProgressPercent((d.toFloat() / duration) * 100)
                content.subtitle?.text = remainingText
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach creates a fresh busDeviceButton subscription with a BusClickListener for
        // this view and code 14, and adds it to disposables; every detach calls disposables.c().
        disposables.a(busDeviceButton.subscribe(BusClickListener(this, 14)))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposables.c()
    }
}
