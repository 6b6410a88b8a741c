package nl.talririx.controllers.fragments.settings.advanced.calendar;

import calendar.CalendarAccessFragment;

import mc.j_2;

import zc.i_2;

public final class PermissionAcceptedAction extends i_2 implements yc.a_2 {

    public PermissionAcceptedAction(Object receiver) {
        super(0, receiver, SettingsCalendarFragment.class, "onPermissionAccepted", "onPermissionAccepted()V", 0);
    }

    /**
     * Runs when the request screen is accepted. It does the same as the granted branch of
     * checkCalendarPermission: it shows a new access screen wired to the shared handler, swapped
     * in without animation.
     */
    @Override
    public final Object invoke() {
        SettingsCalendarFragment receiver = (SettingsCalendarFragment) this.receiver;
        int flagNone = SettingsCalendarFragment.FLAG_NONE;
        CalendarAccessFragment calendarAccessFragment = new CalendarAccessFragment();
        calendarAccessFragment.permissionListener = receiver.permissionListener;
        receiver.replaceChildFragment(calendarAccessFragment, true);
        return j_2.a;
    }
}
