/*
 * Restart lambda that re-invokes settingsWarnings with the captured modifier, Function1, toggle
 * callback and Function0, so Compose can recompose that list on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation4.SettingToggleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportListLambda implements Function2 {
    public final Function1 action;
    public final SettingToggleCallback callback;
    /**
     * Holds the changed flags of the first call, taken from the last constructor argument; the int
     * the composer passes in is not used.
     */
    public final int create;
    public final Function0 event;
    public final Modifier.Companion modifier;

    public ReportListLambda(Modifier.Companion companion, Function1 function1, SettingToggleCallback settingToggleCallback, Function0 event, int i) {
        this.create = i;
        this.modifier = companion;
        this.action = function1;
        this.callback = settingToggleCallback;
        this.event = event;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set so that the restarted call runs its body rather than skipping it;
        // updateChangedFlags adjusts the rest of the flags.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.create | 1);
        SettingsWarningsKt.settingsWarnings(this.modifier, this.action, this.callback, this.event, composer, IntsToLong);
        return Unit.INSTANCE;
    }
}
