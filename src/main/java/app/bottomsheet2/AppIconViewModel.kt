/*
 * Keeps the chosen app icon and the icon sheet's UI state as state flows for the sheet to observe.
 * The icon starts from the stored preference. The sheet state starts Initial and turns Dismissed
 * when dismiss runs, which also happens when the sheet hides. Picking an icon opens a shared
 * confirmation dialog. The icon is not set here but by the dialog's continue action, which is
 * given this view model and the picked icon.
 */
package app.bottomsheet2

import android.app.Application
import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.ViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.featureflags.FeatureAccessChecker
import app.notification.PreferenceKeys
import app.util.wrappedContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.R
import nl.talririx.models.enums.AppIcon

class AppIconViewModel
@Inject
constructor(
    @JvmField
    val application: Application,
    val proRepository: FeatureAccessChecker,
) : ViewModel() {

    // When the stored value is null, the name FM_SIMPLE_BLUE is used; valueOf throws
    // IllegalArgumentException for a name that matches no AppIcon constant.
    private val _iconState =
        MutableStateFlow(
            AppIcon.valueOf(
                PreferenceKeys.currentAppIcon.getValue(application)?.name
                    ?: "FM_SIMPLE_BLUE"
            )
        )

    /** The same flow, for the icon button's Java click action that sets it. */
    @JvmField val iconState: MutableStateFlow<AppIcon> = _iconState

    // A read-only view of the same flow, so writes made through iconState reach its collectors.
    val iconStateFlow = _iconState.asStateFlow()

    internal val _uiState = MutableStateFlow(AppIconUIState())

    val uiStateFlow = _uiState.asStateFlow()

    // All AppIcon constants, in declaration order.
    val icons: Array<AppIcon> = AppIcon.values()

    init {
        _uiState.value = _uiState.value.copy(AppIconState.Initial)
    }

    fun dismiss() {
        _uiState.value = _uiState.value.copy(AppIconState.Dismissed)
    }

    /** Every sheet change is accepted; a sheet that hides counts as dismissed. */
    fun onConfirmStateChange(value: ModalBottomSheetValue): Boolean {
        if (value == ModalBottomSheetValue.Hidden) dismiss()
        return true
    }

    // The dialog has no title and no close action of its own. Continuing runs SelectAppIconAction
    // for the chosen icon.
    fun showConfirmation(
        selectedIcon: AppIcon,
        confirmationDialogViewModel: ConfirmationDialogViewModel
    ) {
        confirmationDialogViewModel.showDialog(
            description = application.wrappedContext.getString(R.string.app_icon_changed_text),
            closeCallback = null,
            icon = null,
            title = "",
            buttonText = application.wrappedContext.getString(R.string.action_continue),
            confirmationCallback =
            SelectAppIconAction(this, selectedIcon, confirmationDialogViewModel) as () -> Unit,
            makeRed = false,
        )
    }

    fun selectIcon(
        selectedIcon: AppIcon,
        confirmationDialogViewModel: ConfirmationDialogViewModel
    ) {
        if (selectedIcon.isProOnly &&
            MutableStateFlow(ProCheckState(proRepository.isAccessGranted(application))).value.isPro
        ) {
            showConfirmation(
                selectedIcon,
                confirmationDialogViewModel
            )
        } else {
            showConfirmation(
                selectedIcon,
                confirmationDialogViewModel
            )
        }
    }

    // Sheet status; a new instance starts Initial.
    data class AppIconUIState(val state: AppIconState = AppIconState.Initial)

    sealed class AppIconState {
        object Initial : AppIconState()

        object Dismissed : AppIconState()

        object Confirming : AppIconState()
    }

    // Wraps the result of a pro access check as a single flag.
    class ProCheckState(val isPro: Boolean)
}
