package nl.talririx.fmcore.data.databases.max_speed;

import android.content.Context;

import la.c0_2;

import ra.e;
import ra.i;

import td.e0_2;

import za.p_2;

@e(c = "nl.talririx.fmcore.data.databases.max_speed.MaxSpeedDatabase$Companion$database$2", f = "MaxSpeedDatabase.kt", l = {}, m = "invokeSuspend")
public final class MaxSpeedDatabaseLoader extends i implements p_2 {
    public Object scope;
    public final Context context;

    public MaxSpeedDatabaseLoader(Context context, pa.e<? super MaxSpeedDatabaseLoader> continuation) {
        super(2, (pa.e) continuation);
        this.context = context;
    }

    // Each run gets a fresh loader, so the scope field is never shared between runs.
    @Override
    public final pa.e<c0_2> create(Object scope, pa.e<?> continuation) {
        MaxSpeedDatabaseLoader loader = new MaxSpeedDatabaseLoader(this.context, (pa.e) continuation);
        loader.scope = scope;
        return (pa.e) loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MaxSpeedDatabaseLoader) (Object) this.create((e0_2) scope, (pa.e) continuation)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qa.a_2 suspended = qa.a_2.COROUTINE_SUSPENDED;

        la.p_2.b(result);

        e0_2 coroutineScope = (e0_2) this.scope;
        MaxSpeedDatabase database = MaxSpeedDatabase.instance;
        // The instance is read again under the lock, so a database built by another caller in the
        // meantime is reused instead of being built a second time.
        if (database == null) {
            Context context = this.context;

            synchronized(coroutineScope) {
                database = MaxSpeedDatabase.instance;
                if (database == null) {
                    database = ((MaxSpeedDatabase.Companion) null).buildDatabase(context);
                    MaxSpeedDatabase.instance = database;
                }
            }
        }

        return database;
    }
}
