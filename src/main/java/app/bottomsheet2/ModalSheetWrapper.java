package app.bottomsheet2;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for DeviceSettingsReportBottomSheetContent. Despite the names, $sheetContent
 * holds the modifier and $content the view model.
 */
public final class ModalSheetWrapper implements Function2 {
    public final Modifier.Companion $sheetContent;
    public final Function0 $onDismiss;
    public final ModalBottomSheetState $sheetState;
    public final DeviceSettingsReportViewModel $content;
    public final int $changed;

    public ModalSheetWrapper(Modifier.Companion companion, Function0 onDismiss, ModalBottomSheetState modalBottomSheetState, DeviceSettingsReportViewModel deviceSettingsReportViewModel, int changed) {
        this.$sheetContent = companion;
        this.$onDismiss = onDismiss;
        this.$sheetState = modalBottomSheetState;
        this.$content = deviceSettingsReportViewModel;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing 1 into the flags forces this restarted call to recompose rather than skip.
        DeviceSettingsReportBottomSheetKt.DeviceSettingsReportBottomSheetContent(this.$sheetContent, this.$onDismiss, this.$sheetState, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
