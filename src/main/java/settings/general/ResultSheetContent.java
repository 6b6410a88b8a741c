/*
 * Restart callback that re-runs SettingsCurrentSpeed with the modifier, ReportViewModel, a
 * Function1, a Function0, an enabled flag and the saved changed flags.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultSheetContent implements Function2 {
    public final Function0 callback;
    public final int changedFlags;
    /**
     * Captured once, so every restart reuses the value from creation time.
     */
    public final boolean enabled;
    public final Function1 model;
    public final Modifier.Companion modifier;
    public final ReportViewModel state;

    public ResultSheetContent(Modifier.Companion companion, ReportViewModel reportViewModel, Function1 function1, Function0 coroutineAction, boolean enabled, int i) {
        this.modifier = companion;
        this.state = reportViewModel;
        this.model = function1;
        this.callback = coroutineAction;
        this.enabled = enabled;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit set on the saved flags forces the restarted SettingsCurrentSpeed to
        // recompose.
        SettingsCurrentSpeedKt.SettingsCurrentSpeed(this.modifier, this.state, this.model, this.callback, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
