/*
 * Process-wide singleton observable whose initial value is null. Its reset launches a users-ahead
 * reset coroutine and returns Unit at once, without waiting for that coroutine.
 */
package app.dashboard2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.map.StateObservable;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

@StabilityInferred(parameters = 0)
public final class SessionStateHolder extends StateObservable<Object> {
    public static final SessionStateHolder INSTANCE;
    public static final kotlinx.coroutines.CoroutineScope scope;

    static {
        SessionStateHolder sessionStateHolder = new SessionStateHolder();
        INSTANCE = sessionStateHolder;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Runs on the main dispatcher with a SupervisorJob, so a failed child does not cancel the
        // scope or its other coroutines; this class never cancels the scope, so it outlives any
        // single view model.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
    }

    @Override
    public final Object getInitialValue() {
        return null;
    }

    @Override
    public final Object reset() {
        UsersAheadResetJob usersAheadResetJob = new UsersAheadResetJob();
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, continuation) -> usersAheadResetJob.reset((kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
