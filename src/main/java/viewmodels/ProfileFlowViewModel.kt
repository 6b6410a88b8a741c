package viewmodels

import androidx.lifecycle.ViewModel

/**
 * The create-profile screen's flow (CreateProfileActivity): whether the profile is made for
 * parking (the default) or for electric charging, which picks the screen's description.
 */
class ProfileFlowViewModel : ViewModel() {
    @JvmField
    var isParkingFlow: Boolean = true
}
