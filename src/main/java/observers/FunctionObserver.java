package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each LiveData value to a function (R8 merged such observers into one class; kind 11 is the
 * edit-device screen's state, 12 the battery screen's settings; every kind does the same).
 */
public final class FunctionObserver implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
