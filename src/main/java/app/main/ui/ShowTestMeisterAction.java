/*
 * A coroutine body that sets the view model's testMeisterVisible value to true. Each invoke
 * creates a new instance bound to the given continuation and runs it at once, and the body never
 * suspends.
 */
package app.main.ui;

import nl.talririx.fmx.activities.main.MainViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainViewModel$showTestMeister$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowTestMeisterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;

    public ShowTestMeisterAction(MainViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowTestMeisterAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The coroutine scope argument is only cast, not used; a value that is not a
        // CoroutineScope throws ClassCastException.
        return ((ShowTestMeisterAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the flag is set only when the coroutine
        // starts successfully.
        ResultKt.throwOnFailure(obj);
        viewModel.testMeisterVisible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
