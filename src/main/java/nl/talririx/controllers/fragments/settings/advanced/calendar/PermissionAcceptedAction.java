/*
 * Function reference whose invoke, with no arguments, makes the receiver SettingsCalendarFragment
 * show a new CalendarAccessFragment. That screen shares the receiver's permissionListener and goes
 * through replaceChildFragment's true branch.
 */
package nl.talririx.controllers.fragments.settings.advanced.calendar;

import calendar.CalendarAccessFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PermissionAcceptedAction extends FunctionReferenceImpl implements Function0 {

    public PermissionAcceptedAction(Object receiver) {
        // Arity 0, the bound receiver, and the name and JVM signature of a no-argument void
        // method, as kotlin reflection expects for this reference.
        super(0, receiver, SettingsCalendarFragment.class, "onPermissionAccepted", "onPermissionAccepted()V", 0);
    }

    @Override
    public final Object invoke() {
        SettingsCalendarFragment receiver = (SettingsCalendarFragment) this.receiver;
        int flagNone = SettingsCalendarFragment.FLAG_NONE;
        CalendarAccessFragment calendarAccessFragment = new CalendarAccessFragment();
        // Sharing the listener sends this access screen's results through the same
        // PermissionResultHandler as the screens created in checkCalendarPermission.
        calendarAccessFragment.permissionListener = receiver.permissionListener;
        receiver.replaceChildFragment(calendarAccessFragment, true);
        return Unit.INSTANCE;
    }
}
