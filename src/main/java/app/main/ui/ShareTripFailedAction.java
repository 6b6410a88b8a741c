/*
 * Coroutine body that reacts to the share-trip-failed flag for the main activity. create stores
 * the Boolean argument in Z$0 on a fresh instance, and invoke runs that instance right away. For a
 * true value, it shows an ActionDialog with the failure title, its description and a close label,
 * using an ActionDispatcher on the activity. A false value does nothing.
 */
package app.main.ui;

import android.content.Context;

import app.ui.ActionDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import caltavio.ActionDispatcher;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setUpEtaObservers$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ShareTripFailedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;

    public final MainActivity activity;

    public ShareTripFailedAction(MainActivity mainActivity, Continuation<? super ShareTripFailedAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Nothing here resets the flag, so each true value that reaches this lambda shows one more
        // dialog.
        if (this.Z$0) {
            Context context = this.activity;
            new ActionDialog(context, context.getString(nl.talririx.R.string.share_trip_failed),
                    context.getString(nl.talririx.R.string.share_trip_failed_desc), false,
                    context.getString(nl.talririx.R.string.action_close), null, new ActionDispatcher(context, 4), 168).show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ShareTripFailedAction continuation2 = new ShareTripFailedAction(this.activity, (Continuation) continuation);
        // A null argument cannot be unboxed into Z$0 and throws NullPointerException.
        continuation2.Z$0 = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override
    public final Object invoke(Object bool, Object continuation) {
        return ((ShareTripFailedAction) (Object) create((Boolean) bool, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
