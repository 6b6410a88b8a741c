/*
 * Captures a modifier, a session and a changed mask, and on invoke calls SessionCard again with
 * them in the current Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.parking.domain.model.Parking4411Session;
import kotlin.jvm.functions.Function2;

public final class SessionCardComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final Parking4411Session $session;
    public final int $$changed;

    public SessionCardComposable(Modifier.Companion companion, Parking4411Session parking4411Session, int i) {
        this.$modifier = companion;
        this.$session = parking4411Session;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the saved mask, which is then normalised by updateChangedFlags;
        // the second invoke argument is only cast to Integer.
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The Composer sits between the session and the mask in SessionCard's arguments.
        ParkingHistoryBottomSheetContentKt.SessionCard(this.$modifier, this.$session, composer, changedFlags3);
        return Unit.INSTANCE;
    }
}
