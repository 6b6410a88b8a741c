/*
 * Re-runs the SettingsExtra composable with a modifier, six captured view models and a done
 * callback. It serves as the Function2 that a Compose restart scope calls with a Composer and a
 * changed mask. Every field is set once in the constructor and passed on unchanged in the same
 * order. The field order therefore mirrors the SettingsExtra parameter list up to the Composer.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bottomsheet2.CustomRouteBottomSheetViewModel;
import app.bottomsheet2.SettingsMapStyleViewModel;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dialogs5.UnlockExtraDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullScreenContentLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final ExtraSettingsViewModel $state;
    public final ConfirmationDialogViewModel $viewModel;
    /**
     * Holds an UnlockExtraDialogViewModel whatever the field is called. Likewise $uiState,
     * $actions and $effects hold exactly the view model types declared for them.
     */
    public final UnlockExtraDialogViewModel $navigator;
    public final CustomRouteBottomSheetViewModel $uiState;
    public final TrafficSignSettingsViewModel $actions;
    public final SettingsMapStyleViewModel $effects;
    public final Function1 $onDone;
    public final int $$changed;

    public FullScreenContentLambda(Modifier.Companion companion, ExtraSettingsViewModel extraSettingsViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, UnlockExtraDialogViewModel unlockExtraDialogViewModel, CustomRouteBottomSheetViewModel customRouteBottomSheetViewModel, TrafficSignSettingsViewModel trafficSignSettingsViewModel, SettingsMapStyleViewModel settingsMapStyleViewModel, Function1 function1, int i) {
        this.$modifier = companion;
        this.$state = extraSettingsViewModel;
        this.$viewModel = confirmationDialogViewModel;
        this.$navigator = unlockExtraDialogViewModel;
        this.$uiState = customRouteBottomSheetViewModel;
        this.$actions = trafficSignSettingsViewModel;
        this.$effects = settingsMapStyleViewModel;
        this.$onDone = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        // The changed argument is unboxed but not used. The stored mask with its lowest bit set is
        // run through updateChangedFlags and handed to SettingsExtra along with the composer.
        SettingsExtraKt.SettingsExtra(this.$modifier, this.$state, this.$viewModel, this.$navigator, this.$uiState, this.$actions, this.$effects, this.$onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
