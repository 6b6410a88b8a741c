package settings.general

import android.content.Context
import androidx.compose.ui.unit.IntSize

/** What the navigation settings screen hands to its pro action (SettingsNavGraph's pro offer). */
sealed interface DispatchAction {
    /** The pro banner at the bottom of the screen was tapped. */
    data object UpdateSettingsNavigationProBannerStateAction : DispatchAction
}

/** The banner's tap: the pro action runs (the pro offer opens). */
fun Function0<*>.dispatchingAction(action: DispatchAction) {
    invoke()
}

/**
 * A pro-only row tapped without pro, with the screen's scroll offset and the banner's size at the
 * time of the tap: the same pro action runs as for the banner.
 */
@Suppress("UNUSED_PARAMETER")
fun Function0<*>.dispatchingAction(context: Context, scrollOffset: Int, bannerSize: IntSize) {
    dispatchingAction(DispatchAction.UpdateSettingsNavigationProBannerStateAction)
}
