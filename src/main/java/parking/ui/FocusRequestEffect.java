/*
 * A suspend lambda that, when run, checks a focus State once. If the State holds true, it calls
 * onCollapse and then releases the FocusRequester with freeFocus. It never suspends: invokeSuspend
 * returns Unit straight away, after throwOnFailure has rethrown any failed result passed in.
 * create copies the three captured values into a new instance, and invoke builds that instance and
 * runs it immediately with Unit.
 */
package parking.ui;

import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetContentKt$MainHeader$1$1", f = "ParkingBottomSheetContent.kt", l = {}, m = "invokeSuspend")
public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onCollapse;
    public final FocusRequester focusRequester;
    public final State<Boolean> hasFocus;

    public FocusRequestEffect(Function0<Unit> function0, FocusRequester focusRequester, State<Boolean> state, Continuation<? super FocusRequestEffect> continuation) {
        super(2, (Continuation) continuation);
        this.onCollapse = function0;
        this.focusRequester = focusRequester;
        this.hasFocus = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final FocusRequester focusRequester = this.focusRequester;
        final State<Boolean> state = this.hasFocus;
        return (Continuation<Unit>) (Continuation) new FocusRequestEffect(onCollapse, focusRequester, state, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final Continuation continuation = (Continuation) obj2;
        final FocusRequestEffect focusRequestEffect = this;
        // The CoroutineScope cast fails if the first argument is another type. A separate instance
        // is created and run, so this object's fields are never mutated.
        return ((FocusRequestEffect) (Object) focusRequestEffect.create((CoroutineScope) obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If obj is a failed Result, its exception is rethrown here and nothing else runs.
        ResultKt.throwOnFailure(obj);
        // The State is read once, when the lambda runs. A false value leaves both onCollapse and
        // focus untouched.
        if (this.hasFocus.getValue().booleanValue()) {
            this.onCollapse.invoke();
            // The result of freeFocus is ignored. It runs only after onCollapse has returned
            // normally.
            this.focusRequester.freeFocus();
        }
        return Unit.INSTANCE;
    }
}
