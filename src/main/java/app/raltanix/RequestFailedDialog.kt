/*
 * Fills a failure dialog's texts, icon and buttons according to the FailureType it is given.
 * createBinding inflates the layout and returns an ActionTextBinding, and the init block casts
 * binding to that type before picking strings in one branch per failure type. The types that offer
 * a retry (both generate failures and GET_TRIPS_FAILED) relabel the first button and show the
 * second. The other types hide the second button. Both buttons get their listeners after the
 * branch, whatever the type.
 */
package app.raltanix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ActionTextBinding
import app.callbacks6.BaseBindingLayout
import app.dialogs.ScreenActions
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

/**
 * **RequestFailedDialog**
 * Shows an error dialog for a failed request of the given [FailureType].
 *
 * @param context [Context]
 * @param requestType Type of failure
 * @param args info to show additional info eg. number of Trips
 * @param screenCallback callback handed to the action button's listener
 */
class RequestFailedDialog(
  context: Context,
  requestType: FailureType,
  args: Bundle?,
  screenCallback: (() -> Unit)?
) : BaseBindingLayout<ViewBinding>(context) {

  init {

    // The cast matches the ActionTextBinding that createBinding returns. Any other binding type
    // would throw a ClassCastException here.
    with(binding as ActionTextBinding) {

      when (requestType) {

        FailureType.SAVE_FAILED -> {

          secondText.text = context.getString(R.string.save_failed)

          firstText.text = context.getString(R.string.save_failed_description)

          // Only the first button remains, and this branch leaves its text unchanged.
          secondButton.visibility = View.GONE
        }
        FailureType.DELETE_FAILED -> {

          secondText.text = context.getString(R.string.delete_failed)

          firstText.text =
            context.getString(R.string.delete_failed_description)

          secondButton.visibility = View.GONE
        }
        FailureType.DELETE_MULTIPLE_FAILED -> {

          secondText.text = context.getString(R.string.delete_failed)

          firstText.text =
            context.getString(R.string.delete_multiple_failed_description)

          secondButton.visibility = View.GONE
        }
        FailureType.IAP_FAILED -> {

          secondText.text = context.getString(R.string.purchase_failed)

          firstText.text =
            context.getString(R.string.purchase_failed_description)

          secondButton.visibility = View.GONE
        }
        FailureType.EXPORT_FAILED -> {

          secondText.text = context.getString(
            R.string.export_failed
          )

          firstText.text = context.getString(
            R.string.export_failed_description
          )

          secondButton.visibility = View.GONE
        }
        FailureType.GENERATE_FAILED -> {

          // Only the two generate failures set this icon. The other types leave the image
          // unchanged.
          iconImage.setImageResource(R.drawable.icon_request_failed_warning)

          /* Get number of failed Trips */
          val tripCount =
            args?.getInt("failed_trips_count") ?: 1

          // Without an args bundle the count falls back to 1, which selects the single-trip
          // header. A count of 3 selects generate_failed_multiple formatted with 3.
          val headerText = if (tripCount == 1)
            context.getString(R.string.generate_failed_single)
          else
            context.getString(R.string.generate_failed_multiple, tripCount)

          secondText.text = headerText

          firstText.text =
            context.getString(R.string.generate_failed_description_server)

          // This branch relabels the first button with the try-again string and shows the second
          // button.
          firstButton.text = context.getString(R.string.screen_report_be_error_try_again)

          secondButton.visibility = View.VISIBLE
        }
        FailureType.GENERATE_FAILED_NO_INTERNET -> {

          iconImage.setImageResource(R.drawable.icon_request_failed_warning)

          // The count is handled the same way as in GENERATE_FAILED. Only the description string
          // differs.
          val tripCount =
            args?.getInt("failed_trips_count")
              ?: 1

          val headerText = if (tripCount == 1)
            context.getString(R.string.generate_failed_single)
          else
            context.getString(R.string.generate_failed_multiple, tripCount)

          secondText.text = headerText

          firstText.text =
            context.getString(R.string.trip_logging_try_later_to_generate_trip_check_internet)

          firstButton.text = context.getString(R.string.screen_report_be_error_try_again)

          secondButton.visibility = View.VISIBLE
        }
        FailureType.ADD_MANUAL_TRIP_FAILED -> {
          secondText.text = context.getString(R.string.add_trip_manually_failed)
          firstText.text = context.getString(R.string.add_trip_manually_failed_description)
          secondButton.visibility = View.GONE
        }

        // Like the generate failures, this type shows both buttons with a try-again label, but it
        // does not change the icon.
        FailureType.GET_TRIPS_FAILED -> {
          secondText.text = context.getString(R.string.get_trips_failed)
          firstText.text = context.getString(R.string.get_trips_failed_descripten)
          firstButton.text = context.getString(R.string.screen_report_be_error_try_again)
          secondButton.visibility = View.VISIBLE
        }
      }

      // The listener is set for every type, including those whose first button keeps its original
      // text. It receives the failure type, the binding, the nullable screenCallback and this
      // dialog.
      firstButton.setOnClickListener(
        RetryClickListener(
          requestType,
          this,
          screenCallback,
          this@RequestFailedDialog
        )
      )

      // The listener is attached for every type, even when the second button is GONE.
      secondButton.setOnClickListener(
        NavigationClickListener(
          this@RequestFailedDialog,
          0
        )
      )
    }
  }

  /**
   * Inflates without attaching and then adds the view. Each required child is checked, and a
   * NullPointerException naming the missing resource is thrown if one is absent. The root must be
   * a NightmodeConstraintLayout for the cast below to succeed.
   */
  override fun createBinding(): ViewBinding {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.view_trip_logging_request_failed_dialog, this, false)
    addView(view)

    /* Error for a view that is missing from the inflated layout */
    fun missingView(id: Int) = NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(id)
    )

    val actionButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.actionButton)
      ?: throw missingView(R.id.actionButton)
    val finishButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.finishButton)
      ?: throw missingView(R.id.finishButton)
    val requestFailedIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.requestFailedIcon)
      ?: throw missingView(R.id.requestFailedIcon)
    val description = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.talveRaDialogDescription)
      ?: throw missingView(R.id.talveRaDialogDescription)
    val title = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.talveRaDialogTitle)
      ?: throw missingView(R.id.talveRaDialogTitle)

    // The order of the arguments decides which views back the binding fields that init uses.
    return ActionTextBinding(
      view as NightmodeConstraintLayout,
      actionButton,
      finishButton,
      requestFailedIcon,
      description,
      title
    )
  }

}
