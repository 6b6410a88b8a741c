package app.main.ui

import androidx.lifecycle.viewModelScope
import app.pro.pricing.DialogAction
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * The name editor's save action (SaveNameClickListener hands it the destination and the typed
 * name): renames the destination to the trimmed name (RenameDestinationJob), then runs [onDone].
 */
class DestinationRenameHandler(
    private val viewModel: MainViewModel,
    private val onDone: DialogAction,
) : (Destination, String) -> Unit {
    override fun invoke(destination: Destination, name: String) {
        viewModel.viewModelScope.launch {
            RenameDestinationJob(destination, name.trim(), viewModel, onDone).run()
        }
    }
}
