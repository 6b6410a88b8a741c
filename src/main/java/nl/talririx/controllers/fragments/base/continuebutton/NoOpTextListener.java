/*
 * Shared do-nothing callback for a String: invoke ignores its argument and returns Unit, and
 * super(1) gives the function an arity of one.
 */
package nl.talririx.controllers.fragments.base.continuebutton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpTextListener extends Lambda<Unit> implements Function1<String, Unit> {
    public static final NoOpTextListener INSTANCE = new NoOpTextListener();

    public NoOpTextListener() {
        super(1);
    }

    @Override
    public Unit invoke(String it) {
        return Unit.INSTANCE;
    }
}
