package app.lambdas;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.features.shared.PaymentMethod4411ViewModel;

/**
 * Starts the mandate-opening coroutine with the captured context, nav controller, view model and
 * state. It returns at once without waiting for the coroutine to finish.
 */
public final class PaymentMethodManagementLaunchEffect implements za.a_2 {
    public final Context context;
    public final NavHostController navController;
    public final PaymentMethod4411ViewModel viewModel;
    public final State state;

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
        MandateOpenCoroutine coroutine = new MandateOpenCoroutine(context, navController, viewModel, state, null);
        ae.c coroutineContext = td.u0_2.a;
        bc.c.e(yd.q_2.a, coroutine);
        return la.c0_2.a;
    }
}
