/*
 * Restart callback whose invoke replays one of two composables with the captured arguments, taking
 * the Composer from its first argument and ignoring the second. The same captured objects take
 * different roles in each branch, so what each field holds depends on $variant.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;
import app.norsavex.ui.NorsavexHistoryScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two composables picked by $variant: 0 calls the device settings report sheet,
 * any other value the norsavex history screen.
 */
public final class ComposableCallWrapper implements Function2 {
    public final int $variant;
    public final Modifier.Companion $your_modifier;
    public final Object $viewModel;
    public final Object $viewModel_parent;
    public final int $changed;

    /**
     * Parameter order differs from field order: i is the changed mask and i2 the variant.
     */
    public ComposableCallWrapper(Modifier.Companion companion, Object viewModel, Object viewModelParent, int i, int i2) {
        this.$variant = i2;
        this.$your_modifier = companion;
        this.$viewModel = viewModel;
        this.$viewModel_parent = viewModelParent;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$variant;
        switch (i) {
            case 0:
                // Reads $viewModel as DeviceSettingsReportViewModel and $viewModel_parent as
                // Function2; objects built for the other branch fail here with ClassCastException.
                DeviceSettingsReportBottomSheetKt.DeviceSettingsReportBottomSheet(this.$your_modifier, (DeviceSettingsReportViewModel) this.$viewModel, (Function2) this.$viewModel_parent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
                return Unit.INSTANCE;
            default:
                // Roles swap here: $viewModel_parent is the LazyPagingItems and $viewModel the
                // Function1, and the mask comes first.
                NorsavexHistoryScreenKt.norsavexHistoryScreen(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), (Composer) obj, this.$your_modifier, (LazyPagingItems) this.$viewModel_parent, (Function1) this.$viewModel);
                return Unit.INSTANCE;
        }
    }
}
