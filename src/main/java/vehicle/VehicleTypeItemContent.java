/*
 * Restart lambda that VehicleTypeListItem registers. It holds the modifier, profile, selected
 * flag, click callback and original changed flags, and on recomposition calls VehicleTypeListItem
 * again through the Composer it receives.
 */
package vehicle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VehicleTypeItemContent implements Function2 {
    public final int $$changed;
    public final Function1 $onClick;
    public final BaseVehicleProfile $profile;
    public final boolean $selected;
    public final Modifier.Companion $modifier;

    public VehicleTypeItemContent(Modifier.Companion modifier, BaseVehicleProfile baseVehicleProfile, boolean selected, Function1 onClick, int i) {
        this.$modifier = modifier;
        this.$profile = baseVehicleProfile;
        this.$selected = selected;
        this.$onClick = onClick;
        // This is the caller's changed value, not the dirty mask computed inside
        // VehicleTypeListItem, so the restart compares each argument again.
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Setting bit 0 makes the skip test in VehicleTypeListItem fail, so the restarted call
        // always renders the row.
        VehicleTypeListItem.VehicleTypeListItem(this.$modifier, this.$profile, this.$selected, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
