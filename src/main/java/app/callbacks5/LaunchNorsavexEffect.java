package app.callbacks5;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handler that starts a SettingsScreenUpdater with the context, controller, both view models
 * and the loading state.
 */
public final class LaunchNorsavexEffect implements Function0 {
    public final Context context;
    public final NavHostController navController;
    public final Activate4411ViewModel viewModel;
    public final PaymentMethod4411ViewModel settingsViewModel;
    public final State loadingState$delegate;

    public LaunchNorsavexEffect(Context context, NavHostController navHostController, Activate4411ViewModel activate4411ViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel, State state) {
        this.context = context;
        this.navController = navHostController;
        this.viewModel = activate4411ViewModel;
        this.settingsViewModel = paymentMethod4411ViewModel;
        this.loadingState$delegate = state;
    }

    @Override
    public final Object invoke() {
        // A new updater is created on every invoke, so repeated calls start separate runs that
        // share one loading state.
        MandateSuspendLambda updater = new MandateSuspendLambda(this.context, this.navController, this.viewModel, this.settingsViewModel, this.loadingState$delegate);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        app.coroutines.CoroutineLauncher.launch(Dispatchers.getMain(), updater);
        return Unit.INSTANCE;
    }
}
