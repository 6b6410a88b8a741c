/*
 * Shows and edits one trip's detail form: event list, distances, odometer readings, note, type
 * buttons, detour cost and time range. It observes two activity-scoped view models. Trip updates
 * from the logging view model refresh the event list and distance texts. The detail view model's
 * current trip drives the dates and the action handler, and each state change recomputes the
 * detour cost. Type toggles and note saves change the current trip in place, call
 * applyEdits(false) and then hide the keyboard.
 */
package app.trip.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.base.ui.BaseViewBindingFragment
import app.binding.ScrollSettingsFormBinding
import app.core.DateFormats
import ixtavik.TripActionHandler
import adapters.BaseListItemAdapter
import app.transition.TransitionEndListener
import app.raltanix.EditTripTimeView
import app.util.setVisibilityState
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.models.listitems.trip.GalbeZoEventListItem
import nl.talririx.triphistory.domain.model.FMTrip
import quaradex.TripDetailViewModel
import java.text.DecimalFormat
import kotlin.math.floor

class TripDetailFragment : BaseViewBindingFragment<ScrollSettingsFormBinding>() {

    /**
     * Must be set from outside. updateDetourCost checks isInitialized first, but reading
     * tripParent while it is unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var tripDetailFragment: TalveRaTripDetailFragment

    /** The trip detail screen this sheet belongs to (it sets [tripDetailFragment]); the sheet's dialogs are kept there. */
    val tripParent: TalveRaTripDetailFragment get() = tripDetailFragment
    @JvmField var detailHelper: EditTripTimeView? = null

    val tripViewModel: TripDetailViewModel by activityViewModels()
    private val loggingViewModel: TalveRaViewModel by activityViewModels()

    /**
     * The pattern has no fraction digits, so values are rounded half-even to whole numbers: 12.5
     * gives "12" and 13.5 gives "14".
     */
    val integerFormat = DecimalFormat("##")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Null trips are skipped, so the texts keep their last values.
        loggingViewModel.tripLiveData.observe(viewLifecycleOwner) {
            it?.let { onTripUpdated(it, context) }
        }
        tripViewModel.currentTrip.observe(viewLifecycleOwner) {
            it?.let { bindTripDates(it) }
        }
        // The type buttons, the detour (its text and edit dialog), the note and the detour cost follow the trip.
        tripViewModel.currentTrip.observe(viewLifecycleOwner) { TripActionHandler(3, this, context)(it) }

        // The state value itself is unused. It only triggers a recomputation for the current trip.
        tripViewModel.stateLiveData.observe(viewLifecycleOwner) {
            tripViewModel.currentTrip.value?.let { trip -> updateDetourCost(trip) }
        }

        binding?.apply {
            supportText.setOnClickListener { onTypeSelected(FMTrip.Type.PRIVATE) }
            reportText.setOnClickListener { onTypeSelected(FMTrip.Type.BUSINESS) }
        }
    }

    companion object {

        fun TripDetailFragment.buildGalbeZoList(
            adapter: BaseListItemAdapter,
            baseTrip: FMTrip,
            isListDetail: Boolean,
        ) {
            // If the fragment is not attached, it returns before the adapter is touched.
            if (!isAdded) return

            val events = baseTrip.galbeZoEvents?.run {
                // sortedBy is stable and distinctBy keeps the first element of each timestamp. So
                // timestamps [5a, 3, 5b] become [3, 5a].
                sortedBy { it.timestamp }.distinctBy { it.timestamp } // don't ever add events with others that have the same timestamp
                    .map { GalbeZoEventListItem(it, isListDetail) }
            }

            // Null events give an empty list, so the adapter is cleared instead of keeping old
            // items.
            adapter.setListItems(ArrayList<GalbeZoEventListItem>(events.orEmpty()))
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ScrollSettingsFormBinding =
        ScrollSettingsFormBinding.inflate(layoutInflater)

    private fun onTripUpdated(trip: FMTrip, context: Context) {
        // Without a BaseListItemAdapter on the list, none of the texts below are updated either.
        val itemAdapter = binding?.galbeZoList?.adapter as? BaseListItemAdapter ?: return
        buildGalbeZoList(itemAdapter, trip, false)

        binding?.apply {
            distanceText.text = context.getString(R.string.distance_kilometers, integerFormat.format(trip.distanceKm))
            // The stop reading is floored before formatting, so 1234.7 shows "1234". The start
            // reading is rounded, so 1234.7 shows "1235".
            odometerValueEndValue.text = context.getString(R.string.distance_kilometers, integerFormat.format(floor(trip.odoMeterStop)))
            odometerValueStartValue.text = context.getString(R.string.distance_kilometers, integerFormat.format(trip.odoMeterStart))
        }

        if (!tripViewModel.noteChanged) {
            // Set cursor at end
            binding?.inputField?.let { it.setSelection(it.text?.length ?: 0) }
        }
    }

    /* Toggles the trip type and hides the keyboard */
    fun onTypeSelected(newType: FMTrip.Type) {
        // Copied before the note and type below are changed in place on the current trip.
        tripViewModel.editedTrip = tripViewModel.currentTrip.value?.copy()
        tripViewModel.currentTrip.value?.let { trip ->
            // Check if keyboard is active
            if (binding?.inputField?.hasFocus() == true) {
                // Set the note to the trip if it has changed
                trip.note = binding?.inputField?.text.toString()
                // The note is taken from the field whenever it has focus, and the flag is reset so
                // saveNote will not write it again.
                tripViewModel.noteChanged = false
            }

            // Tapping the current type clears it. BUSINESS tapped on BUSINESS gives null, and
            // tapped on PRIVATE gives BUSINESS.
            trip.type = if (trip.type == newType) null else newType
        }
        // Runs even when there is no current trip.
        tripViewModel.applyEdits(false)
        binding?.apply {
            this.inputField.let {
                (it.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /** Stores a changed note and hides the keyboard */
    fun saveNote() {
        binding?.apply {
            // The keyboard is hidden below whether or not the note changed.
            if (tripViewModel.noteChanged) {
                tripViewModel.currentTrip.value?.note = inputField.text.toString()
                tripViewModel.applyEdits(false)
                tripViewModel.noteChanged = false
            }
            (inputField.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(inputField.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun updateDetourCost(trip: FMTrip) {

        binding?.apply {

            // A null type gives 0.0, which hides the cost.
            val privateDistance = tripViewModel.detourDistanceKm(trip)

            // Exact comparison, so any nonzero distance shows the cost.
            val isVisible = privateDistance != 0.0

            headerText.setVisibilityState(isVisible, true)

            // beginDelayedTransition records bounds now and animates the layout changes made after
            // it, such as the two visibility changes below.
            ChangeBounds().apply {
                setDuration(200L)
                setInterpolator(DecelerateInterpolator())
                // tripDetailFragment is lateinit, and reading it unset throws. Without it the
                // transition runs but does not scroll.
                if (this@TripDetailFragment::tripDetailFragment.isInitialized) {
                    addListener(TransitionEndListener(this@TripDetailFragment.tripDetailFragment::scrollToDetourCost))
                }
            }.let { TransitionManager.beginDelayedTransition(outerScrollView, it) }

            errorText.setVisibilityState(isVisible, false)
            actionText.setVisibilityState(isVisible, false)

            // String.format uses the default locale. For example, 10 km at 0.25 per km gives
            // "€2.50", or "€2,50" where comma is the decimal separator.
            headerText.text = "€${String.format("%.2f", privateDistance * tripViewModel.costPerKm)}"
        }
    }

    /** Shows [trip]'s note in the note field and its detour cost. */
    fun setTrip(trip: FMTrip) {
        binding?.inputField?.setText(trip.note)
        updateDetourCost(trip)
    }

    fun bindTripDates(trip: FMTrip) {
        val timeFormat = DateFormats.timeFormat
        // Start and end are formatted with the shared time format and joined by " - ".
        val date = buildString {
            append(timeFormat.format(trip.startTime))
            append(" - ")
            append(timeFormat.format(trip.endTime))
        }
        binding?.legalText?.text = date
    }
}
