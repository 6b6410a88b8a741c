/*
 * Captures every argument of ParkingBottomSheetContent (ten callbacks, a modifier, a sheet state,
 * a NavHostController and three int masks) and on invoke calls it again with the current Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import parking.ui.ParkingBottomSheetViewModel.SheetState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParkingSheetComposable implements Function2 {
    public final Function0 $onSearch;
    public final Function0 $onFilter;
    public final Function0 $onSessionStart;
    public final Function0 $onSessionStop;
    public final Function0 $onSelectPlate;
    public final Function0 $onPayment;
    public final Function0 $onExtend;
    /**
     * Two of the callbacks take one argument (Function1); the other eight take none.
     */
    public final Function1 $onNavigate;
    public final Function0 $onRefresh;
    public final Function1 $onSheetStateChange;
    public final Modifier $modifier;
    public final SheetState $state;
    public final NavHostController $navController;
    /**
     * Two changed masks travel with a separate default mask; all three go to the callee after the
     * Composer.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters are stored in the order given and passed on in the same order; several share the
     * type Function0, so a swap still compiles.
     */
    public ParkingSheetComposable(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 function1, Function0 function08, Function1 function12, Modifier modifier, SheetState sheetState, NavHostController navHostController, int i, int i2, int i3) {
        this.$onSearch = function0;
        this.$onFilter = function02;
        this.$onSessionStart = function03;
        this.$onSessionStop = function04;
        this.$onSelectPlate = function05;
        this.$onPayment = function06;
        this.$onExtend = function07;
        this.$onNavigate = function1;
        this.$onRefresh = function08;
        this.$onSheetStateChange = function12;
        this.$modifier = modifier;
        this.$state = sheetState;
        this.$navController = navHostController;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets its lowest bit set; the second is just normalised, and the
        // default mask passes through unchanged.
        int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        NavHostController navHostController = this.$navController;
        int i2 = this.$$default;
        // The Integer argument is only cast; the Composer is inserted between the captured values
        // and the three masks.
        ParkingBottomSheetContentKt.ParkingBottomSheetContent(this.$onSearch, this.$onFilter, this.$onSessionStart, this.$onSessionStop, this.$onSelectPlate, this.$onPayment, this.$onExtend, this.$onNavigate, this.$onRefresh, this.$onSheetStateChange, this.$modifier, this.$state, navHostController, composer, changedFlags5, changedFlags6, i2);
        return Unit.INSTANCE;
    }
}
