package app.common.controllers.fragments.settings.general.calendar;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.controllers.fragments.settings.general.calendar.SettingsCalendarOverviewFragment;

/**
 * The calendar loader's step on the UI thread: once the device calendars are read, the overview
 * builds its list from them (nothing while the fragment has no context).
 */
public final class CalendarUiAction extends Lambda<Unit> implements Function1<SettingsCalendarOverviewFragment, Unit> {
    public final Object loader;

    public CalendarUiAction(Object loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Unit invoke(SettingsCalendarOverviewFragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            SettingsCalendarOverviewFragment.loadCalendarItems(fragment, context);
        }
        return Unit.INSTANCE;
    }
}
