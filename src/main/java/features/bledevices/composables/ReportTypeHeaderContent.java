/*
 * Calls DeviceReportComposables.DeviceSettingsReportHowToReport again with the captured modifier
 * and click callback. Unlike the sibling wrappers, it passes the updated flags and the Composer
 * first and the modifier and callback after them.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportTypeHeaderContent implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The flags are the first constructor argument here, not the last as in the other wrappers.
     */
    public ReportTypeHeaderContent(int i, Modifier.Companion companion, Function0 function0) {
        this.modifier = companion;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is the stored flags with the lowest bit set, run through updateChangedFlags.
        DeviceReportComposables.DeviceSettingsReportHowToReport(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifier, this.onClick);
        return Unit.INSTANCE;
    }
}
