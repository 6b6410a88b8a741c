/*
 * Holds the arguments of one ParkingDetailsBottomSheet.SessionStartConfirmationDialog call so the
 * call can be replayed later. invoke takes a Composer and calls the dialog again with the stored
 * modifier, primary, secondary and dismiss actions, location and the two int masks.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.Parking4411Location;

public final class ParkingDetailsRenderer implements Function2 {
    public final Modifier modifier;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 dismissAction;
    public final Parking4411Location location;
    public final int changed;
    public final int defaults;

    public ParkingDetailsRenderer(Modifier modifier, Function0 primaryAction, Function0 secondaryAction, Function0 dismissAction, Parking4411Location location, int changed, int defaults) {
        this.modifier = modifier;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.dismissAction = dismissAction;
        this.location = location;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the stored changed mask before updateChangedFlags
        // adjusts it. The defaults mask goes through unchanged.
        ParkingDetailsBottomSheet.SessionStartConfirmationDialog(this.modifier, this.primaryAction, this.secondaryAction, this.dismissAction, this.location, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
