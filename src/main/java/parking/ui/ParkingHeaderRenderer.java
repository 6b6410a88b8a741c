/*
 * Re-invokes ParkingDetailsContentKt.DetailsContent each time Compose calls this Function2 with a
 * Composer. It passes back ten values captured at construction: a Modifier.Companion, a
 * ParkingSheetState.UiState, four Function0 callbacks, a Parking4411Location, a LicensePlate and
 * two booleans. One change-flag word travels with them.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import nl.talririx.parking.domain.model.LicensePlate;
import nl.talririx.parking.domain.model.Parking4411Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingHeaderRenderer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final ParkingSheetState.UiState $state;
    public final Function0<Unit> onClear;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onSearch;
    public final Function0<Unit> onSelect;
    public final Parking4411Location selectedPin;
    public final LicensePlate session;
    public final boolean isEnabled;
    public final boolean selectedLicensePlate;

    /**
     * The constructor order is the DetailsContent argument order. The four Function0 callbacks and
     * the two booleans share types, so swapping any pair here compiles but exchanges their roles.
     */
    public ParkingHeaderRenderer(Modifier.Companion companion, ParkingSheetState.UiState uiState, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Parking4411Location parking4411Location, LicensePlate licensePlate, boolean z, boolean z2, int i) {
        this.$modifier = companion;
        this.$state = uiState;
        this.onSearch = function0;
        this.onClear = function02;
        this.onSelect = function03;
        this.onDismiss = function04;
        this.selectedPin = parking4411Location;
        this.session = licensePlate;
        this.isEnabled = z;
        this.selectedLicensePlate = z2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument only gets a null check. The stored word receives bit 0 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.onSearch;
        Function0<Unit> function02 = this.onClear;
        Function0<Unit> function03 = this.onSelect;
        Function0<Unit> function04 = this.onDismiss;
        Parking4411Location parking4411Location = this.selectedPin;
        LicensePlate licensePlate = this.session;
        boolean z = this.isEnabled;
        boolean z2 = this.selectedLicensePlate;
        // The Composer and the adjusted flag word follow the ten captured values. Unit is returned
        // regardless of the composable's outcome.
        ParkingDetailsContentKt.DetailsContent(this.$modifier, this.$state, function0, function02, function03, function04, parking4411Location, licensePlate, z, z2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
