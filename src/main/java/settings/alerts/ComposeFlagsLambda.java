/*
 * Restart callback for settingsAlertsContent: when Compose calls it with a Composer, it re-runs
 * that composable with the modifier, three booleans and click handler captured at creation. The
 * boxed Integer argument is unboxed and its value ignored; the stored flags, with bit 0 set and
 * passed through updateChangedFlags, are sent instead.
 */
package settings.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFlagsLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final Function1 onClick;
    public final int flags;

    public ComposeFlagsLambda(Modifier.Companion companion, boolean enabled, boolean visible, boolean selected, Function1 onClick, int flags) {
        this.modifier = companion;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The three booleans go out in the order enabled, visible, selected, matching the
        // constructor.
        SettingsAlertsKt.settingsAlertsContent(this.modifier, this.enabled, this.visible, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
