/*
 * Recompose callback for the license plate list content. When Compose asks this scope to
 * recompose, it calls LicensePlateListContent again with the captured items, the select, change
 * and remove callbacks, and the plate.
 */
package parking.licenseplate.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.LicensePlate;

public final class LicensePlateListRecomposeAction implements Function2 {
    public final List items;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final LicensePlate plate;
    public final Function0 onRemove;
    public final int changedFlags;

    public LicensePlateListRecomposeAction(List items, Function1 onSelect, Function1 onChange, LicensePlate plate, Function0 onRemove, int changedFlags) {
        this.items = items;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.plate = plate;
        this.onRemove = onRemove;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedOw) {
        Composer composerVar = (Composer) composer;
        ((Integer) changedOw).intValue();

        // The lowest bit is set on the flags captured from the original call, and
        // updateChangedFlags adjusts them. The rerun therefore sees the same change flags as the
        // first call, whatever integer Compose passes as the second argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        LicensePlateBottomSheetKt.LicensePlateListContent(items, onSelect, onChange, plate, onRemove, composerVar, changed);

        return Unit.INSTANCE;
    }
}
