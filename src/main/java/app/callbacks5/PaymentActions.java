/*
 * Pairs a navigation controller with either a payment method view model or a Boolean MutableState;
 * the constructor used fixes the variant. invoke() updates the target and then navigates. The view
 * model form picks bank transfer and goes to the selection destination. The state form sets the
 * state to false and goes to the parking activate-complete destination.
 */
package app.callbacks5;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;
import prefs.PaymentMethod2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentActions implements Function0 {
    // 0: choose bank transfer, 1: close the success dialog.
    public final int variant;
    public final NavHostController navController;
    public final Object target;

    /**
     * Stores variant 1; the state must accept a Boolean, since invoke() writes false into it.
     */
    public PaymentActions(NavHostController navHostController, MutableState mutableState) {
        this.variant = 1;
        this.navController = navHostController;
        this.target = mutableState;
    }

    public PaymentActions(NavHostController navHostController, PaymentMethod4411ViewModel paymentMethod4411ViewModel) {
        this.variant = 0;
        this.target = paymentMethod4411ViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((PaymentMethod4411ViewModel) this.target).setSelectedPaymentMethod(PaymentMethod2.BANK_TRANSFER);
                NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.SelectionDestination.INSTANCE);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here; only the constructors set the variant, so in
            // practice that is 1.
            default:
                ((MutableState) this.target).setValue(false);
                NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.ActivateComplete.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
