/*
 * Holds the arguments of one ParkingDetailsBottomSheet.ParkingDefaultItem call, which are a
 * modifier, title, click action, location and two int masks. invoke replays that call with a
 * supplied Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.Parking4411Location;

public final class ParkingHeaderContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Function0 onClick;
    public final Parking4411Location location;
    public final int changed;
    public final int defaults;

    public ParkingHeaderContent(Modifier modifier, String str, Function0 function0, Parking4411Location parking4411Location, int i10, int i11) {
        this.modifier = modifier;
        this.title = str;
        this.onClick = function0;
        this.location = parking4411Location;
        this.changed = i10;
        this.defaults = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Lowest bit OR-ed into the stored changed mask, then adjusted by updateChangedFlags;
        // defaults passed unchanged.
        ParkingDetailsBottomSheet.ParkingDefaultItem(this.modifier, this.title, this.onClick, this.location, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
