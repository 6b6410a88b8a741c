package settings.advanced

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Banners for one placement; LifecycleEventDispatcher kind 0 loads them again on each resume. */
class BannersViewModel(val placement: String) : ViewModel() {
    val loadedPlacement = MutableStateFlow<String?>(null)

    fun loadBanners(placement: String) {
        loadedPlacement.value = placement
    }
}
