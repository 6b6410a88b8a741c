/*
 * Binds a ConstraintLayout root holding one CalendarView and one ComposeView, and exposes each
 * child under two field names that refer to the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CalendarView;

public final class CalendarComposeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ComposeView composeView;

    /** The calendar and the list under their layout ids. */
    @NonNull
    public final CalendarView dateContainer;

    @NonNull
    public final ComposeView pribeTraList;

    /**
     * Three arguments fill five view fields: calendarView and dateContainer both get the calendar,
     * and composeView and pribeTraList both get the compose view.
     */
    public CalendarComposeBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.composeView = composeView;
        this.dateContainer = calendarView;
        this.pribeTraList = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
