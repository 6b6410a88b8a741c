/*
 * Runs one of two click actions picked by $kind. Kind 0 reads the current ProType from a
 * MutableState and passes it to a Function1; any other kind selects bank transfer on a
 * payment-method view model, then navigates to ActivateEditNAW. Both fields change type with the
 * kind and are cast only inside invoke.
 */
package app.pro.pricing;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.fmx.activities.pro.ProType;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import prefs.PaymentMethod2;
import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;

public final class ClickAction implements Function0 {
    public final int $kind;
    /**
     * A Function1 for kind 0; for other kinds a PaymentMethod4411ViewModel.
     */
    public final Object onDismissRequest;
    /**
     * A MutableState holding the ProType for kind 0; for other kinds the NavHostController used
     * for navigation.
     */
    public final Object value$delegate;

    public ClickAction(final int $kind, final Object $onDismissRequest, final Object $value$delegate) {
        this.$kind = $kind;
        this.onDismissRequest = $onDismissRequest;
        this.value$delegate = $value$delegate;
    }

    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return invoke$lambda$0(this);
            }
            default: {
                final PaymentMethod2 paymentMethod = PaymentMethod2.BANK_TRANSFER;
                ((PaymentMethod4411ViewModel)this.onDismissRequest).setSelectedPaymentMethod(paymentMethod);
                final ParkingSubDestinations.ActivateEditNAW destination = ParkingSubDestinations.ActivateEditNAW.INSTANCE;
                NavControllerKt.navigateToRoute((NavHostController)this.value$delegate, destination);
                return Unit.INSTANCE;
            }
        }
    }

    private static final Unit invoke$lambda$0(final ClickAction clickAction) {
        ((Function1)clickAction.onDismissRequest).invoke((ProType)((MutableState)clickAction.value$delegate).getValue());
        return Unit.INSTANCE;
    }
}
