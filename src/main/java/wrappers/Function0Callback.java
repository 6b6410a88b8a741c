package wrappers;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs a Kotlin action when a dialog is dismissed (the map's stop-session dialog). */
public final class Function0Callback implements DialogInterface.OnDismissListener {
    public final Function0<Unit> action;

    public Function0Callback(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        action.invoke();
    }
}
