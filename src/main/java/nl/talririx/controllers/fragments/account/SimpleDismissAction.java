/*
 * One shared dialog callback that cancels the dialog it gets and ignores the button index; it fits
 * DialogClickListener's Function2 action.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SimpleDismissAction extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final SimpleDismissAction INSTANCE = new SimpleDismissAction();

    public SimpleDismissAction() {
        super(2);
    }

    @Override
    public Unit invoke(DialogInterface dialogInterface, Integer num) {
        dialogInterface.cancel();
        // Function2 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
