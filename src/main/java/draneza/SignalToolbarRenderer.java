/*
 * Calls SettingsWarningsSpeedCheckKt.SettingsWarningsSpeedCheck again with five captured values
 * each time Compose invokes this Function2 with a Composer. Those values are a Modifier.Companion,
 * a Function0, a SettingToggleCallback, a WarningsSettingsViewModel and a Function2. As in
 * SignalScreenRenderer, the adjusted flag word and the Composer are passed first.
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

public final class SignalToolbarRenderer implements Function2 {
    public final int $$changed;
    public final WarningsSettingsViewModel appColor;
    public final Modifier.Companion modifier;
    public final SettingToggleCallback path;
    public final Function0 repr;
    public final Function2 text;

    /**
     * The flag word arrives as the first parameter. Every other parameter is stored in a field
     * whose position in the later call matches its position here.
     */
    public SignalToolbarRenderer(int i, Modifier.Companion companion, Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel, Function2 function2) {
        this.modifier = companion;
        this.repr = coroutineAction;
        this.path = settingToggleCallback;
        this.appColor = warningsSettingsViewModel;
        this.text = function2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument's value is discarded after its getClass null check. The stored word
        // gets bit 0 and is then adjusted by updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SettingToggleCallback settingToggleCallback = this.path;
        Function0 coroutineAction = this.repr;
        Function2 function2 = this.text;
        WarningsSettingsViewModel warningsSettingsViewModel = this.appColor;
        // The order is flags, Composer, modifier, action, callback, view model, then the
        // Function2.
        SettingsWarningsSpeedCheckKt.SettingsWarningsSpeedCheck(updateChangedFlags, composer, this.modifier, coroutineAction, settingToggleCallback, warningsSettingsViewModel, function2);
        return Unit.INSTANCE;
    }
}
