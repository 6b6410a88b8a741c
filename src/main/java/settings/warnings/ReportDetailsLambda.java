/*
 * Restart lambda that re-invokes SettingsSignalTrajectoryHeaderItem with the twelve values and
 * three int words captured on the first call, so Compose can recompose just that header.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportDetailsLambda implements Function2 {
    public final int log;
    public final boolean m;
    public final Modifier.Companion modifier;
    public final Function1 queryParamValue;
    public final SettingsSmallSignalItem state;
    public final int verify;
    public final boolean verifyAndAssign;
    public final boolean enabled;
    public final int w;
    public final boolean warm;
    public final float weight;
    public final boolean write;
    public final int defaults;
    public final boolean y;
    public final int z;

    /**
     * The last three ints are i3 for log, i4 for verify and i5 for defaults; the other values keep
     * the order the header function takes them.
     */
    public ReportDetailsLambda(Modifier.Companion companion, SettingsSmallSignalItem settingsSmallSignalItem, int i, int i2, float f, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, Function1 function1, int i3, int i4, int i5) {
        this.modifier = companion;
        this.state = settingsSmallSignalItem;
        this.w = i;
        this.z = i2;
        this.weight = f;
        this.m = z;
        this.y = z2;
        this.write = z3;
        this.warm = z4;
        this.verifyAndAssign = z5;
        this.enabled = z6;
        this.queryParamValue = function1;
        this.log = i3;
        this.verify = i4;
        this.defaults = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets the force bit. The second is adjusted without it, and
        // defaults is passed through exactly as captured.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.log | 1);
        int IntsToLong2 = RecomposeScopeImplKt.updateChangedFlags(this.verify);
        // Example of the mapping: constructor arguments i and i2 reach the header as its third and
        // fourth values, by way of w and z.
        SettingsSignalTrajectoryHeaderItemKt.SettingsSignalTrajectoryHeaderItem(this.modifier, this.state, this.w, this.z, this.weight, this.m, this.y, this.write, this.warm, this.verifyAndAssign, this.enabled, this.queryParamValue, composer, IntsToLong, IntsToLong2, this.defaults);
        return Unit.INSTANCE;
    }
}
