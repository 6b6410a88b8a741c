/*
 * Suspend lambda that returns the shared MaxSpeedDatabase and creates it on first use. invoke
 * calls create, which builds a fresh instance carrying the same context and the given scope, and
 * then runs invokeSuspend with Unit. invokeSuspend reads MaxSpeedDatabase.instance and, only when
 * it is null, builds the database through Provider2.getInstance under a lock on the class. There
 * is no suspension point, so the result is always returned directly.
 */
package nl.talririx.fmcore.data.databases.max_speed;

import android.content.Context;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.max_speed.MaxSpeedDatabase$Companion$database$2", f = "MaxSpeedDatabase.kt", l = {}, m = "invokeSuspend")
public final class MaxSpeedDatabaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;

    public MaxSpeedDatabaseLoader(Context context, Continuation<? super MaxSpeedDatabaseLoader> continuation) {
        // Arity 2 matches Function2: a coroutine scope plus a continuation.
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // A new instance per call keeps scope out of any shared state, and only the context is
        // carried over.
        MaxSpeedDatabaseLoader loader = new MaxSpeedDatabaseLoader(this.context, (Continuation) continuation);
        loader.scope = scope;
        return (Continuation) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MaxSpeedDatabaseLoader) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the resumed result holds a failure, its exception is rethrown here before any work is
        // done.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MaxSpeedDatabase database = MaxSpeedDatabase.instance;
        if (database == null) {
            Context context = this.context;

            // Reads instance again inside the lock, so if two coroutines both saw null, only the
            // first builds the database and the second reuses it.
            synchronized(MaxSpeedDatabase.class) {
                database = MaxSpeedDatabase.instance;
                if (database == null) {
                    database = MaxSpeedDatabase.Provider2.getInstance(context);
                    MaxSpeedDatabase.instance = database;
                }
            }
        }

        return database;
    }
}
