/*
 * Restart lambda that re-invokes SettingsTrajectoryProgressReportHeaderItem with the captured
 * modifier, item and two ints, so Compose can recompose that header on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportHeaderLambda implements Function2 {
    public final SettingsTrajectoryItem header;
    public final int invoke;
    public final Modifier.Companion modifier;
    public final int widget;
    public final int xy;

    /**
     * The last parameter, i3, is the changed-flag word stored in invoke; i and i2 become xy and
     * widget and are passed third and fourth.
     */
    public ReportHeaderLambda(Modifier.Companion companion, SettingsTrajectoryItem settingsTrajectoryItem, int i, int i2, int i3) {
        this.invoke = i3;
        this.modifier = companion;
        this.header = settingsTrajectoryItem;
        this.xy = i;
        this.widget = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The forced lowest bit makes the restarted call recompose instead of skipping.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.invoke | 1);
        SettingsSignalTrajectoryHeaderItemKt.SettingsTrajectoryProgressReportHeaderItem(this.modifier, this.header, this.xy, this.widget, composer, IntsToLong);
        return Unit.INSTANCE;
    }
}
