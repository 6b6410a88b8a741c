package app.lambdas;

import androidx.navigation.NavHostController;

import app.bottomsheet2.CustomRouteViewModel;
import app.callbacks5.NorsavexDestination;
import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.warnings.WarningsSettingsViewModel;

/**
 * Zero-argument actions; kind picks the body and what first and second are. Kind 1, the 4411
 * summary screen's tap on the chosen payment method (NorsavexOverviewScreen): opens the payment
 * method choice of the 4411 graph, then stops the payment method refresh, as PaymentMethodAction
 * does in the parking graph. Kind 2, the maximum-speed warning screen's speed row
 * (WarningsGraphDetailComposable): opens the speed picker sheet; once it closes (the picked speed
 * is saved by then), the warning screens read their state again, so the new speed shows.
 */
public final class NavArgumentsAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NavArgumentsAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2: {
                final WarningsSettingsViewModel viewModel = (WarningsSettingsViewModel) second;
                ((CustomRouteViewModel) first).showCustomRoute(() -> {
                    viewModel.refreshUiState();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            default:
                NavControllerKt.navigateToRoute((NavHostController) first, NorsavexDestination.HistoryDestination.INSTANCE);
                ((PaymentMethod4411ViewModel) second).cancelRefresh();
                return Unit.INSTANCE;
        }
    }
}
