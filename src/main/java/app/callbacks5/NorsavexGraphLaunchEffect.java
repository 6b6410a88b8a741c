/*
 * Zero-argument handler that, when invoked, starts a MandateRedirectCoroutine on the main
 * dispatcher, handing it the context, nav controller, navigator view model, payment view model and
 * form State captured at construction. Each invocation builds and launches a separate coroutine.
 */
package app.callbacks5;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NorsavexGraphLaunchEffect implements Function0 {
    public final Context $context;
    public final NavHostController $navController;
    public final Activate4411ViewModel $navigator;
    public final PaymentMethod4411ViewModel $viewModel;
    /**
     * Holds the State object itself, so the coroutine reads whatever form value is current when it
     * runs, not the value at construction.
     */
    public final State $viewState$delegate;

    public NorsavexGraphLaunchEffect(Context context, NavHostController navHostController, Activate4411ViewModel activate4411ViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel, State state) {
        this.$context = context;
        this.$navController = navHostController;
        this.$navigator = activate4411ViewModel;
        this.$viewModel = paymentMethod4411ViewModel;
        this.$viewState$delegate = state;
    }

    @Override
    public final Object invoke() {
        NavHostController navController = this.$navController;
        State state = this.$viewState$delegate;
        Context context = this.$context;
        Activate4411ViewModel activate4411ViewModel = this.$navigator;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.$viewModel;
        MandateRedirectCoroutine mandateRedirectCoroutine = new MandateRedirectCoroutine(context, navController, activate4411ViewModel, paymentMethod4411ViewModel, state);
        CoroutineDispatcher defaultContext = Dispatchers.getDefault();
        // Launched on the main dispatcher because the coroutine receives the nav controller, whose
        // navigation calls belong on the UI thread.
        CoroutineLauncher.launch(Dispatchers.getMain(), mandateRedirectCoroutine);
        return Unit.INSTANCE;
    }
}
