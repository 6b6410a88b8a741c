/*
 * A Runnable that replaces the overview adapter's items with the list in a Kotlin ObjectRef. The
 * ref is read when run, not when built, so the list it holds at that moment is the one shown.
 */
package app.common.controllers.fragments.settings.general.calendar;

import java.util.Collection;

import adapter.ListItem;
import kotlin.jvm.internal.Ref;
import nl.talririx.controllers.fragments.settings.general.calendar.SettingsCalendarOverviewFragment;

/** Shows the built calendar list (headers and calendar rows) in the overview's adapter. */
public final class CalendarListRunnable implements Runnable {
    public final SettingsCalendarOverviewFragment fragment;
    public final Ref.ObjectRef items;

    public CalendarListRunnable(SettingsCalendarOverviewFragment fragment, Ref.ObjectRef items) {
        this.fragment = fragment;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The cast is unchecked, so the ref must hold a collection of ListItem.
        fragment.adapter.setItems((Collection<? extends ListItem>) items.element);
    }
}
