/*
 * Kotlin two-argument callbacks that cancel whatever dialog they receive and ignore the button
 * index; the three shared instances differ only in mode, and each handled mode behaves the same.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogCancelAction extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final DialogCancelAction ACTION_0;
    public static final DialogCancelAction ACTION_1;
    public static final DialogCancelAction ACTION_2;
    /**
     * Picks the branch in invoke; only 0, 1 and 2 are handled.
     */
    public final int mode;

    static {
        ACTION_0 = new DialogCancelAction(0);
        ACTION_1 = new DialogCancelAction(1);
        ACTION_2 = new DialogCancelAction(2);
    }

    public DialogCancelAction(int mode) {
        // Arity 2 tells the Kotlin Lambda base that this function takes two arguments.
        super(2);
        this.mode = mode;
    }

    @Override
    public final Unit invoke(DialogInterface dialogInterface, Integer num) {
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return Unit.INSTANCE;
            case 1:
                dialogInterface.cancel();
                return Unit.INSTANCE;
            case 2:
                dialogInterface.cancel();
                return Unit.INSTANCE;
            // Any other mode throws a NullPointerException, because the thrown value is null.
            default:
                throw null;
        }
    }
}
