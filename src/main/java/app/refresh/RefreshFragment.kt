package app.refresh

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** A screen whose content its view model reloads on request (app.dialogs.ScreenActions kind 1). */
abstract class RefreshFragment : Fragment() {
    abstract val viewModel: ReloadViewModel

    /** The view model of such a screen: [reload] fetches its content anew. */
    abstract class ReloadViewModel : ViewModel() {
        abstract suspend fun reload()
    }
}
