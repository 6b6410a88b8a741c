package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each LiveData value to a function (R8 merged such observers into one class; kind 14 is the
 * device warnings screen's, which passes its play-button update; every kind does the same).
 */
public final class ObserverAdapterC implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public ObserverAdapterC(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
