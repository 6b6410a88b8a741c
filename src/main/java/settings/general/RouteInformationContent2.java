/*
 * Restart lambda for SettingsScreen. It stores the modifier, sixteen view models, the back
 * callback and two change masks given at construction. When Compose calls invoke with a composer,
 * it calls SettingsScreen again with exactly those values.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.elbenia.ElbeNiaDialogViewModel;
import settings.warnings.WarningsSettingsViewModel;
import app.bottomsheet2.AppIconViewModel;
import app.bottomsheet2.UserPinViewModel;
import app.bottomsheet2.CustomRouteBottomSheetViewModel;
import app.bottomsheet2.CustomRouteViewModel;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.bottomsheet2.SettingsMapStyleViewModel;
import settings.advanced.ExtraSettingsViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.UnlockExtraDialogViewModel;
import app.dialogs5.UserPinConfirmSelectionViewModel;
import app.settings.warnings.DisabledCountriesViewModel;
import draneza.DisabledSpeedCamsViewModel;
import app.autostart.AutoStartViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RouteInformationContent2 implements Function2 {
    public final CustomRouteBottomSheetViewModel $bottomSheetState;
    public final ConfirmationDialogViewModel $confirmDialogState;
    public final CustomRouteViewModel $customRouteState;
    public final DisabledCountriesViewModel $disabledCountriesState;
    public final DisabledSpeedCamsViewModel $disabledSpeedCameraState;
    public final ExtraSettingsViewModel $extraSettingsState;
    public final AppIconViewModel $iconState;
    /**
     * Forwarded untouched; invoke never calls it itself.
     */
    public final Function0 $onBack;
    public final UserPinViewModel $pinState;
    /**
     * Typed AutoStartViewModel and passed to SettingsScreen in the slot right before the back
     * callback.
     */
    public final AutoStartViewModel $routeInformationState;
    public final SettingsMapStyleViewModel $settingsMapStyleState;
    public final ElbeNiaDialogViewModel $elbeNiaViewModel;
    public final SettingsHomeViewModel $state;
    public final TrafficSignSettingsViewModel $trafficSignSettingsState;
    public final UnlockExtraDialogViewModel $unlockExtraDialogState;
    public final UserPinConfirmSelectionViewModel $userPinConfirmSelectionState;
    /**
     * Change masks are split across two ints; only this first one gets its lowest bit set in
     * invoke.
     */
    public final int $$changed;
    /**
     * Passed through updateChangedFlags exactly as stored, without the lowest-bit change applied
     * to the first mask.
     */
    public final int $$changed1;
    /**
     * Modifier from the original SettingsScreen call, passed first again on every invoke.
     */
    public final Modifier.Companion $this_SettingsScreen;
    public final WarningsSettingsViewModel $warningsSettingsState;

    /**
     * The constructor order matches the SettingsScreen call in invoke, with the modifier first,
     * then the view models, the back callback and both masks. Each view model has its own type, so
     * a misplaced one fails to compile rather than being wired wrongly.
     */
    public RouteInformationContent2(Modifier.Companion modifier, ElbeNiaDialogViewModel elbeNiaViewModel, SettingsHomeViewModel state, WarningsSettingsViewModel warningsSettingsState, AppIconViewModel iconState, UserPinViewModel pinState, ExtraSettingsViewModel extraSettingsState, ConfirmationDialogViewModel confirmDialogState, UnlockExtraDialogViewModel unlockExtraDialogState, CustomRouteBottomSheetViewModel bottomSheetState, CustomRouteViewModel customRouteState, UserPinConfirmSelectionViewModel userPinConfirmSelectionState, DisabledCountriesViewModel disabledCountriesState, DisabledSpeedCamsViewModel disabledSpeedCameraState, TrafficSignSettingsViewModel trafficSignSettingsState, SettingsMapStyleViewModel settingsMapStyleState, AutoStartViewModel routeInformationState, Function0 onBack, int changed, int changed1) {
        this.$this_SettingsScreen = modifier;
        this.$elbeNiaViewModel = elbeNiaViewModel;
        this.$state = state;
        this.$warningsSettingsState = warningsSettingsState;
        this.$iconState = iconState;
        this.$pinState = pinState;
        this.$extraSettingsState = extraSettingsState;
        this.$confirmDialogState = confirmDialogState;
        this.$unlockExtraDialogState = unlockExtraDialogState;
        this.$bottomSheetState = bottomSheetState;
        this.$customRouteState = customRouteState;
        this.$userPinConfirmSelectionState = userPinConfirmSelectionState;
        this.$disabledCountriesState = disabledCountriesState;
        this.$disabledSpeedCameraState = disabledSpeedCameraState;
        this.$trafficSignSettingsState = trafficSignSettingsState;
        this.$settingsMapStyleState = settingsMapStyleState;
        this.$routeInformationState = routeInformationState;
        this.$onBack = onBack;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is ignored, so the masks come only from construction. The
        // composer cast is unchecked and throws ClassCastException for any non-Composer value.
        SettingsScreenKt.SettingsScreen(this.$this_SettingsScreen, this.$elbeNiaViewModel, this.$state, this.$warningsSettingsState, this.$iconState, this.$pinState, this.$extraSettingsState, this.$confirmDialogState, this.$unlockExtraDialogState, this.$bottomSheetState, this.$customRouteState, this.$userPinConfirmSelectionState, this.$disabledCountriesState, this.$disabledSpeedCameraState, this.$trafficSignSettingsState, this.$settingsMapStyleState, this.$routeInformationState, this.$onBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
