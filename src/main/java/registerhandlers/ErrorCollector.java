/*
 * Shows an account error dialog for each non-null value passed to invoke, using the context stored
 * at construction. The Continuation given to the constructor and to invoke is ignored.
 */
package registerhandlers;

import android.content.Context;

import app.parse.AccountErrorHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.models.enums.AccountActionResult;

/** A failed sign-up (RegisterViewModel.errorState) shows its account error dialog; null shows nothing. */
public final class ErrorCollector implements Function2<Object, Object, Object> {
    public final Context context;

    public ErrorCollector(Context context, Continuation<?> continuation) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        if (value != null) {
            // A non-null value of any other type throws ClassCastException here.
            AccountErrorHandler.INSTANCE.showAccountError(context, (AccountActionResult) value);
        }
        return Unit.INSTANCE;
    }
}
