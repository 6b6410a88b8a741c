/*
 * Re-runs SettingsDoNotDisturb with a modifier, its DoNotDisturbSettingsViewModel, a
 * ConfirmationDialogViewModel and a content callback. All four are captured when the restart
 * lambda is built and forwarded in that order.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final DoNotDisturbSettingsViewModel $state;
    public final ConfirmationDialogViewModel $viewModel;
    public final Function1 $content;
    public final int $$changed;

    public ScreenContentLambda(Modifier.Companion companion, DoNotDisturbSettingsViewModel doNotDisturbSettingsViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, Function1 function1, int i) {
        this.$modifier = companion;
        this.$state = doNotDisturbSettingsViewModel;
        this.$viewModel = confirmationDialogViewModel;
        this.$content = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        // The second invoke argument is only unboxed. The forwarded mask always comes from the
        // stored $$changed with its lowest bit set, passed through updateChangedFlags.
        SettingsDoNotDisturbKt.SettingsDoNotDisturb(this.$modifier, this.$state, this.$viewModel, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
