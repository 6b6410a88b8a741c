/*
 * Holds a session details value and a changed mask so invoke can call DetailsLicensePlate again
 * with them.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import nl.talririx.parking.domain.model.Parking4411SessionDetails;
import kotlin.jvm.functions.Function2;

public final class SessionDetailsComposable implements Function2 {
    public final Parking4411SessionDetails $details;
    public final int $$changed;

    public SessionDetailsComposable(Parking4411SessionDetails parking4411SessionDetails, int i) {
        this.$details = parking4411SessionDetails;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the mask, which is then normalised; the Integer argument is
        // read with intValue but its value is not used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ParkingHistoryBottomSheetContentKt.DetailsLicensePlate(this.$details, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
