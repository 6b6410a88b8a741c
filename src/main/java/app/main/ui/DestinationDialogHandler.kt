package app.main.ui

import android.app.Dialog
import app.binding.LicenseInputBinding
import app.callbacks5.DeferredAction2
import app.dialogs.CarProfileEvent
import app.pro.pricing.DialogAction
import app.views.EditFavoriteNameView
import app.views.SaveNameClickListener
import kotlin.jvm.internal.Ref
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * The edit button of the destination dialog: dismisses that dialog and opens the name editor
 * (EditFavoriteNameView) for [destination]. Its close button goes back to the destination dialog
 * (DeferredAction2 kind 1); its save button (SaveNameClickListener) renames the destination
 * (DestinationRenameHandler, RenameDestinationJob), which then reopens the destination dialog (DialogAction kind 1). [kind] is the only action there is (0).
 */
class DestinationDialogHandler(
    private val destination: Destination,
    private val viewModel: MainViewModel,
    private val activity: MainActivity,
    private val dialogRef: Ref.ObjectRef<Dialog>,
    private val kind: Int,
) : (Destination) -> Unit {
    override fun invoke(it: Destination) {
        dialogRef.element?.dismiss()
        val editorRef = Ref.ObjectRef<CarProfileEvent>()
        val view = EditFavoriteNameView(activity)
        val binding = view.binding as LicenseInputBinding
        binding.plateInput.inputText = destination.name ?: ""
        binding.labelText.setOnClickListener {
            DeferredAction2(editorRef, activity, viewModel, destination, 1).invoke()
        }
        binding.submitButton.setOnClickListener(
            SaveNameClickListener(DestinationRenameHandler(viewModel, DialogAction(editorRef, activity, viewModel, destination, 1)), destination, binding)
        )
        val dialog = CarProfileEvent.Builder(activity).apply { setView(view) }.build()
        editorRef.element = dialog
        dialog.show()
    }
}
