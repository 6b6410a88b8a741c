/*
 * Click action that launches MandateOpenCoroutine with the captured context, nav controller, view
 * model and state, then returns Unit.
 */
package app.lambdas;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class PaymentMethodManagementLaunchEffect implements Function0 {
    public final Context context;
    public final NavHostController navController;
    public final PaymentMethod4411ViewModel viewModel;
    public final State state;

    /**
     * The parameter order differs from the field declaration order; each value is stored as given.
     */
    public PaymentMethodManagementLaunchEffect(Context context, NavHostController navController, PaymentMethod4411ViewModel paymentMethod4411ViewModel, State state) {
        this.context = context;
        this.navController = navController;
        this.viewModel = paymentMethod4411ViewModel;
        this.state = state;
    }

    @Override 
    public final Object invoke() {
        PaymentMethod4411ViewModel viewModel = this.viewModel;
        State state = this.state;
        Context context = this.context;
        NavHostController navController = this.navController;
        // A new coroutine object per click, so repeated clicks each get their own.
        MandateOpenCoroutine coroutine = new MandateOpenCoroutine(context, navController, viewModel, state);
        CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
        // Runs on Dispatchers.Main, so the coroutine may use the nav controller, which Navigation
        // requires on the main thread.
        app.coroutines.CoroutineLauncher.launch(Dispatchers.getMain(), coroutine);
        return Unit.INSTANCE;
    }
}
