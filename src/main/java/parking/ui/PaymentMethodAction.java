/*
 * Runs when a payment-method click fires. It navigates to the PaymentMethod sub-destination and
 * then calls cancelRefresh on the view model, in that order, and returns Unit.
 */
package parking.ui;

import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class PaymentMethodAction implements Function0 {
    public final NavHostController navController;
    public final PaymentMethod4411ViewModel viewModel;

    public PaymentMethodAction(NavHostController navHostController, PaymentMethod4411ViewModel paymentMethod4411ViewModel) {
        this.navController = navHostController;
        this.viewModel = paymentMethod4411ViewModel;
    }

    @Override
    public final Object invoke() {
        NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.PaymentMethod.INSTANCE);
        this.viewModel.cancelRefresh();
        return Unit.INSTANCE;
    }
}
