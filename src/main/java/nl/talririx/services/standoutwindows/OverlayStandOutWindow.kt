/*
 * Runs a draggable floating overlay window, hosted by the StandOut library, that shows the
 * distance to the current report, report counts and a side panel. createAndAttachView inflates a
 * horizontal or vertical layout based on a preference, wires touch and layout listeners, and
 * registers bus subscriptions that onClose releases through the shared disposables. onMove records
 * the touch origin, detects drags, saves the position on release, and calls clampToScreen, which
 * keeps the window on the display and recomputes which screen half the speed container is in.
 * Those half flags decide which panel and text views the getters return. Positions are stored per
 * orientation in preferences and read back by getParams, onShow and configuration changes, while
 * fetched counts arrive through invoke.
 */
package nl.talririx.services.standoutwindows

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import wei.mark.standout.ui.Window

import app.preferences2.AppPreferences
import app.modules.main.ReportQueueBinder
import app.common.base.logging.AppLog
import shared.app.core.events.buses.RxBus
import app.common.core.rx.disposables.Disposables
import app.common.data.streams.cache.BoundedQueue
import app.core.DisplayUtils
import app.modules.core.managers.reports.ReportFetcher
import shared.app.core.location.CurrentLocationProvider
import text.Analytics
import app.modules.core.util.ConnectivityUtils
import app.util.DistanceFormatter
import appinfo.AppInfo
import app.common.filters.reports.StateStore
import app.modules.overlay.listeners.AlertedReportsBusSubscriber
import app.modules.overlay.listeners.AlertedReportsSubscriber
import app.modules.overlay.listeners.GestureListener
import app.modules.overlay.listeners.GlobalEventSubscriber
import app.modules.overlay.listeners.LayoutChangeListener
import app.modules.overlay.listeners.ReportNotifier
import app.modules.overlay.listeners.ReportUpdateCallback
import app.modules.overlay.listeners.StandOutTouchListener

import java.util.Collections

import kotlin.math.abs

import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.DistanceValidationMap
import nl.talririx.fmcore.models.eventbuses.AppEventBus
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.data.preferences.AppPreference

import wei.mark.standout.StandOutWindow
import wei.mark.standout.constants.StandOutFlags
import org.jetbrains.anko.runOnUiThread

/**
 * Implements (ReportFetcher.FetchResult) -> Unit so the window itself can be handed to
 * reportFetcher.start in onShow, and invoke is where those results land.
 */
class OverlayStandOutWindow : StandOutWindow(), (ReportFetcher.FetchResult) -> Unit {

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance. Touch-up only saves the
         * position while this is true; onShow sets it, onClose clears it.
         */
        var isPositionSaveEnabled = false
        /**
         * These hold the window's layoutParams x and y in pixels, as written by onMove on
         * touch-up, one pair per orientation; the default is 0.
         */
        val xPosPercentagePortrait = AppPreference("pref_overlay_x_pos_percentage_por", 0)
        val yPosPercentagePortrait = AppPreference("pref_overlay_y_pos_percentage_por", 0)

        val xPosPercentageLandscape = AppPreference("pref_overlay_x_pos_percentage_land", 0)
        val yPosPercentageLandscape = AppPreference("pref_overlay_y_pos_percentage_land", 0)

        /**
         * Returns panelSecondary when the speed container sits on the right half (horizontal
         * layout) or bottom half (vertical layout), and panelPrimary otherwise.
         */
        @JvmStatic
        fun findActivePanel(window: OverlayStandOutWindow) =
                if (window.horizontal) {
                    when (window.isOnRightHalf) {
                        true  -> window.panelSecondary
                        false -> window.panelPrimary
                    }
                } else {
                    when (window.isOnBottomHalf) {
                        true  -> window.panelSecondary
                        false -> window.panelPrimary
                    }
                }
    }

    // UI views
    var panelPrimary: View? = null

    /**
     * Bound to a different view id depending on which layout createAndAttachView inflated.
     */
    var panelSecondary: View? = null

    var touchContainer: View? = null

    var nextReportCountText: NightmodeTextView? = null

    var reportCountText: NightmodeTextView? = null

    var speedText: TextView? = null

    var speedValueMainView: NightmodeTextView? = null

    var speedValueAltView: NightmodeTextView? = null

    var speedUnitText: TextView? = null

    lateinit var speedContainer: View

    var iconStart: ImageView? = null

    var iconEnd: ImageView? = null

    /**
     * Read once from START_OVERLAY_HORIZONTAL in createAndAttachView; it picks the layout and
     * whether the getters test the left/right or top/bottom split.
     */
    var horizontal = false

    /**
     * Set only after all views are bound, so invoke drops fetch results that arrive earlier.
     */
    var viewsInflated = false

    // Rx
    val disposables = Disposables()

    // State
    var touchDownY: Float = 0.toFloat()

    /**
     * A pair of 0 values means no touch origin is recorded yet; onMove captures the next event as
     * the origin and resets both to 0 on release.
     */
    var touchDownX: Float = 0.toFloat()

    /**
     * While true, refreshCurrentReport skips posting the notifier and moveWindowToSavedPosition
     * does nothing.
     */
    var dragging: Boolean = false

    var currentReport: BaseReport? = null

    /**
     * Holds at most 4 reports and is handed to ReportQueueBinder in createAndAttachView.
     */
    val reportQueue = BoundedQueue<BaseReport>(4)

    val stateStore = StateStore()

    var lastLocation: Location? = null

    /**
     * Each single call locks the list, but refreshCurrentReport reads the size and then the
     * element in separate calls.
     */
    val reportsToShowAhead: MutableList<BaseReport> = Collections.synchronizedList(ArrayList())

    val currentlyActiveReports: MutableList<BaseReport> = Collections.synchronizedList(ArrayList())

    // Validation bounds
    val distanceValidationMap = DistanceValidationMap()

    // Report fetching for update count
    val reportFetcher = ReportFetcher()

    // Layout state
    // In which quadrant the speed part of the view currently is (after fixing bounds error)
    var isOnRightHalf = false

    // See above
    var isOnBottomHalf = false

    // Lifecycle
    var windowId: Int = -1

    /**
     * On the right half (horizontal) or bottom half (vertical) this returns panelPrimary,
     * otherwise panelSecondary; onMove hides it once a drag starts.
     */
    val activePanel: View?
        get() {
            if (horizontal) {
                return if (isOnRightHalf) panelPrimary else panelSecondary
            } else {
                return if (isOnBottomHalf) panelPrimary else panelSecondary
            }
        }

    /**
     * Same split as activePanel: main view on the right or bottom half, alt view otherwise;
     * updateDistanceText writes into whichever is returned.
     */
    val speedValueView: NightmodeTextView?
        get() {
            if (horizontal) {
                return if (isOnRightHalf) speedValueMainView else speedValueAltView
            }
            else {
                return if (isOnBottomHalf) speedValueMainView else speedValueAltView
            }
        }


    /**
     * Nothing in this class assigns speedText or speedUnitText in the vertical layout, so there
     * this returns null.
     */
    val speedUnitView: TextView?
        get() {
            if (horizontal) {
                return if (isOnRightHalf) speedText else speedUnitText
            }
            else {
                return if (isOnBottomHalf) speedText else speedUnitText
            }
        }

    /**
     * Chooses the portrait or landscape key by ConnectivityUtils.isPortrait at the moment of the
     * call, so the result follows the current orientation.
     */
    val xPosPercentage : Int
        get() {
            return if (ConnectivityUtils.isPortrait(this)) AppPreferences.getInteger(this, xPosPercentagePortrait, null) else AppPreferences.getInteger(this, xPosPercentageLandscape, null)
        }

    val yPosPercentage : Int
        get() {
            return if (ConnectivityUtils.isPortrait(this)) AppPreferences.getInteger(this, yPosPercentagePortrait, null) else AppPreferences.getInteger(this, yPosPercentageLandscape, null)
        }

    /**
     * Builds a fresh locale-wrapped application context on every access.
     */
    val localeContext: ContextWrapper
        get() = AppInfo.localeManager.wrapContext(this.applicationContext)

    /**
     * Binds the orientation-specific views first, then the views shared by both layouts, then
     * restores the saved position before attaching touch and layout listeners.
     */
    override fun createAndAttachView(id: Int, frame: FrameLayout) {
        windowId = id
        lastLocation = CurrentLocationProvider.current
        horizontal = AppPreferences.getBoolean(frame.context, AppPreferences.START_OVERLAY_HORIZONTAL)
        val layoutInflater = LayoutInflater.from(frame.context)
        if (horizontal) {
            layoutInflater.inflate(R.layout.overlay_view_horizontal, frame, true)
            speedText = frame.findViewById<View>(R.id.overlay_speed_text) as TextView
            speedValueAltView = frame.findViewById<View>(R.id.overlay_speed_value_alt) as NightmodeTextView
            panelSecondary = frame.findViewById(R.id.panel_secondary_horizontal)
            speedUnitText = frame.findViewById<View>(R.id.overlay_speed_unit_text) as TextView
        } else {
            layoutInflater.inflate(R.layout.overlay_view_vertical, frame, true)
            iconStart = frame.findViewById<View>(R.id.overlay_icon_start) as ImageView
            iconEnd = frame.findViewById<View>(R.id.overlay_icon_end) as ImageView
            panelSecondary = frame.findViewById(R.id.panel_secondary_vertical)
            speedValueAltView = frame.findViewById<View>(R.id.overlay_speed_value_view_alt) as NightmodeTextView
        }
        viewsInflated = true
        touchContainer = frame.findViewById(R.id.overlay_touch_container)
        val vertical = touchContainer as LinearLayout
        nextReportCountText = frame.findViewById<View>(R.id.overlay_report_count_text) as NightmodeTextView
        reportCountText = frame.findViewById<View>(R.id.overlay_current_report_count) as NightmodeTextView
        panelPrimary = frame.findViewById(R.id.panel_primary)
        speedContainer = frame.findViewById(R.id.speedContainer)
        speedValueMainView = frame.findViewById<View>(R.id.overlay_speed_value_view) as NightmodeTextView
        moveWindowToSavedPosition()

        touchContainer?.apply {
            val gestureDetector = GestureDetectorCompat(context, GestureListener())
            setOnTouchListener(StandOutTouchListener(gestureDetector, this, this@OverlayStandOutWindow))
        }
        frame.addOnLayoutChangeListener (LayoutChangeListener (this))

        // Every subscription goes into disposables so onClose can release them together.
        disposables.subscriptions.add(RxBus.getInstance().subscribe(AlertedReportsSubscriber(this)))
        disposables.subscriptions.add(
                AppNotificationBus.BusAlertedReports.observe(AlertedReportsBusSubscriber(this))
        )

        // Connects the bounded queue to the window through ReportUpdateCallback, registering its
        // work in the same disposables.
        ReportQueueBinder.bind(this, disposables, reportQueue, ReportUpdateCallback(this))


        disposables.subscriptions.add(
                AppEventBus.busGlobalEvent().subscribe(GlobalEventSubscriber(this))
        )
        Analytics.logEvent("fm overlay - shown")
    }

    /**
     * Enables position saving, starts the fetcher with this instance as receiver, and applies the
     * saved position again after 1000 ms; returning false leaves the show unblocked.
     */
    override fun onShow(id: Int, window: Window?): Boolean {
        isPositionSaveEnabled = true
        reportFetcher.start(this, applicationContext)
        util.DelayedExecutor.executeDelayed(1000) { moveWindowToSavedPosition() }
        return false
    }

    override fun onMove(id: Int, window: Window?, view: View?, event: MotionEvent) {
        // The first event after a reset becomes the drag origin, whatever its action.
        if (touchDownY == 0f && touchDownX == 0f) {
            touchDownY = event.rawY
            touchDownX = event.rawX
        }
        when (event.action) {
        // if the user has let go
            MotionEvent.ACTION_UP -> if (isPositionSaveEnabled) {
                touchDownY = 0f
                touchDownX = 0f
                val currentView = this.getWindow(windowId)
                if (currentView != null) {
                    val isPortrait = ConnectivityUtils.isPortrait(this)
                    val currentX = currentView.layoutParams.x
                    val currentY = currentView.layoutParams.y

                    val standoutLayoutParams = this.getWindow(windowId)
                    if (standoutLayoutParams != null) {
                        if (isPortrait) {
                            // The stored values are the raw layoutParams coordinates, keyed by the
                            // orientation at release time.
                            AppPreferences.setInteger(this, xPosPercentagePortrait, currentX)
                            AppPreferences.setInteger(this, yPosPercentagePortrait, currentY)
                        } else {
                            AppPreferences.setInteger(this, xPosPercentageLandscape, currentX)
                            AppPreferences.setInteger(this, yPosPercentageLandscape, currentY)
                        }
                    }
                }
                dragging = false
            }
        // if the user is dragging
            MotionEvent.ACTION_MOVE -> {
                // The drag test sums the absolute x and y offsets from the
                // touch-down point. For example, +8 px in x and +5 px in y gives 13, which is over
                // 10, so the panel is hidden and the touch counts as a drag.
                if (abs(event.rawX - touchDownX) + abs(event.rawY - touchDownY) > 10) {
                    activePanel?.visibility = View.GONE
                    dragging = true
                }
            }
        }
        // Runs on every move event, so the window is pulled back inside the display during the
        // drag, not only at release.
        clampToScreen()
    }

    /**
     * For example, with a 1080 px wide screen and a 300 px wide window at x 900, x becomes 780;
     * with a 2000 px screen, a 60 px status bar (limit 1940) and a 200 px tall window at y 1800, y
     * becomes 1740. Each correction replaces the params with new WRAP_CONTENT params, and the
     * vertical step reads x from the already corrected params.
     */
    fun clampToScreen() {
        val currentView = this.getWindow(windowId)
        if (currentView != null && currentView.layoutParams != null) {
            currentView.layoutParams ?: return
            // Clamp horizontally
            val screenWidth = DisplayUtils.getDisplayMetrics(applicationContext).widthPixels
            val screenHeight = DisplayUtils.getDisplayMetrics(applicationContext).heightPixels

            if (currentView.layoutParams.x < 0) {
                currentView.layoutParams = StandOutWindow.StandOutLayoutParams(
                        windowId,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0,
                        currentView.layoutParams.y
                )
            } else {
                if (currentView.layoutParams.x + currentView.width > screenWidth) {
                    currentView.layoutParams = StandOutWindow.StandOutLayoutParams(
                            windowId,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            screenWidth - currentView.width,
                            currentView.layoutParams.y
                    )
                }
            }

            // Clamp vertically
            val statusBarHeight: Int
            // Looks up the framework dimension by name; if it is not found, the full display
            // height is used.
            val resourceId = applicationContext.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            if (resourceId > 0) {
                statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
            } else {
                statusBarHeight = 0
            }
            val screenHeightTrimmed = screenHeight - statusBarHeight

            if (currentView.layoutParams.y < 0) {
                currentView.layoutParams = StandOutWindow.StandOutLayoutParams(
                        windowId,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        currentView.layoutParams.x,
                        0
                )
            } else {
                if (currentView.layoutParams.y + currentView.height > screenHeightTrimmed) {
                    currentView.layoutParams = StandOutWindow.StandOutLayoutParams(
                            windowId,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            currentView.layoutParams.x,
                            screenHeightTrimmed - currentView.height
                    )
                }
            }

            updateViewLayout(windowId, currentView.layoutParams)

            // Recalculate active panels
            val location = IntArray(2)
            // The half flags come from the speed container's on-screen center, for example a
            // center x of 600 on a 1080 px screen is at least 540, so isOnRightHalf becomes true.
            speedContainer.getLocationOnScreen(location)
            val centerX = location[0] + speedContainer.width / 2
            val centerY = location[1] + speedContainer.height / 2
            isOnRightHalf = centerX >= screenWidth / 2

            isOnBottomHalf = centerY >= screenHeightTrimmed / 2
        }
    }

    /**
     * First drops the override colour if the text currently shows the default alert colour, then
     * uses distanceMeters when given, otherwise the distance from lastLocation to the report; if
     * neither exists the text stays unchanged.
     */
    fun updateDistanceText(report: BaseReport, distanceMeters: Float?) {
        speedValueView?.apply {
            if (currentTextColor == ContextCompat.getColor(applicationContext, R.color.overlays_default_alert_text_color)) {
                overrideTextColor = null
                invalidate()
            }
        }
        val distance = when (distanceMeters) {
            null -> lastLocation?.distanceTo(report.location)
            else -> distanceMeters
        }

        if (distance != null){
            // Round to nearest 25 meters
            val roundedDistance = Math.round(distance / 25) * 25

            speedValueView?.text =
                    when (roundedDistance > 50) {
                        true -> {
                            when (horizontal) {
                                // The horizontal and vertical layouts pass different formatter
                                // flags and a different final size argument.
                                true -> DistanceFormatter.format(localeContext, roundedDistance, false, false, false, 28)
                                false -> DistanceFormatter.format(localeContext, roundedDistance, false, true, false, 16)
                            }
                        }
                        false -> localeContext.getString(R.string.overlay_distance_large) + "\n"
                    }
        }
    }

    override fun getAppIcon(): Int {
        return R.drawable.img_notification_map_small
    }

    override fun getAppName(): String {
        return localeContext.getString(R.string.app_name)
    }

    /**
     * Enables moving by dragging the body and keeping the window within the screen edges.
     */
    override fun getFlags(id: Int): Int {
        return StandOutFlags.FLAG_BODY_MOVE_ENABLE or 0 or StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE
    }

    /**
     * Clears the companion flag, which is shared by every instance, then releases bus
     * subscriptions and the fetcher's subscriptions; returning false lets the close proceed.
     */
    override fun onClose(id: Int, window: Window): Boolean {
        currentReport = null
        isPositionSaveEnabled = false
        disposables.clear()
        reportFetcher.subscriptions.dispose()
        return false
    }

    /**
     * Negative saved coordinates are replaced with 0 before the window is first placed.
     */
    override fun getParams(id: Int, window: Window): StandOutWindow.StandOutLayoutParams {
        val xPercentage = xPosPercentage
        val yPercentage = yPosPercentage

        return StandOutWindow.StandOutLayoutParams(
                id,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                if (xPercentage >= 0) xPercentage else 0,
                if (yPercentage >= 0) yPercentage else 0
        )
    }

    /**
     * Tapping the notification sends a CLOSE action with the window id back to this service
     * through a PendingIntent with request code 0; the channel matches getChannelId.
     */
    @SuppressLint("WrongConstant")
    override fun getPersistentNotification(id: Int): Notification {
        val intent = Intent(this, OverlayStandOutWindow::class.java)
            .putExtra("id", id)
            .setAction("CLOSE")
        val closeIntent = PendingIntent.getService(
            this, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, "FMCore-Base").apply {
            setSmallIcon(R.drawable.img_notification_map_small)
            setColor(ContextCompat.getColor(this@OverlayStandOutWindow, R.color.FMBrandingBlue))
            setTicker(localeContext.getString(2131952102))
            setContentText(localeContext.getString(R.string.overlay_close))
            setContentTitle(localeContext.getString(R.string.close_overlay))
            setContentIntent(closeIntent)
            setWhen(System.currentTimeMillis())
        }.build()
    }

    override fun getChannelId(id: Int): String {
        return "FMCore-Base"
    }

    /**
     * Applies the position saved for the new orientation and clamps it; if the window no longer
     * exists, nothing happens.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val windowView = this.getWindow(windowId) ?: return
        windowView.layoutParams = StandOutWindow.StandOutLayoutParams(
                windowId,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                xPosPercentage, yPosPercentage
            )
        clampToScreen()
    }

    /**
     * Needs a known lastLocation: the last active report wins, otherwise the first report ahead,
     * otherwise null. currentReport is updated even while dragging, but the UI notifier is posted
     * only when not dragging.
     */
    fun refreshCurrentReport() {
        var report: BaseReport? = null
        val location = lastLocation

        if (location != null) {
            if (currentlyActiveReports.size > 0) {
                report = this.currentlyActiveReports.last()
            }

            if (report == null && reportsToShowAhead.size > 0) {
                report = this.reportsToShowAhead.first()
            }
        }

        currentReport = report

        if (!dragging) {
            runOnUiThread(ReportNotifier(this, report))
        }
    }

    /**
     * Incidents use the localized incident type name, traffic jams fill the delay in minutes into
     * a format string, and other reports use the type string if available; otherwise the title is
     * an empty string.
     */
    fun getReportTitle(report: BaseReport): String {
        var title = ""
        val typeName = report.reportType

        if (report.isIncident()) {
            title = report.incident().incidentType.getLocalizedName(localeContext)
        } else if (report.isTrafficJam()) {
            title = localeContext.getString((R.string.report_alert_traffic_jam),
                    report.trafficJam().getActualDelayInMinutesOnActiveRoute(localeContext).toString()
            )
        } else if (typeName != null) {
            typeName.getTypeString(localeContext)?.let { title = it }
        }

        return title
    }

    /**
     * Skipped while dragging; when no window exists it returns before clamping, and any exception
     * is logged rather than rethrown.
     */
    fun moveWindowToSavedPosition() {
        if (!dragging) {
            try {
                this.getWindow(windowId)?.apply {
                    layoutParams = StandOutWindow.StandOutLayoutParams(
                            this@OverlayStandOutWindow.windowId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            xPosPercentage, yPosPercentage
                        )
                } ?: return
                clampToScreen()
            } catch (e: Exception) {
                AppLog.logger.error("[OverlayStandOutWindow] Exception handling move action $e")
            }
        }
    }

    /**
     * TOTAL results set the count, or 0 when absent, and apply the result colour; NEXT results
     * hide the next-report text when the count is null and show it otherwise.
     */
    override fun invoke(result: ReportFetcher.FetchResult) {
        if (!viewsInflated) {
            return
        }

        when (result.mode) {
            ReportFetcher.FetchResultMode.TOTAL -> {
                reportCountText?.text = result.count?.toString() ?: "0"
                reportCountText?.apply {
                    overrideTextColor = result.color
                    invalidate()
                }
            }
            ReportFetcher.FetchResultMode.NEXT -> {
                if (result.count == null) {
                    nextReportCountText?.visibility = View.GONE
                }
                else {
                    nextReportCountText?.visibility = View.VISIBLE
                    nextReportCountText?.text = result.count.toString()
                }
            }
        }
    }
}
