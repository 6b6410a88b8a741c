/*
 * Adapts a Kotlin two-argument function to Android's dialog click listener, forwarding the dialog
 * and clicked button index on every click.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function2 action;

    public DialogClickListener(int titleRes, int messageRes, int buttonRes, Function2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function2 callback = this.action;
        // The int index is boxed because Function2 takes object arguments.
        callback.invoke(dialogInterface, Integer.valueOf(which));
    }
}
