/*
 * Runs one of two actions by kind, and the types of viewModel and argument depend on the kind.
 * Kind 0 expects an Activate4411ViewModel and a LicensePlate4411ViewModel. Any other kind expects
 * a SettingsHomeViewModel and a NavHostController.
 */
package norsavex;

import androidx.lifecycle.ViewModel;
import androidx.navigation.NavHostController;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;

import app.util.NavControllerKt;

import settings.general.SettingsHomeViewModel;
import app.navigation4.SettingsDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears the activation and license plate errors, or opens the language settings.
 */
public final class ViewModelActionHandler implements Function0 {

    public final int kind;
    public final ViewModel viewModel;

    /**
     * Typed as Object because its class depends on kind; a mismatch throws ClassCastException in
     * invoke.
     */
    public final Object argument;

    public ViewModelActionHandler(ViewModel viewModel_, Object arg, int kind) {
        this.kind = kind;
        this.viewModel = viewModel_;
        this.argument = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            // Clears both errors; the license plate error is reset by writing null to its error
            // flow.
            case 0:
                ((Activate4411ViewModel)viewModel).clearError();
                ((LicensePlate4411ViewModel) argument).getErrorFlow().setValue(null);
                return Unit.INSTANCE;

            // The view model receives the language destination before the controller navigates to
            // the "language" route.
            default:
                SettingsDestination.LanguageDestination language = SettingsDestination.LanguageDestination.INSTANCE;
                final SettingsDestination destination = language;
                ((SettingsHomeViewModel)this.viewModel).navigateTo(destination);
                NavControllerKt.navigateToRoute(((NavHostController)this.argument), "language");
                return Unit.INSTANCE;

        }
    }
}
