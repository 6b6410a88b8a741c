/*
 * Holds one session and a changed mask so invoke can call DetailsTimeInfo again with them.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import nl.talririx.parking.domain.model.Parking4411Session;
import kotlin.jvm.functions.Function2;

public final class SessionComposable implements Function2 {
    public final Parking4411Session $session;
    public final int $$changed;

    public SessionComposable(Parking4411Session parking4411Session, int i) {
        this.$session = parking4411Session;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask gets its lowest bit set before normalising; the Integer argument's value is
        // discarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Only the session and the mask are captured; the Composer comes from invoke.
        ParkingHistoryBottomSheetContentKt.DetailsTimeInfo(this.$session, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
