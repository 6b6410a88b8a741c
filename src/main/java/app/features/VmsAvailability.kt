package app.features

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the remote config offers the matrix signs (config.cits.matrixSigns, which
 * ConfigLaunchTask stores under PreferenceKeys.citsMatrixEnabled). ConfigLaunchTask sets it from
 * the stored value when it is created and again after each downloaded config; MatrixSignsOverlay
 * shows its pins only while this is true and the user's VMS switch is on.
 */
object VmsAvailability {
    val state = MutableStateFlow(false)
}
