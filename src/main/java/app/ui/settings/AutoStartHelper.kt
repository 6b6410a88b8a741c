package app.ui.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of a settings screen's pro banner (rememberSettingsProBannerState): the value its bounce
 * animation runs to, and how many passes a bounce plays (odd, so it ends forward). When a bounce
 * has settled the target goes back to rest.
 */
class AutoStartHelper {
    private val mutableBounceTarget = MutableStateFlow(0f)
    val bounceTarget: StateFlow<Float> = mutableBounceTarget.asStateFlow()

    val bounceIterations: Int = 3

    fun onBounceFinished() {
        mutableBounceTarget.value = 0f
    }
}
