/*
 * Holds the arguments of one ParkingDetailsRouteKt.ParkingDetailsRoute call so it can be replayed
 * with a Composer. The fields follow the callee's parameter order. The modifier is typed
 * Modifier.Companion, so the route always receives the bare companion modifier. The field $uiState
 * holds a MultiActionFunction, and the details view model's UI state sits in $state.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.callbacks5.MultiActionFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.parking.domain.model.LicensePlate;
import nl.talririx.parking.domain.model.Parking4411Location;
import nl.talririx.parking.domain.navigation.ParkingDestinations;

public final class ParkingScreenContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ParkingDestinations.Details $details;
    public final boolean $enabled;
    public final boolean $expanded;
    public final Parking4411Location $location;
    public final LicensePlate $plate;
    public final Function0 $onPayClick;
    public final Function0 $onEditClick;
    public final Function0 $onRemoveClick;
    public final MultiActionFunction $uiState;
    public final Function0 $onDetailsClick;
    public final Function0 $onHelpClick;
    public final Modifier.Companion $modifier;
    public final ParkingDetailsViewModel.UiState $state;

    /**
     * Arguments are mapped by position. The three Function0 values feed pay, edit and remove, the
     * MultiActionFunction comes next, and two more Function0 values feed details and help, so
     * their order at the call site decides which click runs which action.
     */
    public ParkingScreenContent(Modifier.Companion companion, ParkingDetailsViewModel.UiState uiState, Function0 function0, Function0 function02, Function0 function03, MultiActionFunction multiActionFunction, Function0 function05, Function0 function06, ParkingDestinations.Details details, Parking4411Location parking4411Location, LicensePlate licensePlate, boolean z2, boolean z3, int i2, int i3) {
        this.$modifier = companion;
        this.$state = uiState;
        this.$onPayClick = function0;
        this.$onEditClick = function02;
        this.$onRemoveClick = function03;
        this.$uiState = multiActionFunction;
        this.$onDetailsClick = function05;
        this.$onHelpClick = function06;
        this.$details = details;
        this.$location = parking4411Location;
        this.$plate = licensePlate;
        this.$enabled = z2;
        this.$expanded = z3;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 call to the typed overload. The unboxed mask is then not
        // used.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i2) {
        // The first stored int gets the lowest bit OR-ed in. The second stored int, named
        // $$default, also passes through updateChangedFlags and is the last argument. No separate
        // default mask is passed.
        ParkingDetailsRouteKt.ParkingDetailsRoute(this.$modifier, this.$state, this.$onPayClick, this.$onEditClick, this.$onRemoveClick, this.$uiState, this.$onDetailsClick, this.$onHelpClick, this.$details, this.$location, this.$plate, this.$enabled, this.$expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
    }
}
