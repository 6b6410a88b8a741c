/*
 * Runs a trip detail screen from two child fragments: a TripDetailFragment in a bottom sheet and a
 * TripDetailMapFragment. Both are created with this fragment, added to the parent fragment manager
 * in onViewCreated and removed again in onDestroy. The trip arrives through
 * TripDetailViewModel.tripData and is copied into the activity-scoped TalveRaViewModel. The
 * current value of that copy decides the layout: with a GPS path the sheet starts collapsed and
 * can be dragged over the map, and without one it fills the screen and stays fixed. Path data sets
 * the status-bar icon colour, warning data drives the fined-warning text, and the night-mode bus
 * keeps the map theme in step, while the toolbar offers close and delete.
 */
package nl.talririx.features.talvera.main.trips.tripDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.ToolbarFragmentBinding
import app.binding.ToolbarScreenBinding
import app.bottomsheet3.CollapsedSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.coroutines.CoroutineLauncher
import app.dialogs.CarProfileEvent
import kotlinx.coroutines.Dispatchers
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.NightmodeToolbar
import nl.talririx.views.ShadowBarLayout
import app.trip.edit.BottomSheetAnimation
import app.trip.edit.TripDetailFragment
import app.trip.edit.TripDetailMapFragment
import quaradex.TripDetailViewModel
import app.util.dpToPxInt
import app.util.isNotEmpty
import quaradex.TripDetailWarningState

class TalveRaTripDetailFragment: BaseViewBindingFragment<ViewBinding>() {

    val tripDetailViewModel by activityViewModels<TripDetailViewModel>()
    private val talveRaViewModel by activityViewModels<TalveRaViewModel>()
    /**
     * Holds the dialog built by the most recent bin tap; each tap builds a new dialog and replaces
     * the previous one.
     */
    @JvmField var deleteDialog: CarProfileEvent? = null

    /**
     * Created once per instance, when this fragment is constructed, and given a back reference to
     * it; the same instance is added in onViewCreated and removed in onDestroy.
     */
    private val bottomSheet: TripDetailFragment = TripDetailFragment().apply { tripDetailFragment = this@TalveRaTripDetailFragment }
    val mapFragment: TripDetailMapFragment = TripDetailMapFragment().apply {
        tripDetailFragment = this@TalveRaTripDetailFragment
        // This check runs only once, at construction. It launches BottomSheetAnimation on the main
        // dispatcher only if the map is already ready and a ToolbarFragmentBinding is available at
        // that moment.
        if (mapReady) {
            this@TalveRaTripDetailFragment.getBinding<ToolbarFragmentBinding>()?.let {
                CoroutineLauncher.launch(Dispatchers.Main) { BottomSheetAnimation(this@TalveRaTripDetailFragment, it).run() }
            }
        }
    }

    /**
     * Set to true only by the CollapsedSheetCallback added in onViewCreated and never reset here;
     * once it is true, onPause stops saving the sheet's note.
     */
    var mapDetached = false

    /** Set once the sheet's opening animation (BottomSheetAnimation) has ended. */
    var animateBottomSheetDone = false

    /** After the opening animation the sheet opens fully. */
    fun triggerBottomSheetExpand() {
        // Does nothing when the binding is absent; STATE_EXPANDED opens the sheet to its full
        // height.
        getBinding<ToolbarFragmentBinding>()?.let {
            BottomSheetBehavior.from(it.coordinatorLayout).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Scrolls the sheet down to the detour cost, once the opening animation is done. */
    fun scrollToDetourCost() {
        // A call made before the animation ends is dropped, not queued for later.
        if (!animateBottomSheetDone) return
        // Scrolls until the header's bottom edge reaches the top of the outer scroll view; skipped
        // while the sheet fragment has no binding.
        bottomSheet.binding?.let { it.outerScrollView.smoothScrollTo(0, it.headerText.bottom) }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The children were added through parentFragmentManager, so they are not removed with this
        // fragment and must be removed here. commitAllowingStateLoss avoids the
        // IllegalStateException a plain commit throws after state has been saved.
        parentFragmentManager.beginTransaction().apply {
            remove(bottomSheet)
            remove(mapFragment)
        }.commitAllowingStateLoss()
        // Clearing both values means the next detail screen does not start with this trip.
        tripDetailViewModel.selectedTrip.value = null
        talveRaViewModel.tripLiveData.value = null
    }

    /**
     * Returns true for every item, handled or not, so menu events never pass further.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> activity?.onBackPressed()
            // The trip is deleted and the shared trip cleared only when the destructive button is
            // pressed; closing the dialog leaves both untouched.
            R.id.bin -> {
                activity?.let {
                    deleteDialog = CarProfileEvent.Builder(it)
                        .setTitle(R.string.delete_trip)
                        .setMessage(R.string.delete_trip_description)
                        .setPositiveButton(R.string.action_delete, isDestructive = true, onClick = {
                            tripDetailViewModel.deleteTrip()
                            talveRaViewModel.tripLiveData.value = null
                            activity?.let {
                                // Leaves this screen after the delete.
                                it.onBackPressed()
                            }
                        })
                        .setNegativeButton(R.string.action_close)
                        .build()
                    deleteDialog?.show()
                }
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The note is saved on every pause until the sheet callback sets mapDetached.
        if (!mapDetached) bottomSheet.saveNote()

        (activity as? TalveRaMainActivity)?.let {
            (it.binding as ToolbarScreenBinding).talveRaToolbar.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? TalveRaMainActivity)?.let {

            (it.binding as ToolbarScreenBinding).talveRaToolbar.visibility = View.GONE
        }
    }

    override fun onStop() {
        getBinding<ToolbarFragmentBinding>()?.let { b ->
           requireActivity().let { a ->
                WindowInsetsControllerCompat(a.window, b.contentLayout).apply {
                    // False asks for light status-bar icons, undoing the dark icons the pathData
                    // observer may have set before the screen stops.
                    isAppearanceLightStatusBars = false
                }
            }
        }
        super.onStop()
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_trip_detail, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.bottomSheetCoordinatorLayout
        // The same ordered-lookup pattern applies: missingId always names the view being looked
        // up, so the error points at the first one that is absent.
        val bottomSheetCoordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.bottomSheetCoordinatorLayout)
        if (bottomSheetCoordinatorLayout != null) {
            missingId = R.id.bottomsheetContentFragment
            val bottomsheetContentFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.bottomsheetContentFragment)
            if (bottomsheetContentFragment != null) {
                missingId = R.id.coordinator
                val coordinator = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator)
                if (coordinator != null) {
                    missingId = R.id.customToolbar
                    val customToolbar = ViewBindings.findChildViewById<NightmodeToolbar>(view, R.id.customToolbar)
                    if (customToolbar != null) {
                        missingId = R.id.finedWarningText
                        val finedWarningText = ViewBindings.findChildViewById<TextView>(view, R.id.finedWarningText)
                        if (finedWarningText != null) {
                            missingId = R.id.mapFragmentContainer
                            val mapFragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.mapFragmentContainer)
                            if (mapFragmentContainer != null) {
                                // The root is cast before the shadow check, so a root of another
                                // type throws ClassCastException even if every other view is
                                // present.
                                val root = view as NightmodeConstraintLayout
                                missingId = R.id.shadow
                                // The shadow bar is only checked for presence and is not passed
                                // into the binding.
                                if (ViewBindings.findChildViewById<ShadowBarLayout>(view, R.id.shadow) != null) {
                                    return ToolbarFragmentBinding(
                                        root,
                                        bottomSheetCoordinatorLayout,
                                        bottomsheetContentFragment,
                                        coordinator,
                                        customToolbar,
                                        finedWarningText,
                                        mapFragmentContainer,
                                        root
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding<ToolbarFragmentBinding>()?.let { b ->
            parentFragmentManager.beginTransaction().apply {
                // Both children go into containers of this layout but through the parent manager;
                // commit is asynchronous, so they attach after this method returns.
                add(b.fragmentContainer.id, bottomSheet)
                add(b.secondaryFragmentContainer.id, mapFragment)
                commit()
            }
        }

        getBinding<ToolbarFragmentBinding>()?.let {
            it.toolbar.apply {
                titleView.text = view.context.getString(R.string.trip_details)
                tripDetailFragment = this@TalveRaTripDetailFragment
                bindItemClicks(forLeft = true)
                bindItemClicks(forLeft = false)
                // Close is placed on the left side of the toolbar and the bin on the right.
                inflateMenu(menuRes = R.menu.menu_close, forLeft = true)
                inflateMenu(menuRes = R.menu.menu_bin, forLeft = false)
            }
        }

        getBinding<ToolbarFragmentBinding>()?.let {
            // Reads the shared trip once, when the view is created. If it is null nothing below
            // runs, and later tripData updates do not redo this layout.
            talveRaViewModel.tripLiveData.value?.let { trip ->
                trip.galbeZoEvents?.forEach { galbeZoEvent ->
                    AppLogger.logInfo("[TalveRa] galbeZoEvent timestamp: ${galbeZoEvent.timestamp}, type: ${galbeZoEvent.galbeZoType}")
                }
                // With no GPS path, the sheet's coordinator is pinned 48 dp below the root's top
                // and flush with its bottom.
                if (trip.gpsPath.isNullOrEmpty()) {
                    ConstraintSet().apply {
                        clone(it.contentLayout)
                        connect(R.id.coordinator, ConstraintSet.TOP,
                            R.id.root, ConstraintSet.TOP, 48.dpToPxInt()
                         )
                        connect(R.id.coordinator, ConstraintSet.BOTTOM,
                            R.id.root, ConstraintSet.BOTTOM, 0.dpToPxInt()
                        )
                        // Writes back the cloned constraints with only these two connections
                        // changed.
                        applyTo(it.contentLayout)
                    }
                }
                BottomSheetBehavior.from(it.coordinatorLayout).apply {
                    // With a path, the sheet starts collapsed and draggable. Without one, it is
                    // opened fully, locked, and its coordinator's params are set to fill the
                    // parent both ways.
                    if (trip.gpsPath.isNotEmpty()) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                        isDraggable = true
                    } else {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = false
                        it.coordinatorLayout.layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    // Not hideable, so the sheet cannot be swiped out of view.
                    isHideable = false
                    // This callback is the only place that sets mapDetached.
                    addBottomSheetCallback(CollapsedSheetCallback { mapDetached = true })
                }
            }
        }
        val context = view.context
        // The subscription is handed to addSubscription; the map theme is updated only when the
        // bus value differs from the map's current nightMode, so repeated values make no call.
        addSubscription(NightmodeBus.getBusNightmodeActive().subscribe { nightModeActive ->
            if (nightModeActive != mapFragment.nightMode) {
                mapFragment.updateMapTheme(nightMode = nightModeActive)
            }
        })

        // Each non-null trip is passed to the sheet and copied into the shared view model; a null
        // value is ignored, so the last trip stays shown.
        tripDetailViewModel.tripData.observe(viewLifecycleOwner) { trip: FMTrip? ->
            trip?.let {
                bottomSheet.setTrip(trip)
                talveRaViewModel.tripLiveData.value = trip
            }
        }

        tripDetailViewModel.pathData.observe(viewLifecycleOwner) { pathData ->
            getBinding<ToolbarFragmentBinding>()?.let {
                WindowInsetsControllerCompat(requireActivity().window, it.contentLayout).apply {
                    // Dark status-bar icons are used only when the path has at least one galbeZo
                    // event; null path data or null events give light icons.
                    isAppearanceLightStatusBars = pathData?.galbeZoEvents?.isNotEmpty() == true
                }
            }
        }

        tripDetailViewModel.warningData.observe(viewLifecycleOwner) { finedWarning ->
            getBinding<ToolbarFragmentBinding>()?.titleText?.let {
                if (finedWarning.isFined) {
                    it.visibility = View.VISIBLE
                    // Used as a value, this when must cover every case, so these four branches are
                    // all the subtypes of the message type. The two kilometre branches cast the
                    // message to read its kilometers.
                    it.text = when (finedWarning.message) {
                        is TripDetailWarningState.Fined -> context.getString(R.string.trip_warning_fined_1_kilometer)
                        is TripDetailWarningState.FinedOverKilometer -> context.getString(R.string.trip_warning_fined_multiple_kilometers, (finedWarning.message as TripDetailWarningState.FinedOverKilometer).kilometers)
                        is TripDetailWarningState.FinedLast24h -> context.getString(R.string.trip_warning_fined_1_kilometer_last_24h)
                        is TripDetailWarningState.FinedOverKilometerLast24h -> context.getString(R.string.trip_warning_fined_multiple_kilometers_last_24h, (finedWarning.message as TripDetailWarningState.FinedOverKilometerLast24h).kilometers)
                    }
                } else {
                    // When not fined, GONE hides the text so it takes no space in the layout.
                    it.visibility = View.GONE
                }
            }
        }
    }
}
