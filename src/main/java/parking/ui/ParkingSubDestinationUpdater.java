/*
 * Restart lambda for LinkAccountBottomSheet. It keeps the modifier, back and add-plate callbacks,
 * destination and changed mask from one call. When Compose invokes it, it calls the sheet again
 * with those same arguments, after the generic invoke unboxes the Composer and integer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class ParkingSubDestinationUpdater implements Function2 {
    public final Modifier.Companion $modifier;
    public final Function0 $onBack;
    public final Function0 $onAddPlate;
    public final ParkingSubDestinations $destination;
    public final int $$changed;

    public ParkingSubDestinationUpdater(Modifier.Companion modifier, Function0 function0, Function0 function02, ParkingSubDestinations parkingSubDestinations, int i) {
        this.$modifier = modifier;
        this.$onBack = function0;
        this.$onAddPlate = function02;
        this.$destination = parkingSubDestinations;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int passed in by the runtime is unused. The stored mask is replayed with bit 0 set
        // to signal a forced recomposition.
        LinkAccountBottomSheetKt.LinkAccountBottomSheet(this.$modifier, this.$onBack, this.$onAddPlate, this.$destination, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
