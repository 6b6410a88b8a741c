/*
 * Shows a report flow in a bottom sheet and sends the chosen report. onCreate captures a snapshot
 * of the location, GPS path, hectometre value, road name and direction, taken from LocationCache
 * and RoadInfo or restored from saved state. onSaveInstanceState writes that snapshot back. Report
 * pages read the snapshot through the public getters, and sendReport passes it to ReportsManager,
 * posts bus events and may play a confirmation sound. finish() hides the sheet rather than ending
 * the activity, and onResume posts ShowSheetRunnable after 500 ms on the handler, which onDestroy
 * clears.
 */
package nl.talririx.controllers.activities.report

import app.account.AccountManager
import text.Analytics
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.report.bottomsheet.ReportSheetCallback
import app.callbacks5.DispatchFunction0
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.notification.PreferenceKeys
import common.SystemBarInsets
import app.geo.isPortrait
import location.LocationUtil.normalizeDegrees
import app.binding.CoordinatorBinding
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.data.enums.HmpDirection
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.models.eventbuses.ReportedBus
import app.report.DisplaySurface
import app.report.ReportsManager
import alerts.sound.SoundAlertManager
import tasks.ShowSheetRunnable
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.location.cache.RoadWarningState as SessionInfo
import app.ui2.TransitionUtils
import app.util.dpToPxInt
import app.util.runWhenLaidOut
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class ReportBottomSheetActivity : BaseViewBindingActivity<ViewBinding>() {

    /**
     * Null until onCreate runs; finish() uses that null to choose between finishing and hiding.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private var userLocation: Location? = null
    private var hmpValue: Float? = null
    private var roadName: String? = null
    private var hmpDirection: HmpDirection? = null
    /**
     * Built on first use, which in this class is the first sendReport call.
     */
    private val reportController: ReportsManager by lazy(ReportActionInvoker(this, 4) as () -> ReportsManager)
    /**
     * Starts empty and is replaced in onCreate by the cached or restored path.
     */
    private var gpsPath: ArrayList<Location> = arrayListOf()
    private val handler = Handler()

    /** The report's captured location, road and hectometre (saved as reportUserLocation, reportRoad, reportHmp) as the report pages read them. */
    val reportLocation: Location? get() = userLocation
    val reportRoad: String? get() = roadName
    val reportHmp: Float? get() = hmpValue
    /** The kind of the captured road, from its name. */
    val reportRoadType: app.main.core.data.model.RoadType get() = app.main.core.data.model.RoadType.of(roadName)

    /** Finishes the activity directly, without hiding the bottom sheet first. */
    fun finishImmediately() {
        super.finish()
    }

    /**
     * Once the sheet exists, this call only sets it to STATE_HIDDEN and does not itself end the
     * activity. finishImmediately bypasses the sheet.
     */
    override fun finish() {
        if (bottomSheetBehavior == null) {
            super.finish()
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The root is cast to CoordinatorLayout without a check. Only the sheet container is verified,
     * and it is passed with the root twice.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.view_report_bottom_sheet, null, false)
        val layout = view as CoordinatorLayout
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.reportBottomSheetContainer)
        if (container == null) {
            val resourceName = view.resources.getResourceName(R.id.reportBottomSheetContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CoordinatorBinding(layout, layout, container)
    }

    /**
     * The bus event goes out for every type except ANIMAL_ON_ROAD. It is posted before the
     * location check, so it still fires when there is no location and nothing is sent.
     */
    fun sendReport(reportType: ReportType, forward: Boolean, carNumber: Int?, heavy: Boolean?) {
        if (reportType != ReportType.ANIMAL_ON_ROAD) {
            ReportedBus.busUserReportedEvent.post(ReportedBus.UserReportedEvent(System.currentTimeMillis(), reportType))
        }

        // If neither the captured nor the cached location exists, the method returns without
        // sending.
        val location = userLocation ?: LocationCache.lastLocation ?: return

        // When no location was captured, hmp, road and path all come from the live caches rather
        // than the snapshot.
        val hmp = if (userLocation == null) RoadInfo.speedLimit else hmpValue
        val road = if (userLocation == null) RoadInfo.currentRoad2 else roadName
        val path = if (userLocation == null) LocationCache.getRecentLocations() else gpsPath

        // A report against the direction of travel flips the bearing. For example, 90 becomes 270,
        // and 300 becomes 480 before normalizeDegrees is applied.
        val bearing = if (!forward) normalizeDegrees(location.bearing + 180) else location.bearing

        val accountManager: AccountManager = AccountManager.getInstance(this)

        val userData = reportController.createUserData(location, path, accountManager.user?.objectId)
        reportController.sendReport(reportType, location, bearing, userData, road, hmp, carNumber, heavy, DisplaySurface.DEFAULT)

        // Posts true only when the intent carries fromHud set to true.
        if (intent.hasExtra("fromHud")
                && intent.getBooleanExtra("fromHud", false)) {
            ReportedBus.busUserReported.post(true)
        }

        // Cuts off any speech in progress; the confirmation plays only if UI audio is enabled.
        SoundAlertManager.getInstance(this).apply {
            if (isSpeaking()) {
                stopSpeaking()
            }
            if (PreferenceKeys.uiAudioEnabled.isEnabled(context)) {
                soundPlayer.speak(SoundFiles.CONFIRM.fileName)
            }
        }
    }

    override fun onBackPressed() {
        val nestedNavigationController = findNavController(R.id.reportButtomSheetNavHostFragment)

        // Hack to make the back press work for the ReportGhostDriverCall112Fragment
        val currentDestination = nestedNavigationController.currentDestination
        // From this destination, back uses the default activity behaviour instead of popping the
        // nested graph.
        if (currentDestination != null && currentDestination.id == R.id.reportGhostDriverCall112Fragment) {
            super.onBackPressed()
            return
        }

        // popBackStack returns false at the graph's start destination, and back then falls through
        // to the default behaviour.
        val didNavAway = findNavController(R.id.reportButtomSheetNavHostFragment).popBackStack()
        if (!didNavAway) {
            super.onBackPressed()
        }
    }


    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called with 0, 0 before super.onCreate, and again in onPause.
        with(TransitionUtils) { overrideTransition(0, 0) }
        super.onCreate(savedInstanceState)

        // The sheet starts hidden and may be hidden again. isFitToContents is false, so
        // expandedOffset sets how far from the top it expands.
        bottomSheetBehavior = BottomSheetBehavior.from((binding as CoordinatorBinding).contentList).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            isHideable = true
            isFitToContents = false

            // In portrait the offset is the top-margin dimension plus the status bar height; in
            // landscape it is the status bar height alone. A height of zero or less falls back to
            // 24dp. For example, a 48 px margin and a 63 px status bar give 111.
            if (this@ReportBottomSheetActivity.isPortrait()) {
                val topMarginFixed: Int = resources.getDimension(R.dimen.report_bottom_sheet_top_margin).toInt()
                val statusBarHeight = SystemBarInsets.statusBarHeight
                expandedOffset = topMarginFixed + (if (statusBarHeight <= 0) dpToPxInt(24) else statusBarHeight)
            } else {
                val statusBarHeight = SystemBarInsets.statusBarHeight
                expandedOffset = if (statusBarHeight <= 0) dpToPxInt(24) else statusBarHeight
            }

            addBottomSheetCallback(ReportSheetCallback(this@ReportBottomSheetActivity, this))
        }

        (binding as CoordinatorBinding).contentList.runWhenLaidOut(DispatchFunction0(this, 7) as () -> Unit)

        setupWindowInsets(this)
        setLightSystemBars(false)

        val contentList = (binding as CoordinatorBinding).contentList
        // Fall back to 24dp while the system bar height is not known yet
        val statusBarHeight = SystemBarInsets.statusBarHeight
        val dimensionResource = if (statusBarHeight <= 0) dpToPxInt(24) else statusBarHeight
        // Only the bottom padding changes, set to the status bar height or 24dp; the other three
        // sides are kept.
        contentList.setPadding(contentList.paddingLeft,
                contentList.paddingTop, contentList.paddingRight, dimensionResource)


        // Each restored field falls back to live data. hmp is saved as -1 when null, and a missing
        // key reads as 0, so any value of zero or less uses RoadInfo.speedLimit. A direction of -1
        // likewise stands for none.
        if (savedInstanceState != null) {
            userLocation = savedInstanceState.getParcelable("reportUserLocation") ?: LocationCache.lastLocation
            gpsPath = (savedInstanceState.getParcelableArrayList<Location>("reportUserGpsPath")
                    ?: LocationCache.getRecentLocations())

            val hmp = savedInstanceState.getFloat("reportHmp")
            hmpValue = if (hmp > 0) hmp else RoadInfo.speedLimit
            roadName = savedInstanceState.getString("reportRoad")
            hmpDirection = HmpDirection.fromInteger(savedInstanceState.getInt("reportHmpDirection", -1))

            (binding as CoordinatorBinding).innerCoordinator.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, 180))

        } else {
            // Snapshot taken at opening, so the report describes where the user was when they
            // started it.
            userLocation = LocationCache.lastLocation
            gpsPath = LocationCache.getRecentLocations()
            hmpValue = RoadInfo.speedLimit
            roadName = RoadInfo.currentRoad2
            hmpDirection = RoadInfo.direction

        }

        run {
            // The age is truncated to whole minutes, and abs keeps it positive whichever timestamp
            // is later. For example, 150000 ms logs "2".
            val difference = TimeUnit.MILLISECONDS.toMinutes(abs(System.currentTimeMillis() - SessionInfo.lastUpdateTime)).toString()
            val sessionTimeLogParam = StringParam("sessionTimeMinutes", difference)
            Analytics.logEvent(this, "report_screen", sessionTimeLogParam)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending posting, including a ShowSheetRunnable not yet run.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        with(TransitionUtils) { overrideTransition(0, 0) }
    }

    override fun onResume() {
        super.onResume()

        // Each resume posts a fresh runnable, shown after 500 ms.
        handler.postDelayed(ShowSheetRunnable(this, 2), 500L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("reportUserLocation", userLocation)
        outState.putParcelableArrayList("reportUserGpsPath", gpsPath)
        // Null values are stored as -1 here and for the direction below; onCreate reads these back
        // as none.
        outState.putFloat("reportHmp", hmpValue ?: -1f)
        outState.putString("reportRoad", roadName)
        val direction = hmpDirection
        outState.putInt("reportHmpDirection", if (direction != null) HmpDirection.getIntValue(direction) else -1)
    }
}
