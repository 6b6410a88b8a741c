/*
 * Restart callback that re-runs SettingsContent with the modifier, settings view model, two dialog
 * view models, two callbacks and the changed flags it captured when it was created. Compose calls
 * invoke with a Composer when that part of the screen must recompose.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;
import app.elbenia.ElbeNiaDialogViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfigContent implements Function2 {
    public final ElbeNiaDialogViewModel changedFlags;
    /**
     * config carries the changed flags from the first call and is reused on every restart.
     */
    public final int config;
    public final Modifier.Companion dialogs;
    /**
     * model and state are the two Function1 callbacks, passed on in that order.
     */
    public final Function1 model;
    public final SettingsHomeViewModel modifier;
    public final Function1 state;
    public final ConfirmationDialogViewModel warning;

    /**
     * Names do not match contents: dialogs is the modifier, modifier is the SettingsHomeViewModel,
     * changedFlags is the ElbeNiaDialogViewModel, warning is the ConfirmationDialogViewModel,
     * and config is the flags.
     */
    public ConfigContent(Modifier.Companion companion, SettingsHomeViewModel settingsHomeViewModel, ElbeNiaDialogViewModel elbeNiaDialogViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, Function1 function1, Function1 function12, int i) {
        this.dialogs = companion;
        this.modifier = settingsHomeViewModel;
        this.changedFlags = elbeNiaDialogViewModel;
        this.warning = confirmationDialogViewModel;
        this.model = function1;
        this.state = function12;
        this.config = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments go in the order SettingsContent expects, not the field declaration order. The
        // low bit set on config forces the restart to recompose.
        SettingsContentKt.SettingsContent(this.dialogs, this.modifier, this.changedFlags, this.warning, this.model, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.config | 1));
        return Unit.INSTANCE;
    }
}
