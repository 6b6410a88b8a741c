package app.lambdas;

import androidx.navigation.NavHostController;

import app.callbacks5.NorsavexDestination;
import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The 4411 summary screen's tap on the chosen payment method (kind 1, NorsavexOverviewScreen): opens
 * the payment method choice of the 4411 graph, then stops the payment method refresh, as
 * PaymentMethodAction does in the parking graph.
 */
public final class NavArgumentsAction implements Function0 {
    public final int kind;
    public final NavHostController navController;
    public final PaymentMethod4411ViewModel viewModel;

    public NavArgumentsAction(int kind, NavHostController navController, PaymentMethod4411ViewModel viewModel) {
        this.kind = kind;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.HistoryDestination.INSTANCE);
        this.viewModel.cancelRefresh();
        return Unit.INSTANCE;
    }
}
