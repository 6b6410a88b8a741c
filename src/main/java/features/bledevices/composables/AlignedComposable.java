/*
 * Re-invokes DeviceSettingsContentKt.DeviceReportHighlightPopup with the captured alignment, long
 * offset and dismiss callback when called with a Composer.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlignedComposable implements Function2 {

    public final Alignment alignment;
    public final long offset;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public AlignedComposable(Alignment alignment, long offset, Function0 onDismiss, int changed, int defaults) {
        this.alignment = alignment;
        this.offset = offset;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's Int is unboxed but unused. Change bits are rebuilt from the captured value
        // with the lowest bit set, and the defaults mask is passed unchanged, so omitted
        // parameters keep their defaults.
        DeviceSettingsContentKt.DeviceReportHighlightPopup(this.alignment, this.offset, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
