/*
 * Runs one of two actions, chosen by the type code fixed at construction. The untyped receiver and
 * argument are cast only when invoke runs, so a mismatched pairing fails with ClassCastException
 * at click time, not at construction.
 */
package parking.ui;

import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.parking.domain.model.LicensePlate;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import prefs.PaymentMethod2;

public final class PaymentActionHandler implements Function0 {
    // 0: select KPN Pay and navigate; any other value: pass the plate to the callback
    public final int type;
    /**
     * For type 0 this must be a PaymentMethod4411ViewModel; for any other type, a Function1
     * accepting a LicensePlate.
     */
    public final Object receiver;
    /**
     * For type 0 a NavHostController; otherwise the LicensePlate handed to the receiver.
     */
    public final Object argument;

    public PaymentActionHandler(int i10, Object obj, Object obj2) {
        this.type = i10;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((PaymentMethod4411ViewModel) this.receiver).setSelectedPaymentMethod(PaymentMethod2.KPN_PAY);
                ((PaymentMethod4411ViewModel) this.receiver).enableKpnPay();
                // Navigation comes after both view model calls, so the selection and enable calls
                // are made before the route changes.
                NavControllerKt.navigateToRoute((NavHostController) this.argument, ParkingSubDestinations.SelectedPaymentMethod.INSTANCE);
                break;
            default:
                ((Function1) this.receiver).invoke((LicensePlate) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
