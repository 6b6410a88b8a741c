/*
 * Combines two numeric values into a Pair of ints, as a three-argument suspend function whose last
 * argument is the continuation.
 */
package app.main.ui;

import kotlin.Pair;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainViewModel$speed$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class SpeedPairFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int first;
    public int second;

    public SpeedPairFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Number.intValue truncates non-integers, so 12.7 becomes 12.
        int i = ((Number) obj).intValue();
        int j = ((Number) obj2).intValue();
        // Each call makes a new instance carrying the two values, so the receiver's own fields
        // stay untouched and concurrent calls do not share state.
        SpeedPairFunction speedPairFunction = new SpeedPairFunction(3, (Continuation) obj3);
        speedPairFunction.first = i;
        speedPairFunction.second = j;
        return speedPairFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For invoke(30, 45, cont) the result is Pair(30, 45), returned directly without
        // suspending.
        return new Pair(new Integer(this.first), new Integer(this.second));
    }
}
