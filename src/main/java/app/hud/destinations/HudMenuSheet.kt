/*
 * Shows a full-height bottom sheet for the HUD. It offers home and work destinations when no route
 * is active, and the route's arrival time and a button that calls onArrived when one is. The
 * constructor inflates and binds the layout, and onCreate configures the outer sheet and a fixed
 * inner layout. updateButtons reads the current route and loads both destinations to set
 * visibility and click handlers. A main-looper handler re-runs updateButtons once, eight seconds
 * after show, onStart or a successful route; stop and dismiss clear that pending run. Picking a
 * destination requests a route from the last cached location.
 */
package app.hud.destinations

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.room.n_2
import androidx.viewbinding.ViewBindings
import app.binding.CoordinatorFormBinding
import app.callbacks2.NoArgActionHandler
import app.core.DisplayUtils
import app.geo.isLandscape
import app.dialogs.ScreenActions
import app.navigation.NavigationManager2 as ActiveRouteManager
import app.navigation5.RouteRequestManager
import route.RouteCallback
import app.route2.TalririxRoute
import routeservice.RouteServiceImpl
import routeservice.RouteServiceImpl as RouteService
import text.Analytics
import app.util.runWhenLaidOut
import app.util.setVisibilityState
import app.util.wrappedContext
import solvotix.dialog.InformationDialog
import logging2.AppLogger
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.views.nightmode.NightmodeRoundedView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.location.cache.LocationCache

/**
 * onArrived is invoked both by the active-route button and after a route request succeeds.
 */
class HudMenuSheet(
    private val activity: Activity,
    @JvmField
    internal val onArrived: () -> Unit,
    private val database: n_2?,
    internal val router: () -> Any?
) : BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Bound to the main looper, so the delayed refresh touches views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    internal val binding: CoordinatorFormBinding
    /**
     * Replaced on every updateButtons call. setLoading reads these fields to decide which
     * destination buttons reappear, and the click handlers read them when clicked.
     */
    @JvmField var homeDestination: Destination? = null
    @JvmField var workDestination: Destination? = null

    /**
     * Binding runs in the constructor so that binding is ready before onCreate and show use it.
     */
    init {
        val viewRoot = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_hud_menu, null, false)
        // Bind all views; remembers the first ID that could not be found
        var missingId = R.id.arrivalTime
        val boundViews = run bind@{
            val titleText = ViewBindings.findChildViewById<TextView>(viewRoot, R.id.arrivalTime) ?: return@bind null
            missingId = R.id.bottomSheetCoordinatorLayout
            val sheetLayout = ViewBindings.findChildViewById<CoordinatorLayout>(viewRoot, R.id.bottomSheetCoordinatorLayout)
                ?: return@bind null
            missingId = R.id.finishButton
            val finishButton = ViewBindings.findChildViewById<NightmodeRoundedView>(viewRoot, R.id.finishButton)
                ?: return@bind null
            missingId = R.id.home
            val homeButton = ViewBindings.findChildViewById<MultiButton>(viewRoot, R.id.home) ?: return@bind null
            missingId = R.id.homeWorkContainer
            val homeWorkContainer = ViewBindings.findChildViewById<ConstraintLayout>(viewRoot, R.id.homeWorkContainer)
                ?: return@bind null
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<ProgressBar>(viewRoot, R.id.loader) ?: return@bind null
            missingId = R.id.menuContainer
            val menuContainer = ViewBindings.findChildViewById<ConstraintLayout>(viewRoot, R.id.menuContainer)
                ?: return@bind null
            missingId = R.id.reportButton
            val reportButton = ViewBindings.findChildViewById<MultiButton>(viewRoot, R.id.reportButton) ?: return@bind null
            // The root is cast rather than looked up, so a root that is not a CoordinatorLayout
            // throws ClassCastException instead of the missing-view error.
            val rootLayout = viewRoot as CoordinatorLayout
            missingId = R.id.routeActiveContainer
            val routeActiveContainer = ViewBindings.findChildViewById<ConstraintLayout>(viewRoot, R.id.routeActiveContainer)
                ?: return@bind null
            missingId = R.id.stopRoute
            val stopRouteButton = ViewBindings.findChildViewById<MultiButton>(viewRoot, R.id.stopRoute) ?: return@bind null
            missingId = R.id.work
            val workButton = ViewBindings.findChildViewById<MultiButton>(viewRoot, R.id.work) ?: return@bind null
            // Binding names do not match the views. `contentLayout` holds the inner sheet layout,
            // `progressBar` the loader, `thirdButton` the stop button and `fourthButton` the work
            // button. The root is stored as both `root` and `footerLayout`.
            CoordinatorFormBinding(
                rootLayout, titleText, sheetLayout, finishButton, homeButton, homeWorkContainer, loader,
                menuContainer, reportButton, rootLayout, routeActiveContainer, stopRouteButton, workButton
            )
        }
        // A null from the run block means a lookup failed, and missingId holds the ID set just
        // before it; for example, a layout without the loader reports R.id.loader.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(missingId))
        setContentView(binding.root)
        window?.attributes?.windowAnimations = R.style.HUDDialogAnimation
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.navigationBarColor = Color.BLACK

        // design_bottom_sheet is the frame BottomSheetDialog wraps the content in. It is given the
        // full screen height and then expanded.
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheet.layoutParams.height = DisplayUtils.getScreenHeight(activity)
        // Re-assigning the same params object requests a layout pass so the changed height takes
        // effect.
        bottomSheet.layoutParams = bottomSheet.layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // HudSheetCallback forces the state back to expanded whenever a drag begins.
        behavior.addBottomSheetCallback(HudSheetCallback(behavior))

        // The inner layout has its own behavior, held collapsed so it can be neither dragged nor
        // hidden.
        BottomSheetBehavior.from(binding.contentLayout).apply {
            isDraggable = false
            isHideable = false
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Taps on these views run the animated dismiss below rather than closing at once.
        binding.roundedView.setOnClickListener { dismiss() }
        binding.footerLayout.setOnClickListener { dismiss() }

        updateButtons()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // ScreenActions runs once the root has been laid out and view sizes are known; show
        // schedules it again on each display.
        binding.root.runWhenLaidOut(ScreenActions(binding, this))
    }

    override fun show() {
        updateButtons()
        // startRefreshTimer clears pending callbacks before posting, so its second call from
        // onStart still leaves a single pending refresh.
        startRefreshTimer()
        super.show()
        binding.root.runWhenLaidOut(ScreenActions(binding, this))
    }

    override fun onStart() {
        super.onStart()
        updateButtons()
        startRefreshTimer()
    }

    override fun onStop() {
        // Drops the pending refresh so updateButtons does not run while the dialog is stopped.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Plays 300 ms exit animations and closes after the same 300 ms. Pending refreshes are
     * cancelled first so none runs during the animation.
     */
    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        binding.contentLayout.animate().alpha(0f).setDuration(300).start()
        animateSlide(binding.secondButton, true)
        animateSlide(binding.roundedView, true)
        animateSlide(binding.firstLayout, false)
        animateSlide(binding.thirdLayout, false)
        // Posted on the root rather than on the handler, so clearing the handler does not cancel
        // the close.
        binding.root.postDelayed({ dismissSafely() }, 300)
    }

    private fun dismissSafely() {
        // super.dismiss closes without the animation; any exception it throws is logged and
        // swallowed.
        try {
            super.dismiss()
        } catch (e: Exception) {
            AppLogger.logError("Dialog already dismissed!")
        }
    }

    internal fun startRefreshTimer() {
        handler.removeCallbacksAndMessages(null)
        // The refresh runs once after 8000 ms and does not reschedule itself.
        handler.postDelayed({ updateButtons() }, 8000)
    }

    internal fun updateButtons() {
        val currentRoute = (RouteService.getInstance(context) as RouteServiceImpl).getCurrentRoute()
        // Two groups depend on the route: the active-route layout and the title while a route
        // exists, and the destination layout and loader while none does.
        binding.thirdLayout.setVisibilityState(currentRoute != null, false)

        currentRoute?.let {
            // In landscape the ETA is placed in the arrival_time_format string, and in portrait
            // the bare time is shown. Without a route the title keeps its previous text.
            binding.titleText.text = if (context.isLandscape()) {
                context.wrappedContext.getString(R.string.arrival_time_format, it.formatEtaTime())
            } else {
                it.formatEtaTime()
            }
        }

        binding.thirdButton.setOnClickListener { onArrived.invoke() }
        binding.secondButton.setOnClickListener { dismiss() }

        // The route is read a second time here, and the destination layout and loader follow this
        // second read.
        val currentRouteAfterUpdate = (RouteService.getInstance(context) as RouteServiceImpl).getCurrentRoute()
        binding.firstLayout.setVisibilityState(currentRouteAfterUpdate == null, false)
        binding.progressBar.setVisibilityState(currentRouteAfterUpdate == null, false)

        // Each load runs inside runBlocking, so updateButtons returns only after both destinations
        // are loaded. A null result hides that destination's button.
        homeDestination = runBlocking { HomeDestinationLoader(this@HudMenuSheet).load() }
        binding.firstButton.setOnClickListener { calculateRoute(homeDestination) }
        binding.firstButton.setVisibilityState(homeDestination != null, false)

        workDestination = runBlocking { WorkDestinationLoader(this@HudMenuSheet).load() }
        binding.fourthButton.setOnClickListener { calculateRoute(workDestination) }
        binding.fourthButton.setVisibilityState(workDestination != null, false)
        // The loader, made visible above when there is no route, is hidden again once both loads
        // have finished.
        binding.progressBar.visibility = View.GONE
    }

    fun calculateRoute(destination: Destination?) {
        // Nothing happens without a destination or a cached location. Otherwise the loader
        // replaces the buttons until the callback arrives.
        destination ?: return
        val location = LocationCache.lastLocation ?: return
        setLoading(true)
        (RouteService.getInstance(context) as RouteServiceImpl).requestRoute(
            CalculateRouteRequest(
                latitudeFrom = location.latitude,
                longitudeFrom = location.longitude,
                latitudeTo = destination.destinationLatitude ?: 0.0,
                longitudeTo = destination.destinationLongitude ?: 0.0,
                routeRequestSource = RouteRequestSource.HUD,
                "",
                locationToName = destination.name ?: destination.locationName,
                bearing = if (location.hasBearing()) location.bearing else null
            ),
            object : RouteCallback {
                override fun onRouteCalculated(response: CalculateRouteResponse?, routes: ArrayList<TalririxRoute>?) {
                    // Loading ends before the routes are checked, so the buttons return on both
                    // outcomes. On success the first returned route is made active, the menu
                    // refreshes and onArrived runs; an empty or null list builds an error dialog
                    // instead.
                    setLoading(false)
                    if (!routes.isNullOrEmpty()) {
                        (RouteRequestManager.getInstance(context) as ActiveRouteManager).setRouteActive(routes.first(), false)
                        updateButtons()
                        startRefreshTimer()
                        onArrived()
                    } else {
                        InformationDialog(context, title = context.wrappedContext.getString(R.string.common_oops), contextString = context.getString(R.string.error_route_calculation))
                    }
                }

                override fun onRouteError(route: TalririxRoute?) {}
            }
        )
    }

    /**
     * Logs a focus mode event and a route-follow event, each carrying the given destination type.
     */
    fun logRouteStart(type: String) {
        Analytics.logEvent(context, "focus_mode_start_route", StringParam("destination", type))
        Analytics.logEvent(context, "Route_VolgRoute",
            StringParam("type", "navigation"),
            StringParam("source", "focus mode"),
            StringParam("platform", "app"),
            StringParam("destinationType", type)
        )
    }

    /**
     * While loading, both destination buttons are hidden; afterwards each reappears only if its
     * destination was loaded.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.firstButton.setVisibilityState(false, false)
            binding.fourthButton.setVisibilityState(false, false)
            binding.progressBar.setVisibilityState(true, false)
        } else {
            binding.progressBar.setVisibilityState(false, false)
            binding.firstButton.setVisibilityState(homeDestination != null, false)
            binding.fourthButton.setVisibilityState(workDestination != null, false)
        }
    }

    companion object {
        fun animateSlide(view: View, slideUp: Boolean) {
            // The distance is the view's measured height, negative when sliding up. A view that
            // has not yet been measured has height 0 and does not move.
            val distance = if (slideUp) -view.measuredHeight else view.measuredHeight
            view.animate().translationY(distance.toFloat()).setDuration(300)
                .setInterpolator(AccelerateInterpolator()).start()
        }

        /**
         * Returns a view to its resting position over 300 ms with an overshoot.
         */
        fun animateIn(view: View) {
            view.animate().translationY(0f).setDuration(300)
                .setInterpolator(OvershootInterpolator()).start()
        }
    }
}
