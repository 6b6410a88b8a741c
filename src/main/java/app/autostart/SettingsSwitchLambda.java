/*
 * Reruns SettingsAutoStartPossibilities with the captured modifier, toggle callback and checked
 * value.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSwitchLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onCheckedChange;
    /**
     * Captured as a plain boolean, so a rerun always passes the value from when this instance was
     * created.
     */
    public final boolean checked;
    public final int changed;

    /**
     * Takes the flags first, unlike the field order, so callers must pass them in this position.
     */
    public SettingsSwitchLambda(int changed, Modifier.Companion modifier, Function1 onCheckedChange, boolean checked) {
        this.modifier = modifier;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onCheckedChange = this.onCheckedChange;
        boolean checked = this.checked;
        SettingsAutoStartKt.SettingsAutoStartPossibilities(modifier, onCheckedChange, checked, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
