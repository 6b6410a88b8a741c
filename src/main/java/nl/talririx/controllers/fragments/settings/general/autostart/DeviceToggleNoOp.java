/*
 * A stateless two-argument callback whose invoke only checks its arguments and returns Unit; the
 * shared INSTANCE spares callers from creating their own.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback taking a device address and a toggle state that does nothing.
 */
public final class DeviceToggleNoOp extends Lambda implements Function2 {

    public static final DeviceToggleNoOp INSTANCE = new DeviceToggleNoOp();

    public DeviceToggleNoOp() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        String address = (String) obj;
        ((Boolean) obj1).booleanValue();
        Intrinsics.checkNotNullParameter(address, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }
}
