/*
 * Builds an inline form for editing a trip's start and end times. It inflates a layout, checks
 * that each required child view exists, wraps them in a TextInputFormBinding and shows both times
 * formatted with DateFormats.timeFormat. The time inputs are disabled, so changes come only
 * through the listeners on the two click views. The original times stay in startDate and endDate,
 * while currentStartTime and currentEndTime hold the edited values.
 */
package app.raltanix

import activities.MultiActionCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.TextInputFormBinding
import app.callbacks6.AlertCallback2
import app.core.DateFormats
import app.talvera.settings.TalveRaEnableClickListener
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeFMTextInput
import settings.advanced.TripUpdater
import java.util.Date

class EditTripTimeView(
  startTime: Date,
  endTime: Date,
  context: Context,
  val tripTimeUpdaterListener: TripUpdater,
  val onConfirm: MultiActionCallback
) : ConstraintLayout(context) {

  val startDate: Date = startTime

  val endDate: Date = endTime

  @JvmField var currentStartTime: Date = startTime

  @JvmField
  var currentEndTime: Date = endTime

  val binding: TextInputFormBinding

  init {
    // The layout is inflated with attachToRoot false and then added through addView, so the child
    // is attached only once.
    val view = LayoutInflater.from(context)
      .inflate(R.layout.view_trip_logging_edit_triptime_dialog, this, false)
    addView(view)

    /* Error for a view that is missing from the inflated layout */
    fun missingView(id: Int) = NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(id)
    )

    // Each lookup throws a NullPointerException that names the resource when the view is absent,
    // so a layout change fails when the view is constructed.
    val actionButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.actionButton)
      ?: throw missingView(R.id.actionButton)
    val cancelButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.cancelButton)
      ?: throw missingView(R.id.cancelButton)
    val endTimeClickView = ViewBindings.findChildViewById<View>(view, R.id.endTimeClickView)
      ?: throw missingView(R.id.endTimeClickView)
    val endTimeText = ViewBindings.findChildViewById<NightmodeFMTextInput>(view, R.id.endTimeText)
      ?: throw missingView(R.id.endTimeText)
    val errorText = ViewBindings.findChildViewById<TextView>(view, R.id.errorText)
      ?: throw missingView(R.id.errorText)
    val startTimeClickView = ViewBindings.findChildViewById<View>(view, R.id.startTimeClickView)
      ?: throw missingView(R.id.startTimeClickView)
    val startTimeText = ViewBindings.findChildViewById<NightmodeFMTextInput>(view, R.id.startTimeText)
      ?: throw missingView(R.id.startTimeText)
    // The title is only checked for presence and is not passed into the binding.
    ViewBindings.findChildViewById<NightmodeTextView>(view, com.parse.R.id.title)
      ?: throw missingView(com.parse.R.id.title)

    // The root is cast to NightmodeConstraintLayout, which throws if the layout's root has another
    // type. The arguments must follow the order of the binding's constructor.
    binding = TextInputFormBinding(
      view as NightmodeConstraintLayout,
      actionButton,
      cancelButton,
      endTimeClickView,
      endTimeText,
      errorText,
      startTimeClickView,
      startTimeText
    )
    layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.WRAP_CONTENT
    )

    val timeFormat = DateFormats.timeFormat
    startTimeText.setInputText(
      str = timeFormat.format(startTime)
    )
    startTimeText.disable()
    endTimeText.setInputText(
      str = timeFormat.format(endTime)
    )
    endTimeText.disable()
    startTimeClickView.setOnClickListener(DialogClickListener(this, binding, 0))
    endTimeClickView.setOnClickListener(AlertCallback2(this, 2))

    actionButton.setOnClickListener(TalveRaEnableClickListener(1, binding, this))
    // With kind 0, TalveRaClickListener invokes this view's onConfirm.
    cancelButton.setOnClickListener(TalveRaClickListener(this, 0))
  }

  /**
   * Implements logic for showing an error on this view.
   *
   * @param errorStringRes `@StringRes` error message.
   */
  fun showError(
    errorStringRes: Int
  ) {
    binding.run {

      primaryButton.launchUpdateJob()

      passwordInput.showError()
      emailInput.showError()

      with(labelText) {

        // setText with an Int looks up the string resource, and the label is then made visible so
        // the message shows.
        setText(errorStringRes)
        visibility = View.VISIBLE
      }
    }
  }
}
