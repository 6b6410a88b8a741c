package app.dashboard2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.map.StateObservable;

import la.c0_2;

import td.f0_2;
import td.u0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Process-wide singleton whose scope is not tied to any view model, so work launched from
 * RoadInfoViewModel.onCleared still runs.
 */
@StabilityInferred(parameters = 0)
public final class SessionStateHolder extends StateObservable {
    public static final SessionStateHolder INSTANCE;
    public static final yd.f scope;

    static {
        SessionStateHolder sessionStateHolder = new SessionStateHolder();
        INSTANCE = sessionStateHolder;
        ae.c dispatcher = u0_2.a;
        scope = f0_2.a(yd.q_2.a.plus(ee.p_2.a()));
    }

    @Override // app.map.StateObservable
    public final Object getInitialValue() {
        return null;
    }

    @Override // app.map.StateObservable
    public final Object reset() {
        UsersAheadResetJob usersAheadResetJob = new UsersAheadResetJob(2, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, usersAheadResetJob);
        return c0_2.a;
    }
}
