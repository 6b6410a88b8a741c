package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to a function; kind names the use (6: the privacy
 * screen's check-box list; 5:
 * the register payment step's KPN choice (KpnPayEnabledObserver) hears ParkingPaymentViewModel.kpnPayEnabled).
 */
public final class LiveDataObserver implements Observer<Object> {
    public final int kind;
    public final Function1<Object, ?> function;

    @SuppressWarnings("unchecked")
    public LiveDataObserver(int kind, Object function) {
        this.kind = kind;
        this.function = (Function1<Object, ?>) function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
