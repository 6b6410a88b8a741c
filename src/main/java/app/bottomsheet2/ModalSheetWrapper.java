/*
 * Replays a DeviceSettingsReportBottomSheetContent call with the captured modifier, dismiss
 * callback, sheet state and view model. The Composer is the first argument of invoke; the second
 * is unused.
 */
package app.bottomsheet2;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for DeviceSettingsReportBottomSheetContent.
 */
public final class ModalSheetWrapper implements Function2 {
    public final Modifier.Companion $modifier;
    public final Function0 $onDismiss;
    public final ModalBottomSheetState $sheetState;
    public final DeviceSettingsReportViewModel $viewModel;
    public final int $changed;

    public ModalSheetWrapper(Modifier.Companion modifier, Function0 onDismiss, ModalBottomSheetState modalBottomSheetState, DeviceSettingsReportViewModel viewModel, int changed) {
        this.$modifier = modifier;
        this.$onDismiss = onDismiss;
        this.$sheetState = modalBottomSheetState;
        this.$viewModel = viewModel;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only one changed mask is passed, its lowest bit set so the replayed call runs instead of
        // skipping.
        DeviceSettingsReportBottomSheetKt.DeviceSettingsReportBottomSheetContent(this.$modifier, this.$onDismiss, this.$sheetState, this.$viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
