/*
 * Holds every argument of one ParkingDetailsBottomSheet.ShowParkingDetails call so that a Composer
 * can replay it. The class carries sixteen values: a modifier, the UI state, five click actions, a
 * plate-selection callback, the bottom-sheet state, location, plate, two flags and three int
 * masks. invoke passes them through in the callee's order.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.LicensePlate;
import nl.talririx.parking.domain.model.Parking4411Location;

public final class ParkingFullContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Function0 $onDetailsClick;
    public final Function0 $onEditClick;
    public final Function0 $onHelpClick;
    public final Function1 $onLicensePlateSelected;
    public final Function0 $onPayClick;
    public final Function0 $onRemoveClick;
    public final boolean $enabled;
    public final boolean $expanded;
    public final Parking4411Location $location;
    public final LicensePlate $plate;
    public final sheet.BottomSheetState $sessionItem;
    public final ParkingDetailsViewModel.UiState $state;
    public final Modifier $modifier;

    /**
     * Arguments are mapped by position: function0 through function05 become the pay, edit, remove,
     * details and help actions in that order, and i2, i3, i4 become the two changed masks and the
     * default mask. Swapping arguments of the same type would compile but wire the wrong actions.
     */
    public ParkingFullContent(Modifier modifier, ParkingDetailsViewModel.UiState uiState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, sheet.BottomSheetState sessionItem, Parking4411Location parking4411Location, LicensePlate licensePlate, boolean z2, boolean z3, int i2, int i3, int i4) {
        this.$modifier = modifier;
        this.$state = uiState;
        this.$onPayClick = function0;
        this.$onEditClick = function02;
        this.$onRemoveClick = function03;
        this.$onDetailsClick = function04;
        this.$onHelpClick = function05;
        this.$onLicensePlateSelected = function1;
        this.$sessionItem = sessionItem;
        this.$location = parking4411Location;
        this.$plate = licensePlate;
        this.$enabled = z2;
        this.$expanded = z3;
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 entry to the typed overload by unboxing the mask. That
        // mask is then ignored in favour of the stored ones.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // Only the first changed mask has bit 1 OR-ed in; the second goes through
        // updateChangedFlags as stored. The default mask is passed raw, and the argument order
        // must stay aligned with ShowParkingDetails.
        ParkingDetailsBottomSheet.ShowParkingDetails(this.$modifier, this.$state, this.$onPayClick, this.$onEditClick, this.$onRemoveClick, this.$onDetailsClick, this.$onHelpClick, this.$onLicensePlateSelected, this.$sessionItem, this.$location, this.$plate, this.$enabled, this.$expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
    }
}
