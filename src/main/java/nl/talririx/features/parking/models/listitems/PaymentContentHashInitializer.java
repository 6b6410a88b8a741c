/*
 * Shared, stateless initializer that always yields the same fixed content hash for
 * ParkingBottomsheetPaymentListItem, so every payment row reports identical content.
 */
package nl.talririx.features.parking.models.listitems;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PaymentContentHashInitializer extends Lambda<Integer> implements Function0<Integer> {
    public static final PaymentContentHashInitializer INSTANCE = new PaymentContentHashInitializer();

    public PaymentContentHashInitializer() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return 1654084091;
    }
}
