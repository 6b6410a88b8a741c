/*
 * Restart callback that calls ReportBottomSheetItem again with the captured modifier, report type,
 * enabled flag and click handler, using the Composer from its first argument and ignoring the
 * second.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes;

public final class DeviceReportWrapper implements Function2 {
    public final Modifier $your_modifier;
    public final DeviceReportTypes $type;
    public final boolean $enabled;
    public final Function1 $onClicked;
    public final int $changed;
    public final int $extra_changed;

    public DeviceReportWrapper(Modifier modifier, DeviceReportTypes deviceReportTypes, boolean enabled, Function1 onClicked, int changed, int i2) {
        this.$your_modifier = modifier;
        this.$type = deviceReportTypes;
        this.$enabled = enabled;
        this.$onClicked = onClicked;
        this.$changed = changed;
        this.$extra_changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sets the lowest changed bit to force the replayed call to run; $extra_changed passes
        // through unchanged.
        DeviceSettingsReportBottomSheetKt.ReportBottomSheetItem(this.$your_modifier, this.$type, this.$enabled, this.$onClicked, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$extra_changed);
        return Unit.INSTANCE;
    }
}
