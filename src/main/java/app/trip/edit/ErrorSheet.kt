/*
 * Builds a failure dialog for a FailureType. A square error icon is created and passed to the
 * builder first, then each branch sets the title, description and buttons, and build() returns the
 * dialog. Most branches offer only a close button with an empty handler. The two GENERATE_FAILED
 * branches switch the icon to a warning drawable and fill in the title fields by hand.
 * GET_TRIPS_FAILED and both generate branches add a try-again button before a separate close
 * button.
 */
package app.trip.edit

import android.content.Context
import android.text.SpannableString
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.CarProfileEvent
import app.raltanix.FailureType
import app.util.dpToPxInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.talririx.R

fun buildErrorSheet(context: Context, type: FailureType): CarProfileEvent {
    val builder = CarProfileEvent.Builder(context)

    val failureIcon = ImageView(context)
    // The 60 dp size is converted to pixels once and used for both width and height, so the icon
    // is always square.
    val size = 60.dpToPxInt()
    failureIcon.layoutParams = ConstraintLayout.LayoutParams(size, size)
    // This error drawable is the default. The generate branches later replace it on this same
    // ImageView, after setIcon has already been called.
    failureIcon.setImageResource(R.drawable.icon_request_failed_error)

    builder.setIcon(failureIcon, 32)

    when (type) {
        FailureType.SAVE_FAILED -> {
            builder.setTitle(R.string.save_failed)
            builder.setDescription(R.string.save_failed_description)
            // The handler is empty, so clicking runs no code of its own beyond whatever addButton
            // wires up.
            builder.addButton(R.string.action_close) { _, _ -> }
        }
        FailureType.DELETE_FAILED -> {
            builder.setTitle(R.string.delete_failed)
            builder.setDescription(R.string.delete_failed_description)
            builder.addButton(R.string.action_close) {_, _ -> }
        }
        FailureType.DELETE_MULTIPLE_FAILED -> {
            builder.setTitle(R.string.delete_failed)
            builder.setDescription(R.string.delete_multiple_failed_description)
            builder.addButton(R.string.action_close) {_, _ -> }
        }
        FailureType.IAP_FAILED -> {
            builder.setTitle(R.string.purchase_failed)
            builder.setDescription(R.string.purchase_failed_description)
            builder.addButton(R.string.action_close) {_, _ -> }
        }
        FailureType.EXPORT_FAILED -> {
            builder.setTitle(R.string.export_failed)
            builder.setDescription(R.string.export_failed_description)
            builder.addButton(R.string.action_close) {_, _ -> }
        }
        FailureType.GENERATE_FAILED -> {
            failureIcon.setImageResource(R.drawable.icon_request_failed_warning)

            val title = context.getString(R.string.generate_failed_single)
            // Unlike setTitle, the title here is a SpannableString built from the resolved text,
            // and showTitle, the 30f text size and the 32 margin are set directly on the builder.
            builder.showTitle = true
            builder.title = SpannableString.valueOf(title)
            builder.titleTextSize = 30f
            builder.titleMargin = 32
            builder.setDescription(R.string.generate_failed_description_server)
            // The dialog is cast to BottomSheetDialog and onBackPressed is called. If the cast
            // fails, the safe call skips it and the click does nothing.
            builder.addButton(R.string.screen_report_be_error_try_again) { d, _ ->
                (d as? BottomSheetDialog)?.onBackPressed()
            }
            builder.addCloseButton(R.string.action_close)
        }
        FailureType.GENERATE_FAILED_NO_INTERNET -> {
            failureIcon.setImageResource(R.drawable.icon_request_failed_warning)

            val title = context.getString(R.string.generate_failed_single)
            builder.showTitle = true
            builder.title = SpannableString.valueOf(title)
            builder.titleTextSize = 30f
            builder.titleMargin = 32
            builder.setDescription(R.string.trip_logging_try_later_to_generate_trip_check_internet)
            // This matches the GENERATE_FAILED branch except for the description and the extra
            // true argument passed to addButton.
            builder.addButton(R.string.screen_report_be_error_try_again, true) { d, _ ->
                (d as? BottomSheetDialog)?.onBackPressed()
            }
            builder.addCloseButton(R.string.action_close)
        }
        FailureType.ADD_MANUAL_TRIP_FAILED -> {
            builder.setTitle(R.string.add_trip_manually_failed)
            builder.setDescription(R.string.add_trip_manually_failed_description)
            builder.addButton(R.string.action_close) { _, _ -> }
        }
        FailureType.GET_TRIPS_FAILED -> {
            builder.setTitle(R.string.get_trips_failed)
            builder.setDescription(R.string.get_trips_failed_descripten)
            // Unlike the generate branches, try again has an empty handler here.
            builder.addButton(R.string.screen_report_be_error_try_again) { _, _ -> }
            builder.addCloseButton(R.string.action_close)
        }
    }

    return builder.build()
}
