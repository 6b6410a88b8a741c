/*
 * Restart lambda that re-invokes SettingsSignalHeaderItem with the captured modifier, item, int,
 * four booleans and callback, so Compose can recompose that header on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportPanelLambda implements Function2 {
    public final int init;
    public final boolean log;
    public final Modifier.Companion modifier;
    public final boolean refresh;
    public final boolean removeAllViews;
    public final boolean enabled;
    public final Function0 send;
    public final SettingsSmallSignalItem state;
    public final int w;
    public final int x;

    /**
     * Of the trailing ints, i2 is the changed-flag word kept in init, and i3 is x, which is passed
     * last. The int i is stored in w. The booleans z, z2, z3 and z4 become log, removeAllViews,
     * refresh and enabled, in that order.
     */
    public ReportPanelLambda(Modifier.Companion companion, SettingsSmallSignalItem settingsSmallSignalItem, int i, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, int i2, int i3) {
        this.init = i2;
        this.modifier = companion;
        this.state = settingsSmallSignalItem;
        this.w = i;
        this.log = z;
        this.removeAllViews = z2;
        this.refresh = z3;
        this.enabled = z4;
        this.send = function0;
        this.x = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only init is force-marked and adjusted; x reaches the header exactly as captured.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.init | 1);
        SettingsHeaderItemKt.SettingsSignalHeaderItem(this.modifier, this.state, this.w, this.log, this.removeAllViews, this.refresh, this.enabled, this.send, composer, IntsToLong, this.x);
        return Unit.INSTANCE;
    }
}
