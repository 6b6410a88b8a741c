/*
 * Function0 with two behaviours chosen by kind. Kind 0 selects the payment method in
 * methodToActivate on the view model, enables it, and navigates to the SelectedPaymentMethod
 * destination. Any other kind opens the system application details settings page through the
 * activity result launcher. Both branches return Unit, and nothing is checked until invoke casts
 * the stored fields.
 */
package app.lambdas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;
import prefs.PaymentMethod2;

/**
 * For kind 0 the launcher field holds a PaymentMethod4411ViewModel and arg a NavHostController. For
 * every other kind they hold a ManagedActivityResultLauncher and an Activity.
 */
public final class PermissionSettingsActions implements Function0 {
    public final int kind;
    public final Object launcher;
    public final Object arg;

    /**
     * Values are stored without checks. kind decides later which casts invoke applies to launcher
     * and arg.
     */
    public PermissionSettingsActions(int kind, Object launcher, Object arg) {
        this.kind = kind;
        this.launcher = launcher;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PaymentMethod2 methodToActivate = PaymentMethod2.KPN_PAY;

                PaymentMethod4411ViewModel viewModel = (PaymentMethod4411ViewModel) this.launcher;

                viewModel.setSelectedPaymentMethod(methodToActivate);
                // This call runs after setSelectedPaymentMethod and before navigation, so both
                // view model calls finish before the route changes.
                viewModel.enableKpnPay();

                NavHostController navHostController = (NavHostController) this.arg;
                NavControllerKt.navigateToRoute(
                    navHostController,
                    PaymentMethodManagementDestinations.SelectedPaymentMethod
                        .INSTANCE
                );
                return Unit.INSTANCE;

            case 1:
            default:

                ManagedActivityResultLauncher launcher1 = (ManagedActivityResultLauncher) this.launcher;
                // The activity supplies its own package name for the Uri below, so the settings
                // page shown belongs to the app that owns this activity.
                Activity act = (Activity) this.arg;
                // Open this app's system settings page
                Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + act.getPackageName())
                );
                // Launching through the ManagedActivityResultLauncher delivers any result to the
                // callback that was registered when the launcher was created.
                launcher1.launch(intent);

                return Unit.INSTANCE;
        }
    }
}
