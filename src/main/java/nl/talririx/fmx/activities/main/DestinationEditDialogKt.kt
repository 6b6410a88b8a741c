/*
 * Builds and shows the dialog for editing a saved destination. Three click handlers share one
 * Ref.ObjectRef, which is filled with the dialog only after the dialog is built, so the handlers
 * can reach it once a button is clicked. The title and subtitle depend on whether the destination
 * is home or work, and otherwise on its name, search string, location name and details.
 */
package nl.talririx.fmx.activities.main

import android.app.Dialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks6.ClickHandler as ActionClickListener
import app.binding.TextButtonsBinding
import app.dialogs2.DispatchingClickListener as AnimatedContentLambda
import app.dialogs.CarProfileEvent
import app.dispatch3.ReportSwitchTask
import app.main.ui.DestinationDialogHandler
import app.main.ui.DestinationPickHandler
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import app.views.ClickHandler
import app.views.EditFavoriteDestinationView
import kotlin.jvm.internal.Ref

/** The same dialog in the form its click listeners call it. */
@JvmName("showEditDestinationDialogOf")
fun showEditDestinationDialog(activity: MainActivity, viewModel: MainViewModel, destination: Destination) =
    activity.showEditDestinationDialog(viewModel, destination)

fun MainActivity.showEditDestinationDialog(viewModel: MainViewModel, destination: Destination) {
    val dialogryRef = Ref.ObjectRef<Dialog>()
    val pickHandler = DestinationPickHandler(
        viewModel,
        destination,
        dialogryRef
    )

    //When clicked edit button
    val dialogHandler = DestinationDialogHandler(
        destination,
        viewModel,
        this,
        dialogryRef,
        0
    )
    val dispatchableSelect = ReportSwitchTask(
        dialogryRef,
        1
    )

    val view = EditFavoriteDestinationView(this)
    // The view's binding must be a TextButtonsBinding, or this cast throws.
    val buttons = view.binding as TextButtonsBinding

    val context = view.context

    // For destinations other than home and work, the title is the first non-blank of name and
    // searchString, else locationName, which must then be non-null.
    val fixedTitle: String = when {
        destination.isHomeDestination() -> context.getString(R.string.edit_home_address)
        destination.isWorkDestination() -> context.getString(R.string.edit_work_destination)
        else -> (destination.name?.takeUnless { it.isBlank() }
            ?: destination.searchString.takeUnless { it.isBlank() }
            ?: destination.locationName)!!
    }

    buttons.highlightText.text = fixedTitle

    // Example: a name of A and a locationName of B give title A and subtitle B. If name and
    // searchString are both blank, the title equals locationName, so details are shown instead, or
    // nothing if details are blank.
    val showSubtitle = fixedTitle != destination.locationName
    if (showSubtitle) {
        buttons.secondText.text = destination.locationName
    } else if (!destination.details.isBlank()) {
        buttons.secondText.text = destination.details
    } else {
        buttons.secondText.visibility = View.GONE
    }

    buttons.firstButton.text = if (destination.isHomeDestination() || destination.isWorkDestination()
    ) {
        context.getString(R.string.edit_address)
    } else context.getString(R.string.route_edit_edit_name)

    // The ClickHandler here and the one aliased as ActionClickListener on the next line are
    // different classes.
    buttons.secondButton.setOnClickListener(ClickHandler(0, pickHandler, destination))
    buttons.firstButton.setOnClickListener(ActionClickListener(1, dialogHandler, destination))
    buttons.firstText.setOnClickListener(AnimatedContentLambda(dispatchableSelect, 1))

    val layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    view.layoutParams = layoutParams

    val dialog = CarProfileEvent.Builder(
        this,
    ).apply { setView(view) }.build()

    // This is set before show, so every handler holding the ref sees the dialog when a click
    // arrives.
    dialogryRef.element = dialog

    dialog.show()
}
