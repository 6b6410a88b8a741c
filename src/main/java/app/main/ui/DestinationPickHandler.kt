/*
 * Launches RemoveDestinationCoroutine for the captured destination in the view model's scope, then
 * dismisses the dialog held in the shared reference.
 */
package app.main.ui

import androidx.lifecycle.viewModelScope
import android.app.Dialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainViewModel

/** Hands [destination] to the view model and dismisses the picker dialog, if shown. */
class DestinationPickHandler(
    private val viewModel: MainViewModel,
    private val destination: Destination,
    private val dialogRef: Ref.ObjectRef<Dialog>,
) : (Destination) -> Unit {
    /**
     * The destination passed in is not used; the one captured at construction is.
     */
    override fun invoke(it: Destination) {
        viewModel.viewModelScope.launch {
            app.main.ui.RemoveDestinationCoroutine(destination, viewModel)()
        }
        // Runs without waiting for the launched coroutine; a null element skips the dismissal.
        dialogRef.element?.dismiss()
    }
}
