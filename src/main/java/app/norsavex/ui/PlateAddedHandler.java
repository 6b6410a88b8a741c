/*
 * Reacts to a toggle on one license plate row. Depending on the plate's loading, activation and
 * paid state, it passes the plate to the selection callback, shows a banner through the Banner
 * instance for the context, or does both.
 */
package app.norsavex.ui;

import android.content.Context;

import androidx.compose.ui.unit.Dp;

import app.features.shared.LicensePlate4411ViewModel;
import app.ui.components.Banner;
import app.util.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;

public final class PlateAddedHandler implements Function1 {
    public final LicensePlate4411ViewModel.LicensePlate4411Item $plate;
    public final boolean $paid;
    public final Function1 $onPlateSelected;
    public final Context $context;

    public PlateAddedHandler(Context context, LicensePlate4411ViewModel.LicensePlate4411Item plate, Function1 onPlateSelected, boolean paid) {
        this.$plate = plate;
        this.$paid = paid;
        this.$onPlateSelected = onPlateSelected;
        this.$context = context;
    }

    /**
     * Unboxes a Boolean; a null or non-Boolean argument throws an exception.
     */
    @Override
    public final Object invoke(Object checkedArg) {
        invoke(((Boolean) checkedArg).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Outcome by plate state: while loading, nothing happens. An activated plate is selected with
     * no banner. A plate that is not activated but paid is selected, and then the plate-added
     * banner is shown. A plate that is neither activated nor paid only gets the payment-method
     * banner and is not selected.
     */
    public final void invoke(boolean isLoading) {
        if (this.$plate.isLoading) return;
        if (this.$plate.isActivated) {
            this.$onPlateSelected.invoke(this.$plate);
        } else {
            if (this.$paid) {
                this.$onPlateSelected.invoke(this.$plate);
                Banner.Companion.getInstance(this.$context).show(new Banner.Message(ContextExtensionsKt.getStringRes(R.string.norsavex_license_plate_added, this.$context), null, null, 32f, 46));
                return;
            }
            Banner.Companion.getInstance(this.$context).show(new Banner.Message(ContextExtensionsKt.getStringRes(R.string.norsavex_license_plate_need_payment_method, this.$context), null, null, 32f, 46));
        }
    }
}
