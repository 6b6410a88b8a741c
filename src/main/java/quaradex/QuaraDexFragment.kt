/*
 * Shows the trip list held by the activity-scoped TripDetailViewModel, with its loading, empty,
 * message, undo-snackbar and failure-dialog states. Observers registered in onViewCreated copy
 * view-model data into the adapter and the binding, and the binding is cast to
 * FragmentTalveRaQuaraDexBinding because setBinding inflates that type. Tapping a row either opens
 * the trip through TalveRaViewModel.tripLiveData or toggles it in pendingTrips, a shared list of
 * position-to-trip pairs. The back callback and onPause undo those pending rows through
 * clearPendingTrips. Failure dialogs reuse one FloatingDialog kept in bottomSheet.
 */
package quaradex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import floatingdialog.DialogPosition
import floatingdialog.FloatingDialog
import lifecycleflow.LifecycleFlowCollector
import adapters.BaseListItemAdapter
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.databinding.FragmentTalveRaQuaraDexBinding
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.models.enums.TalveRaOverViewEmptyState
import nl.talririx.models.listitems.trip.TripListItem
import nl.talririx.triphistory.domain.model.FMTrip
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog
import triplist.TripListItemListener
import undo.ReportUndoHandler
import app.util.setVisibilityState
import app.talvera.ui.ManualTripDialog

class QuaraDexFragment : BaseHiltFragment<ViewBinding>(), TripListItemListener {

    val logTag: String = "[TalveRa] [OverviewFragment]"
    /**
     * Scoped to the activity, so sibling screens share this instance; it is resolved on first
     * read, after the fragment is attached.
     */
    private val overviewViewModelLazy = activityViewModels<TripDetailViewModel>()
    val overviewViewModel: TripDetailViewModel
        get() = overviewViewModelLazy.value
    private val talveRaViewModelLazy = activityViewModels<TalveRaViewModel>()
    val talveRaViewModel: TalveRaViewModel
        get() = talveRaViewModelLazy.value

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again when
     * the view is recreated; decoration is applied and then switched off.
     */
    val adapter = BaseListItemAdapter().apply {
        applyDecoration()
        decorationsEnabled = false
    }
    val selectedTrips = mutableSetOf<FMTrip>()
    /** The rows the list was last filled with by the date-grouped form (androidx.room.i kind 5). */
    var listItems: Collection<Any> = emptyList()

    /**
     * The one open dialog, or null; the dismiss listener resets it so showTripDialog knows whether
     * to reuse or create.
     */
    @JvmField var bottomSheet: FloatingDialog<*>? = null
    /**
     * Assigned in onViewCreated; onPause reads it, and reading a lateinit before assignment
     * throws.
     */
    lateinit var snackbar: Snackbar
    lateinit var selectionStateOnBackPressedCallback: OnBackPressedCallback

    companion object {

        /**
         * Fragment-manager tag used when showing ManualTripDialog.
         */
        const val bottomSheetTag: String = "ManualTripBottomSheet"
    }

    /**
     * Each later safe cast of binding to this type turns the block into a no-op while binding is
     * null.
     */
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentTalveRaQuaraDexBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the view as owner, so it is removed with the view. It only runs
        // while enabled; the mode observer below turns it on outside NORMAL mode.
        selectionStateOnBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            clearPendingTrips()
        }

        // This same manager is handed to QuaraDexScrollListener below.
        val layoutManager = LinearLayoutManager(context)
        (binding as FragmentTalveRaQuaraDexBinding?)?.run {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // Stays hidden until the first trips emission makes it visible.
            recyclerView.visibility = View.GONE

            // Setup scroll listener
            recyclerView.addOnScrollListener(
                QuaraDexScrollListener(
                    layoutManager,
                    this@QuaraDexFragment
                )
            )
        }
        (binding as FragmentTalveRaQuaraDexBinding?)?.run {
            // Built once per view with empty text; snackbarMessages sets the text before each
            // show, and being indefinite it stays until something dismisses it.
            snackbar = Snackbar.make(coordinator, "", Snackbar.LENGTH_INDEFINITE)
                .apply {
                    setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
                    setAction(R.string.action_undo, ReportUndoHandler())
                    addCallback(SnackbarCallback(this@QuaraDexFragment))
                }
        }
        // A tap on the snackbar body dismisses it, apart from the undo action.
        snackbar.view.setOnClickListener { snackbar.dismiss() }
        (binding as FragmentTalveRaQuaraDexBinding?)?.run {
            recyclerView.addOnScrollListener(SnackbarScrollListener(this@QuaraDexFragment))
        }
        setupAddTripButton()

        val context: Context = view.context
        // Each emission is a pair, destructured into visibility and reason.
        overviewViewModelLazy.value.emptyState.observe(viewLifecycleOwner) { (isEmpty, reason) ->
            updateEmptyState(isEmpty, reason)
        }
        overviewViewModelLazy.value.isLoading.observe(viewLifecycleOwner) { isLoading ->
            (binding as FragmentTalveRaQuaraDexBinding?)?.loadingState?.setVisibilityState(isLoading, false)
        }
        // Rebuilds every row; each row's flag comes from isTripDeselected, so pending toggles
        // survive a reload. Hiding the spinner and re-enabling swipe ends a refresh started below.
        overviewViewModelLazy.value.trips.observe(viewLifecycleOwner) { trips ->
            adapter.items.clear()
            trips.mapTo(adapter.items) { trip ->
                TripListItem(trip, overviewViewModel.isTripDeselected(trip), this)
            }
            adapter.notifyDataSetChanged()
            (binding as FragmentTalveRaQuaraDexBinding?)?.recyclerView?.visibility = View.VISIBLE
            (binding as FragmentTalveRaQuaraDexBinding?)?.swipeToRefreshLayout?.apply {
                isRefreshing = false
                isEnabled = true
            }
        }
        // Collects messages with ON_START and ON_STOP as its start and stop events and shows each
        // one as a short toast.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            overviewViewModelLazy.value.messages,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        overviewViewModelLazy.value.errorMessages.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        overviewViewModelLazy.value.snackbarMessages.observe(viewLifecycleOwner) { messageRes ->
            snackbar.setText(context.getString(messageRes))
            snackbar.show()
        }
        // Null when the host is another activity; then only the back callback follows the mode.
        val mainActivity = activity as? TalveRaMainActivity
        overviewViewModelLazy.value.mode.observe(viewLifecycleOwner) { mode ->
            selectionStateOnBackPressedCallback.isEnabled = mode != TripDetailViewModel.Mode.NORMAL
            mainActivity?.setState(mode)
        }
        (binding as FragmentTalveRaQuaraDexBinding?)?.run {
            swipeToRefreshLayout.setOnRefreshListener {
                // Disabled until the trips observer re-enables it, so a second swipe cannot start
                // another refresh meanwhile.
                swipeToRefreshLayout.isEnabled = false
                overviewViewModelLazy.value.refreshTrips()
            }
        }
        // Every removeTripsRequests emission starts a new delayed run of removeTrips.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            overviewViewModelLazy.value.removeTripsRequests,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) {
            removeTrips()
        }
        overviewViewModelLazy.value.checkFailedTripWorkInfo()
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            overviewViewModelLazy.value.setupState,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { state ->
            when (state) {
                is TripDetailViewModel.SetupState.Failed -> {
                    // For example, state.noInternet true with failedCount 2 shows
                    // GENERATE_FAILED_NO_INTERNET with "failed_trips_count" set to 2; the screen
                    // callback closes whichever dialog is open.
                    val failedError = if (state.noInternet) FailureType.GENERATE_FAILED_NO_INTERNET else FailureType.GENERATE_FAILED
                    showTripDialog(
                        RequestFailedDialog(
                            context = requireContext(),
                            requestType = failedError,
                            args = bundleOf(
                                "failed_trips_count" to state.failedCount
                            ),
                            screenCallback = { bottomSheet?.dismiss() }
                        ),
                        shouldCount = true
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the add-trip click listener again on every resume.
        setupAddTripButton()
        (activity as? BaseActivity)?.updateLayoutForBottomNavigationBar(needsToolbar = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionManager.unsubscribeAll()
    }

    override fun onTripSelected(position: Int, trip: FMTrip) {
        // Opens the trip only in NORMAL mode with no trip already open in TalveRaViewModel; in any
        // other case the tap toggles the row's pending state.
        if (overviewViewModel.mode.value == TripDetailViewModel.Mode.NORMAL && talveRaViewModelLazy.value.tripLiveData.value == null) {
            overviewViewModel.selectedTrip.value = trip
            talveRaViewModelLazy.value.tripLiveData.value = trip
        } else {
            toggleTripSelection(position, trip)
        }
    }

    /**
     * Removing a row goes through the same toggle as a tap in selection mode.
     */
    override fun onTripRemoved(position: Int, trip: FMTrip) {
        toggleTripSelection(position, trip)
    }

    fun showTripDialog(
        dialog: RequestFailedDialog,
        shouldCount: Boolean = false,
        onDismiss: () -> Unit = {},
    ) {
        // Reuses the dialog that is already open instead of stacking a new one
        val currentDialog = bottomSheet
        // An open dialog gets the new content in place; in that case the onDismiss passed here is
        // not attached.
        if (currentDialog != null) {
            currentDialog.setFragment(dialog, shouldCount)
        } else {
            // Without an attached activity nothing is shown.
            activity?.run {
                bottomSheet = FloatingDialog(
                    context = this,
                    screenData = dialog,
                    dialogPosition = DialogPosition.CENTER
                ).apply {
                    setOnDismissListener {
                        onDismiss()
                        // Clearing the reference lets the next call create a new dialog.
                        this@QuaraDexFragment.bottomSheet = null
                    }
                    shouldCountAsScreenShown = shouldCount
                    show()
                }
            }
        }
    }

    /**
     * NO_INTERNET gets its own banner drawables, while NO_TRIPS and OTHER share the default pair;
     * the text, by contrast, differs for each of the three reasons.
     */
    fun updateEmptyState(isEmpty: Boolean, reason: TalveRaOverViewEmptyState) {
        (binding as FragmentTalveRaQuaraDexBinding?)?.talveRaBanner?.apply {
            setVisibilityState(isEmpty, false)
            if (reason == TalveRaOverViewEmptyState.NO_INTERNET) {
                setDayDrawable(R.drawable.trip_logging_no_internet_banner_day)
                setNightDrawable(R.drawable.trip_logging_no_internet_banner_night)
            } else {
                setDayDrawable(R.drawable.trip_logging_banner)
                setNightDrawable(R.drawable.trip_logging_banner_night)
            }
        }
        (binding as FragmentTalveRaQuaraDexBinding?)?.descriptionTextView?.apply {
            setVisibilityState(isEmpty, false)
            text = when (reason) {
                TalveRaOverViewEmptyState.NO_TRIPS -> requireContext().getString(R.string.trip_logging_trip_overview_description)
                TalveRaOverViewEmptyState.NO_INTERNET -> requireContext().getString(R.string.trip_logging_trip_overview_description_no_internet)
                TalveRaOverViewEmptyState.OTHER -> requireContext().getString(R.string.trip_logging_trip_overview_description_other)
            }
        }
    }

    fun setupAddTripButton() {
        (binding as FragmentTalveRaQuaraDexBinding?)?.run {
            addTripManuallyButton.setOnClickListener { ManualTripDialog().show(parentFragmentManager, bottomSheetTag) }
        }
    }

    /**
     * Mutates the pending list in place and then posts the same list so that observers are
     * notified; posting is delivered later on the main thread. Removal matches the pair by
     * equality, so it needs the same position and trip that were added. For example, a tap at
     * position 3 adds (3, trip), then row 3 is rebuilt with the current flag and only that row is
     * redrawn.
     */
    private fun toggleTripSelection(position: Int, trip: FMTrip) {
        if (overviewViewModel.isTripDeselected(trip)) {
            overviewViewModel.pendingTrips.value?.remove(position to trip)
        } else {
            overviewViewModel.pendingTrips.value?.add(position to trip)
        }
        overviewViewModel.pendingTrips.postValue(overviewViewModel.pendingTrips.value)
        adapter.items[position] = TripListItem(
            trip,
            overviewViewModel.isTripDeselected(trip),
            this,
        )
        adapter.notifyItemChanged(position)
    }

    /** The trip dialog's callers' name for clearPendingTrips. */
    fun clearPendingItems() = clearPendingTrips()

    /**
     * Resets each pending row at its stored position with the flag false, which relies on those
     * positions still matching adapter indices, and then posts a new empty list. It runs from the
     * back callback and from onPause.
     */
    fun clearPendingTrips() {
        val trips = overviewViewModel.pendingTrips.value.orEmpty()
        trips.forEach { (position, trip) ->
            adapter.items[position] = TripListItem(
                trip,
                false,
                this,
            )
            adapter.notifyItemChanged(position)
        }
        overviewViewModel.pendingTrips.postValue(mutableListOf())
    }

    override fun onPause() {
        super.onPause()
        clearPendingTrips()
        // Dismisses only a snackbar that is showing or about to show.
        if (snackbar.isShownOrQueued) {
            snackbar.dismiss()
        }
    }
}
