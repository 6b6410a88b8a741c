/*
 * Shows a map on a surface that a car host supplies, and paints overlays on top of it. The map
 * view draws into a TextureView. On each frame, draw() copies that view's bitmap onto the host
 * surface and then adds the speed, speed limit, reports-ahead list, parking button, and either a
 * dash notice or an alert card. Without feature access, draw() paints a prompt screen instead.
 * onCreate registers the surface callback and the bus subscriptions that fill the fields draw()
 * reads. onSurfaceAvailable starts a self-rescheduling frame loop on the main handler, and
 * onSurfaceDestroyed or onDestroy stops it. Host gestures become synthetic touches, zooms and a
 * hit test against the parking button rectangle that the last frame recorded.
 */
package car.maprenderer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PointF
import org.maplibre.android.camera.CameraUpdateFactory
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextPaint
import android.view.MotionEvent
import android.view.TextureView
import android.view.WindowManager
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.car.callbacks.FeatureFlags
import app.core.DistanceFormats
import app.dashboard.DashNotificationVisibilityTask
import app.eventbus.SubscriptionGroup
import app.featureflags.FeatureAccessChecker
import app.preferences.PreferencesRepository
import app.featureflags.FeatureFlagsImpl
import app.location.cache.RoadWarningState
import logging2.AppLogger
import app.map.controller.MapController
import app.notification.PreferenceKeys
import routeservice.RouteServiceImpl
import app.util.dpToPxInt
import app.util.getWindowManager
import app.util.isNotNullOrEmpty
import alranex.AlertOverlayRenderer
import coroutines.launchOn
import dagger.hilt.android.EntryPointAccessors
import app.preferences2.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location4.primaryLocation
import app.location4.lastLocation
import nl.talririx.R
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import nl.talririx.services.car.util.latestAlertShown
import org.maplibre.android.geometry.LatLng
import views.reportsahead.ReportsAheadViewController
import java.time.Instant
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the host's SurfaceCallback and as an observer of the service lifecycle. The constructor
 * registers it on that lifecycle in init, so onCreate and onDestroy follow the service.
 * parkingTapListener receives the current zone and session, either possibly null, when a tap lands
 * inside the drawn parking button.
 */
class CarMapLibreMapRenderer constructor(
    val carContext: CarContext,
    serviceLifecycle: Lifecycle,
    private val parkingTapListener: (Parking4411Zone?, Parking4411Session?) -> Unit,
) : MapRenderer, SurfaceCallback, DefaultLifecycleObserver {

    /**
     * Zone offered for parking. When this is non-null and both hasCreditCard and hasLicensePlate
     * are true, draw shows the inactive parking button even without a session.
     */
    private var myParkingZones: Parking4411Zone? = null

    /** [myParkingZones] as the merged parking-update callback sets it (MultiActionCallback kind 3). */
    var parkingZone: Parking4411Zone?
        get() = myParkingZones
        set(value) { myParkingZones = value }
    /**
     * Active parking session. When it is non-null, draw shows the active parking icon, and the
     * card and plate checks are skipped.
     */
    var parkingSession: Parking4411Session? = null
    /**
     * Filled by refreshParkingState from the parking repository's payment-method check.
     */
    private var hasCreditCard: Boolean = false
    /**
     * Filled by refreshParkingState; true only when the stored plates preference is not empty.
     */
    private var hasLicensePlate: Boolean = false
    /**
     * Set by updateMapLocation. While it is true, the parking button is not drawn and its hit
     * rectangle is cleared.
     */
    private var hasRouteLocation: Boolean = false

    /**
     * The JVM setter is renamed because the default name setSpeedLimit(int) would clash with the
     * overridden setSpeedLimit(Int) method below. A value of 0 means no known limit: the limit
     * circle is skipped, and the speed circle alone decides what shows.
     */
    @set:JvmName("setSpeedLimitValue")
    var speedLimit: Int = 0
    /**
     * Lazily filled on the first dash-mode frame with a 32×32 px copy of the dash icon, then
     * reused on every later frame.
     */
    private var dashIcon: BitmapDrawable? = null
    /**
     * When false, draw paints the prompt screen instead of the map. It is re-read in onCreate and
     * on every onStableAreaChanged.
     */
    private var isCarAppAccessible: Boolean = false
    /**
     * Non-null only between onSurfaceAvailable and onSurfaceDestroyed or onDestroy. Both draw and
     * updateMapPadding do nothing while it is null.
     */
    private var surfaceContainer: SurfaceContainer? = null
    /**
     * Written from an IO coroutine on every location update and read on the main thread in draw.
     * The max(0, …) in onCreate keeps it non-negative.
     */
    private var currentSpeed: Int = 0
    /**
     * Picks the colours of the speed circles. It starts from RoadWarningState.isEnabled in
     * onCreate, and the night-mode bus updates it afterwards.
     */
    private var isDarkMode = false
    /**
     * When false, draw still copies the map, the attribution and the debug overlay, but it skips
     * the speed, logo, reports, parking, dash and alert layers.
     */
    internal var isRendering = true

    /**
     * Position of the synthetic finger during a host scroll. It is null when no gesture is in
     * progress, so the next onScroll starts with ACTION_DOWN.
     */
    private var touchAnchor: PointF? = null
    /**
     * Pending job that sends ACTION_UP 200 ms after the last scroll. onScroll cancels and replaces
     * it on each call.
     */
    private var scrollJob: Job? = null
    /**
     * Owns the map view, the MapLibre map and the map controller. Most methods here reach the map
     * only through it and check each of those for null.
     */
    val mapHolder = CarMapLibreMapContainer(carContext, serviceLifecycle)
    /**
     * Shared paint whose colour, stroke and style are reset before each circle draw. It is also
     * passed to the logo and parking bitmap draws.
     */
    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Bold Inter paint shared by the speed and limit numbers. Colour, size and alignment are set
     * just before each use, so the order of those draws matters.
     */
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        typeface = Typeface.create(
            ResourcesCompat.getFont(carContext, R.font.inter),
            Typeface.BOLD
        )
    }
    /**
     * Used only by the debug overlay, which switches it between fill and stroke while drawing.
     */
    private val debugPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    // Copyright Paint
    private val copyrightPaint = Paint().apply {
        // Right-aligned, so the x passed to drawText in draw marks where the attribution text
        // ends.
        color = carContext.getColor(R.color.osm_attribution)
        textAlign = Paint.Align.RIGHT
        typeface = Typeface.DEFAULT
    }

    /**
     * Runs the frame loop. draw posts itself here, and the surface callbacks clear this queue to
     * stop or restart the loop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isInDashMode = false
    /**
     * Last stable area from the host, empty until the first callback. It drives map padding, the
     * dash notice position and the alert card position.
     */
    private var stableArea = Rect()
    /**
     * Last visible area from the host, empty until the first callback. It positions the speed
     * circles, logo, reports list and parking button, and decides which side the speed appears on.
     */
    private var visibleArea = Rect()
    /**
     * Holds the renderer's own bus subscriptions. The alert overlay keeps its subscriptions
     * separately, and onDestroy releases both.
     */
    private val subscriptions = SubscriptionGroup()
    /**
     * Carries the speed writes and the dash-visibility collector. After onDestroy cancels it, new
     * launches in it do not run.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * 64 dp in pixels while the dash notice is showing, otherwise 0. updateMapPadding adds it to
     * the bottom inset and uses it to derive the top inset.
     */
    private var extraBottomInset = 0

    /**
     * Started in onCreate, stopped in onDestroy, and asked to paint itself into the surface canvas
     * on frames where showReportsAhead holds.
     */
    private val reportsAheadView = ReportsAheadViewController(carContext) {}
    /**
     * Read on every frame to decide whether the reports-ahead list is active.
     */
    private val featureAvailability = FeatureFlagsImpl(
        PreferencesRepository(PreferenceStore.getDataStore(carContext))
    )
    /**
     * Because it starts as four zeros, a first computed padding of all zeros counts as unchanged
     * and is not sent to the map.
     */
    private var lastInsets: Array<Int> =
        arrayOf(0, 0, 0, 0)                                  // last padding handed to the map, changed in updateMapPadding
    /**
     * Holds the alert card data, its paints, and animation state such as fadeAlpha, translationY
     * and progress. draw reads and advances these on every frame.
     */
    private val alertOverlay = AlertOverlayRenderer(carContext) {}

    /**
     * Top-left corner of the drawn parking button in surface pixels, recorded by draw. A value of
     * -1 means the button is not shown, and onClick then ignores taps.
     */
    private var buttonLeft: Int = -1
    private var buttonTop: Int = -1
    /**
     * Size in dp. Both the icon scaling and the hit test in onClick multiply it by the display
     * density.
     */
    val buttonSize: Int = 50

    /**
     * Built on first use as a square of buttonSize dp. The cast requires the resource to be a
     * bitmap drawable; any other drawable type throws here.
     */
    private val parkingIcon: BitmapDrawable by lazy {

        val density = carContext.resources.displayMetrics.density
        val scaledValue = (buttonSize * density).toInt()
        val cirdrawable = carContext.resources.getDrawable(R.drawable.parking_button)
        val bitmap = BitmapDrawable(
            carContext.resources,
            Bitmap.createScaledBitmap((cirdrawable as BitmapDrawable).bitmap, scaledValue, scaledValue, true)
        )

        bitmap
    }

    /**
     * Same scaling as parkingIcon, but for the active-session image. It is built on first use as
     * well.
     */
    private val parkingActiveIcon: BitmapDrawable by lazy {

        val density = carContext.resources.displayMetrics.density
        val scaledValue = (buttonSize * density).toInt()
        val cirdrawable = carContext.resources.getDrawable(R.drawable.parking_button_active)
        val bitmap = BitmapDrawable(
            carContext.resources,
            Bitmap.createScaledBitmap((cirdrawable as BitmapDrawable).bitmap, scaledValue, scaledValue, true)
        )

        bitmap
    }

    /**
     * Updated from the drive-state bus. The parking button appears only in IDLE or
     * IDLE_WHILE_DRIVING.
     */
    var driveState: DriveState = DriveState.IDLE

    init {
        // If the lifecycle is already past CREATED, the lifecycle library dispatches onCreate to
        // this observer right away during addObserver.
        serviceLifecycle.addObserver(this)
    }

    override fun setSpeedLimit(speed: Int) {
        this.speedLimit = speed
    }

    override fun setRendering(isRendering: Boolean) {
        this.isRendering = isRendering
    }

    /**
     * Returns null until the container has created its map controller.
     */
    override fun getMapController(): MapController? {
        return mapHolder.renderer
    }

    /**
     * Draws one frame and then schedules the next one. The next frame is scheduled even when no
     * map view or surface exists, so the loop keeps polling until the handler queue is cleared.
     */
    private fun draw() {
        val startTime = SystemClock.elapsedRealtime()
        val mapView = mapHolder.mapView
        // Without a map view, nothing is drawn in this frame, but the reschedule at the end still
        // runs.
        if (mapView != null) {
            surfaceContainer?.surface?.let { surface ->
                if (!isCarAppAccessible) {

                    // Every lockHardwareCanvas in this method is matched by an unlockCanvasAndPost
                    // at the end of the same branch. Skipping the unlock would leave the surface
                    // locked.
                    val canvas = surface.lockHardwareCanvas()

                    canvas.drawColor(ContextCompat.getColor(carContext, R.color.fm_black))
                    // Draw Icon
                    val density = carContext.resources.displayMetrics.density
                    // The prompt icon is 76 dp square. It is placed centred horizontally and two
                    // icon heights above the centre of the visible area.
                    val scaledValue = (76 * density).toInt()
                    val carIcon = carContext.resources.getDrawable(R.drawable.aa_pro_label)
                    val bitmap = BitmapDrawable(carContext.resources, Bitmap.createScaledBitmap(
                        (carIcon as BitmapDrawable).bitmap,
                        scaledValue,
                        scaledValue,
                        true
                    )).bitmap
                    val iconX = (visibleArea.centerX() - scaledValue / 2).toFloat()
                    val iconY = (visibleArea.centerY() - scaledValue * 2).toFloat()
                    val paint = Paint().apply {
                        isAntiAlias = true
                    }
                    canvas.drawBitmap(bitmap, iconX, iconY, paint)

                    val paid = carContext.getString(R.string.aa_pro_description)
                    val unpaid = carContext.getString(R.string.aa_pro_description_no_trial)
                    val infoText =
                        if (PreferenceKeys.fmProTrialAvailable.isEnabled(carContext))
                            paid
                        else
                            unpaid

                    val textPaint = TextPaint().apply {
                        color = ContextCompat.getColor(carContext, R.color.fm_white)
                        style = Paint.Style.FILL
                        textAlign = Paint.Align.CENTER
                        textSize = 26 * density
                    }

                    CanvasTextRenderer.drawMultiLineText(
                        canvas = canvas,
                        text = infoText,
                        textPaint = textPaint,
                        maxWidth = (stableArea.width() * 0.9).toInt(),
                        x = visibleArea.centerX().toFloat(),
                        y = visibleArea.centerY().toFloat() - scaledValue.toFloat()
                    )
                    // The pill is 200×50 dp, and its top edge sits 40 dp below the visible centre.
                    // Using the height as both corner radii gives fully rounded ends; at density 2
                    // the pill is 400×100 px.
                    val buttonWidth = 200 * density
                    val buttonHeight = 50 * density
                    val buttonLeft = visibleArea.centerX().toFloat() - (buttonWidth / 2)
                    val buttonTop = visibleArea.centerY().toFloat() + (40 * density)
                    // Draw rounded rectangle
                    val rectF = RectF(
                        buttonLeft,
                        buttonTop,
                        visibleArea.centerX().toFloat() + (buttonWidth / 2),
                        buttonTop + buttonHeight
                    )

                    // Set button background color
                    val buttonPaint = Paint().apply {
                        style = Paint.Style.FILL
                        color = ContextCompat.getColor(carContext, R.color.blue)
                    }
                    canvas.drawRoundRect(rectF, buttonHeight, buttonHeight, buttonPaint)

                    // Draw button text
                    CanvasTextRenderer.drawMultiLineText(
                        canvas = canvas,
                        text = carContext.getString(R.string.aa_pro_button).toString(),
                        textPaint = textPaint,
                        maxWidth = buttonWidth.toInt(),
                        x = visibleArea.centerX().toFloat(),
                        y = visibleArea.centerY().toFloat() + (40 * density) + (5 * density)
                    )

                    surface.unlockCanvasAndPost(canvas)

                } else {
                    val canvas = surface.lockHardwareCanvas()

                    // The map view's first child is expected to be its TextureView. If that child
                    // is missing or is another type, the map bitmap is skipped and only the
                    // overlays are drawn.
                    val textureView: TextureView? = mapView.let { mv ->
                        mv.getChildAt(0) as? TextureView
                    }
                    // TextureView.getBitmap copies the current map frame into a Bitmap. The copy
                    // is drawn at the origin, unscaled.
                    textureView?.bitmap?.let { mapBitmap ->
                        canvas.drawBitmap(mapBitmap, 0f, 0f, null)
                    }

                    val density = carContext.resources.displayMetrics.density
                    val copyrightText = carContext.getString(R.string.copyright_openmaptiles_openstreetmap_singleline)
                    val textSize = 12f * density
                    val margin = 4 * density
                    // Because the paint is right-aligned, the text ends one text size (12 dp) in
                    // from the right edge. The baseline sits 4 dp above the bottom edge.
                    val x = canvas.width - textSize
                    val y = canvas.height - margin

                    copyrightPaint.textSize = textSize
                    canvas.drawText(copyrightText, x, y, copyrightPaint)

                    // Compares the right edge of the visible area with the canvas width. For
                    // example, a right edge of 900 on a 1280 px canvas gives 0.70, which is below
                    // 0.75, so the speed goes to the left side. A right edge of 1200 gives 0.94,
                    // which keeps it on the right.
                    val visiblePortion: Float =
                        visibleArea.right.toFloat() / canvas.width.toFloat()
                    val drawSpeedOnLeft = visiblePortion < 0.75

                    if (isRendering) {
                        //draw the speed
                        if (currentSpeed > 0 || speedLimit > 0) {
                            // Draw the current speed, and beside it the speed limit when one is known
                            val density = carContext.resources.displayMetrics.density
                            // The circles are 60 dp across. At density 2 that is 120 px with a 60
                            // px radius and an 8 px stroke.
                            val circleDiameter = density * 60f
                            val circleRadius = circleDiameter / 2
                            val strokeWidth = density * 4f    // Stroke width that scales with density

                            // On the right, the circle touches the visible right edge. On the
                            // left, it touches the visible left edge. In both cases it sits on the
                            // visible bottom edge.
                            var speedX = if (!drawSpeedOnLeft)
                                    visibleArea.right - circleRadius - (density * 0f)
                                else
                                    circleRadius + (density * 0f + visibleArea.left)

                            var speedY =
                                (visibleArea.bottom - circleRadius - (density * 0f))

                            val backgroundColor = if (this.isDarkMode) carContext.getColor(R.color.fm_black) else Color.WHITE
                            val textColor = if (this.isDarkMode) Color.WHITE else Color.BLACK

                            // This colour goes to the speed digits, not to a ring. For example, a
                            // limit of 50 and a speed of 57 turn the digits to the warning colour.
                            // With no limit, or at or below the limit, the digits are white or
                            // black.
                            val borderColor = if (speedLimit > 0 && currentSpeed > speedLimit) {
                                carContext.getColor(R.color.warning_color)
                            } else {
                                if (isDarkMode) Color.WHITE else Color.BLACK
                            }

                            // Draw the circle
                            circlePaint.apply {
                                this.strokeWidth = strokeWidth
                                this.color = backgroundColor
                                this.style = Paint.Style.FILL_AND_STROKE
                            }

                            canvas.drawCircle(speedX, speedY, circleRadius, circlePaint)

                            // Draw the text
                            textPaint.apply {
                                color = borderColor
                                style = Paint.Style.FILL
                                textAlign = Paint.Align.CENTER
                                // Numbers above 99 drop from 28 dp to 24 dp, so three digits fit
                                // inside the 60 dp circle.
                                this.textSize = if (currentSpeed <= 99) 28f * density else 24f * density
                            }

                            // Calculate text position
                            val speedTextX = speedX
                            // The ascent is negative, so this places the baseline so that the
                            // glyphs centre on speedY. For example, an ascent of -26 and a descent
                            // of 7 put the baseline 9.5 px below the centre.
                            val speedTextY = speedY - (textPaint.descent() + textPaint.ascent()) / 2

                            canvas.drawText(
                                currentSpeed.toString(),
                                speedTextX,
                                speedTextY,
                                textPaint
                            )

                            // The limit circle moves one diameter left when the speed sits on the
                            // right, and one diameter up when it sits on the left. At density 2
                            // that is a 120 px shift either way.
                            if (speedLimit > 0) {
                                if (!drawSpeedOnLeft) {
                                    speedX -= circleDiameter
                                }
                                if (drawSpeedOnLeft) {
                                    speedY -= circleDiameter
                                }


                                //draw background circle
                                circlePaint.apply {
                                    this.strokeWidth = strokeWidth
                                    this.color = backgroundColor
                                    this.style = Paint.Style.FILL_AND_STROKE
                                }

                                canvas.drawCircle(speedX, speedY, circleRadius, circlePaint)


                                //draw border circle
                                circlePaint.apply {
                                    this.strokeWidth = strokeWidth
                                    // The limit ring always uses the warning colour, whatever the
                                    // current speed.
                                    this.color = carContext.getColor(R.color.warning_color)
                                    this.style = Paint.Style.STROKE
                                }

                                canvas.drawCircle(speedX, speedY, circleRadius, circlePaint)

                                // Draw the text
                                textPaint.apply {
                                    color = textColor
                                    style = Paint.Style.FILL
                                    textAlign = Paint.Align.CENTER
                                    // The same 99 threshold as the speed digits decides the limit
                                    // text size.
                                    this.textSize =
                                        (if (speedLimit <= 99) 28f else 24f) * density
                                }

                                // Calculate text position
                                val limitTextX = speedX
                                val limitTextY =
                                    speedY - (textPaint.descent() + textPaint.ascent()) / 2

                                canvas.drawText(
                                    speedLimit.toString(),
                                    limitTextX,
                                    limitTextY,
                                    textPaint
                                )
                            }
                        } else {
                            //draw our own logo
                            // Calculate dimensions based on density
                            val density = carContext.resources.displayMetrics.density
                            // The logo is 190×57 dp and is pinned to the bottom-right corner of
                            // the visible area.
                            val scaledWidth = (190 * density).toInt()
                            val scaledHeight = (57 * density).toInt()

                            val fmLogo = carContext.resources.getDrawable(R.drawable.ic_fm_logo_aa2)
                            val bitmap = BitmapDrawable(
                                carContext.resources,
                                Bitmap.createScaledBitmap(
                                    (fmLogo as BitmapDrawable).bitmap,
                                    scaledWidth,
                                    scaledHeight,
                                    true
                                )
                            ).bitmap

                            canvas.drawBitmap(
                                bitmap,
                                (visibleArea.right - scaledWidth).toFloat(),
                                (visibleArea.bottom - scaledHeight).toFloat(),
                                circlePaint
                            )
                        }

                        // Shows the list only when the feature is active, when either the
                        // always-show flag is set or the current drive has started, and when the
                        // map is visible.
                        val showReportsAhead = featureAvailability.isReportsAheadActive(carContext)
                                && (FeatureFlagsImpl.alwaysShowReportsAhead || RoadWarningState.currentDriveState.isDrivingOrHasDriven())
                                && mapHolder.visible

                        if (showReportsAhead) {
                            val density = carContext.resources.displayMetrics.density

                            // Calculate dimensions based on density
                            val reportsAheadWidth = (carContext.getResources()
                                .getDimension(R.dimen.reports_ahead_view_width).toInt())
                            // The list is right-aligned to the visible area and uses the width
                            // from the reports_ahead_view_width dimension.
                            val left = visibleArea.right - reportsAheadWidth

                            // Leave room for the speed circle below the list
                            val speedHeight = density * 60f
                            val reportsAheadBottomPadding = 16 * density

                            // When the speed sits on the right, the list stops short of the speed
                            // circle. For example, at density 2 with a visible height of 600, that
                            // gives 600 - (32 + 120) = 448 px. On the left side, it takes the full
                            // visible height.
                            val heightOfSpeedAndReportsAhead =
                                if (!drawSpeedOnLeft) visibleArea.height() - (reportsAheadBottomPadding + (density * 0f + speedHeight)).toInt() else visibleArea.height()

                            reportsAheadView.draw(
                                canvas = canvas,
                                viewWidth = reportsAheadWidth,
                                viewHeight = heightOfSpeedAndReportsAhead,
                                left = left,
                                top = visibleArea.top
                            )
                        }

                        // The button needs car API level 5 or higher, no route location, and a
                        // visible map. Every failing branch below resets the hit rectangle to -1,
                        // so a stale position from an earlier frame cannot receive taps.
                        if (carContext.carAppApiLevel >= 5 && !hasRouteLocation && mapHolder.visible) {
                            if (driveState == DriveState.IDLE || driveState == DriveState.IDLE_WHILE_DRIVING) {

                                // An active session is enough by itself. Without a session, the
                                // button needs a stored payment method, a stored plate and an
                                // offered zone.
                                if (parkingSession != null || (hasCreditCard && hasLicensePlate && myParkingZones != null)) {
                                    val density = carContext.resources.displayMetrics.density
                                    val scaledValue = buttonSize * density

                                    // Calculate base left position
                                    val baseLeft = if (showReportsAhead) {
                                        // With the reports list showing, the button moves a
                                        // further 72 dp left. At density 2 the button is 100 px,
                                        // so its left edge is at the visible right edge minus 244
                                        // px.
                                        visibleArea.right - scaledValue - (72 * density)
                                    } else {
                                        visibleArea.right - scaledValue
                                    }

                                    // Calculate base top position above the speed circle
                                    val reportsAheadHeaderHeight = 60 * density
                                    val reportsAheadBottomPadding = 16 * density

                                    // Places the button above a 60 dp speed band and a 16 dp gap.
                                    // At density 2 that puts its top at visibleArea.bottom - 120 -
                                    // 32 - 100, which is bottom - 252 px.
                                    val baseTop = visibleArea.bottom - reportsAheadHeaderHeight - (density * 0f) - reportsAheadBottomPadding - scaledValue

                                    //draw parking icon logic
                                    if (parkingSession != null) {
                                        canvas.drawBitmap(
                                            this.parkingActiveIcon.bitmap,
                                            baseLeft,
                                            baseTop,
                                            circlePaint
                                        )
                                    } else {
                                        canvas.drawBitmap(
                                            this.parkingIcon.bitmap,
                                            baseLeft,
                                            baseTop,
                                            circlePaint
                                        )
                                    }
                                    // Stores the position truncated to whole pixels for onClick's
                                    // hit test.
                                    buttonLeft = baseLeft.toInt()
                                    buttonTop = baseTop.toInt()

                                } else {
                                    buttonLeft = -1
                                    buttonTop = -1
                                }
                            } else {
                                buttonLeft = -1
                                buttonTop = -1
                            }
                        } else {
                            buttonLeft = -1
                            buttonTop = -1
                        }


                        if (isInDashMode) {
                            if (isRendering) {
                                val isRouteActive =
                                    RouteServiceImpl.getInstance(carContext).getCurrentRoute() != null
                                val density = carContext.resources.displayMetrics.density

                                // Calculate X and Y positions
                                var y = canvas.height - stableArea.bottom
                                var rightMargin = canvas.width - stableArea.right

                                // With an active route and the speed on the right, the margin
                                // grows by 60 dp for the speed alone or 120 dp when a limit shows.
                                // y also drops by 24 dp.
                                if (!drawSpeedOnLeft && isRouteActive) {
                                    if (currentSpeed > 0 && speedLimit == 0) {
                                        rightMargin += (60 * density).toInt()
                                    }
                                    // 60 + 60 = 120dp
                                    if (speedLimit > 0) {
                                        rightMargin += (60 * 2 * density).toInt()
                                    }
                                    y -= (24 * density).toInt()
                                }

                                // Centres the notice between the stable left edge and the right
                                // margin. For example, on a 1280 px canvas with stable left 100
                                // and rightMargin 320: (1280 - 100 - 320) / 2 + 100 = 530.
                                val x = ((canvas.width - stableArea.left - rightMargin) / 2) + stableArea.left

                                val xPos = x.toFloat()
                                // The notice's bottom edge sits 12 dp below the stable bottom only
                                // while y is still positive. The 24 dp reduction above can remove
                                // that offset.
                                val yPos = stableArea.bottom + (if (y > 0) (12 * density) else 0f) - (0 * density)

                                // Calculate rect dimensions based on density
                                val left = xPos - ((216 + 58) / 2f * density)
                                val top = yPos - (64 * density)
                                val right = xPos + ((216 + 58) / 2f * density)
                                val bottom = yPos
                                val cornerRadius = 16f * density

                                val rect = RectF(left, top, right, bottom)

                                // Draw rounded rectangle with primary color
                                val dashBackground = Paint().apply {
                                    style = Paint.Style.FILL_AND_STROKE
                                    color = ContextCompat.getColor(carContext, R.color.fm_black)
                                }
                                canvas.drawRoundRect(
                                    rect,
                                    cornerRadius,
                                    cornerRadius,
                                    dashBackground
                                )

                                val dashIcon = this.dashIcon
                                if (dashIcon == null) {
                                    // The dash icon is scaled to a fixed 32×32 px, not by density,
                                    // and is cached in the field so this decode happens only once.
                                    val carIcon = carContext.resources.getDrawable(R.drawable.aa_dash)
                                    val bitmap = BitmapDrawable(carContext.resources, Bitmap.createScaledBitmap(
                                        (carIcon as BitmapDrawable).bitmap,
                                        32,
                                        32,
                                        true
                                    ))
                                    this.dashIcon = bitmap
                                }
                                this.dashIcon?.let { bitmapDrawable ->
                                    bitmapDrawable.bitmap?.let { bitmap ->
                                        val paint = Paint().apply {
                                            isAntiAlias = true
                                        }
                                        canvas.drawBitmap(
                                            bitmap,
                                            rect.left + (8 * density),
                                            rect.centerY() - cornerRadius,
                                            paint
                                        )
                                    }
                                }

                                // Text drawing with density considerations
                                val availableWidth = rect.width() - (60 * density)
                                val infoText = carContext.getString(R.string.dash_notifications_on_device)

                                val textPaint = TextPaint().apply {
                                    isFakeBoldText = true
                                    color = Color.WHITE
                                    // The text size reuses the 16 dp corner radius.
                                    this.textSize = cornerRadius
                                }

                                CanvasTextRenderer.drawMultiLineText(
                                    canvas = canvas,
                                    text = infoText,
                                    textPaint = textPaint,
                                    maxWidth = availableWidth.toInt(),
                                    x = rect.left + (44 * density),
                                    y = rect.top + (12 * density)
                                )
                            }
                        } else {
                            val isRouteActive =
                                RouteServiceImpl.getInstance(carContext).getCurrentRoute() != null
                            // True when an alert was shown within the last 10 seconds. For
                            // example, an alert shown 4 s ago is still counted, and one shown 11 s
                            // ago is not.
                            val showAlert =
                                Instant.ofEpochMilli(latestAlertShown).isAfter(
                                    Instant.ofEpochMilli(System.currentTimeMillis() - 10_000L)
                                )
                            val density = carContext.resources.displayMetrics.density

                            // Calculate Y position based on pixels and density
                            val marginBottom = canvas.height - stableArea.bottom
                            var marginRight = canvas.width - stableArea.right

                            // Widens the right margin for the speed circles, as in dash mode, but
                            // a recent alert also triggers the shift, and no vertical adjustment
                            // is made.
                            if (!drawSpeedOnLeft && (isRouteActive || showAlert)) {
                                if (currentSpeed > 0 && speedLimit == 0) {
                                    marginRight += (60 * density).toInt()
                                }
                                // 60 + 60 = 120dp
                                if (speedLimit > 0) {
                                    marginRight += (60 * 2 * density).toInt()
                                }
                            }

                            // Calculate X and Y positions
                            val xLeft = (canvas.width - stableArea.left - marginRight) / 2 + stableArea.left
                            // The card's reference baseline sits 12 dp below the stable bottom
                            // when there is a gap below it. Otherwise it sits at the stable bottom
                            // itself.
                            val y = stableArea.bottom + if (marginBottom > 0) (12 * density).toInt() else 0

                            val xLeftF = xLeft.toFloat()
                            val yF = y.toFloat()

                            val card = alertOverlay.cardData
                            // Nothing is drawn for alerts until the overlay holds card data.
                            if (card != null) {
                                val config = alertOverlay.styleConfig

                                // Measure text widths using the same paint objects as rendering
                                val hasSubtitle = !card.subtitle.isNullOrEmpty()
                                val subtitleTextPaint = alertOverlay.subtitlePaint

                                // Long titles are measured with an ellipsis, the full title is drawn
                                val titleText = card.title
                                var titleWidth = alertOverlay.titlePaint.measureText(titleText)

                                // Both conditions must hold before the width is re-measured: the
                                // text is wider than maxTextWidth and longer than 25 characters.
                                if (titleWidth > config.maxTextWidth && titleText.length > 25) {
                                    titleWidth = alertOverlay.titlePaint.measureText(
                                        titleText.substring(0, config.maxTextLength) + "..."
                                    )
                                }

                                // Handle long subtitles with ellipsis
                                var subtitleText = card.subtitle ?: ""
                                var subtitleWidth =
                                    subtitleTextPaint.measureText(subtitleText)

                                // Unlike the title, the subtitle text itself is replaced by its
                                // truncated form, so the shortened text is what gets drawn.
                                if (subtitleWidth > config.maxTextWidth && subtitleText.length > 25) {
                                    subtitleText =
                                        subtitleText.substring(0, config.maxTextLength) + "..."
                                    subtitleWidth =
                                        subtitleTextPaint.measureText(subtitleText)
                                }

                                // Calculate width based on text content
                                val contentWidth = max(titleWidth, subtitleWidth)
                                // The card grows by however far the text exceeds baseTextWidth.
                                // For example, with minWidth 200, baseTextWidth 150 and content
                                // 180, cardW is 230, which is then capped at maxWidth.
                                val cardW =
                                    if (contentWidth > config.baseTextWidth) config.minWidth + (contentWidth - config.baseTextWidth) else config.minWidth

                                // Ensure card width is not greater than max width
                                val finalWidth = min(cardW, config.maxWidth)

                                // Center the card horizontally
                                val left = xLeftF - (finalWidth / 2)
                                // The card's bottom edge sits bottomMargin above yF. translationY
                                // then shifts it for the overlay's slide animation.
                                val top = yF - config.height - config.bottomMargin + alertOverlay.translationY
                                val right = left + finalWidth
                                val bottom = top + config.height

                                // Draw card background
                                val alpha =
                                    (alertOverlay.fadeAlpha * 255).toInt()
                                val bgPaint =
                                    alertOverlay.backgroundPaint
                                bgPaint.color =
                                    if (RoadWarningState.isEnabled) config.backgroundColorDark else config.backgroundColor
                                bgPaint.alpha = alpha

                                val progressPaint =
                                    alertOverlay.progressPaint

                                // Animate progress bar one step per frame towards the target
                                if (alertOverlay.progress < card.targetProgress) {
                                    alertOverlay.progress += 1
                                } else if (alertOverlay.progress > card.targetProgress) {
                                    alertOverlay.progress -= 1
                                }
                                // progress is read as a percentage. For example, 40 gives 0.4, so
                                // a 300 px card fills 120 px of bar, minus the insets.
                                val progressPercentage = alertOverlay.progress / 100f

                                canvas.drawRoundRect(left, top, right, bottom, config.cornerRadius, config.cornerRadius, bgPaint)

                                // Calculate progress bar width
                                val progressWidth =
                                    finalWidth * progressPercentage

                                // Clip to rounded rectangle path; the clip stays active for the rest of the frame
                                val cardPath =
                                    alertOverlay.clipPath.apply {
                                        reset()
                                        addRoundRect(
                                            left + config.progressInset,
                                            top + config.progressInset,
                                            right - config.progressInset,
                                            bottom - config.progressInset,
                                            config.cornerRadius,
                                            config.cornerRadius,
                                            Path.Direction.CW
                                        )
                                        close()
                                    }
                                canvas.clipPath(cardPath)

                                // Draw progress bar
                                progressPaint.apply {
                                    color = card.progressColor
                                    // The bar's alpha combines the fade with the style's own
                                    // progressAlpha, so the bar fades in step with the card.
                                    this.alpha = (alertOverlay.fadeAlpha * config.progressAlpha).toInt()
                                }
                                canvas.drawRect(
                                    left + config.progressInset,
                                    top + config.progressInset,
                                    left + progressWidth - config.progressInset,
                                    bottom - config.progressInset,
                                    progressPaint
                                )

                                // Draw icon
                                val iconPaint =
                                    alertOverlay.iconPaint.apply {
                                        this.alpha = alpha
                                    }

                                val hasCount =
                                    card.showCount
                                val count = card.count
                                val iconLeft = left + config.iconMarginStart
                                val tempIconTop = top + config.iconMarginTop

                                // When the card shows a count, a circle with the count replaces
                                // the icon, using the same position and iconSize.
                                if (hasCount && count != null) {
                                    // Draw icon background
                                    val iconRadius = (config.iconSize / 2).toFloat()
                                    val iconCenterX = iconLeft + iconRadius
                                    val iconCenterY = tempIconTop + iconRadius

                                    canvas.drawCircle(
                                        iconCenterX,
                                        iconCenterY,
                                        iconRadius,
                                        alertOverlay.countBackgroundPaint
                                    )

                                    // Draw icon border
                                    canvas.drawCircle(
                                        iconCenterX,
                                        iconCenterY,
                                        iconRadius,
                                        alertOverlay.countBorderPaint
                                    )

                                    // Draw count text
                                    val countTextPaint =
                                        alertOverlay.countTextPaint.apply {
                                            this.textSize =
                                                if (count <= 99) config.countTextSize else config.countTextSizeSmall
                                        }

                                    // Center text vertically
                                    val textY =
                                        iconCenterY - (countTextPaint.descent() + countTextPaint.ascent()) / 2

                                    canvas.drawText(
                                        count.toString(),
                                        iconCenterX,
                                        textY,
                                        countTextPaint
                                    )
                                } else {
                                    // Draw regular icon
                                    card.icon?.let { icon ->
                                        canvas.drawBitmap(icon, iconLeft, tempIconTop, iconPaint)
                                    }
                                }

                                // Draw title - vertically aligned within the card
                                val text =
                                    alertOverlay.titlePaint.apply {
                                        color = card.titleColor
                                        this.alpha = alpha
                                    }

                                val textHeight =
                                    text.fontMetrics.let { ceil(it.descent - it.ascent).toInt() }

                                // Calculate positions for title and subtitle
                                val locationTopMargin = config.textMarginTop
                                // With a subtitle, the title sits one line height plus the top
                                // margin below the card top. Without one, it is centred
                                // vertically, minus the margin and titleCenterOffset.
                                val finalYTitle: Float = if (hasSubtitle) {
                                    top + textHeight + locationTopMargin
                                } else {
                                    top + (config.height / 2) + (textHeight / 2) - locationTopMargin - config.titleCenterOffset
                                }

                                // Position text to the right of the icon with proper padding
                                val textX = left + config.iconMarginStart + config.iconSize + config.textMarginStart

                                // Draw title
                                canvas.drawText(titleText, textX, finalYTitle, text)

                                // Draw subtitle if present
                                if (hasSubtitle) {
                                    val subtitle =
                                        subtitleTextPaint.apply {
                                            color = card.subtitleColor
                                            this.alpha = alpha
                                        }

                                    val subtitleTextHeight =
                                        subtitle.fontMetrics.let { ceil(it.descent - it.ascent).toInt() }
                                    // The subtitle baseline is measured from the card top, using
                                    // its own margins and line height, not from the title
                                    // position.
                                    val finalYSubtitle = top + config.subtitleTopMargin + config.lineSpacing + subtitleTextHeight + locationTopMargin

                                    // Draw subtitle
                                    canvas.drawText(
                                        subtitleText,
                                        textX,
                                        finalYSubtitle,
                                        subtitle
                                    )
                                }
                            }
                        }
                    }

                    // Debug Overlay
                    if (FeatureFlags.enableMapDebugText) {
                        debugPaint.color = Color.BLACK
                        debugPaint.style = Paint.Style.FILL

                        val density = carContext.resources.displayMetrics.density
                        val xPos = 15 * density
                        val lineHeight = 22 * density  // Line spacing that scales with density

                        canvas.apply {
                            // Format debug text with values
                            var debugText = "canvas: width=${canvas.width}, height=${canvas.height}\n"
                            debugText += "lastKnownVisibleArea: left=${visibleArea.left}, top=${visibleArea.top}, right=${visibleArea.right}, bottom=${visibleArea.bottom}\n"
                            debugText += "lastKnownStableArea: left=${stableArea.left}, top=${stableArea.top}, right=${stableArea.right}, bottom=${stableArea.bottom}\n"
                            debugText += "isDarkMode: $isDarkMode\n"
                            debugText += "isRouteActive: ${RouteServiceImpl.getInstance(carContext).getCurrentRoute() != null}\n"
                            // Repeats the drawSpeedOnLeft formula used above, so the printed value
                            // matches the layout choice.
                            debugText += "drawSpeedOnLeft: ${visibleArea.right.toFloat() / canvas.width.toFloat() < 0.75}\n"

                            // Split into lines
                            val lines = debugText.split("\n")

                            // Each line's baseline is one line height lower than the previous, and
                            // the first one is one line height from the top. The text ends with a
                            // newline, so the split produces a final empty line.
                            lines.forEachIndexed { index, line ->
                                val y = (index + 1) * lineHeight
                                canvas.drawText(line, xPos, y, debugPaint)
                            }

                            debugPaint.style = Paint.Style.STROKE
                            debugPaint.strokeWidth = 3f
                            debugPaint.color = Color.BLUE

                            val stableAreaWidth = stableArea.right - stableArea.left
                            val stableAreaHeight = stableArea.bottom - stableArea.top

                            // The stable area is outlined in blue with a 3 px stroke. The visible
                            // area is outlined in red with a 1 px stroke below.
                            drawRect(
                                stableArea.left.toFloat(),
                                stableArea.top.toFloat(),
                                stableArea.left + stableAreaWidth.toFloat(),
                                stableArea.top + stableAreaHeight.toFloat(),
                                debugPaint
                            )

                            debugPaint.strokeWidth = 1f
                            debugPaint.color = Color.RED

                            val widthVisibleArea = visibleArea.right - visibleArea.left
                            val heightVisibleArea = visibleArea.bottom - visibleArea.top

                            drawRect(
                                visibleArea.left.toFloat(),
                                visibleArea.top.toFloat(),
                                visibleArea.left + widthVisibleArea.toFloat(),
                                visibleArea.top + heightVisibleArea.toFloat(),
                                debugPaint
                            )
                        }
                    }
                    surface.unlockCanvasAndPost(canvas)
                }
            }
        }
        // Subtracts the frame's drawing time from the interval. For example, a 12 ms frame
        // schedules the next one 21 ms later, and a 40 ms frame schedules it immediately.
        val loadTime = SystemClock.elapsedRealtime() - startTime
        val delayUntilNextFrame = max(FRAME_INTERVAL_MS - loadTime, 0L)

        mainHandler.postDelayed({ draw() }, delayUntilNextFrame)
    }

    override fun onClick(x: Float, y: Float) {
        super.onClick(x, y)

        // A position of -1, left there by draw, means no button. The tap must fall strictly inside
        // the square. For example, at density 2, with the button at (1000, 400), a tap at (1050,
        // 450) hits and a tap at (1000, 450) misses.
        if (buttonLeft > 0 && buttonTop > 0) {
            val scaledSize = buttonSize * carContext.resources.displayMetrics.density
            if (x > buttonLeft && x < buttonLeft + scaledSize && y > buttonTop && y < buttonTop + scaledSize) {
                parkingTapListener.invoke(myParkingZones, parkingSession)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Refreshes the access flag before the first frame, so draw knows which screen to paint.
        isCarAppAccessible =
            FeatureAccessChecker().isAccessGranted(carContext)

        try {
            // If the host won't accept the callback, onCreate returns early. No subscriptions are
            // made, so the speed, dark mode, parking and dash state stay at their defaults.
            carContext.getCarService(AppManager::class.java).setSurfaceCallback(this@CarMapLibreMapRenderer)
        } catch (e: Exception) {
            AppLogger.reportException("[CarMapRenderer] Couldn't set surface callback!", e)
            return
        }

        subscriptions.addSubscription(
            primaryLocation.subscribe { location ->
                scope.launch {
                    // The speed comes from DistanceFormats' currentSpeed extension. It is
                    // truncated to an Int and clamped at 0, so a negative reading shows as 0.
                    currentSpeed = max(0, with(DistanceFormats) { location.currentSpeed() }.toInt())
                }
            }
        )

        subscriptions.addSubscription(
            NightmodeBus.busNightmodeActive.subscribe {
                isDarkMode = it
            })

        // Seeds the dark flag from RoadWarningState.isEnabled until the night-mode bus delivers a
        // value.
        isDarkMode = RoadWarningState.isEnabled

        //start reports ahead
        reportsAheadView.start()
        // These two subscriptions belong to the overlay's own group: alerted reports fill its
        // card, and locations drive its updates. onDestroy releases them separately.
        alertOverlay.subscriptions.addSubscription(
            AppNotificationBus.BusAlertedReports.subscribe {
                alertOverlay.resolveFirstReport(it)
            }
        )
        alertOverlay.subscriptions.addSubscription(
            lastLocation.subscribe {
                alertOverlay.onLocation(it)
            }
        )
        // Collects the dash visibility on IO. When the notice shows, 64 dp of bottom inset is
        // added, and the padding update switches to Main.
        scope.launch {
            DashNotificationVisibilityTask.getInstance(carContext).shouldShowWarnings
                .collect { shouldShow ->
                    isInDashMode = shouldShow
                    extraBottomInset =
                        if (shouldShow) (64 * carContext.resources.displayMetrics.density).toInt() else 0
                    withContext(Dispatchers.Main) {
                        updateMapPadding()
                    }
                }
        }

        // Any parking update re-reads the payment and plate state that the parking button depends
        // on.
        subscriptions.addSubscription(
            bus4411Update.subscribe {
                refreshParkingState()
            },
        )

        subscriptions.addSubscription(
            DriveStateBus.busDriveStateChanged.subscribe {
                driveState = it
            }
        )

        // Reads the parking state once at start, so the button can appear before any bus event
        // arrives.
        refreshParkingState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops the bus callbacks first, then drops the surface, so updateMapPadding and draw have
        // nothing to render to.
        subscriptions.unsubscribeAll()
        surfaceContainer = null
        // Clear any pending handler callbacks
        mainHandler.removeCallbacksAndMessages(null)
        try {
            carContext.getCarService(AppManager::class.java).setSurfaceCallback(null)
        } catch (e: Exception) {
            AppLogger.logError("[CarMapRenderer] Exception removing surface callback: $e")
        }
        reportsAheadView.stop()
        alertOverlay.subscriptions.unsubscribeAll()
        // Resets the overlay's fade and slide values so a later session starts with the card fully
        // visible and in place.
        alertOverlay.fadeAlpha = 1.0f
        alertOverlay.translationY = 0.0f
        // Cancels the dash collector and any pending speed writes. This scope cannot be used again
        // afterwards.
        scope.cancel()
    }

    /**
     * Scale the map when the user pinches to zoom.
     */
    override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
        val container = mapHolder

        when (scaleFactor) {
            // The host reports ±2.0 for a discrete zoom step. These values trigger an animated
            // zoom in or out around the focus point instead of the damped path.
            2.0f -> container.animateZoom(PointF(focusX, focusY), true)
            -2.0f -> container.animateZoom(PointF(focusX, focusY), false)
            else -> {
                val currentZoom = container.mapLibreMap?.cameraPosition?.zoom
                // Apply a damping factor to reduce sensitivity
                val damping = 0.65f
                // Turns the scale into zoom levels. For example, 1.1 gives ln 1.1 / ln(π/2) × 0.65
                // ≈ 0.0953 / 0.4516 × 0.65 ≈ 0.137 levels. Factors below 1 give a negative value,
                // which zooms out.
                val dampedScaleFactor = ln(scaleFactor.toDouble()) / ln(Math.PI / 2) * damping
                // The camera moves only when a camera position exists, meaning the map has loaded.
                dampedScaleFactor.let { factor ->
                    currentZoom?.let { zoom ->
                        container.mapLibreMap?.moveCamera(
                            CameraUpdateFactory.zoomBy(
                            factor,
                            Point(focusX.toInt(), focusY.toInt()))
                        )
                    }
                }
            }
        }
    }

    /**
     * Scroll the map when the user uses a gesture to scroll.
     *
     * Scrolling is done by simulating touch motions; the touch is released 200 ms after
     * the last scroll event.
     */
    @Synchronized
    override fun onScroll(distanceX: Float, distanceY: Float) {
        // Calls to this method are serialised on the instance monitor. Without a map view, the
        // scroll is dropped.
        val mapView = mapHolder.mapView ?: return

        val anchor = touchAnchor
        touchAnchor =
            if (anchor == null) {
                // Start scrolling from the center of the map
                val anchor = PointF(mapView.measuredWidth / 2f, mapView.measuredHeight / 2f)
                // The first scroll of a gesture presses a synthetic finger at the view centre. The
                // returned anchor becomes touchAnchor.
                mapView.onTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        anchor.x,
                        anchor.y,
                        0
                    )
                )
                anchor
            } else {
                // Each later scroll moves the finger against the scroll distance, starting from
                // the last position. For example, (640, 360) with distances (10, -5) becomes (630,
                // 365).
                PointF(anchor.x - distanceX, anchor.y - distanceY)
                    .also {
                        mapView.onTouchEvent(
                            MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_MOVE,
                                it.x,
                                it.y,
                                0
                            )
                        )
                    }
            }

        // Each scroll restarts the 200 ms timer, so the finger lifts only after scrolling pauses.
        scrollJob?.cancel()
        scrollJob =
            launchOn(Dispatchers.Main) {
                delay(200)
                // Lifts the finger at its last position and clears the anchor, so the next scroll
                // starts a new gesture from the centre.
                touchAnchor?.let {
                    mapHolder.mapView?.onTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            it.x,
                            it.y,
                            0
                        )
                    )
                }
                touchAnchor = null
            }

        launchOn(Dispatchers.Main) {
            // Every scroll switches the map controller out of following, which keeps it from
            // pulling the camera back while the user pans.
            mapHolder.renderer?.freeLook()
        }
    }

    /**
     * Fling gestures have no effect; panning only comes from onScroll.
     */
    override fun onFling(velocityX: Float, velocityY: Float) {
    }

    override fun onStableAreaChanged(stableArea: Rect) {
        // Access is re-checked on every stable-area callback, even when the area is unchanged.
        // This lets a granted entitlement replace the prompt screen on the next frame.
        isCarAppAccessible =
            FeatureAccessChecker().isAccessGranted(carContext)

        // Rect equality compares the four coordinates, so repeated callbacks with the same area
        // are ignored.
        if (stableArea != this.stableArea) {
            AppLogger.log("onStableAreaChanged left(${stableArea.left}) top(${stableArea.top}) right(${stableArea.right}) bottom(${stableArea.bottom})")

            // Listeners are told only when the left edge moves. Changes to the other edges update
            // the padding silently.
            if (this.stableArea.left != stableArea.left) {
                BusCarMapEvent.carMapEventBus.publish(BusCarMapEvent.CarMapEvent.MAP_PADDING_CHANGED)
            }
            this.stableArea = stableArea
            updateMapPadding()

        }
    }

    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        this.surfaceContainer = surfaceContainer


        val currentSurfaceWidth = surfaceContainer.width
        val currentSurfaceHeight = surfaceContainer.height

        // Only update parameters if surface dimensions changed
        val hasUpdatedValues = mapHolder.widthOverride == currentSurfaceWidth && mapHolder.heightOverride == currentSurfaceHeight

        if (!hasUpdatedValues) {
            // Update width and height from surface container
            mapHolder.widthOverride = currentSurfaceWidth
            mapHolder.heightOverride = currentSurfaceHeight

            val mMapView = mapHolder.mapView
            if (mMapView != null) {
                // Resizes the map view's window to the surface size, so the TextureView bitmap
                // copied in draw matches the surface pixels.
                val params = WindowManager.LayoutParams(
                    mapHolder.widthOverride ?: WindowManager.LayoutParams.MATCH_PARENT,
                    mapHolder.heightOverride ?: WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    PixelFormat.RGBX_8888
                )

                // Update the view layout with new dimensions
                carContext.getWindowManager().updateViewLayout(mMapView, params)
            }
        }

        launchOn(Dispatchers.Main) {

            // Cancel any previous draw operations
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.post {
                draw()
            }


        }
    }

    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        // Clearing the container makes any frame still running skip drawing, and removing the
        // callbacks stops the loop until a surface returns.
        this.surfaceContainer = null
        // Clear any pending delayed operations
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onVisibleAreaChanged(visibleArea: Rect) {
        // Rect equality filters out repeated callbacks with the same area.
        if (visibleArea != this.visibleArea) {
            AppLogger.log("onVisibleAreaChanged left(${visibleArea.left}) top(${visibleArea.top}) right(${visibleArea.right}) bottom(${visibleArea.bottom})")

            this.visibleArea = visibleArea

        }
    }

    /** The map padding refresh under the name the speed-limit update calls (app.dash.callbacks.EventHandlerLambda kind 3). */
    fun updateInsets() = updateMapPadding()

    fun updateMapPadding() {
        // Padding is computed only while a surface exists, because the right and bottom insets are
        // measured against its size.
        surfaceContainer?.let { surfaceContainer ->
            val left = stableArea.left
            val right = surfaceContainer.width - stableArea.right
            val bottom =
                surfaceContainer.height - stableArea.bottom + extraBottomInset

            // A positive bottom inset gets 16 dp more. For example, on a 1280×720 surface with
            // stable bottom 680, the inset is 40 px, so the offset is 40 plus 16 dp. A bottom of 0
            // or less is passed through unchanged.
            val offset = if (bottom > 0) bottom + 16.dpToPxInt else bottom

            // In dash mode, the top is negative by half the extra inset, so the map's focus shifts
            // down less than the full extra inset. For example, a 128 px extra inset gives -64.
            val top =
                if (extraBottomInset > 0)
                    -(extraBottomInset / 2)
                else
                    16.dpToPxInt

            val newInsets = arrayOf(left, top, right, offset)

            // Only update if insets actually changed
            if (!newInsets.contentEquals(lastInsets)) {
                // lastInsets changes only after the map controller accepts the padding. Without a
                // controller, the next call tries again.
                mapHolder.renderer?.let { map ->
                    map.setPadding(newInsets)
                    lastInsets = newInsets
                }
            }
        }
    }

    fun refreshParkingState() {
        val parkingRepository = ParkingRepository.getInstance(carContext)

        // Both flags are read synchronously here. draw picks them up on the next frame.
        hasCreditCard = parkingRepository.hasCustomerPaymentMethod()
        hasLicensePlate =
            ParkingSharedPrefUtil.PARKING_LICENSE_PLATES.get(carContext, "").isNotNullOrEmpty()
    }

    /**
     * Shows the given location on the map, or clears it when [location] is null.
     */
    fun updateMapLocation(location: LatLng?) {

        mapHolder.apply {
            // A null location removes the pin and the trace and lets the parking button appear
            // again. A location puts a pin and a one-point trace there and hides the button.
            if (location == null) {
                updateParkingPin(null)
                renderer?.setTrace(emptyList())
                hasRouteLocation = false
            } else {
                updateParkingPin(location)
                renderer?.setTrace(listOf(location))
                hasRouteLocation = true
            }
        }
    }

    /** Stops following the driver and centres the map on [latLng] (a parking lot being offered). */
    fun moveCameraTo(latLng: LatLng) {
        mapHolder.renderer?.freeLook()
        // moveCamera jumps to the position without animation and keeps the current zoom.
        mapHolder.mapLibreMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /** Follows the driver again after [moveCameraTo]. */
    fun resetFocus() {
        mapHolder.renderer?.followUser()
    }

    companion object {
        // ~30 fps
        private const val FRAME_INTERVAL_MS = 33L
    }

}
