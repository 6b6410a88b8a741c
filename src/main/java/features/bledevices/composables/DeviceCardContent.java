/*
 * Calls DeviceReportComposables.DeviceSettingsReport again with the modifier, ReportTypeSheet,
 * view model and action callback captured at construction. The Composer comes from the first
 * argument.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import bledevice.DeviceSettingsReportViewModel;
import bottomsheet.ReportTypeSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceCardContent implements Function2 {
    public final Modifier.Companion modifier;
    public final ReportTypeSheet analytics;
    public final DeviceSettingsReportViewModel manager;
    public final Function1 onAction;
    public final int changedFlags;

    public DeviceCardContent(Modifier.Companion companion, ReportTypeSheet reportTypeSheet, DeviceSettingsReportViewModel deviceSettingsReportViewModel, Function1 function1, int i) {
        this.modifier = companion;
        this.analytics = reportTypeSheet;
        this.manager = deviceSettingsReportViewModel;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer: only its getClass call uses it, and that
        // throws NullPointerException on null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set and then pass through updateChangedFlags; the
        // result is the mask handed to the composable, and it is the same on every invocation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DeviceSettingsReportViewModel manager = this.manager;
        Function1 onAction = this.onAction;
        DeviceReportComposables.DeviceSettingsReport(this.modifier, this.analytics, manager, onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
