/*
 * Re-runs one of two settings composables with arguments captured at construction, picking by
 * classId. The constructor taking an AdvancedSettingsViewModel sets id 0, and invoke then calls
 * SettingsAdvanced. The one taking a SettingsUiState sets id 1, and invoke then calls
 * SettingsAutoStartClose. Because each constructor fixes the id, the cast of $data in invoke
 * always agrees with what was stored.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.autostart.AutoStartViewModel;
import app.autostart.SettingsAutoStartKt;
import app.settings.advanced.AdvancedSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualContentLambda implements Function2 {
    public final int classId;
    public final Modifier.Companion $modifier;
    /**
     * Typed as Object because it stores either an AdvancedSettingsViewModel (id 0) or a
     * SettingsUiState (id 1). Invoke casts it back according to classId.
     */
    public final Object $data;
    public final Function1 $content;
    public final Function1 $onAction;
    public final int $$changed;

    public DualContentLambda(Modifier.Companion companion, AdvancedSettingsViewModel advancedSettingsViewModel, Function1 function1, Function1 function12, int i) {
        this.classId = 0;
        this.$modifier = companion;
        this.$data = advancedSettingsViewModel;
        this.$content = function1;
        this.$onAction = function12;
        this.$$changed = i;
    }

    public DualContentLambda(Modifier.Companion companion, Function1 function1, Function1 function12, AutoStartViewModel.SettingsUiState settingsUiState, int i) {
        this.classId = 1;
        this.$modifier = companion;
        this.$content = function1;
        this.$onAction = function12;
        this.$data = settingsUiState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsAdvancedKt.SettingsAdvanced(this.$modifier, (AdvancedSettingsViewModel) this.$data, this.$content, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for id 1, and for any other id, though neither constructor sets one. Here
            // the UI state is passed after both callbacks, unlike case 0 where the view model
            // comes before them.
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsAutoStartKt.SettingsAutoStartClose(this.$modifier, this.$content, this.$onAction, (AutoStartViewModel.SettingsUiState) this.$data, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
