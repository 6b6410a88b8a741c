/*
 * Lets the user enter a trip by hand: start and end times from a date picker, start and end
 * locations, optional extra kilometres, and a private or business type that can be toggled off.
 * Each edit goes to the fragment-scoped AddManualTripViewModel. Its times, end destination and
 * set/checked flags are what updateSaveButton reads to enable the add button. The add button asks
 * the model for a trip. A trip returned at once is saved directly, and results arriving on
 * routeFlow are handed to AddManualTripCollector. Saving appends the trip to the activity-scoped
 * TripDetailViewModel, stores it on a background dispatcher and dismisses the dialog, which then
 * runs dismissCallback.
 */
package app.talvera.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import nl.talririx.fmcore.models.data.destinations.Destination
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import app.coroutines.CoroutineLauncher
import app.binding.NightmodeEditTextBinding as EditTextFieldBinding
import app.binding.TextViewBinding as TripFieldBinding
import app.binding.ActionGridBinding as ViewTripLoggingManualBinding
import app.dialogs.CarProfileEvent as MessageDialog
import dispatch.AppDispatchers
import lifecycleflow.LifecycleFlowCollector
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.language.LanguageManager
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.nightmode.NightmodeEditText
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import quaradex.TripDetailViewModel

class ManualTripDialog : HiltBaseDialogFragment<ViewTripLoggingManualBinding>() {

    /**
     * Scoped to the activity, so its addedTrips list is shared with other fragments of the same
     * activity; saveTrip appends to it.
     */
    private val tripListModel: TripDetailViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the entered fields belong to this dialog alone and are not
     * shared.
     */
    private val manualModel: AddManualTripViewModel by viewModels()

    val viewModel: AddManualTripViewModel
        get() = manualModel

    /**
     * Exposed as a plain field. It runs on every dismissal, whether from the close icon, saveTrip
     * or the system, after the base class has handled the dismissal.
     */
    @JvmField
    var dismissCallback: () -> Unit = {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null only shows the grey placeholders. With null, neither call touches the set flags,
        // overlapChecked or the button.
        updateStartTime(null)
        updateEndTime(null)

        binding.startTime.rootLayout.setOnClickListener {
            // Keeps the current start's time of day and replaces only its date. The picker returns
            // UTC midnight of the chosen day, so reading it as a LocalDate in UTC yields that
            // calendar day in any device zone. For example, picking the 5th with an existing start
            // at 14:30 gives 14:30 on the 5th. With no start yet, Joda's DateTime(null) uses the
            // current instant.
            showDatePicker(
                onDismiss = { },
                onDateSelected = { timeInMillis ->
                    val startDateTime = viewModel.startTimeLive.value?.millis
                    val dateTime =
                        DateTime(startDateTime).withDate(LocalDate(timeInMillis!!, DateTimeZone.UTC)).millis
                    updateStartTime(DateTime(dateTime))
                }
            )
        }

        binding.endTime.rootLayout.setOnClickListener {

            // The picker's UTC-midnight millis become the end instant unchanged, so date and time
            // of day are both replaced. In a zone at UTC+2 the end then shows 02:00 on the chosen
            // day.
            showDatePicker(
                onDismiss = { },
                onDateSelected = { timeInMillis ->

                    val newDate = DateTime(timeInMillis)
                    updateEndTime(newDate)
                }
            )
        }

        binding.startLocation.textView.text = getString(R.string.current_location)

        binding.startLocation.rootLayout.setOnClickListener {
            // Tapping the start field switches the start back to the current location in the
            // model.
            viewModel.useCurrentLocation()
        }

        binding.endLocation.textView.apply {
            text = getString(R.string.choose_destination)
            setDayTextColor(R.color.fm_gray_placeholder)
            setNightTextColor(R.color.fm_gray_placeholder)
        }

        binding.endLocation.rootLayout.setOnClickListener {
            findNavController().navigate(R.id.search_destination)
        }

        binding.extraKilometersField.editText.apply {
            hint = context.getString(R.string.extra_kilometers)
            dayHintColor = ContextCompat.getColor(context, R.color.fm_gray_placeholder)
            applyTheme(RoadWarningState.hmpAlerting)
            nightHintColor = ContextCompat.getColor(context, R.color.fm_gray_placeholder)
            applyTheme(RoadWarningState.hmpAlerting)
            // Only digits and the default locale's decimal separator can be typed, e.g. "12,5"
            // where the separator is a comma. The text reaches createTrip as typed.
            val separator =
                DecimalFormatSymbols.getInstance().decimalSeparator
            keyListener = DigitsKeyListener.getInstance("0123456789$separator")
        }

        binding.privateTripButton.setOnClickListener {
            setTripType(FMTrip.Type.PRIVATE)
        }

        binding.businessTripButton.setOnClickListener {
            setTripType(FMTrip.Type.BUSINESS)
        }

        val addTripButton: View = binding.addTripButton
        addTripButton.setOnClickListener {
            // Disabled first so repeated taps can't start a second trip. If createTrip returns
            // null, the button stays disabled until something calls updateSaveButton again.
            addTripButton.isEnabled = false
            viewModel.createTrip(binding.extraKilometersField.editText.text.toString())?.let { saveTrip(it) }
        }

        val context = view.context

        viewModel.startDestination.observe(viewLifecycleOwner) { text ->
            binding.startLocation.textView.showColoredText(text.getTitle(context))
        }

        // The end destination is one of updateSaveButton's conditions, so every change
        // re-evaluates the button.
        viewModel.endDestination.observe(viewLifecycleOwner) {
            binding.endLocation.textView.showColoredText(it.getTitle(context))

            updateSaveButton()
        }

        // Toasts each model message. Collection is bounded by the view lifecycle's ON_START and
        // ON_STOP events.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.messages,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        // The route calculation's results: the collector saves the trip, asks about an overlap or
        // shows the error sheet.
        LifecycleFlowCollector(
            viewLifecycleOwner.lifecycle,
            viewModel.routeFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) { result -> AddManualTripCollector(this, context).collect(result) }

        viewModel.startTimeLive.observe(viewLifecycleOwner) { startTimeLiveObserver ->
            updateStartTime(startTimeLiveObserver)
            // updateStartTime only recomputes the button for a non-null time, so this call also
            // covers a null value.
            updateSaveButton()
        }

        viewModel.endTimeLive.observe(viewLifecycleOwner) { endTimeLiveObserver ->
            updateEndTime(endTimeLiveObserver)
            updateSaveButton()
        }

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    // Binds the layout by hand; reports the first required view that is missing.
    override fun inflateBinding(inflater: LayoutInflater): ViewTripLoggingManualBinding {
        val view = inflater.inflate(R.layout.view_trip_logging_manual, null, false)
        // missingId is advanced before each lookup. When a check fails, control drops out of the
        // nesting to the throw at the end, which names the first view missing in this order.
        var missingId = R.id.addTripButton
        val addTripButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.addTripButton)
        if (addTripButton != null) {
            missingId = R.id.businessTripButton
            val businessTripButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.businessTripButton)
            if (businessTripButton != null) {
                missingId = R.id.carIcon
                // carIcon, descriptionTextView, titleTextView, tripEndIcon and tripStartIcon are
                // only checked for presence and are not passed into the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.carIcon) != null) {
                    missingId = R.id.closeIcon
                    val closeIcon = ViewBindings.findChildViewById<NightmodeImageView>(view, R.id.closeIcon)
                    if (closeIcon != null) {
                        missingId = R.id.descriptionTextView
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTextView) != null) {
                            missingId = R.id.endLocation
                            val endLocationView = ViewBindings.findChildViewById<View>(view, R.id.endLocation)
                            if (endLocationView != null) {
                                // The location and time fields are included sub-layouts, each
                                // bound as a TripFieldBinding that supplies rootLayout and
                                // textView.
                                val endLocation = TripFieldBinding.bind(endLocationView)
                                missingId = R.id.endTime
                                val endTimeView = ViewBindings.findChildViewById<View>(view, R.id.endTime)
                                if (endTimeView != null) {
                                    val endTime = TripFieldBinding.bind(endTimeView)
                                    missingId = R.id.extraKilometersField
                                    val extraKilometersView =
                                        ViewBindings.findChildViewById<View>(view, R.id.extraKilometersField)
                                    if (extraKilometersView != null) {
                                        // The inner editText is looked up inside the
                                        // extra-kilometres layout and reported under its own id,
                                        // since missingId names only the outer layout.
                                        val editText = ViewBindings.findChildViewById<NightmodeEditText>(
                                            extraKilometersView,
                                            R.id.editText
                                        )
                                        if (editText == null) {
                                            val resourceName =
                                                extraKilometersView.resources.getResourceName(R.id.editText)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                        val extraKilometersField =
                                            EditTextFieldBinding(extraKilometersView as ConstraintLayout, editText)
                                        missingId = R.id.privateTripButton
                                        val privateTripButton =
                                            ViewBindings.findChildViewById<MultiButton>(view, R.id.privateTripButton)
                                        if (privateTripButton != null) {
                                            missingId = R.id.startLocation
                                            val startLocationView =
                                                ViewBindings.findChildViewById<View>(view, R.id.startLocation)
                                            if (startLocationView != null) {
                                                val startLocation = TripFieldBinding.bind(startLocationView)
                                                missingId = R.id.startTime
                                                val startTimeView =
                                                    ViewBindings.findChildViewById<View>(view, R.id.startTime)
                                                if (startTimeView != null) {
                                                    val startTime = TripFieldBinding.bind(startTimeView)
                                                    missingId = R.id.titleTextView
                                                    if (ViewBindings.findChildViewById<NightmodeTextView>(
                                                            view,
                                                            R.id.titleTextView
                                                        ) != null
                                                    ) {
                                                        missingId = R.id.tripEndIcon
                                                        if (ViewBindings.findChildViewById<ImageView>(
                                                                view,
                                                                R.id.tripEndIcon
                                                            ) != null
                                                        ) {
                                                            missingId = R.id.tripStartIcon
                                                            if (ViewBindings.findChildViewById<ImageView>(
                                                                    view,
                                                                    R.id.tripStartIcon
                                                                ) != null
                                                            ) {
                                                                // The argument order must match the binding
                                                                // constructor, and the root must be a
                                                                // NightmodeConstraintLayout.
                                                                return ViewTripLoggingManualBinding(
                                                                    view as NightmodeConstraintLayout,
                                                                    addTripButton,
                                                                    businessTripButton,
                                                                    closeIcon,
                                                                    endLocation,
                                                                    endTime,
                                                                    extraKilometersField,
                                                                    privateTripButton,
                                                                    startLocation,
                                                                    startTime
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setTripType(type: FMTrip.Type) {
        hideKeyboard()

        // Tapping the selected type again clears it. For example, PRIVATE tapped twice gives null
        // and turns both buttons grey.
        viewModel.tripType = if (viewModel.tripType == type) null else type

        when (viewModel.tripType) {
            FMTrip.Type.PRIVATE -> {
                binding.privateTripButton.setTextAppearance(R.style.MultiButtonBlue)
                binding.businessTripButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
            }
            FMTrip.Type.BUSINESS -> {
                binding.privateTripButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                binding.businessTripButton.setTextAppearance(R.style.MultiButtonBlue)
            }
            null -> {
                binding.privateTripButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
                binding.businessTripButton.setTextAppearance(R.style.MultiButtonGreyBorderOnly)
            }
        }
    }

    /**
     * Returns whether the model's end is strictly after its start, so equal times fail. On failure
     * it shows a message dialog and colors the start text red. Otherwise it restores normal colors
     * to a start that updateStartTime accepted.
     */
    private fun validateTimes(): Boolean {
        val startDate = viewModel.startTimeLive.value
        val endDate = viewModel.endTimeLive.value
        // Without both times there is nothing to compare, so the times count as valid.
        val saveTimesValid = if (startDate != null && endDate != null) endDate > startDate else true
        if (!saveTimesValid) {
            // Without a context the dialog is skipped, but the start text still turns red.
            context?.let { dialogContext ->
                val builder = MessageDialog.Builder(dialogContext)
                builder.title(R.string.select_different_start_time)
                builder.setDescription(R.string.start_time_error_description)
                builder.positiveButton(R.string.action_close)
                builder.show()
            }
            binding.startTime.textView.apply {
                text = binding.startTime.textView.text as String
                setDayTextColor(R.color.fm_red)
                setNightTextColor(R.color.fm_red)
            }
        } else if (viewModel.startTimeSet) {
            binding.startTime.textView.showColoredText(binding.startTime.textView.text as String)
        }
        return saveTimesValid
    }

    /**
     * Resets the text to the normal day and night colors, undoing the red or grey placeholder
     * colors set elsewhere.
     */
    fun NightmodeTextView.showColoredText(text: String) {
        this.text = text
        setDayTextColor(R.color.primaryTextColorBlack)
        setNightTextColor(R.color.primaryTextColorWhite)
    }

    fun updateSaveButton() {
        // All four must hold: an end destination, a start and an end that are not in the future,
        // and the order result last stored in overlapChecked. The start destination is not
        // checked.
        binding.addTripButton.isEnabled =
            viewModel.endDestination.value != null && viewModel.startTimeSet && viewModel.endTimeSet && viewModel.overlapChecked
    }

    fun hideKeyboard() {
        // Acts only when the kilometres field holds focus.
        if (binding.extraKilometersField.editText.hasFocus()) {
            val editText: View = binding.extraKilometersField.editText
            (editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A future end is still shown, but in red, and it sets endTimeSet false, which keeps the
     * button disabled. A past or current end is shown normally. validateTimes then checks the
     * order using the model's live times, not the date passed in. Null restores the placeholder
     * and leaves the flags and overlapChecked unchanged.
     */
    fun updateEndTime(endDate: DateTime?) {
        endDate?.let {
            if (endDate.millis > System.currentTimeMillis()) {
                viewModel.endTimeSet = false
                binding.endTime.textView.apply {
                    // Formats weekday, month, two-digit day and 24-hour time in the app's locale,
                    // with a new formatter on each call.
                    text = SimpleDateFormat(
                        "EEE MMM dd, HH:mm",
                        LanguageManager.appLocale(context)
                    ).format(endDate.millis)

                    setDayTextColor(R.color.fm_red)
                    setNightTextColor(R.color.fm_red)
                }
            } else {
                viewModel.endTimeSet = true
                binding.endTime.textView.showColoredText(
                    SimpleDateFormat(
                        "EEE MMM dd, HH:mm",
                        LanguageManager.appLocale(binding.endTime.textView.context)
                    ).format(endDate.millis)
                )
            }
            viewModel.overlapChecked = validateTimes()
            updateSaveButton()
        } ?: run {
            binding.endTime.apply {
                textView.text =
                    getString(R.string.end_time)
                textView.setDayTextColor(R.color.fm_gray_placeholder)
                textView.setNightTextColor(R.color.fm_gray_placeholder)
            }
        }
    }

    /**
     * Mirrors updateEndTime for the start field and startTimeSet. A start one minute ahead of now
     * is shown in red and keeps the button disabled.
     */
    fun updateStartTime(startDate: DateTime?) {
        startDate?.let {
            if (startDate.millis > System.currentTimeMillis()) {
                viewModel.startTimeSet = false
                binding.startTime.textView.apply {
                    text = SimpleDateFormat(
                        "EEE MMM dd, HH:mm",
                        LanguageManager.appLocale(context)
                    ).format(startDate.millis)
                    setDayTextColor(R.color.fm_red)
                    setNightTextColor(R.color.fm_red)
                }
            } else {
                viewModel.startTimeSet = true
                binding.startTime.textView.showColoredText(
                    SimpleDateFormat(
                        "EEE MMM dd, HH:mm",
                        LanguageManager.appLocale(binding.startTime.textView.context)
                    ).format(startDate.millis)
                )
            }
            viewModel.overlapChecked = validateTimes()
            updateSaveButton()
        } ?: run {
            binding.startTime.apply {
                textView.text =
                    getString(R.string.start_time)
                textView.setDayTextColor(R.color.fm_gray_placeholder)
                textView.setNightTextColor(R.color.fm_gray_placeholder)
            }
        }
    }

    /** The start picked in the start location search: it replaces the current location, as the end search sets the end. */
    fun onStartLocationSelected(destination: Destination) {
        viewModel.mutableStartDestination.value = destination
    }

    fun saveTrip(trip: FMTrip) {
        val trips = tripListModel.addedTrips
        // The list is changed in place, so posting the same instance is what notifies observers.
        // If the list is null, nothing is added and null is posted.
        trips.value?.add(trip)
        trips.postValue(trips.value)
        // The model is captured before dismiss, so the background coroutine doesn't read the
        // fragment property after the dialog closes. model.saveTrip takes no trip, so it works
        // from the model's own state.
        val model = viewModel
        CoroutineLauncher.launch(AppDispatchers.background) {
            model.saveTrip()
        }
        // Dismissing also fires dismissCallback through onDismiss.
        dismiss()
    }

    fun showDatePicker(onDismiss: () -> Unit, onDateSelected: (date: Long?) -> Unit) {
        // Start and end are both set to now, so the calendar can only show the month containing
        // today.
        val constraintsBuilderRange =
            CalendarConstraints.Builder()
                .setStart(System.currentTimeMillis())
                .setEnd(System.currentTimeMillis())
                .build()

        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraintsBuilderRange)
                .setSelection(
                    viewModel.endTimeLive.value?.plusHours(
                        TimeUnit.MILLISECONDS.toHours(
                            TimeZone.getDefault().getOffset(Date().time).toLong()
                        ).toInt()
                    )?.millis
                )
                .build()

        // Passes the picker's selected millis to the caller, which must handle the nullable value.
        datePicker.addOnPositiveButtonClickListener {
            onDateSelected(it)
        }

        datePicker.addOnDismissListener {
            onDismiss()
        }
        // The picker's own toString() serves as the fragment tag, so it differs for each instance.
        datePicker.show(parentFragmentManager, datePicker.toString())
    }
}
