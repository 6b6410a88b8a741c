package nl.talririx.controllers.fragments.parking.general

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions


import nl.talririx.R
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.controllers.fragments.base.map.BaseMapFragment
import nl.talririx.controllers.fragments.base.map.BaseMapFragment_
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.views.tooltips.FloatingTooltipLayout

import rx.Subscription

import shared.core.config.AppConfig
import shared.core.config.licenseplates.LicensePlatesSharedPreferences
import shared.core.services.parking.ParkingStateManager
import shared.core.state.parking.model.ParkingFlowState
import shared.core.ui.dialogs.confirm.ConfirmDialog
import shared.core.ui.fragments.parking.general.ParkingLocationMapFragmentArgs
import shared.core.ui.map.style.MapStyle
import shared.core.util.android.DimenUtils
import shared.core.util.events.bus.busRealTime
import shared.core.util.network.parking.zones.BaseReportDataBus
import shared.core.util.settings.CountryConstants
import shared.core.util.views.afterLayout

import timber.log.Timber

class ParkingLocationMapFragment : BaseFragment() {

  companion object {

    // Part of the zone card, in pixels, that stays visible when the card is collapsed
    private val TOOLTIP_OFFSET_PX = DimenUtils.dpToPx(60)
  }

  /**
   * Navigation arguments, containing the Parking4411Location that this fragment has to show when it
   * is loaded. It can be null.
   */
  private val viewModel: ParkingLocationMapFragmentArgs by navArgs()

  private var cameraSubscription: Subscription? = null
  /** Flag to indicate whether the overlay loader is displayed. */
  private var overlayLoading = false
  /** The location of the currently selected marker. */
  private var selectedLocation: Parking4411Location? = null
  /**
   * A reference to the last known location. This variable is used as extra location information when
   * looking up the nearest parking zone
   */
  private var lastLocation: Location? = null
  /** The current zoom level of the map. This is set by a listener on the map. */
  private var zoomLevel: Float? = null
  /** The target location of the map camera */
  private var cameraTarget: LatLng? = null
  /** Flag which indicates whether an initial location has been set [selectedLocation]. */
  private var hasInitialLocation = false
  /** The currently selected marker. */
  private var selectedMarker: Marker? = null
  /** Reference to the root view (should not be null after onViewCreated). */
  private var rootView: View? = null
  /** A click on this marker clears the selection. */
  private var clickedMarker: Marker? = null
  private var parkingSession: Parking4411Session? = null
  private var paused = false
  /** Flag to indicate whether the zone card is shown. */
  private var zoneCardVisible = true
  private var cameraAutoMove = true
  private var markerInfoShown = true
  private var titleUpdated = true
  /**
   * Flag to indicate whether the loader should stay on the screen (even if we're loading a marker out
   * of the 'cache').
   */
  private var keepLoaderVisible = false
  /** Maps markers to their parking data. */
  private val markerLocations = HashMap<Marker, Parking4411Location>()
  /** Maps parking data to their markers. */
  private val locationMarkers = HashMap<Parking4411Location, Marker>()
  /** The map fragment */
  private val mapFragment: BaseMapFragment =
      BaseMapFragment_().also { it.arguments = Bundle().apply { putBoolean("mHideButtons", true) } }
  /** Shows the selected zone and license plate. */
  private val licensePlateFragment = ParkingZoneLicensePlateFragment()
  /** The current license plate state. */
  var licensePlateState = LicensePlateState.NONE_AVAILABLE
  private var mapLoadedCallback: GoogleMap.OnMapLoadedCallback? = null
  private var resumeSubscription: Subscription? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // An initial location also sets hasInitialLocation, which stops the manual input tooltip from
    // being forced on.
    viewModel.parkingLocation?.let {
      selectedLocation = it
      hasInitialLocation = true
    }
    arguments?.let {
      val nearestLocation = it.getParcelable<Parking4411Location>("parking_nearest_location")
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater)

    // The settings menu is offered only while no parking session is active.
    if (context?.let { Parking4411Service.getInstance(it).getActiveParkingSession() } == null) {
      menuInflater.inflate(R.menu.menu_parking, menu)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Without this, onCreateOptionsMenu is never called for this fragment.
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_parking_location_map, container, false)
  }

  override fun onDestroyView() {
    clickedMarker = null

    val mapListener = mapFragment.mapListener

    mapListener.map?.setOnMapClickListener(null)
    // Returning true consumes marker clicks, so the map's default click handling (moving the
    // camera, opening the info window) no longer runs once this view is gone.
    mapListener.map?.setOnMarkerClickListener { true }
    mapListener.cameraMoveListeners.remove(cameraMoveListener)
    mapListener.cameraIdleListeners.remove(cameraIdleListener)

    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
      when (item.itemId) {
        R.id.menu_parking_settings -> {
          findNavController().navigate(R.id.parkingSettingsFragment, Bundle(), null)
          true
        }
        else -> false
      }

  override fun onPause() {
    subscriptions.clear()
    resumeSubscription?.let { removeSubscription(it) }
    cameraSubscription = null

    paused = false

    childFragmentManager.apply {
      executePendingTransactions()
      beginTransaction().remove(licensePlateFragment)
    }

    super.onPause()
  }

  override fun onResume() {
    super.onResume()

    activity?.title = getScreenTitle()

    // With previousLocation null, an existing selection makes the card slide in on every resume.
    showLicensePlateFragment(null)

    if (mapFragment.isAdded) {
      val mapListener = mapFragment.mapListener
      mapListener.markerClickListeners.add(markerClickListener)
    }

    // The subscription is kept so onPause can remove it again.
    busRealTime
        .subscribe { currentLocation: Location -> lastLocation = currentLocation }
        .apply {
          addSubscription(this)
          resumeSubscription = this
        }
  }

  /**
   * Selects a clicked marker, or clears the selection when the marker in [clickedMarker] is clicked.
   */
  private val markerClickListener: GoogleMap.OnMarkerClickListener =
      GoogleMap.OnMarkerClickListener { marker ->
        if (marker != clickedMarker) {
          selectMarker(marker)
          // When the card is collapsed or hidden, the camera is recentred on the user instead.
          if (!zoneCardVisible) {
            moveCameraToCurrentLocation()
          }
        } else {
          clearSelection()
        }
        updateTitle()
        true
      }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    rootView = view
    cameraAutoMove = true
    markerInfoShown = true
    titleUpdated = true

    // mapFragment outlives the view, so it is added only once across view recreations.
    if (!mapFragment.isAdded) {
      childFragmentManager.beginTransaction().add(R.id.map, mapFragment).commit()
    }

    mapFragment.mapListener.style = MapStyle(view.context)

    // Prevent clicks on the license plate views to fall through to the map
    parkingZoneLicenseViewLayout.setOnTouchListener { _, _ -> true }

    if (isAdded) {
      mapFragment.mapListener.let { listener ->
        val callback =
            GoogleMap.OnMapLoadedCallback {
              // Click and camera listeners are attached only after the map has loaded;
              // onDestroyView removes these same instances.
              listener.map?.setOnMapClickListener(mapClickListener)
              listener.cameraMoveListeners.add(cameraMoveListener)
              listener.cameraIdleListeners.add(cameraIdleListener)
            }
        mapLoadedCallback = callback
        listener.setOnMapLoadedCallback(callback)
      }
    }
  }

  override fun getScreenTitle(): String {
    return if (selectedLocation != null) {
      getString(R.string.parking_4411_zone_title)
    } else {
      getString(R.string.parking_4411_select_zone_title)
    }
  }

  private fun addLocationMarker(location: Parking4411Location) {
    val markerOptions =
        MarkerOptions()
            .position(location.toLatLng())
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_parking_marker))
            .title(location.b2c_code)
            .anchor(0.5f, 0.5f)
            .zIndex(1.0f)
            .apply {
              if (location.description != null) {
                snippet(location.description)
              } else {
                snippet(location.street_name)
              }
            }
    // The new marker is not put in markerLocations or locationMarkers. It is centred on the
    // position by the 0.5 anchor and drawn above markers with a lower zIndex.
    selectedMarker = mapFragment.mapListener?.map?.addMarker(markerOptions)?.apply { showInfoWindow() }

    moveCameraToCurrentLocation()
  }

  /** This method is called when the parking state changes. */
  override fun applyParkingState(state: ParkingFlowState) {
    when (state) {
      ParkingFlowState.PENDING -> loadNearestLocation(true)
      ParkingFlowState.EXPIRED ->
          context?.let { ctx ->
            ConfirmDialog(
                    ctx,
                    R.string.parking_zone_payment_session_expired_title,
                    R.string.parking_zone_payment_session_expired_message) { dialog ->
                  dialog.cancel()
                  // Parking state is refreshed for the current country before leaving the screen.
                  ParkingStateManager.getInstance(ctx).refresh(CountryConstants.countryId)
                  // With no back stack entry to pop, the whole activity is closed.
                  if (parentFragmentManager.backStackEntryCount == 0) {
                    activity?.finish()
                  } else {
                    parentFragmentManager.popBackStack()
                  }
                }
                .show()
          }
      ParkingFlowState.STARTED -> loadNearestLocation(false)
      ParkingFlowState.FAILED -> {
        selectedLocation?.let {
          // When a location is already known, it is shown despite the failure; otherwise the
          // loader turns into a message with a retry button.
          parkingOverlayLoader?.visibility = View.GONE
          addLocationMarker(it)
        }
            ?: run {
              parkingOverlayLoaderTitle?.text = getString(R.string.location_permission_popup_parking)
              progressBar?.visibility = View.GONE
              retryButton?.visibility = View.VISIBLE
            }
      }
      else -> {
        if (!keepLoaderVisible) {
          parkingOverlayLoader?.visibility = View.GONE
        }
      }
    }

    // Every state ends the overlay loading, which lets the zoom tooltip reappear.
    overlayLoading = false
    updateZoomTooltip()
  }

  /**
   * @param centerOnLocation If true, the nearest parking zone is looked up for the last known
   * location.
   */
  private fun loadNearestLocation(centerOnLocation: Boolean) {
    if (!keepLoaderVisible) {
      parkingOverlayLoader?.visibility = View.GONE
    }

    // Select the marker of an already known location
    selectedLocation?.let { location ->
      locationMarkers[location]?.let {
        selectMarker(it)
        return
      }
    }

    // Request for a new Parking4411Location object
    if (centerOnLocation) {
      var timer: Subscription? = null
      BaseReportDataBus.getParkingZone(context, lastLocation) { location ->
        timer?.let { removeSubscription(it) }
        location?.let {
          selectedLocation = it
          addLocationMarker(it)
        }
      }
    } else {
      showManualInputTooltip()
    }
  }

  private fun setMarkersAlpha(alpha: Float) {
    markerLocations.forEach { it.key.alpha = alpha }
  }

  /**
   * Slides in a View using a [SpringAnimation] and makes the view visible.
   *
   * @param view The view to slide in
   */
  private fun slideInView(view: View) {
    // a hidden view starts below its final position
    if (view.visibility != View.VISIBLE) {
      // A hidden view starts one full height lower, so the spring slides it up to translationY 0.
      view.translationY = view.height.toFloat()
    }

    // force visibility of the view
    view.apply { visibility = View.VISIBLE }

    // start the animation
    SpringAnimation(view, DynamicAnimation.TRANSLATION_Y).apply {
      // A damping ratio below 1 lets the card overshoot slightly before settling.
      setSpring(SpringForce().setDampingRatio(0.7f).setStiffness(SpringForce.STIFFNESS_LOW))
      // Padding is recomputed once the card rests, so it matches the card's final position.
      addEndListener { _, _, _, _ -> adjustMapPadding() }
      animateToFinalPosition(0f)
    }
  }

  private fun adjustMapPadding() {
    mapFragment.mapListener.let { listener ->
      val mapLayout = view?.findViewById<View?>(R.id.mapLayout)
      mapLayout?.let { map ->
        val mapBottom = map.height
        val cardBottom =
            parkingZoneLicenseViewLayout.top + parkingZoneLicenseViewLayout.translationY.toInt()
        // Bottom padding is the map height minus the card's current top on screen. For example, a
        // map 1200 px high with the card top at 900 and translationY 0 gives 300 px, so the camera
        // keeps its centre above the card.
        listener.setMapPadding("padding", 0, 0, 0, mapBottom - cardBottom)
      }
    }
  }

  private fun showLicensePlateFragment(previousLocation: Parking4411Location? = null) {
    context?.also { ctx ->
      // This method can be called from (different) asynchronous callbacks. To ensure
      // that all calls are
      // handled in the same way we generify local logic
      val refreshZoneCard: () -> Unit = {

        // The method that updates the parking zone card is the same. It is stored in
        // a local variable
        // so we can reuse the logic
        selectedLocation?.let { location ->

          // Hide the loader unless it is loading
          if (!overlayLoading) {
            parkingOverlayLoader?.visibility = View.GONE
          }

          try {
            // We need to wrap this in a try ... catch, there are some issues with
            // concurrent updates
            if (!licensePlateFragment.isAdded) {
              childFragmentManager
                  .beginTransaction()
                  .add(R.id.parkingZoneLicenseView, licensePlateFragment)
                  .commit()
            }
          } catch (e: Exception) {
            Timber.e("Concurrency issue, fragment already added: $e")
          }

          // We always set the new location to the card
          licensePlateFragment.let {
            it.zoneLocation = selectedLocation
            it.licensePlateState = licensePlateState
            it.sessionListener = licensePlateListener

            // The code text is also written straight into the card view, in case that view already
            // exists.
            it.view?.findViewById<NightmodeTextView?>(R.id.zoneCodeTv)?.text =
                it.zoneLocation?.code
          }

          if (previousLocation == null) {
            // Remember: If we previously have no zone, we initiate the slide-in
            // animation
            slideInView(parkingZoneLicenseViewLayout)
          } else if (previousLocation.zone_code != location.zone_code &&
              licensePlateFragment.isAdded) {
            // Animate the card change
            animateZoneCard(parkingZoneLicenseViewLayout, true, false)
          } else {
            // The location has changed, but the ZoneCode stays the same
            if (zoneCardVisible) {
              slideInView(parkingZoneLicenseViewLayout)
            }
          }
        }
            ?: run {
              // The zone card should be hidden when there is no zone
              animateZoneCard(parkingZoneLicenseViewLayout, false, true)
            }
      }

      // A null result asks the API for plates and refreshes the card in its callback. An empty
      // result still refreshes the card but leaves licensePlateState unchanged.
      val licensePlate = LicensePlatesSharedPreferences.getNonExpired(ctx)

      if (licensePlate != null) {
        if (licensePlate.isNotEmpty()) {
          licensePlateState = LicensePlateState.SELECTED
        }

        // Start the update method for the zone card now
        refreshZoneCard()
      } else {
        // Request for license plates. After callback is provided, refresh the
        // zone card in the same way as described before
        Parking4411Api.getLicensePlatesForCustomer(ctx) { refreshZoneCard() }
      }
    }
  }

  private val licensePlateListener =
      object : ParkingZoneLicensePlateFragment.ParkingSessionListener {

        override fun onSessionChanged(parkingSession: Parking4411Session?) {
          // Callbacks from the card can arrive after this fragment is detached; startActivity and
          // the map updates need it attached.
          if (this@ParkingLocationMapFragment.isAdded) {
            if (parkingSession != null) {
              Intent(context, MainDrawerActivity::class.java).apply {
                putExtra("Parking4411TransactionSummary", parkingSession)
                startActivity(this)
              }
            } else {
              adjustMapPadding()
              moveCameraToCurrentLocation()
            }
          }
        }

        override fun onExpanded() {
          if (this@ParkingLocationMapFragment.isAdded) {
            selectedLocation?.let { addLocationMarker(it) }
            moveCameraToCurrentLocation()
          }
        }
      }

  /**
   * Will select a marker, it also takes care of setting the alpha and visibility of a selected
   * marker.
   *
   * @param marker The [Marker] to select.
   */
  private fun selectMarker(marker: Marker) {
    // All markers are dimmed first, then only the selected one is restored to full opacity.
    setMarkersAlpha(0.3f)

    selectedMarker = marker.apply { alpha = 1.0f }

    marker.let {
      it.isVisible = true
      it.showInfoWindow()

      // The old location is captured before it is overwritten so showLicensePlateFragment can
      // compare zone codes and choose a slide-in, swap or no-op animation.
      val previousZoneLocation = selectedLocation

      selectedLocation = markerLocations[it]
      showLicensePlateFragment(previousZoneLocation)
      showManualInputTooltip()
      updateZoomTooltip()
    }
  }

  private fun updateTitle() {
    activity?.title = getScreenTitle()
  }

  private val mapClickListener =
      GoogleMap.OnMapClickListener {
        clearSelection()
        updateTitle()
      }

  private val cameraMoveListener =
      GoogleMap.OnCameraMoveListener {
        mapFragment.mapListener.let { listener ->
          zoomLevel = listener.currentZoom()
          cameraTarget = listener.map?.cameraPosition!!.target
        }
      }

  private val cameraIdleListener = GoogleMap.OnCameraIdleListener { updateZoomTooltip() }

  /**
   * Will clear the selected marker and reset the screen back to the 'default' state.
   *
   * It will also slide out a selected zone card when one is previously set.
   */
  private fun clearSelection() {
    context?.let {
      // Check if we are not parking yet
      val parkingService = Parking4411Service.getInstance(it)

      // This is case where there is no ongoing parking session
      if (parkingService.getActiveParkingSession() == null) {
        selectedLocation = null
        showLicensePlateFragment(selectedLocation)
        selectedMarker?.apply {
          alpha = 1.0f
          // A marker is left visible after deselection only above zoom 15.5; with no zoom reported
          // yet it is hidden.
          isVisible = zoomLevel?.let { level -> level > 15.5f } ?: false
        }

        selectedMarker = null

        updateZoomTooltip()

        setMarkersAlpha(1.0f)
      }
    }
  }

  /**
   * Will animate the card towards the bottom of the screen.
   *
   * @param toMiddle If true, the card slides in again with the selected zone when the animation
   * ends.
   * @param hide If true, the card moves completely out of view.
   */
  private fun animateZoneCard(view: View, toMiddle: Boolean, hide: Boolean) {
    val animation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)

    /*
    Update the zone code of the zone card
     */
    animation.addEndListener { _, _, _, _ ->
      if (toMiddle) {
        // The card is lowered first and the zone code is swapped while it is out of view, then it
        // slides back in.
        view.findViewById<NightmodeTextView?>(R.id.zoneCodeTv)?.apply {
          text = selectedLocation?.code
        }
        slideInView(view)
      } else {
        // Set the flag to indicate that the zone card is in its final
        // position
        zoneCardVisible = true

        // Adjust the padding as one can change the location while
        // searching for a zone
        adjustMapPadding()

        if (!hide) {
          moveCameraToCurrentLocation()
        }

        updateZoomTooltip()
      }
    }

    // Update the spring while changing the translation of the view
    animation.setSpring(SpringForce().setDampingRatio(0.7f).setStiffness(SpringForce.STIFFNESS_LOW))

    if (hide) {
      // This will hide the ui element
      animation.animateToFinalPosition(view.height.toFloat())
    } else {
      // Collapsed, the card keeps TOOLTIP_OFFSET_PX showing. For example, a 400 px card with 60 dp
      // = 120 px (density 2) ends at translationY 280.
      animation.animateToFinalPosition(view.height.toFloat() - TOOLTIP_OFFSET_PX)
    }
  }

  /** Moves the map camera to the last known location, or to the next location update. */
  private fun moveCameraToCurrentLocation() {
    val location = lastLocation
    if (location != null) {
      // The move waits for layout so the camera uses the map's final size and padding.
      view?.afterLayout {
        mapFragment.mapListener?.map?.moveCamera(
            CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
      }
    } else {
      // One-shot wait: the first location update removes this subscription and recentres the map.
      var subscription: Subscription? = null
      busRealTime
          .subscribe { currentLocation: Location ->
            subscription?.let { removeSubscription(it) }
            view?.afterLayout {
              mapFragment.mapListener?.map?.moveCamera(
                  CameraUpdateFactory.newLatLng(
                      LatLng(currentLocation.latitude, currentLocation.longitude)))
            }
          }
          .also {
            addSubscription(it)
            subscription = it
          }
    }
  }

  private fun updateZoomTooltip() {
    if (isAdded) {
      view?.findViewById<FloatingTooltipLayout?>(R.id.zoomInTooltip)?.visibility =
          if (zoneCardVisible && !overlayLoading && zoomLevel?.let { it < 11.5f } == true) {
            View.VISIBLE
          } else {
            View.GONE
          }
    }
  }

  /** Shows the loader while looking for the closest zone. */
  private fun showLoader() {
    // While this flag is set, the zoom tooltip stays hidden and the card refresh leaves the loader
    // visible.
    overlayLoading = true
    parkingOverlayLoader?.visibility = View.VISIBLE
    parkingOverlayLoaderTitle?.text = getString(R.string.FM_PARKING_FINDING_CLOSEST_ZONE)
    retryButton?.visibility = View.GONE
    progressBar?.visibility = View.VISIBLE
  }

  /**
   * Shows a tooltip for the choice of quick zone selection or manual license plate input. Decides
   * whether to show the tooltip based on the selection state of the map.
   */
  private fun showManualInputTooltip() {
    if (isAdded) {
      // With nothing selected, no location from the navigation arguments and countryId 0, the
      // tooltip shows every time. Otherwise it shows only until the persisted flag has been set
      // once.
      if (selectedLocation == null && !hasInitialLocation && CountryConstants.countryId == 0) {
        view?.findViewById<FloatingTooltipLayout?>(R.id.manualInputTooltip)?.visibility = View.VISIBLE
      } else {
        context?.let {
          if (!AppConfig.manualInputTooltipShown.get(it)) {
            view?.findViewById<FloatingTooltipLayout?>(R.id.manualInputTooltip)?.visibility =
                View.VISIBLE
            // The flag is persisted right after the first display, so later calls fall through to
            // hiding the tooltip.
            context?.let { ctx -> AppConfig.manualInputTooltipShown.set(ctx, true) }
            return
          }
        }
        view?.findViewById<FloatingTooltipLayout?>(R.id.manualInputTooltip)?.visibility = View.GONE
      }
    }
  }
}

// Views of fragment_parking_location_map, found by id as the Kotlin synthetics did
private val ParkingLocationMapFragment.parkingOverlayLoader: View? get() = view?.findViewById(R.id.parkingOverlayLoader)
private val ParkingLocationMapFragment.parkingOverlayLoaderTitle: android.widget.TextView? get() = view?.findViewById(R.id.parkingOverlayLoaderTitle)
private val ParkingLocationMapFragment.progressBar: View? get() = view?.findViewById(R.id.progressBar)
private val ParkingLocationMapFragment.retryButton: View? get() = view?.findViewById(R.id.retryButton)
private val ParkingLocationMapFragment.parkingZoneLicenseViewLayout: View get() = requireView().findViewById(R.id.parkingZoneLicenseViewLayout)
