/*
 * Function0 whose action depends on kind. Kind 0 selects bank transfer on the view model held in
 * owner, then navigates the NavHostController in arg to the ActivateEditNAW destination. Every
 * other kind hands the AppIcon in arg to the Function1 in owner. Both paths return Unit.
 */
package app.lambdas;

import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import nl.talririx.models.enums.AppIcon;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;
import prefs.PaymentMethod2;

public final class PaymentMethodActions implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * owner and arg are stored untyped and unchecked. Their runtime types must match kind, or
     * invoke fails with ClassCastException.
     */
    public PaymentMethodActions(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PaymentMethod2 methodToActivate = PaymentMethod2.BANK_TRANSFER;

                PaymentMethod4411ViewModel viewModel = (PaymentMethod4411ViewModel) this.owner;
                // The selection is made on the view model before the navigation call starts.
                viewModel.setSelectedPaymentMethod(methodToActivate);

                NavHostController navHostController = (NavHostController) this.arg;
                NavControllerKt.navigateToRoute(
                    navHostController,
                    PaymentMethodManagementDestinations.ActivateEditNAW
                        .INSTANCE
                );
                return Unit.INSTANCE;

            case 1:
            // Every kind other than 0 lands here, so owner must be a Function1 and arg an AppIcon.
            default:
                ((Function1) this.owner).invoke((AppIcon) this.arg);
                return Unit.INSTANCE;
        }
    }
}
