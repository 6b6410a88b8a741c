/*
 * Restart lambda for the parkingBottomSheet composable. It stores every argument of one call,
 * including the changed and default bit masks. When Compose invokes it with a Composer, it calls
 * ParkingBottomSheet.parkingBottomSheet again with exactly those values. The generic two-argument
 * invoke unboxes the Composer and Integer and forwards them to the typed overload.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import sheet.BottomSheetState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParkingContentRecomposer implements Function2 {
    public final Modifier.Companion $modifier;
    public final AnimatedContentLambda.BottomSheetUiState $viewState;
    public final NavHostController $navController;
    public final Function0 $onSearch;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final Function0 $onCancel;
    public final Function0 $onRetry;
    public final Function0 $onHelp;
    public final Function1 $onItemSelected;
    public final boolean $visible;
    public final Function0 $onAction;
    public final Function0 $onRefresh;
    public final boolean $showDialog;
    public final BottomSheetState $state;
    /**
     * Bit mask of which parameters changed at the original call site. It is replayed on every
     * restart with bit 0 forced on.
     */
    public final int $$changed;
    /**
     * Bit mask of which parameters took their default values in the original call. It is replayed
     * through updateChangedFlags without any other change.
     */
    public final int $$default;

    public ParkingContentRecomposer(Modifier.Companion modifier, AnimatedContentLambda.BottomSheetUiState bottomSheetUiState, NavHostController navHostController, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function1 function13, boolean z, Function0 function05, Function0 function06, boolean z2, BottomSheetState bottomSheetState, int i, int i2) {
        this.$modifier = modifier;
        this.$viewState = bottomSheetUiState;
        this.$navController = navHostController;
        this.$onSearch = function0;
        this.$onDismiss = function1;
        this.$onSelect = function12;
        this.$onCancel = function02;
        this.$onRetry = function03;
        this.$onHelp = function04;
        this.$onItemSelected = function13;
        this.$visible = z;
        this.$onAction = function05;
        this.$onRefresh = function06;
        this.$showDialog = z2;
        this.$state = bottomSheetState;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // ORing 1 sets the low bit, which marks this call as a forced recomposition. The int
        // supplied by the runtime is ignored, and the stored masks are used instead.
        ParkingBottomSheet.parkingBottomSheet(this.$modifier, this.$viewState, this.$navController, this.$onSearch, this.$onDismiss, this.$onSelect, this.$onCancel, this.$onRetry, this.$onHelp, this.$onItemSelected, this.$visible, this.$onAction, this.$onRefresh, this.$showDialog, this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
    }
}
