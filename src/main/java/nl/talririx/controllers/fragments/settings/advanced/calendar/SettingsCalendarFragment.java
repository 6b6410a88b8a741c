/*
 * Calendar settings tab that shows one child screen at a time in R.id.fragmentContainer, choosing
 * it by the READ_CALENDAR permission. checkCalendarPermission runs on onViewCreated and again
 * after returning from the app-details screen under request code 8271. Without the permission it
 * shows CalendarPermissionRequestFragment, whose PermissionAcceptedAction later switches to
 * CalendarAccessFragment. With the permission it shows the access screen directly. Every access
 * screen shares the single permissionListener, so their results come back through
 * PermissionResultHandler, which can open the explanation screen or the app-details page.
 */
package nl.talririx.controllers.fragments.settings.advanced.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import base.BaseBindingFragment;
import tabs.MainTab;

import calendar.CalendarAccessFragment;
import calendar.CalendarPermissionRequestFragment;

import nl.talririx.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCalendarFragment extends MainTab {
    public static final int FLAG_NONE = 0;

    /**
     * Created together with the fragment and passed to each access screen, so one handler serves
     * every access screen this fragment shows.
     */
    public final PermissionResultHandler permissionListener = new PermissionResultHandler(this);

    public final void checkCalendarPermission(Context context) {
        // A result other than 0 for READ_CALENDAR leads to the request screen, and 0 falls through
        // to the access screen.
        if (androidx.core.content.ContextCompat.a(context, "android.permission.READ_CALENDAR") != 0) {
            CalendarPermissionRequestFragment calendarPermissionRequestFragment = new CalendarPermissionRequestFragment();
            calendarPermissionRequestFragment.acceptedAction = new PermissionAcceptedAction(this);
            replaceChildFragment(calendarPermissionRequestFragment, true);
            // Returning here ensures that only one child screen is placed per check.
            return;
        }
        CalendarAccessFragment calendarAccessFragment = new CalendarAccessFragment();
        calendarAccessFragment.permissionListener = this.permissionListener;
        replaceChildFragment(calendarAccessFragment, true);
    }

    /**
     * Both branches end with the same closing call. Only false sets the animations and makes the
     * extra c(null) call.
     */
    public final void replaceChildFragment(BaseBindingFragment baseBindingFragment, boolean z) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        if (z) {
            beginTransaction.e(baseBindingFragment, R.id.fragmentContainer);
        } else {
            // The slide resources are passed in the order in-right, out-left, in-left, out-right.
            beginTransaction.f(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
            beginTransaction.e(baseBindingFragment, R.id.fragmentContainer);
            beginTransaction.c(null);
        }
        beginTransaction.i();
    }

    @Override
    public String getPageTitle() {
        String string = getString(R.string.calendar);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.calendar)");
        return string;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Returning from the app details settings screen
        if (i == 8271) {
            // Any other request code is ignored, and the superclass method is not called. A
            // detached fragment with no context skips the check.
            Context context = getContext();
            if (context != null) {
                checkCalendarPermission(context);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated against the container but not attached to it, so the caller can add
        // it.
        return inflater.inflate(R.layout.fragment_settings_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // This first check fills fragmentContainer, which the inflated layout must contain.
        checkCalendarPermission(context);
    }
}
