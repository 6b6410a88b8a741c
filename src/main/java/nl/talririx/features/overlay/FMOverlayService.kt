/*
 * Runs a floating overlay window that shows the current speed and the speed limit, and shows an
 * alert icon for ten seconds after a report comes in. createAndAttachView inflates the layout into
 * DetailCardBinding and subscribes to three buses. Each handler updates speedLimit, currentSpeed
 * or lastReport and redraws through the nullable binding, which onClose drops along with the
 * subscriptions. Touches arrive in onMove, which tells a tap from a drag. A tap opens
 * OverlayDialog. At the end of a gesture, onMove stores the window position for the current
 * orientation, and it clamps the window to the screen through updateLayoutBounds. getParams reads
 * those stored positions back when the window is placed.
 */
package nl.talririx.features.overlay

import kotlinx.coroutines.Job
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.binding.DetailCardBinding
import nl.talririx.fmcore.models.eventbuses.AlertStatus
import app.ui.clicks.OverlayDialog
import app.core.DisplayUtils
import location.getLastLocation
import location.speedKmh
import app.geo.isPortrait
import wei.mark.standout.ui.Window as FloatingWindow
import app.prefs.PreferenceValue
import app.location.cache.RoadInfo
import app.eventbus.SubscriptionGroup
import app.util.getWrappedContext

import kotlin.math.abs

import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.busMaxSpeed
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

import wei.mark.standout.StandOutWindow

class FMOverlayService : StandOutWindow() {
    var overlayBinding: DetailCardBinding? = null
    /**
     * Raw screen position where the current gesture began. -1f in both means no start is recorded
     * yet, so onMove takes the position of the next event as the start.
     */
    private var downRawX = -1f
    private var downRawY = -1f
    /**
     * Set once the finger has moved more than 10 px from the start, so the following ACTION_UP
     * counts as the end of a drag and not as a tap.
     */
    private var dragged = false
    private var speedDialog: OverlayDialog? = null
    private val subscriptions = SubscriptionGroup()
    /**
     * Report whose alert icon is showing. A bus event with the same id is ignored, so repeated
     * events do not restart the ten second timer.
     */
    var lastReport: BaseReport? = null
    var alertSource: AlertStatus? = null
    /** Hides the secondary alert icon after a while (MultiEventHandler kind 8's OverlayHideRoutine). */
    var hideJob: Job? = null
    /**
     * Stays -1 until createAndAttachView stores the window id. getWindow(windowId) uses it to find
     * the window for clamping and for saving its position.
     */
    private var windowId = -1
    /**
     * Both speedLimit and currentSpeed start at -1, so the first real value from each bus differs
     * and is drawn. updateSpeedColor compares the two.
     */
    var speedLimit = -1
    var currentSpeed = -1

    /**
     * Drops all bus subscriptions and the binding, so callbacks that are still posted find a null
     * binding and change nothing. Position saving stays off until onShow runs again.
     */
    override fun onClose(id: Int, window: FloatingWindow): Boolean {
        subscriptions.unsubscribeAll()
        overlayBinding = null
        windowId = -1
        shouldSavePosition = false
        return false
    }

    override fun getAppName(): String = getWrappedContext().getString(R.string.app_name)

    override fun createAndAttachView(
        id: Int,
        layout: FrameLayout,
    ) {
        // Kept so that updateLayoutBounds and the position saving in onMove can look up this window.
        windowId = id

        // Inflated with attachToRoot false and then added by hand, so view is the layout's root,
        // which is cast to NightmodeConstraintLayout below.
        val view = LayoutInflater.from(layout.context).inflate(R.layout.view_fm_overlay, layout, false)
        layout.addView(view)

        // Looks up the child views in order and fails on the first one that is missing
        fun <T : View> requireChildView(childId: Int): T =
            ViewBindings.findChildViewById<T>(view, childId)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(childId))

        val background = requireChildView<NightmodeConstraintLayout>(R.id.background)
        val currentSpeedView = requireChildView<NightmodeTextView>(R.id.currentSpeed)
        val maxSpeedView = requireChildView<NightmodeTextView>(R.id.maxSpeed)
        val noSpeedLimitView = requireChildView<ImageView>(R.id.noSpeedLimit)
        val reportIconView = requireChildView<ImageView>(R.id.reportIcon)

        overlayBinding =
            DetailCardBinding(
                view as NightmodeConstraintLayout,
                background,
                currentSpeedView,
                maxSpeedView,
                noSpeedLimitView,
                reportIconView,
            )

        // Speed limit updates. A value above 0 shows the number. Any other value shows the primary
        // icon and writes "0" into the text.
        subscriptions.addSubscription(
            busMaxSpeed.subscribe { maxSpeedValue ->
                if (speedLimit != maxSpeedValue) {
                    speedLimit = maxSpeedValue

                    // If the binding is already gone, the handler stops here, after speedLimit has
                    // been stored.
                    setOverlayText(overlayBinding?.primaryText ?: return@subscribe, "$speedLimit")
                    updateSpeedColor()

                    if (maxSpeedValue > 0) {
                        overlayBinding?.primaryIcon?.visibility = View.GONE
                        overlayBinding?.primaryText?.visibility = View.VISIBLE
                    } else {
                        overlayBinding?.primaryText?.setText("0")
                        overlayBinding?.primaryIcon?.visibility = View.VISIBLE
                    }
                }
            },
        )

        subscriptions.addSubscription(
            getLastLocation().subscribe {
                // speedKmh is truncated to Int, so readings of 49.9 and then 49.2 both show 49,
                // and the second reading does not redraw.
                if (currentSpeed != it.speedKmh().toInt()) {
                    currentSpeed = it.speedKmh().toInt()

                    overlayBinding?.secondaryText?.setText("$currentSpeed")

                    updateSpeedColor()
                }
            },
        )

        subscriptions.addSubscription(
            AppNotificationBus.BusAlertedReports.subscribe { alerted ->
                val (report, source) = alerted.firstOrNull() ?: return@subscribe
                if (lastReport?.id != report.id) {
                    lastReport = report
                    alertSource = source

                    // While the alert shows, both speed texts are hidden and only the secondary
                    // icon is visible.
                    overlayBinding?.primaryText?.visibility = View.GONE
                    overlayBinding?.secondaryText?.visibility = View.GONE
                    overlayBinding?.secondaryIcon?.visibility = View.VISIBLE

                    // Show the speed views again after ten seconds
                    overlayBinding?.secondaryIcon?.postDelayed({
                        updateSpeedColor()
                        overlayBinding?.secondaryIcon?.visibility = View.GONE
                        overlayBinding?.primaryText?.visibility = View.VISIBLE
                        overlayBinding?.secondaryText?.visibility = View.VISIBLE
                        // The speed views always come back. lastReport is cleared only if no newer
                        // report replaced it, so a newer report keeps its id for deduplication.
                        if (report.id != lastReport?.id) return@postDelayed
                        lastReport = null

                        // The icon's background and tint are reset only when this report is still
                        // the last one, so the look of a newer report is left alone.
                        overlayBinding?.secondaryIcon?.background = null
                        overlayBinding?.secondaryIcon?.setColorFilter(Color.TRANSPARENT)
                    }, 10_000L)
                }
            },
        )
    }

    /**
     * The start position comes from the preferences of the current orientation, which onMove writes
     * when a drag ends.
     */
    override fun getParams(id: Int, window: FloatingWindow): StandOutLayoutParams {
        // Saved coordinates default to 0, so on a first run the window starts at 0,0 in either
        // orientation. Its size comes from the border dimensions.
        val pos = if (isPortrait()) Point(portraitXPref.getInt(this), portraitYPref.getInt(this)) else Point(landscapeXPref.getInt(this), landscapeYPref.getInt(this))
        return StandOutLayoutParams(
            id,
            resources.getDimension(R.dimen.overlay_width_border).toInt(),
            resources.getDimension(R.dimen.overlay_height_border).toInt(),
            pos.x,
            pos.y,
        )
    }

    /**
     * FLAG_NOT_FOCUSABLE leaves key input with the window below. FLAG_NOT_TOUCH_MODAL lets touches
     * outside the overlay reach other windows.
     */
    override fun getWindowManagerFlags(): Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

    @SuppressLint("WrongConstant", "LaunchActivityFromNotification")
    override fun getPersistentNotification(id: Int): Notification =
        NotificationCompat
            .Builder(this, "FMCore-Base")
            .setSmallIcon(R.drawable.status_icon_overlay)
            .setColor(ContextCompat.getColor(this, R.color.primaryColor))
            .setTicker(getWrappedContext().getString(R.string.common_overlay))
            .setContentTitle(getWrappedContext().getString(R.string.overlay_active))
            .setContentText(getWrappedContext().getString(R.string.action_close))
            .setContentIntent(
                PendingIntent.getService(
                    this,
                    id,
                    Intent(this, FMOverlayService::class.java).putExtra("id", id).setAction("CLOSE"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            ).setWhen(System.currentTimeMillis())
            .build()

    /**
     * Turns the speed limit text red only when a limit is known (above 0), the current speed
     * exceeds it and RoadInfo.hasSpeedLimit is false. Otherwise the override is cleared with null.
     * For example, a limit of 50 at 57 km/h turns red.
     */
    fun updateSpeedColor() {
        overlayBinding?.primaryText?.setOverrideTextColor(
            if (speedLimit > 0 && currentSpeed > speedLimit && !RoadInfo.hasSpeedLimit) ContextCompat.getColor(this, R.color.fm_red) else null,
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen size changes on rotation, so the window is clamped again first.
        updateLayoutBounds()

        // An open dialog is dismissed and a new one is shown, so the dialog is built with the new
        // configuration.
        if (speedDialog?.isShowing == true) {
            speedDialog?.dismiss()
            speedDialog = OverlayDialog(this, R.style.Theme_Default_Dialog_Alert_Overlay).also { it.show() }
        }
    }

    override fun onMove(
        id: Int,
        window: FloatingWindow,
        view: View,
        event: MotionEvent,
    ) {
        // The first event of a gesture sets the start point. Resetting to -1f after ACTION_UP
        // makes the next gesture start fresh.
        if (downRawX == -1f && downRawY == -1f) {
            downRawY = event.rawY
            downRawX = event.rawX
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Distance is the horizontal offset plus the vertical offset. Moving 6 px right
                // and 5 px down gives 11, which counts as a drag.
                val diffX = abs(event.rawX - downRawX) + abs(event.rawY - downRawY)
                if (abs(diffX) > 10f) {
                    dragged = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release without a drag is a tap. Any earlier dialog is dismissed before a new
                // OverlayDialog is shown, so only one is tracked.
                if (!dragged) {
                    speedDialog?.dismiss()
                    speedDialog = OverlayDialog(this, R.style.Theme_Default_Dialog_Alert_Overlay).also { it.show() }
                }

                // The gesture state is reset and the position stored only while shouldSavePosition
                // is set. onShow sets it and onClose clears it.
                if (shouldSavePosition) {
                    downRawX = -1f
                    downRawY = -1f
                    dragged = false

                    // The window's current x and y go to the preference pair for the present
                    // orientation, which getParams reads the next time the window is placed.
                    getWindow(windowId)?.layoutParams?.let {
                        if (isPortrait()) {
                            portraitXPref.putInt(it.x, this)
                            portraitYPref.putInt(it.y, this)
                        } else {
                            landscapeXPref.putInt(it.x, this)
                            landscapeYPref.putInt(it.y, this)
                        }
                    }
                }
            }
        }
        // Runs for every touch event, so the window is pulled back inside the screen while it is
        // being dragged.
        updateLayoutBounds()
    }

    override fun onShow(id: Int, window: FloatingWindow): Boolean {
        shouldSavePosition = true
        return false
    }

    /**
     * Clamps the window inside the display and applies new params only if a coordinate changed. x
     * is checked first, then y reads the params that may have just been replaced, so an overshoot
     * past a corner is fixed on both axes in one pass. For example, with a display width of 1080,
     * a window 200 wide at x 950 gives 1150 > 1080, so x becomes 880. In landscape the usable
     * height is reduced by action_bar_size.
     */
    private fun updateLayoutBounds() {
        getWindow(windowId)?.let { notificationBarWindow ->
            notificationBarWindow.layoutParams?.let { lp ->
                val displayWidth = applicationContext.resources.displayMetrics.widthPixels
                var borders = 0f
                if (!isPortrait()) {
                    borders += resources.getDimension(R.dimen.action_bar_size)
                }
                val displayHeight = DisplayUtils.getScreenHeight(applicationContext) - borders.toInt()

                var updateLayout = false

                if (lp.x <= 0) {
                    updateLayout = true
                    notificationBarWindow.layoutParams =
                        StandOutLayoutParams(
                            windowId,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            0,
                            notificationBarWindow.layoutParams.y,
                        )
                } else if (notificationBarWindow.layoutParams.x + notificationBarWindow.width > displayWidth) {
                    updateLayout = true
                    notificationBarWindow.layoutParams =
                        StandOutLayoutParams(
                            windowId,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            displayWidth - notificationBarWindow.width,
                            notificationBarWindow.layoutParams.y,
                        )
                }

                if (notificationBarWindow.layoutParams.y < 0) {
                    updateLayout = true
                    notificationBarWindow.layoutParams =
                        StandOutLayoutParams(
                            windowId,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            notificationBarWindow.layoutParams.x,
                            0,
                        )
                } else if (notificationBarWindow.layoutParams.y + notificationBarWindow.height > displayHeight) {
                    updateLayout = true
                    notificationBarWindow.layoutParams =
                        StandOutLayoutParams(
                            windowId,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            notificationBarWindow.layoutParams.x,
                            displayHeight - notificationBarWindow.height,
                        )
                }

                // Only one updateViewLayout call is made, even when both axes were corrected.
                if (updateLayout) updateViewLayout(windowId, notificationBarWindow.layoutParams)
            }
        }
    }

    companion object {
        private val portraitXPref =
            PreferenceValue("pref_overlay_x_pos_portrait", 0)
        private val portraitYPref =
            PreferenceValue("pref_overlay_y_pos_portrait", 0)
        private val landscapeXPref =
            PreferenceValue("pref_overlay_x_pos_landscape", 0)
        private val landscapeYPref =
            PreferenceValue("pref_overlay_y_pos_landscape", 0)

        /**
         * Kept in the companion, so every instance of the service shares this flag.
         */
        private var shouldSavePosition = false
        /**
         * Values longer than two characters, such as "130", use the small text size, while "50"
         * uses the large one. COMPLEX_UNIT_PX is used because getDimension returns pixels.
         */
        fun setOverlayText(
            view: TextView,
            value: String,
        ) {
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (value.length > 2) {
                    view.resources.getDimension(R.dimen.overlay_text_size_small)
                } else {
                    view.resources.getDimension(R.dimen.overlay_text_size_large)
                },
            )
            view.text = value
        }
    }
}
