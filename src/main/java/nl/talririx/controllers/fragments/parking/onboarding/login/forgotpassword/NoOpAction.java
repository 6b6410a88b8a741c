/*
 * A singleton no-argument callback that does nothing and returns Unit. It fills a required
 * click-callback slot where a tap needs no action of its own.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
