/*
 * Re-runs one of two screens through Compose's restart mechanism, with the id fixed by the
 * constructor that built it. The constructor taking a TroubleshootViewModel sets id 0 and leads to
 * SettingsTroubleshoot. The one taking a WarningsSettingsViewModel and a SettingToggleCallback
 * sets id 1 and leads to SettingsWarningsServiceVehicle. Because each constructor fixes both the
 * id and the argument types, the casts in invoke always match.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.valsadex.SettingsWarningsServiceVehicleKt;
import app.navigation4.SettingToggleCallback;
import settings.warnings.WarningsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelScreenLambda implements Function2 {
    public final int classId;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final ViewModel $viewModel;
    /**
     * Holds a plain Function1 for id 0 and a SettingToggleCallback for id 1; invoke casts it back
     * only in the id 1 branch.
     */
    public final Function1 $content;

    public ViewModelScreenLambda(Modifier.Companion companion, TroubleshootViewModel troubleshootViewModel, Function1 function1, int i) {
        this.classId = 0;
        this.$modifier = companion;
        this.$viewModel = troubleshootViewModel;
        this.$content = function1;
        this.$$changed = i;
    }

    public ViewModelScreenLambda(WarningsSettingsViewModel warningsSettingsViewModel, Modifier.Companion companion, SettingToggleCallback settingToggleCallback, int i) {
        this.classId = 1;
        this.$viewModel = warningsSettingsViewModel;
        this.$modifier = companion;
        this.$content = settingToggleCallback;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsTroubleshootKt.SettingsTroubleshoot(this.$modifier, (TroubleshootViewModel) this.$viewModel, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // Here the view model comes before the modifier, matching the order in which the
                // id 1 constructor takes them.
                SettingsWarningsServiceVehicleKt.SettingsWarningsServiceVehicle((WarningsSettingsViewModel) this.$viewModel, this.$modifier, (SettingToggleCallback) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
