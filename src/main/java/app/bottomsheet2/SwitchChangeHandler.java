/*
 * Handles a switch's new boolean value, with the behaviour picked by kind. Kind 0 first calls a
 * no-argument callback, then launches an ApplyDarkMapStyleJob on the given coroutine scope with
 * the map-style view model and the new value. Any other kind writes the value into two
 * MutableState holders and then passes it to a one-argument callback.
 */
package app.bottomsheet2;

import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class SwitchChangeHandler implements Function1 {
    public final Function onValueChanged;
    public final int kind;
    public final Object ownerState;
    public final Object valueState;

    public SwitchChangeHandler(int kind, Object ownerState, Object valueState, Function onValueChanged) {
        this.kind = kind;
        this.onValueChanged = onValueChanged;
        this.ownerState = ownerState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        // Unboxing comes first, so a non-Boolean argument throws ClassCastException before any
        // kind's action runs.
        boolean it = ((Boolean) value).booleanValue();
        switch (i) {
            case 0:
                ((Function0) this.onValueChanged).invoke();
                // The job is launched, not awaited, so invoke returns without waiting for it;
                // EmptyCoroutineContext adds nothing, so the job runs on the scope's own context
                // and is cancelled with the scope.
                BuildersKt.launch((CoroutineScope) this.ownerState, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyDarkMapStyleJob((SettingsMapStyleViewModel) this.valueState, it, null));
                return Unit.INSTANCE;
            default:
                ((MutableState) this.ownerState).setValue(Boolean.valueOf(it));
                ((MutableState) this.valueState).setValue(Boolean.valueOf(it));
                ((Function1) this.onValueChanged).invoke(Boolean.valueOf(it));
                return Unit.INSTANCE;
        }
    }
}
