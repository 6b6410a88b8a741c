/*
 * A no-argument action that, on each invocation, builds a MandateActivationCoroutine from the
 * captured context, navigation controller, payment-method view model and state, then launches it
 * on the main dispatcher through CoroutineLauncher. It returns Unit, so callers use it as a
 * fire-and-forget callback.
 */
package parking.ui;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.coroutines.CoroutineLauncher;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

public final class LaunchParkingEffect implements Function0 {
    public final Context $context;
    public final NavHostController $navController;
    public final PaymentMethod4411ViewModel $viewModel;
    public final State $state;

    public LaunchParkingEffect(Context context, NavHostController navHostController, PaymentMethod4411ViewModel paymentMethod4411ViewModel, State state) {
        this.$context = context;
        this.$navController = navHostController;
        this.$viewModel = paymentMethod4411ViewModel;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        State state = this.$state;
        Context context = this.$context;
        NavHostController navHostController = this.$navController;
        PaymentMethod4411ViewModel paymentMethod4411ViewModel = this.$viewModel;
        // A new coroutine object is created on every invocation and none is kept in a field.
        MandateActivationCoroutine mandateActivationCoroutine = new MandateActivationCoroutine(context, navHostController, paymentMethod4411ViewModel, state);
        // The main dispatcher is the Android UI thread, where navigation-controller calls are
        // expected to run.
        CoroutineLauncher.launch(Dispatchers.getMain(), mandateActivationCoroutine);
        return Unit.INSTANCE;
    }
}
