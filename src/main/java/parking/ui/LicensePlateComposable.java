/*
 * Captures all eleven arguments of MainContent (a modifier, five callbacks, a license plate, two
 * booleans, a nullable Integer count and a mask) and passes them back in the same order each time
 * invoke supplies a Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.parking.domain.model.LicensePlate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LicensePlateComposable implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onPlateClick;
    public final Function0 $onEdit;
    public final Function0 $onDelete;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final LicensePlate $licensePlate;
    public final boolean $isEnabled;
    /**
     * Declared as Integer rather than int, so it can hold null; it is passed on unchanged.
     */
    public final Integer $count;
    public final boolean $isVisible;
    public final int $$changed;

    /**
     * Parameters map one to one, in order, onto the fields and then onto MainContent's arguments;
     * swapping two Function0 callbacks would still compile but route each action to the other
     * handler.
     */
    public LicensePlateComposable(Modifier modifier, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, LicensePlate licensePlate, boolean z, Integer num, boolean z2, int i) {
        this.$modifier = modifier;
        this.$onPlateClick = function0;
        this.$onEdit = function02;
        this.$onDelete = function03;
        this.$onConfirm = function04;
        this.$onDismiss = function05;
        this.$licensePlate = licensePlate;
        this.$isEnabled = z;
        this.$count = num;
        this.$isVisible = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the mask is altered: its lowest bit is set and it goes through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ParkingBottomSheetContentKt.MainContent(this.$modifier, this.$onPlateClick, this.$onEdit, this.$onDelete, this.$onConfirm, this.$onDismiss, this.$licensePlate, this.$isEnabled, this.$count, this.$isVisible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
