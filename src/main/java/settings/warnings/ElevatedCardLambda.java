/*
 * Restart lambda that calls SettingsHeaderMapItem again with the arguments and flag words captured
 * when it first ran, so Compose can recompose just that item.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElevatedCardLambda implements Function2 {
    /**
     * The changed flags; only this word is force-marked and adjusted before the call.
     */
    public final int onData;
    public final ComposableLambda action;
    public final float elevation;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean refresh;
    public final SettingsSmallSignalItem state;
    /**
     * Passed through as the last argument exactly as captured, with no flag adjustment.
     */
    public final int x;

    /**
     * The two int parameters come last: i for the changed flags and i2 for x. The other values
     * arrive in the order the item function takes them.
     */
    public ElevatedCardLambda(Modifier modifier, boolean z, boolean z2, SettingsSmallSignalItem settingsSmallSignalItem, float f, ComposableLambda composableLambda, int i, int i2) {
        this.onData = i;
        this.modifier = modifier;
        this.enabled = z;
        this.refresh = z2;
        this.state = settingsSmallSignalItem;
        this.elevation = f;
        this.action = composableLambda;
        this.x = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.onData | 1);
        SettingsHeaderItemKt.SettingsHeaderMapItem(this.modifier, this.enabled, this.refresh, this.state, this.elevation, this.action, composer, IntsToLong, this.x);
        return Unit.INSTANCE;
    }
}
