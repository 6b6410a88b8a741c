/*
 * Calls SettingsWarningsHotspotKt.SettingsWarningsHotspot again with a Modifier.Companion, a
 * Function0, a SettingToggleCallback, a WarningsSettingsViewModel and a Function2 captured at
 * construction, each time Compose invokes this Function2 with a Composer. Unlike most sibling
 * renderers, the flag word and the Composer lead the argument list instead of trailing it.
 */
package draneza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import app.navigation4.SettingToggleCallback;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignalScreenRenderer implements Function2 {
    public final int $$changed;
    public final Function2 appSettings;
    public final WarningsSettingsViewModel content;
    public final Modifier.Companion modifier;
    public final SettingToggleCallback page;
    public final Function0 snackbarHostState;

    /**
     * The flag word is the first constructor parameter, and the fields are assigned in a different
     * order than the parameters arrive. What matters is that each field receives its matching
     * parameter.
     */
    public SignalScreenRenderer(int i, Modifier.Companion companion, Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel, Function2 function2) {
        this.content = warningsSettingsViewModel;
        this.modifier = companion;
        this.appSettings = function2;
        this.page = settingToggleCallback;
        this.snackbarHostState = coroutineAction;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is used only for its null check; bit 0 is set on the stored word
        // before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SettingToggleCallback settingToggleCallback = this.page;
        Function0 coroutineAction = this.snackbarHostState;
        WarningsSettingsViewModel warningsSettingsViewModel = this.content;
        // The call order is flags, Composer, modifier, action, callback, view model, then the
        // Function2.
        SettingsWarningsHotspotKt.SettingsWarningsHotspot(updateChangedFlags, composer, this.modifier, coroutineAction, settingToggleCallback, warningsSettingsViewModel, this.appSettings);
        return Unit.INSTANCE;
    }
}
