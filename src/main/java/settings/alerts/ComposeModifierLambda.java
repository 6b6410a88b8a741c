/*
 * Restart callback that re-runs settingsAlertsImage with the captured modifier and flags, ignoring
 * the value of the Integer it is called with.
 */
package settings.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposeModifierLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int flags;

    public ComposeModifierLambda(Modifier.Companion modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Unlike the other restart callbacks here, settingsAlertsImage takes the flags first, then
        // the composer, then the modifier.
        SettingsAlertsKt.settingsAlertsImage(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier);
        return Unit.INSTANCE;
    }
}
