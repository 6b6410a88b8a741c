/*
 * Holds what the user pin picker shows: the chosen pin, whether the pin sheet is open, and whether
 * pro access is granted. pinUpdated opens the sheet, onPinSelected hands a pick to a separate
 * confirmation dialog view model, and hideDialog closes the sheet. Each state is a
 * MutableStateFlow exposed read-only through a StateFlow. The pro flag is computed at
 * construction, recomputed on every ON_START, and recomputed while started whenever a subscription
 * preference changes.
 */
package app.bottomsheet2

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import app.callbacks5.NorsavexActionRunner
import app.core.AppPrefs
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.dialogs5.UserPinConfirmSelectionViewModel.UserPinConfirmSelectionDialogContent
import app.dialogs5.UserPinConfirmSelectionViewModel.UserPinConfirmSelectionDialogState
import app.dialogs5.UserPinConfirmSelectionViewModel.VisibilityState
import app.featureflags.FeatureAccessChecker
import app.notification.PreferenceKeys
import app.notification.PreferenceKeys as SettingsPreferences
import app.daltario.ScreenEventHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.models.enums.UserPin

class UserPinViewModel @Inject constructor(@JvmField val application: Application, private val repository: FeatureAccessChecker) : androidx.lifecycle.ViewModel(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Starts from the saved pin name, or the white default when none is saved; valueOf throws
     * IllegalArgumentException if the name matches no UserPin.
     */
    @JvmField
    val selectedPinState: MutableStateFlow<UserPin> = MutableStateFlow(
        UserPin.valueOf(AppPrefs.currentUserPin.getString(application) ?: "DEFAULT_USER_PIN_WHITE")
    )
    val selectedPinFlow  = selectedPinState.asStateFlow()

    @JvmField
    val uiState: MutableStateFlow<app.bottomsheet2.UserPinViewModel.UserPinUIState> = MutableStateFlow(
        UserPinUIState(state = PinDialogState.Idle))
    val uiStateFlow: StateFlow<app.bottomsheet2.UserPinViewModel.UserPinUIState>  = uiState.asStateFlow()

    val proBannerState: MutableStateFlow<app.bottomsheet2.UserPinViewModel.ProBannerState> = MutableStateFlow(ProBannerState(repository.isAccessGranted(application)))

    /**
     * Unlike the other flows, this view is the same object up-cast rather than wrapped by
     * asStateFlow.
     */
    val proBanner: StateFlow<app.bottomsheet2.UserPinViewModel.ProBannerState>  = proBannerState

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other keys are ignored; a change to any of these four reruns the access check, so a
        // subscription turning active updates showBanner at once.
        if (key == PreferenceKeys.fmSuperheroActive.key ||
            key == PreferenceKeys.fmProActive.key ||
            key == PreferenceKeys.fmProActiveDebug.key ||
            key == SettingsPreferences.proSubscriptionActive.key) {
            refreshProBanner()
        }
    }
    val pins  = UserPin.values()

    init {
        // Sets Idle again, the value the flow already starts with.
        uiState.value = uiState.value.copy(state = PinDialogState.Idle)
    }

    fun hideDialog() { uiState.value = uiState.value.copy(state = PinDialogState.Hidden) }

    fun refreshProBanner() { proBannerState.value = ProBannerState(repository.isAccessGranted(application)) }

    fun onPinSelected(selectedPin: UserPin, dialog: UserPinConfirmSelectionViewModel) {
        // Either way the pick goes to showConfirmation, which opens the confirmation dialog
        // instead of saving the pin directly.
        if (selectedPin.isProOnly() && proBanner.value.showBanner) {
            showConfirmation(selectedPin, dialog) } else { showConfirmation(selectedPin, dialog) } }

    fun showConfirmation(pin: UserPin, dialog: UserPinConfirmSelectionViewModel) {
        // The runner gets this view model, the pin, the dialog and kind 1, and the dialog content
        // holds it as the callback run on confirmation.
        val onSelect = NorsavexActionRunner(this, pin, dialog, 1)
        val content = UserPinConfirmSelectionDialogContent(
            userPin = pin,
            confirmationCallback = onSelect,
        )
        dialog.content = content
        dialog.state.value = UserPinConfirmSelectionDialogState(VisibilityState.Show(content))
    }

    /** Opens the pin sheet; [onPinUpdated] runs with the pin once one is picked (the my-vehicle screen's refresh). */
    fun pinUpdated(onPinUpdated: ScreenEventHandler) {
        // Replaces the whole UI state, so the handler lives inside Show until hideDialog swaps the
        // state to Hidden.
        uiState.value = UserPinUIState(PinDialogState.Show(onPinUpdated))
        text.Analytics.logEvent(application, "userpin_opened")
    }

    /** True while the pin sheet is shown. */
    val isPinShowing: Boolean get() = uiState.value.state is PinDialogState.Show

    /** Listens to the subscription preferences while the sheet's screen is started. */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        when (event) {
            Lifecycle.Event.ON_START -> {
                preferences.registerOnSharedPreferenceChangeListener(this)
                // Refreshes on start because no preference change was heard while stopped.
                refreshProBanner()
            }
            Lifecycle.Event.ON_STOP -> preferences.unregisterOnSharedPreferenceChangeListener(this)
            else -> Unit
        }
    }

    /**
     * Idle is the starting state, Show carries the pin-updated handler, and hideDialog sets
     * Hidden.
     */
    sealed class PinDialogState {
        object Idle : PinDialogState()
        data class Show(val iconUpdatedCallback: ScreenEventHandler) : PinDialogState()
        object Hidden : PinDialogState()
    }

    data class UserPinUIState(
        val state: PinDialogState = PinDialogState.Idle
    )

    class ProBannerState(val showBanner: Boolean)
}
