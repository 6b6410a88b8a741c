/*
 * Captures a modifier, five view models, two booleans, a callback and a changed value. On invoke
 * it passes them, with the given Composer, to NorsavexScreen and returns Unit.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import activities.NorsavexHistoryViewModel;

import app.dialogs5.ConfirmationDialogViewModel;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays NorsavexScreenKt.NorsavexScreen with the stored view models, both flags and the callback,
 * in constructor order.
 */
public final class ParkingScreenComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final NorsavexHistoryViewModel norsavexHistoryViewModel;
    public final Activate4411ViewModel activateViewModel;
    public final PaymentMethod4411ViewModel paymentMethodViewModel;
    public final LicensePlate4411ViewModel licensePlateViewModel;
    public final ConfirmationDialogViewModel dialogViewModel;
    /**
     * flag1 and flag2 keep their positions, so swapping them would swap the two boolean arguments
     * of NorsavexScreen.
     */
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 callback;
    /**
     * Only bit 0 is altered on the way out: 8 becomes 9 before updateChangedFlags, and 9 stays 9.
     */
    public final int changed;

    /**
     * Fields are assigned one to one from the parameters, in the same order they are passed to
     * NorsavexScreen.
     */
    public ParkingScreenComposable(Modifier.Companion modifier, NorsavexHistoryViewModel norsavexHistoryViewModel, Activate4411ViewModel activateViewModel, PaymentMethod4411ViewModel paymentMethodViewModel, LicensePlate4411ViewModel licensePlateViewModel, ConfirmationDialogViewModel dialogViewModel, boolean flag1, boolean flag2, Function0 callback, int changed) {
        this.modifier = modifier;
        this.norsavexHistoryViewModel = norsavexHistoryViewModel;
        this.activateViewModel = activateViewModel;
        this.paymentMethodViewModel = paymentMethodViewModel;
        this.licensePlateViewModel = licensePlateViewModel;
        this.dialogViewModel = dialogViewModel;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Unlike the other replay classes here, o2 is neither cast nor unboxed, so its value is
     * ignored; o1 must still be a Composer.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {


        // Only the changed value is passed here, with no default mask argument.
        NorsavexScreenKt.NorsavexScreen(
                this.modifier,
                this.norsavexHistoryViewModel,
                this.activateViewModel,
                this.paymentMethodViewModel,
                this.licensePlateViewModel,
                this.dialogViewModel,
                this.flag1,
                this.flag2,
                this.callback,
                (Composer) o1,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
        );

        return Unit.INSTANCE;
    }
}
