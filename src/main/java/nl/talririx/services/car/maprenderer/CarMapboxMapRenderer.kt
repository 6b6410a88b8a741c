/*
 * Draws a map onto an Android Auto car surface by copying the bitmap of the map view's first child
 * TextureView into a locked surface canvas about every frameIntervalMillis. It then layers a speed
 * and speed-limit badge, or a logo when both are zero, and an optional reports-ahead panel on top.
 * The car host drives it through SurfaceCallback: surface and area callbacks record geometry that
 * the frame loop reads, and scroll and scale callbacks are replayed on the map view as synthetic
 * touch events. Lifecycle onCreate registers the surface callback and the speed and night-mode
 * subscriptions. Clearing the main-thread handler in onDestroy or onSurfaceDestroyed ends the
 * self-reposting frame loop.
 */
package nl.talririx.services.car.maprenderer

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.core.graphics.scale
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import config.CarDisplayConfig
import crashlytics.CrashlyticsLogger as CrashReporter
import features.FeatureToggleCar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mapcontrol.MapController
import app.eventbus.SubscriptionGroup as c_2
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import org.slf4j.Logger
import realtime.ReportsSubscriber
import car.maprenderer.MapRenderer
import reports.ReportsAheadCarView
import session.CarSessionStore
import settings.AppSettings
import speed.SpeedUtils
import alerts.AlertUtils
import darkmode.DarkModeUtils
import util.DimensionUtils
import kotlin.math.max

/**
 * Renderer bound to one car context and lifecycle; geometry, speed, limit and mode fields are
 * written by callbacks and read by every drawFrame call on the main looper.
 */
@SuppressLint("WrongThread")
internal class CarMapboxMapRenderer(private val carContext: CarContext, lifecycle: Lifecycle) : SurfaceCallback, MapRenderer, DefaultLifecycleObserver {

    // Render State
    private var surfaceContainer: SurfaceContainer? = null
    /**
     * Owns the map view and controller; every gesture, layout change and frame goes through it,
     * and because its view and controller may be null, each caller checks before use.
     */
    private val mapContainer = CarMapboxMapContainer(carContext, lifecycle)

    /**
     * Latest speed as a whole number of km/h, never negative because the realtime subscription
     * clamps it with max(0, ...); zero together with a zero speedLimit makes drawFrame show the
     * logo instead of the badges.
     */
    private var speedKmh: Int = 0
    private val circlePaint = android.graphics.Paint().apply { isAntiAlias = true }
    private val textPaint = android.graphics.Paint().apply { isAntiAlias = true }

    public override fun getMapController(): MapController? =
        mapContainer.mapController

    private val reportsAheadView = ReportsAheadCarView(carContext) { }

    private val featureGate = FeatureToggleCar()

    private var nightMode = false
    private var lastScrollPoint: PointF? = null
    /**
     * Scope whose pending job lifts the simulated scroll finger; each onScroll call cancels and
     * replaces it.
     */
    private var scrollJob: CoroutineScope? = null
    /**
     * True when onVisibleAreaChanged narrowed the map to the visible area's width; drawFrame then
     * puts the speed badge at the left edge and stacks the limit badge above it instead of beside
     * it.
     */
    private var isOnLeftSide = false

    /** Main Looper Handler */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Area rectangles written by the host callbacks and read by every frame; fullVisibleArea
     * follows visibleArea only while the session has no current search location, so the logo keeps
     * its bottom position during a search.
     */
    var stableArea = Rect()
    var visibleArea = Rect()
    var fullVisibleArea = Rect()

    private val subscriptions: c_2 = c_2()

    /**
     * Observing from construction means onCreate runs once the lifecycle reaches CREATED, without
     * the caller wiring it.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        try {
            // Without the AppManager callback the host never delivers a surface, so a failure here
            // is logged and onCreate returns early, skipping the subscriptions and
            // reportsAheadView.start.
            val appManager = carContext.getCarService(AppManager::class.java)!!

            appManager.setSurfaceCallback(this)
        } catch (e: Exception) {
            // Each logging attempt has its own try, so a failing logger or crash reporter neither
            // stops the other nor escapes onCreate.
            val logger: Logger? = DimensionUtils.getLogger()
            try {
                logger?.error("[CarMapRenderer] Couldn't set surface callback!", e)
                DimensionUtils.printToConsole("[CarMapRenderer] Couldn't set surface callback!")
            } catch (ignored: StackOverflowError) {
            }
            try {
                CrashReporter.getInstance().log("[CarMapRenderer] Couldn't set surface callback!")
            } catch (ignored: IllegalStateException) {
                DimensionUtils.printToConsole("Exception logging to firebase crashlytics")
            }
            return
        }

        val realtimeDataSubscription = ReportsSubscriber.getBusRealTime().subscribe { location ->
            AlertUtils.launchOnMain {
                // The write is moved to main, where drawFrame reads speedKmh, and the value is
                // clamped so a negative speed is shown as 0.
                speedKmh = max(0, SpeedUtils.speedKmh(location).toInt())
            }
        }

        subscriptions.a(realtimeDataSubscription)

        val nightmodeSubscription = NightmodeBus.getBusNightmodeActive().subscribe {
            nightMode = it
        }
        subscriptions.a(nightmodeSubscription)

        // Reads the current mode after subscribing, so the first frames use the right colours even
        // before the bus emits.
        nightMode = DarkModeUtils.isNightMode()

        reportsAheadView.start()
    }

    override fun onStart(owner: LifecycleOwner) {
        // No-op
    }

    override fun onResume(owner: LifecycleOwner) {
        // No-op
    }

    override fun onPause(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStop(owner: LifecycleOwner) {
        // No-op
    }

    /**
     * Undoes onCreate: the subscriptions are released, the surface reference is dropped and every
     * pending drawFrame post is removed, which ends the frame loop.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        subscriptions.c()
        // Drop surface and stop rendering loop
        surfaceContainer = null

        mainHandler.removeCallbacksAndMessages(null)

        try {
            val appManager = carContext.getCarService(AppManager::class.java)!!
            // Clearing the callback keeps the host from calling into this destroyed renderer; a
            // failure is only logged so the rest of teardown still runs.
            appManager.setSurfaceCallback(null)
        } catch (e: Exception) {
            logging2.AppLogger.warn("[CarMapRenderer] Exception removing surface callback: $e")
        }

        // Resets reportsAheadView by hand, cancelling its coroutine scope and nulling it so no job
        // of the view outlives the renderer.
        reportsAheadView.itemCount = 0
        reportsAheadView.scope?.cancel()
        reportsAheadView.scope = null
        reportsAheadView.subscriptions.c()
    }

    /**
     * Stores the surface first so drawFrame's null check passes, and sizes the map layout to the
     * full surface before onVisibleAreaChanged may narrow it.
     */
    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        this.surfaceContainer = surfaceContainer
        // ensure container and Mapbox layout match the new surface size
        mapContainer.updateLayoutSize(surfaceContainer.width, surfaceContainer.height)
        // Removing pending callbacks before posting keeps a single frame loop alive when the
        // surface is recreated, since each drawFrame reposts itself.
        AlertUtils.launchOnMain {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.post { drawFrame() }
        }
    }

    /**
     * The equality check skips repeated reports of the same rectangle, so the layout update and
     * the log line happen only on real changes.
     */
    override fun onVisibleAreaChanged(visibleArea: Rect) {
        if (visibleArea != this.visibleArea) {
            DimensionUtils.log("onVisibleAreaChanged left(${visibleArea.left}) top(${visibleArea.top}) right(${visibleArea.right}) bottom(${visibleArea.bottom})")
            this.visibleArea = visibleArea
            if (CarSessionStore.getInstance(carContext).currentSearchLocation == null) {
                this.fullVisibleArea = visibleArea
            }

            // Without a surface there is no width to compare against; the area is still stored for
            // later frames.
            val surfaceContainer = this.surfaceContainer ?: return

            // the map only fills the visible area when there is enough space on the right side,
            // otherwise it uses the full width
            val minVisibleWidth = 1 * carContext.getResources().getDisplayMetrics().density * 160f

            val mapController = mapContainer.mapController

            // Keeps the map to the visible area only when the strip to its right is wider than 160
            // dp. Example at density 2: surface width 1920 and visibleArea.right 1500 leave 420
            // px, above 320 px, so the layout becomes 1500 wide and left-handed; with right at
            // 1700 only 220 px remain and the full 1920 is used.
            var targetWidth = if ((surfaceContainer.width - visibleArea.right) > minVisibleWidth) {
                // use visible area
                mapController?.let { it.layoutOptions.preferLeftHand = true }
                isOnLeftSide = true
                visibleArea.right
            } else {
                // use full width
                mapController?.let { it.layoutOptions.preferLeftHand = false }
                isOnLeftSide = false
                surfaceContainer.width
            }

            // The height always stays the surface height; only the width follows the chosen case.
            mapContainer.updateLayoutSize(targetWidth, surfaceContainer.height)
        }
    }

    override fun onStableAreaChanged(stableArea: Rect) {
        if (stableArea != this.stableArea) {
            DimensionUtils.log("onStableAreaChanged left(${stableArea.left}) top(${stableArea.top}) right(${stableArea.right}) bottom(${stableArea.bottom})")

            // update padding on mapController
            val mapController = mapContainer.mapController
            // Only the left inset becomes map padding; the other three sides are set to zero
            // whatever stableArea holds.
            mapController?.padding = arrayOf(stableArea.left, 0, 0, 0)

            // Compares against the old value before it is replaced below, so MAP_PADDING_CHANGED
            // is emitted only when the left inset really moved.
            if (this.stableArea.left != stableArea.left) {
                BusCarMapEvent.carMapEventBus.onNext(BusCarMapEvent.CarMapEvent.MAP_PADDING_CHANGED)
            }

            this.stableArea = stableArea
        }
    }

    /**
     * Stops the frame loop by dropping every pending drawFrame post; a later onSurfaceAvailable
     * restarts it.
     */
    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        this.surfaceContainer = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Read by each frame; when false, only the map bitmap is drawn, without badges, logo or
     * reports panel.
     */
    override fun setOverlayEnabled(enabled: Boolean) {
        overlayEnabled = enabled
    }

    override fun onSurfaceRedraw() {
    }

    private var overlayEnabled = true

    override fun onFling() {}

    /**
     * Replays the host's scale as a synthetic two-finger pinch on the map view, so the map's own
     * gesture handling does the zooming.
     */
    override fun onScale(focusX: Float, focusY: Float, scale: Float) {
        val mapView = mapContainer.mapView ?: return
        // A value of -1 for either focus coordinate means the centre of the measured map view.
        val fX = if (focusX == -1f) (mapView.measuredWidth / 2f) else focusX
        val fY = if (focusY == -1f) (mapView.measuredHeight / 2f) else focusY

        val now = System.currentTimeMillis()
        val baseSpread = 100f
        val finish = scale

        // The fingers start 100 px either side of the focus and end 100 × scale px either side;
        // e.g. scale 2 moves them from 200 px apart to 400 px apart, and scale 0.5 brings them to
        // 100 px apart.
        val spread = baseSpread * finish

        // the two fingers start at the base spread and move to the base spread times the scale
        var p0 = PointF(fX - baseSpread, fY)
        var p1 = PointF(fX + baseSpread, fY)

        var end0 = PointF(fX - spread, fY)
        var end1 = PointF(fX + spread, fY)

        val p0Orig = p0
        val p1Orig = p1

        var x0 = p0.x
        var y0 = p0.y
        var x1 = p1.x
        var y1 = p1.y

        // Pointer ids 0 and 1 match the pointer indices used in the action masks below.
        val props = Array(2) {
            MotionEvent.PointerProperties().apply {
                id = it
                toolType = MotionEvent.TOOL_TYPE_FINGER
            }
        }

        // Reads x0, y0, x1 and y1 when called, not when declared, so each event carries the
        // positions as they stand at that step.
        fun createMotionEvent(downtime: Long, eventTime: Long, action: Int, pointerCount: Int): MotionEvent {
            val coords = Array(2) { i ->
                MotionEvent.PointerCoords().apply {
                    if (i == 0) {
                        x = x0
                        y = y0
                    } else {
                        x = x1
                        y = y1
                    }
                    pressure = 1f
                    size = 1f
                }
            }

            return MotionEvent.obtain(
                downtime,
                eventTime,
                action,
                pointerCount,
                props,
                coords,
                0,
                0,
                1f,
                1f,
                0,
                0,
                0,
                0,
            )
        }

        val downtime = now
        var eventTime = downtime

        // The first pointer goes down alone and pointer index 1 joins it, giving the map view a
        // normal two-finger start.
        mapView.onTouchEvent(createMotionEvent(downtime, eventTime, MotionEvent.ACTION_DOWN, 1))
        mapView.onTouchEvent(createMotionEvent(downtime, eventTime, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2))

        val steps = 25
        // Each of the 25 steps moves a finger by |baseSpread - spread|/25. With scale 0.5 that is 2 px per step,
        // spread over 250 ms of event time.
        val dX0 = (end0.x - p0Orig.x) / steps
        val dY0 = (end0.y - p0Orig.y) / steps
        val dX1 = (end1.x - p1Orig.x) / steps
        val dY1 = (end1.y - p1Orig.y) / steps

        // Each move advances event time by 10 ms and both fingers by one step, so the pinch spans
        // 250 ms of event time.
        repeat(steps) {
            eventTime += 10
            x0 += dX0
            y0 += dY0
            x1 += dX1
            y1 += dY1

            mapView.onTouchEvent(createMotionEvent(downtime, eventTime, MotionEvent.ACTION_MOVE, 2))
        }

        // Snaps to the exact end points so float rounding in the repeated additions cannot leave
        // the fingers short of the target spread.
        x0 = end0.x
        y0 = end0.y
        x1 = end1.x
        y1 = end1.y

        // Pointer 1 lifts first and pointer 0 last, each 10 ms later, closing the gesture.
        eventTime += 10
        mapView.onTouchEvent(
            createMotionEvent(downtime, eventTime, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2),
        )

        eventTime += 10
        mapView.onTouchEvent(createMotionEvent(downtime, eventTime, MotionEvent.ACTION_UP, 1))
    }

    /**
     * Calls are serialized on this instance; the lift-up job runs on the main dispatcher and also
     * writes lastScrollPoint.
     */
    @Synchronized
    override fun onScroll(f1: Float, f2: Float) {
        val mapView = mapContainer.mapView ?: return
        // Map pan via touch events, simulating a drag across the map

        fun createTouchEvent(action: Int, x: Float, y: Float): MotionEvent =
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

        // The first scroll of a drag only presses at the view centre and ignores its deltas. Later
        // calls subtract the deltas, e.g. (400, 300) with f1 = 20 and f2 = -10 becomes (380, 310).
        if (lastScrollPoint == null) {
            val currentX = mapView.measuredWidth / 2f
            val currentY = mapView.measuredHeight / 2f
            val currentPoint = PointF(currentX, currentY)
            mapView.onTouchEvent(createTouchEvent(MotionEvent.ACTION_DOWN, currentPoint.x, currentPoint.y))
            lastScrollPoint = currentPoint
        } else {
            val newPoint = PointF(lastScrollPoint!!.x - f1, lastScrollPoint!!.y - f2)
            mapView.onTouchEvent(createTouchEvent(MotionEvent.ACTION_MOVE, newPoint.x, newPoint.y))
            lastScrollPoint = newPoint
        }

        // Cancel previous job if exists
        scrollJob?.cancel()

        // Each call cancels the previous timer and starts a new 200 ms one, so the finger stays
        // down while scroll calls keep arriving and lifts at the last point 200 ms after the final
        // one; clearing lastScrollPoint makes the next call start a new drag at the centre.
        val newJob = CoroutineScope(Dispatchers.Main)
        newJob.launch {
            delay(200)

            // Lift finger up
            lastScrollPoint?.let { lastPoint ->
                mapContainer.mapView?.onTouchEvent(createTouchEvent(MotionEvent.ACTION_UP, lastPoint.x, lastPoint.y))
            }

            lastScrollPoint = null
        }

        scrollJob = newJob

        // notify the map controller that the user moved the map
        AlertUtils.launchOnMain {
            // Notifies the controller on the main thread, after the touch event has been
            // dispatched.
            mapContainer.mapController?.onMapScrolled()
        }
    }

    /**
     * One frame locks a hardware canvas, copies the map bitmap, draws overlays, posts the canvas
     * and then schedules itself again; the loop runs until mainHandler's callbacks are removed.
     */
    private fun drawFrame() {
        val startTime = SystemClock.elapsedRealtime()

        // draw Mapbox's underlying TextureView onto the car surface
        val mapView = mapContainer.mapView

        // Without a map view or surface nothing is drawn, but the next frame is still scheduled,
        // so drawing resumes once both exist.
        if (mapView != null && surfaceContainer != null) {
            surfaceContainer?.surface?.let { surface ->
                val canvas = surface.lockHardwareCanvas()

                // The map's pixels come from the first child only when it is a TextureView;
                // otherwise the canvas is posted without a map bitmap.
                val texture = if (mapView.childCount > 0) mapView.getChildAt(0) else null
                (texture as? TextureView)?.let { tv ->
                    tv.bitmap?.let { bmp ->
                        canvas.drawBitmap(bmp, 0f, 0f, null)
                    }
                }

                if (overlayEnabled) {
                    // Badges show whenever the car moves or a limit is known; the logo branch runs
                    // only when both are zero.
                    if (speedKmh > 0 || speedLimit > 0) {
                        val density = carContext.getResources().getDisplayMetrics().density
                        val radius = 30 * density
                        val margin = 16 * density

                        // --- 3. Bereken de positie van de speed circle ---
                        val leftspd = if (isOnLeftSide) radius + margin else visibleArea.right - radius - margin
                        // Example at density 2: radius 60 px and margin 32 px, so with
                        // visibleArea.bottom at 1000 the badge centre y is 908, and x is 92 on the
                        // left side or visibleArea.right minus 92 otherwise.
                        val cyspd = visibleArea.bottom - radius - margin

                        // A zero limit never counts as speeding; e.g. 57 against 50 is speeding,
                        // 57 against 0 is not.
                        val isSpeeding: Boolean = speedKmh > speedLimit && speedLimit > 0

                        var spdCircleColor: Int
                        var spdNumbersColor: Int
                        // DETERMINE THE COLORS
                        if (nightMode) {
                            spdCircleColor = carContext.getColor(R.color.fm_black)
                            spdNumbersColor = Color.WHITE
                        } else {
                            spdCircleColor = Color.WHITE
                            spdNumbersColor = Color.BLACK
                        }
                        // Captured before the speeding override, so the limit digits keep the
                        // normal colour while the speed digits turn to the warning colour.
                        val spdLimitNumbersColor = spdNumbersColor

                        if (isSpeeding) {
                            spdNumbersColor = carContext.getColor(R.color.warning_color)
                        }

                        // 1. Cirkel tekenen
                        circlePaint.strokeWidth = 4 * carContext.getResources().getDisplayMetrics().density
                        circlePaint.color = spdCircleColor
                        circlePaint.style = android.graphics.Paint.Style.FILL_AND_STROKE
                        canvas.drawCircle(leftspd, cyspd, radius, circlePaint)

                        // 2. Snelheidscijfers in het midden
                        textPaint.color = spdNumbersColor
                        textPaint.style = android.graphics.Paint.Style.FILL
                        textPaint.textAlign = android.graphics.Paint.Align.CENTER
                        textPaint.textSize = 24 * carContext.getResources().getDisplayMetrics().density
                        textPaint.typeface = android.graphics.Typeface.DEFAULT_BOLD

                        val speedText = "$speedKmh"

                        // Positioneer de tekst zodat hij perfect gecentreerd is.
                        // textPaint.descent() en textPaint.ascent() worden gebruikt voor een verticale centrering
                        val textOffset = (textPaint.ascent() + textPaint.descent()) / 2
                        // ascent is negative and descent positive, so the offset is usually
                        // negative and moves the baseline down; e.g. ascent -45 and descent 12
                        // give -16.5, placing the baseline 16.5 px below the centre.
                        canvas.drawText(speedText, leftspd, cyspd - textOffset, textPaint)

                        if (speedLimit > 0) {
                            // de limiet staat links van de snelheid, of erboven als de snelheid links staat
                            val nextleft = if (isOnLeftSide) leftspd else leftspd - radius * 2
                            // On the left side the limit badge sits one diameter above the speed
                            // badge; otherwise it sits one diameter to the left at the same
                            // height, so the two circles touch.
                            val nextLefttop = if (isOnLeftSide) cyspd - radius * 2 else cyspd
                            circlePaint.strokeWidth = 4 * carContext.getResources().getDisplayMetrics().density
                            circlePaint.color = spdCircleColor
                            circlePaint.style = android.graphics.Paint.Style.FILL_AND_STROKE

                            canvas.drawCircle(nextleft, nextLefttop, radius, circlePaint)

                            // Rand in de waarschuwingskleur
                            circlePaint.strokeWidth = 4 * carContext.getResources().getDisplayMetrics().density
                            // A second pass over the same circle draws only its stroke, in the
                            // warning colour, giving the filled badge a coloured ring.
                            circlePaint.color = carContext.getColor(R.color.warning_color)
                            circlePaint.style = android.graphics.Paint.Style.STROKE
                            canvas.drawCircle(nextleft, nextLefttop, radius, circlePaint)

                            // 2. Limietcijfers in het midden
                            textPaint.color = spdLimitNumbersColor
                            textPaint.style = android.graphics.Paint.Style.FILL
                            textPaint.textAlign = android.graphics.Paint.Align.CENTER
                            textPaint.textSize = 24 * carContext.getResources().getDisplayMetrics().density
                            textPaint.typeface = android.graphics.Typeface.DEFAULT_BOLD

                            val speedLimitText = "$speedLimit"

                            // Positioneer de tekst zodat hij perfect gecentreerd is.
                            // textPaint.descent() en textPaint.ascent() worden gebruikt voor een verticale centrering
                            val textOffset2 = (textPaint.ascent() + textPaint.descent()) / 2
                            canvas.drawText(speedLimitText, nextleft, nextLefttop - textOffset2, textPaint)
                        }
                    } else {
                        // Laad de logo Drawable
                        val density = carContext.getResources().getDisplayMetrics().density
                        // 1. BEPAAL DE DOELGROOTTE IN PIXELS
                        // Geef de breedte en hoogte van de logo in Dp op.
                        val logoWidthDp = 190
                        val logoHeightDp = 57
                        // Converteer de Dp-waarden naar pixels voor schaling.
                        val logoWidthPx = (logoWidthDp * density).toInt()
                        val logoHeightPx = (logoHeightDp * density).toInt()
                        val logoDrawable = carContext.getResources().getDrawable(R.drawable.ic_fm_logo_aa2)
                        // Schaal de logo naar de gewenste pixelgrootte
                        val originalBitmap = (logoDrawable as android.graphics.drawable.BitmapDrawable).getBitmap()
                        val scaledBitmap = originalBitmap.scale(logoWidthPx, logoHeightPx)
                        val scaledDrawable = android.graphics.drawable.BitmapDrawable(carContext.getResources(), scaledBitmap)

                        // The logo's right edge meets visibleArea.right and its bottom meets
                        // fullVisibleArea.bottom.
                        val leftLogoPx = if (isOnLeftSide) visibleArea.right - logoWidthPx.toFloat() else visibleArea.right - logoWidthPx.toFloat()
                        val topLogoPx = if (isOnLeftSide) (fullVisibleArea.bottom - logoHeightPx).toFloat() else (fullVisibleArea.bottom - logoHeightPx).toFloat()

                        // 3. TEKEN HET GESCHAALDE LOGO
                        canvas.drawBitmap(scaledDrawable.bitmap, leftLogoPx, topLogoPx, circlePaint)
                    }

                    // The panel needs the car feature toggle, the user setting and the display
                    // config flag all switched on.
                    if (featureGate.isEnabled(carContext) && AppSettings.reportsAhead.get(carContext) && CarDisplayConfig.isReportsAheadActive) {
                        val density = carContext.getResources().getDisplayMetrics().density
                        val margin = carContext.getResources().getDimension(R.dimen.default_margin).toInt()
                        // The top sits one margin below the visible area; on the right side the
                        // height below also loses 60 dp plus 16 dp, the badge diameter and margin,
                        // e.g. 152 px at density 2.
                        val reportsTop = visibleArea.top + margin

                        // The panel stays inside the visible area when the map is narrowed or zoom
                        // buttons are shown; otherwise it is aligned to the canvas's right edge.
                        val reportsAheadRight = if (isOnLeftSide || app.car.callbacks.FeatureFlags.enableMapZoomButtons) {
                            visibleArea.right
                        } else {
                            canvas.width
                        }

                        val reportsWidth = carContext.getResources().getDimension(R.dimen.reports_ahead_view_width).toInt()
                        // leave room for the speed circle below when it is drawn on the right
                        val reportsHeight = if (isOnLeftSide) {
                            visibleArea.bottom - reportsTop - margin
                        } else {
                            (visibleArea.bottom - density * 60f - density * 16f - reportsTop - margin).toInt()
                        }
                        // Right-aligned with one margin of gap; e.g. a right edge at 1500, margin
                        // 32 and width 400 give a left edge of 1068.
                        val reportsLeft = (reportsAheadRight - margin - reportsWidth)

                        reportsAheadView.draw(canvas, reportsWidth, reportsHeight, reportsLeft, reportsTop)
                    }
                }

                // Posting releases the canvas locked above, inside the same block, so each locked
                // canvas is posted once.
                surface.unlockCanvasAndPost(canvas)
            }
        }

        val endTime = SystemClock.elapsedRealtime()
        val renderTime = endTime - startTime

        // Subtracts the render time so frames start about every frameIntervalMillis; e.g. 10 ms of
        // drawing waits 23 ms, while 40 ms waits 0.
        val delayMillis = max(frameIntervalMillis - renderTime, 0L)

        mainHandler.postDelayed(
            {
                drawFrame()
            },
            delayMillis,
        )
    }

    /**
     * Stored for the next frame only; nothing is redrawn at once.
     */
    override fun setSpeedLimit(speedLimit: Int) {
        this.speedLimit = speedLimit
    }

    private var speedLimit: Int = 0
    companion object {
        const val defaultSpeed = 0
        /**
         * Shared by every instance and mutable, so a change alters the frame pacing of all
         * renderers.
         */
        var frameIntervalMillis: Long = 33L // ~30 FPS target
    }
}
