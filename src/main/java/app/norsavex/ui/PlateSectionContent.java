/*
 * Holds the context, plate, enabled flag and selection callback of one licensePlateSection call
 * and replays that call on a given Composer. There is no default mask; the stored changed flags
 * get bit 0 set and pass through updateChangedFlags.
 */
package app.norsavex.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.features.shared.LicensePlate4411ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlateSectionContent implements Function2 {
    public final Context $context;
    public final LicensePlate4411ViewModel.LicensePlate4411Item $plate;

    public final boolean $enabled;
    public final Function1 $onPlateSelected;
    public final int $$changed;

    public PlateSectionContent(Context context, LicensePlate4411ViewModel.LicensePlate4411Item plate, boolean enabled, Function1 onPlateSelected, int changed) {
        this.$context = context;
        this.$plate = plate;
        this.$enabled = enabled;
        this.$onPlateSelected = onPlateSelected;
        this.$$changed = changed;
    }

    /**
     * Casts to Composer and Integer; the unboxed value is not used further.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a stored $$changed of 0 becomes 1 before updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        LicensePlateComposablesKt.licensePlateSection(this.$context, this.$plate, this.$enabled, this.$onPlateSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
