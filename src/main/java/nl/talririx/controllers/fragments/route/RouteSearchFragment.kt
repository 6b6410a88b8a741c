/*
 * Runs the route search screen: a map with result pins sits behind a bottom sheet that holds the
 * search list. Search results arrive through getSearchResultsCallback, which rebuilds the pin
 * overlay and refits the camera. onItemClick turns a tapped list item into navigation, a database
 * save, a permission request or a new search text. The activity-scoped RouteActivityViewModel
 * holds state that must outlive this fragment's view, such as pending permission dialogs and the
 * analytics flag. onViewCreated builds the map controller and subscriptions, onResume and onPause
 * attach and detach the back handler and save and restore the typed text, and onDestroyView
 * releases the map.
 */
package nl.talririx.controllers.fragments.route

import text.Analytics
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import device.isLandscape
import device.isPortrait
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import clicks.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import databinding.FragmentRouteSearchBinding
import destinations.syncDestinationGroups
import app.dialogs6.ConfirmationDialog as ConfirmDialog
import app.dispatch3.MapOverlayManager.Entry
import solvotix.dialog.InformationDialog as ErrorDialog
import flows.FlowObserver
import adapter.ListItem
import app.notification.SoftInputHelper as ViewReferenceHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.map.controller.MapController
import mapoverlay.OverlayManager
import mapview.MapViewCallbacks as MapControllerListener
import nl.talririx.fmcore.data.enums.MapZoomLevel
import org.maplibre.android.camera.CameraPosition
import app.util.safeNavigate as navigateIfPossible
import app.util.safeNavigate
import nl.talririx.R
import nl.talririx.controllers.activities.route.LoadContactsTask
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.controllers.activities.route.RouteActivityViewModel
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.controllers.activities.roadassist.BusValueAction
import nl.talririx.controllers.activities.roadassist.NightModeStatusBarAction
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.models.enums.SearchType
import nl.talririx.models.eventbuses.DestinationSelectBus
import nl.talririx.models.eventbuses.searchTextBus
import nl.talririx.models.listitems.calendar.AppCalendarEventListItem
import nl.talririx.models.listitems.destination.DestinationCategoryListItem
import nl.talririx.models.listitems.destination.DestinationListItem
import nl.talririx.models.listitems.destination.DestinationSearchItem
import nl.talririx.views.DefaultPlaceholderView
import nl.talririx.views.SearchLoaderView
import overlays.SimpleOverlay
import permissiondialogs.ConsentDialog
import permissiondialogs.PermissionDialog
import permissions.ContactsPermissionCallback
import routesearch.AddHomeDirections
import routesearch.AddWorkDirections
import routesearch.OpenRouteMapDirections
import routesearch.RegisterViewModel
import routesearch.RouteSearchEventHandler
import routesearch.RouteStateObserver
import routesearch.SearchBottomSheetCallback
import routesearch.SearchDestinationLoadedHandler
import routesearch.SearchEditorActionListener
import routesearch.SearchEventHandler
import routesearch.SearchFragmentArgs
import routesearch.SearchResultPinAdder
import routesearch.SearchResultsLayoutTask
import routesearch.SelectedDestinationRestorer
import routesearch.SelectedPinUpdater
import app.location.cache.RoadWarningState as NightMode
import timing.runAfterDelay
import app.util.dpToPxInt as dpToPx
import coroutines.launchOnMain
import util.safeLet

/**
 * Implements the base search screen hooks and receives list clicks, map controller callbacks and
 * the MapLibre ready callback, all on this one instance.
 */
class RouteSearchFragment : RegisterViewModel(), ItemClickListener<ListItem>, MapControllerListener, OnMapReadyCallback {

    companion object {
        /**
         * Declared as an extension on any Context, so code that holds only a context can show the
         * generic route error dialog.
         */
        fun Context.showErrorDialog() {
            val title = getString(R.string.common_oops)
            val message = getString(R.string.route_error_desc)
            ErrorDialog(this, title, message).show()
        }
    }

    /**
     * Shared with the hosting activity; the JvmName renames the generated getter so it does not
     * clash with the explicit getRouteViewModel() function below.
     */
    @get:JvmName("routeViewModelDelegate")
    private val routeViewModel: RouteActivityViewModel by activityViewModels()

    private val navArgsHolder: SearchFragmentArgs by navArgs()

    /**
     * Destination last resolved by onDestinationResolved; when a changed result list arrives it is
     * selected again one second later.
     */
    var destination: Destination? = null
    lateinit var mapController: MapController
    lateinit var mapView: MapView
    lateinit var markersOverlay: SimpleOverlay
    /**
     * Guards onItemClick against re-entry; it is set at the start of the handler and cleared on
     * the way out.
     */
    var isItemClickInProgress = false
    /**
     * Maps a result index to its destination and keeps insertion order; it is cleared each time
     * getSearchResultsCallback receives a changed list.
     */
    var destinationsByIndex = LinkedHashMap<Int, Destination>()
    var selectedIndex = -1
    var previousIndex = -1
    var isBottomSheetCollapsed: Boolean = false
    /**
     * Text saved when the fragment pauses or navigates away and applied again in onResume; an
     * empty value means there is nothing to restore.
     */
    var pendingSearchText: String = ""
    lateinit var entries: List<Entry>
    var searchResultItems = ArrayList<ListItem>()
    /**
     * Query length drives the sheet logic: lengths up to 2 keep the sheet expanded, and 3 or more
     * let it collapse and be dragged in portrait.
     */
    var searchText = ""

    /**
     * Built once when the fragment object is created, so the day or night pin is chosen by the
     * night mode value at that moment.
     */
    private val iconPairs: List<Pair<String, Int>> = listOf(
        Pair("destination", if (NightMode.isNightMode) R.drawable.ic_destination_pin_night else R.drawable.ic_destination_pin_day),
        Pair("destination_selected", R.drawable.ic_destination_pin_selected)
    )

    /**
     * Launches the app's system settings screen.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RouteSearchEventHandler(this))

    /**
     * Enabled in onResume and removed in onPause, so it only intercepts back presses while this
     * fragment is resumed. Each press undoes one level: finish the route sheet, then restore a
     * collapsed search sheet, then clear the text, then leave.
     */
    private val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Let the route bottom sheet handle the back press
                    isBottomSheetCollapsed -> {
                        (binding as FragmentRouteSearchBinding).routeBottomSheet.finishButton.performClick()
                    }

                    // Check if the search bottom sheet is collapsed
                    BottomSheetBehavior.from((binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.bottomSheetSearchCoordinatorLayout).state == BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Move the bottom sheet back into place
                        val c = (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.root
                        // Both alignment flags keep their default true, so the sheet is reattached
                        // to the anchor before it is expanded.
                        animateBottomSheet(c, true)

                        // Expand the sheet
                        expandSearchBottomSheet()
                    }
                    // Check if user has entered search text
                    (!getSearchLayout()?.getEditText()?.text.isNullOrEmpty()) -> {
                        // Remove the search text
                        onSearchTextChanged("")
                    }

                    // No search text entered
                    else -> {
                        // Check if we can leave this fragment
                        if (isEnabled) {
                            // Disabling the callback first lets the dispatcher pass this press on
                            // to the next handler instead of calling back into this one.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        }

    /**
     * Exposes the private activity view model delegate to code outside this class.
     */
    fun getRouteViewModel(): RouteActivityViewModel {
        return routeViewModel
    }

    fun getNavArgs(): SearchFragmentArgs {
        return navArgsHolder
    }

    /**
     * Takes an index into destinationsByIndex. While the fragment is attached it records that
     * destination and hands its coordinates to SelectedPinUpdater. An unknown index sets
     * destination to null and does nothing more.
     */
    fun onDestinationResolved(index: Int) {
        val fragment = this@RouteSearchFragment
        if (fragment.isAdded) {
            fragment.destination = destinationsByIndex[index]

            destinationsByIndex[index]?.let { location ->
                safeLet(location.destinationLatitude, location.destinationLongitude, SelectedPinUpdater(fragment, index, location))
            }
        }
    }

    /**
     * Labels and callbacks are passed in matching order: change address with onChange, delete with
     * onDelete, and close with no callback. The title says home for HOME and work for every other
     * group.
     */
    fun showChangeAddressDialog(
        context: Context,
        destination: Destination,
        group: DestinationGroup,
        onChange: () -> Unit,
        onDelete: () -> Unit
    ) {
        val dialog: Dialog = ConfirmDialog(
            context,
            getString(if (group == DestinationGroup.HOME) R.string.change_home else R.string.change_work),
            destination.locationName,
            false,
            getString(R.string.change_adres),
            getString(R.string.action_delete),
            getString(R.string.action_close),
            { onChange() },
            { onDelete() },
            null
        )
        dialog.show()
    }

    fun animateBottomSheet(
        c: CoordinatorLayout,
        alignBottom: Boolean = true,
        alignTop: Boolean = true
    ) {
        // The transition waits 200 ms and then runs for 300 ms with deceleration.
        val transition = ChangeBounds().apply {
            duration = 300L
            startDelay = 200L
            interpolator = DecelerateInterpolator()
        }

        (binding as FragmentRouteSearchBinding).apply {
            // Attach the bottom of the sheet to the anchor
            if (alignBottom) {
                // Each block starts its own delayed transition before applying, so the constraint
                // change is animated instead of jumping.
                TransitionManager.beginDelayedTransition(routeSearchLayout, transition)
                ConstraintSet().apply {
                    clone(routeSearchLayout)
                    // TOP is cleared first, so after this block the sheet is held only by its
                    // bottom edge.
                    clear(c.id, ConstraintSet.TOP)
                    connect(c.id, ConstraintSet.BOTTOM, anchorView.id, ConstraintSet.BOTTOM)
                    applyTo(routeSearchLayout)
                }
            }

            // Attach the top of the sheet to the anchor
            if (alignTop) {
                // When both flags are set, this block runs second on a layout that already has the
                // bottom link. It leaves the sheet tied to the anchor at both its top and bottom
                // edges.
                TransitionManager.beginDelayedTransition(routeSearchLayout, transition)
                ConstraintSet().apply {
                    clone(routeSearchLayout)
                    clear(c.id, ConstraintSet.TOP)
                    connect(c.id, ConstraintSet.TOP, anchorView.id, ConstraintSet.TOP)
                    applyTo(routeSearchLayout)
                }
            }
        }
    }

    /**
     * Slides the sheet off screen by hanging its top edge from the parent's bottom; with
     * sheetCollapse its height is also set to 0.
     */
    fun animateLayoutHeight(
        c: CoordinatorLayout,
        sheetCollapse: Boolean
    ) {
        val transition = ChangeBounds().apply {
            duration = 300L
            startDelay = 200L
            interpolator = DecelerateInterpolator()
        }

        (binding as FragmentRouteSearchBinding).apply {
            // Move the sheet below the bottom of the parent
            TransitionManager.beginDelayedTransition(routeSearchLayout, transition)
            ConstraintSet().apply {
                clone(routeSearchLayout)
                clear(c.id, ConstraintSet.TOP)
                connect(c.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(routeSearchLayout)
            }

            // Reset the height of the sheet
            if (sheetCollapse) {
                val layoutParams = c.layoutParams
                // The params object is assigned back to the view, so the view requests a new
                // layout with the changed height.
                layoutParams.height = 0
                c.layoutParams = layoutParams
            }
        }
    }

    /**
     * Expands the sheet if it is not already expanded and recomputes whether it may be dragged.
     * Then, on the main coroutine, it re-pins the sheet's end edge to the layout's end.
     */
    fun expandSearchBottomSheet() {
        (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet
            .bottomSheetSearchCoordinatorLayout
            ?.apply {
                BottomSheetBehavior.from(this).apply {
                    // Expand
                    if (state != BottomSheetBehavior.STATE_EXPANDED) state = BottomSheetBehavior.STATE_EXPANDED
                    // Dragging is recomputed on every expansion, because it depends on orientation
                    // and on the current text length.
                    isDraggable = shouldExpandSheet()
                }
            }

        launchOnMain {
            val routeBinding = binding as FragmentRouteSearchBinding
            val constraintSet = ConstraintSet()
            val constraintLayout = routeBinding.routeSearchLayout
            if (constraintLayout != null) {
                constraintSet.apply {
                    clone(constraintLayout)
                    clear(routeBinding.destinationSearchItemsBottomSheet.root.id, ConstraintSet.END)
                    connect(routeBinding.destinationSearchItemsBottomSheet.root.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
                    applyTo(constraintLayout)
                }
            }

            // In landscape the hosting activity also moves its search field, but only when it is a
            // RouteActivity; the safe cast skips any other activity.
            if (isLandscape(requireContext())) {
                (activity as? RouteActivity)?.moveSearchToTop()
            }
        }
    }

    /**
     * Stores the typed text for onResume, then hides the keyboard of the last focused view and
     * drops that reference before navigating.
     */
    fun navigateToDestination(destination: Destination) {
        val text = getSearchLayout()?.getEditText()?.text
        pendingSearchText = text?.toString() ?: ""
        // Hide the soft keyboard before navigating
        ViewReferenceHolder.lastFocusedView?.get()?.let { ViewReferenceHolder.hideKeyboard(it) }
        ViewReferenceHolder.lastFocusedView = null
        // navigateIfPossible is the same safeNavigate function, imported under another name.
        findNavController().navigateIfPossible(
            OpenRouteMapDirections(destination, destination.destinationGroupEnum == 0)
        )
    }

    /**
     * With 2 characters or fewer the sheet is expanded. Otherwise, in portrait, it is collapsed,
     * and in both orientations SearchResultsLayoutTask is launched. Example: "abc" has length 3
     * and takes the second branch.
     */
    fun updateBottomSheetForSearch() {
        if (searchText.length <= 2) {
            expandSearchBottomSheet()
        } else {
            if (isPortrait(requireContext())) {
                (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet
                    .bottomSheetSearchCoordinatorLayout
                    ?.apply {
                        BottomSheetBehavior.from(this).apply {
                            if (state != BottomSheetBehavior.STATE_COLLAPSED) state = BottomSheetBehavior.STATE_COLLAPSED
                            isDraggable = shouldExpandSheet()
                        }
                    }
            }
            launchOnMain(SearchResultsLayoutTask(this, null))
        }
    }

    /**
     * Quick routes notify the view model. Other routes log the analytics event once per activity
     * view model, because the flag lives there and survives recreating this fragment. Both paths
     * navigate with false as the second argument.
     */
    fun openRouteMapActivity(destination: Destination, isQuickRoute: Boolean) {
        val text = getSearchLayout()?.getEditText()?.text
        pendingSearchText = text?.toString() ?: ""
        launchOnMain {
            if (isQuickRoute) {
                getRouteViewModel().onRouteRequested()
            } else {
                // Track the first search result click only once
                val viewModel = getRouteViewModel()
                if (viewModel.isSearchTrackingEnabled && !viewModel.isSearchClickTracked) {
                    Analytics.logEvent("route search", StringParam("item clicked", "true"))
                    viewModel.isSearchClickTracked = true
                }
            }
            findNavController().safeNavigate(OpenRouteMapDirections(destination, false))
        }
    }

    /**
     * Shows a dialog that sends the user to the app's system settings
     */
    fun showLocationPermissionDialog() {
        // Stored on the activity view model, so onViewCreated reopens the dialog after the view is
        // recreated.
        getRouteViewModel().isSettingsDialogPending = true

        PermissionDialog.create(
            requireContext(),
            {
                // Opens this app's details page in system settings; the result goes to the
                // RouteSearchEventHandler registered with settingsLauncher.
                settingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + requireActivity().packageName)
                    )
                )
            },
            {
                // Only this callback clears the flag; the settings path leaves it as set.
                getRouteViewModel().isSettingsDialogPending = false
            }
        ).show()
    }

    fun showContactsPermissionDialog() {
        // Follows the same pending-flag pattern as the location dialog; the dialog's own callback
        // clears the flag.
        getRouteViewModel().isConsentDialogPending = true

        ConsentDialog(requireContext()) {
            getRouteViewModel().isConsentDialogPending = false
        }.show()
    }

    /**
     * Moves the map camera so that all search results are visible
     */
    fun zoomToSearchResults() {
        // Collects one Target for each DestinationSearchItem. The lambda takes non-null Doubles,
        // so an item that lacks either coordinate adds no target.
        val list = ArrayList<Target>()
        for (item in searchResultItems) {
            val destinationItem = item as? DestinationSearchItem
            if (destinationItem != null) {
                safeLet(destinationItem.destination.destinationLatitude, destinationItem.destination.destinationLongitude) { latitude: Double, longitude: Double ->
                    list.add(Target(latitude, longitude))
                }
            }
        }
        // An empty list leaves the camera alone. The four padding values are 50, 50, 50 and 280 dp
        // in portrait and 380, 50, 50 and 50 dp in landscape. Zoom is capped at
        // MapController.MAX_ZOOM.
        if (list.isNotEmpty()) {
            // With one result, a single-element list is passed with the same padding and cap as
            // the branch below.
            if (list.size == 1) {
                mapController.fitBounds(
                    listOf(list.first()),
                    dpToPx(if (isPortrait(requireContext())) 50 else 380), dpToPx(50),
                    dpToPx(50), dpToPx(if (isPortrait(requireContext())) 280 else 50), MapController.MAX_ZOOM.toFloat()
                )
            } else {
                mapController.fitBounds(
                    list,
                    dpToPx(if (isPortrait(requireContext())) 50 else 380), dpToPx(50),
                    dpToPx(50), dpToPx(if (isPortrait(requireContext())) 280 else 50), MapController.MAX_ZOOM.toFloat()
                )
            }
        }
    }

    /**
     * Returns early while the fragment is detached or while a previous click is still being
     * handled, then dispatches on the item's type.
     */
    override fun onItemClick(listItem: ListItem) {
        if (!isAdded) {
            return
        }
        if (isItemClickInProgress) {
            return
        }
        isItemClickInProgress = true
        if (listItem is AppCalendarEventListItem) {
            // Calendar events only put their location name into the search field and hide the
            // keyboard.
            val locationName = listItem.appCalendarEvent.locationName
            getSearchLayout()?.getEditText()?.let { view ->
                view.setText(locationName)
                ViewReferenceHolder.lastFocusedView?.get()?.let { ViewReferenceHolder.hideKeyboard(it) }
                ViewReferenceHolder.lastFocusedView = null
            }
        }
        if (listItem is DestinationListItem) {
            val destination = listItem.destination
            // Uses the loaded record, or the tapped destination when the lookup gives null.
            getDestinationDatabase().loadDestination(destination.destinationID) { loaded: Destination? ->
                val selected = loaded ?: destination
                // When this screen was opened for a specific group, the chosen destination is
                // moved into that group and the groups are synced before saving.
                if (getNavArgs().destinationGroup != DestinationGroup.UNKNOWN) {
                    selected.destinationGroupEnum = getNavArgs().destinationGroup.databaseEnum
                    context?.let { syncDestinationGroups(it) }
                }
                getDestinationDatabase().save(selected)
                launchOnMain(SaveSearchDestinationTask(this, selected, null))
            }
            isItemClickInProgress = false
        }
        if (listItem is DestinationCategoryListItem) {
            // Looked up through runBlocking, which blocks the calling thread until the database
            // returns.
            val destination = getDestinationForEnum(listItem.destinationGroupEnum)
            when (listItem.destinationGroupEnum) {
                // Favorites clears the saved text, so nothing is restored on coming back.
                DestinationGroup.FAVORITES -> {
                    pendingSearchText = ""
                    findNavController().navigate(R.id.action_searchFragment_to_favoritesFragment)
                }
                DestinationGroup.HOME -> {
                    // Home and work open the stored destination when one exists; otherwise they
                    // open the add screen with no preset destination.
                    destination?.let { navigateToDestination(it) } ?: run {
                        pendingSearchText = ""
                        findNavController().safeNavigate(AddHomeDirections(null))
                    }
                }
                DestinationGroup.WORK -> {
                    destination?.let { navigateToDestination(it) } ?: run {
                        pendingSearchText = ""
                        findNavController().safeNavigate(AddWorkDirections(null))
                    }
                }
                DestinationGroup.CONTACTS -> {
                    val model = getRouteViewModel()
                    val activity = requireActivity()
                    // When the permission is held, contacts load in the view model scope.
                    // Otherwise the permission is requested and ContactsPermissionCallback handles
                    // the answer.
                    if (model.permissionsManager.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
                        model.viewModelScope.launch(block = LoadContactsTask(model, null))
                    } else {
                        model.permissionsManager.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.READ_CONTACTS),
                            ContactsPermissionCallback(model)
                        )
                    }
                }
                else -> {}
            }
        }
        if (listItem is DestinationSearchItem) {
            if (getSearchLayout()?.getEditText() != null) {
                hideFocusedKeyboard()
            }
            val destination = listItem.destination
            // For a result without a location, a contact result replaces the search text with its
            // details, and any other result shows an error toast.
            if (destination.location == null) {
                if (destination.isContactDestination) {
                    onSearchTextChanged(destination.details)
                } else {
                    Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
                }
            } else if (destination.isHomeOrWorkDestination) {
                hideFocusedKeyboard()
                findNavController().navigate(OpenRouteMapDirections(destination, destination.destinationGroupEnum == 0))
            } else {
                val searchDestination = listItem.destination
                // Other results are looked up first and handled in SearchDestinationLoadedHandler.
                getDestinationDatabase().loadDestination(
                    searchDestination.destinationID,
                    SearchDestinationLoadedHandler(searchDestination, this, listItem)
                )
            }
        }
        // Cleared for every item type, including types that no branch handles.
        isItemClickInProgress = false
    }

    /**
     * Hides the keyboard through the focused view's own InputMethodManager, and drops the stored
     * reference even when no view was held.
     */
    private fun hideFocusedKeyboard() {
        ViewReferenceHolder.lastFocusedView?.get()?.let { view ->
            val manager = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        ViewReferenceHolder.lastFocusedView = null
    }

    /**
     * Empty when the fragment is detached.
     */
    override fun getPageTitle() = context?.getString(R.string.activity_route_search_title) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        context?.let {
            // MapLibre must be initialised before the map view is used in onViewCreated.
            MapLibre.getInstance(it)
        }
        // Returns the root layout of the binding that setBinding creates.
        return (binding as FragmentRouteSearchBinding).routeSearchLayout
    }

    /**
     * Releases the subscriptions added in onViewCreated, then stops the controller before
     * destroying the map view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unsubscribeToAll()

        mapController.onStop()

        mapView.onDestroy()
    }

    /**
     * Mirrors onResume: the map view is stopped, the back callback is disabled and detached, and
     * the current text is saved for later.
     */
    override fun onPause() {
        super.onPause()

        mapView.onStop()

        backPressCallback.isEnabled = false
        // Removed here because onResume adds the callback again; without removal, each resume
        // would register it once more.
        backPressCallback.remove()

        // Save the current text field contents
        val searchText = getSearchLayout()?.getEditText()?.text
        pendingSearchText = searchText?.toString() ?: ""
    }

    override fun onResume() {
        super.onResume()

        mapView.onStart()

        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
        backPressCallback.isEnabled = true

        // Reapply any text that we had when the fragment went away
        if (pendingSearchText.isNotEmpty()) {
            // Example: leaving with "abc" typed stores "abc" in onPause, and here it is pushed
            // back through onSearchTextChanged.
            onSearchTextChanged(pendingSearchText)
        }
        // An empty field, including the case where nothing was restored, expands the sheet.
        if (getSearchLayout()?.getEditText()?.text?.length == 0) {
            expandSearchBottomSheet()
        }

        // Contacts are only offered when the permission is granted and contacts are enabled
        val viewModel = getRouteViewModel()
        // Both the system permission and the contacts setting must hold; if either is false, the
        // value is false.
        viewModel.hasContactsPermission.value =
            viewModel.permissionsManager.hasPermission(viewModel.application, Manifest.permission.READ_CONTACTS) &&
                viewModel.contactsSettings.isEnabled(viewModel.context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Publishes the width of the sheet content to the activity view model; postValue delivers
        // it on the main thread.
        val routeBottomSheetWidth = getRouteViewModel().bottomSheetWidth
        routeBottomSheetWidth.postValue(
            (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet?.bottomSheetContentContainer?.width
        )

        // Prepare the list of markers
        val locationPins = iconPairs.mapNotNull { pair ->
            ContextCompat.getDrawable(requireContext(), pair.second)?.let { drawable ->
                pair.first to drawable
            }
        }

        // Initialize the markers overlay
        markersOverlay = SimpleOverlay(pins = ArrayList(locationPins), layerLevel = 1, clusterRadius = 0.003)

        // Initialize MapController
        mapController = MapController(view.context.applicationContext, OverlayManager.OverlayConfiguration.DEFAULT).apply {
            // The controller reports map events to this fragment and draws markersOverlay.
            listener = this@RouteSearchFragment
            addOverlay(markersOverlay)
            trackingMode = 3
        }

        // The view is attached to the controller before onStart and getMapAsync, and onMapReady
        // below forwards the loaded map back to the controller.
        mapView = view.findViewById(R.id.mapBoxMapView)
        mapController.mapView = mapView
        mapView.apply {
            onStart()
            getMapAsync(this@RouteSearchFragment)
        }

        mapController.trackingMode = 2
        mapController.onStart()

        // Initialize the search bottom sheet
        BottomSheetBehavior.from((binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.bottomSheetSearchCoordinatorLayout).apply {
            // Starts expanded and can never be hidden; its callback is registered once for each
            // view.
            isDraggable = shouldExpandSheet()
            isHideable = false
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(SearchBottomSheetCallback(this@RouteSearchFragment, this))
        }

        // Each subscription goes into subscriptionManager, so all of them can be released together
        // by unsubscribeToAll in onDestroyView.
        subscriptionManager.addSubscription(NightmodeBus.busNightmodeActive.subscribe(RouteSearchEventHandler(this)))

        // Listen for destination selection
        subscriptionManager.addSubscription(
            DestinationSelectBus.destinationSelectBus.subscribe(NightModeStatusBarAction(this, 25))
        )

        subscriptionManager.addSubscription(
            searchTextBus.subscribe(BusValueAction(this, 15))
        )

        // Observes view model events against the view lifecycle rather than the fragment's own
        // lifecycle.
        FlowObserver(viewLifecycleOwner.lifecycle, getRouteViewModel().events, SearchEventHandler(this, null))

        // Reopens dialogs whose pending flag survived in the activity view model, for example
        // after a rotation while a dialog was showing.
        if (getRouteViewModel().isSettingsDialogPending) {
            showLocationPermissionDialog()
        }

        if (getRouteViewModel().isConsentDialogPending) {
            showContactsPermissionDialog()
        }

        getRouteViewModel().searchState.observe(viewLifecycleOwner, RouteStateObserver(this))

        animateAll(true)
    }

    /**
     * Sets the hint after state restore, from the group in the navigation arguments: HOME and WORK
     * get their own hint, and every other group gets the destination hint.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        getSearchLayout()?.setHintForType(
            when (getNavArgs().destinationGroup) {
                DestinationGroup.HOME -> SearchType.HOME
                DestinationGroup.WORK -> SearchType.WORK
                else -> SearchType.DESTINATION
            }
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentRouteSearchBinding.inflate(layoutInflater)
    }

    override fun getSearchHint(): String = getNavArgs().hint

    /**
     * Blocks the caller until the group lookup finishes and returns null when the group has no
     * stored destination.
     */
    fun getDestinationForEnum(group: DestinationGroup): Destination? {
        return runBlocking {
            getDestinationDatabase().getDestinationForGroup(group.databaseEnum)
        }
    }

    /**
     * Whether the bottom sheet may be dragged over the map: only on smaller screens
     * and once at least three characters have been entered
     */
    fun shouldExpandSheet(): Boolean {
        // Example: in portrait, "ab" gives false and "abc" gives true; in landscape the result is
        // always false.
        return if (isLandscape(requireContext())) {
            false
        } else {
            searchText.length >= 3
        }
    }

    /**
     * The map callbacks this screen does not react to are left empty.
     */
    override fun onTargetSelected(target: Target) {}

    override fun onTargetChanged(target: Target) {}

    override fun onPinSelected(pin: FMMapPin) {}

    override fun onCameraMove(position: CameraPosition) {}

    override fun onMapIdle() {}

    override fun onMapReady() {}

    override fun onZoomLevelChanged(zoomLevel: MapZoomLevel) {}

    override fun onBearingChanged(bearing: Double) {}

    override fun onPinDeselected(pin: FMMapPin) {}

    override fun setCameraTracking(show: Boolean) {}

    override fun getPlaceholderView(): DefaultPlaceholderView? = null

    /**
     * Once the map has loaded, the camera is fitted to the results that are already present.
     */
    override fun onMapLoaded() {
        zoomToSearchResults()
    }

    override fun onMapReady(mapboxMap: MapLibreMap) {
        mapController.onMapReady(mapboxMap)
    }

    override fun getPreselectedDestination(): Destination? {
        return null
    }

    override fun getEditorActionListener(): TextView.OnEditorActionListener {
        return SearchEditorActionListener(this, 0)
    }

    override fun getItemClickListener(): ItemClickListener<ListItem> = this

    /**
     * List equality compares elements, so an equal list skips the rebuild but still refits the
     * camera.
     */
    override fun getSearchResultsCallback(): (ArrayList<ListItem>) -> Unit = { results ->
        if (searchResultItems != results) {
            searchResultItems = results

            // Remove the results of the previous search
            destinationsByIndex.clear()
            // Old pins are removed and redrawn before the new ones are added.
            markersOverlay.targets.clear()
            markersOverlay.targetIds.clear()
            markersOverlay.redraw()

            // Add all results to the markers overlay
            for (item in results) {
                val destinationItem = item as? DestinationSearchItem
                if (destinationItem != null) {
                    safeLet(
                        destinationItem.destination.destinationLatitude,
                        destinationItem.destination.destinationLongitude,
                        SearchResultPinAdder(this, destinationItem)
                    )
                }
            }

            // After one second, the previously chosen destination is selected again among the new
            // pins.
            destination?.let {
                runAfterDelay(1000L, SelectedDestinationRestorer(this, it))
            }
        }

        zoomToSearchResults()
    }

    override fun getSearchRecyclerView(): RecyclerView {
        return (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.searchList
    }

    /**
     * Example: when the first item is at position 0 with top 0, shouldExpandSheet decides; when
     * the list is scrolled even one pixel down, dragging is turned off.
     */
    override fun getScrollCallback(): () -> Unit = {
        val layoutManager = (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.searchList.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val itemView = layoutManager.findViewByPosition(position)

        // Only allow dragging the sheet when the list is scrolled to the top
        if (itemView != null && itemView.top == 0 && position == 0) {
            BottomSheetBehavior.from((binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.bottomSheetSearchCoordinatorLayout).isDraggable = shouldExpandSheet()
        } else {
            BottomSheetBehavior.from((binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.bottomSheetSearchCoordinatorLayout).isDraggable = false
        }
    }

    override fun getSearchLoader(): SearchLoaderView {
        return (binding as FragmentRouteSearchBinding).destinationSearchItemsBottomSheet.searchLoader
    }
}
