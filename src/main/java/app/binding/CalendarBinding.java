/*
 * Pairs a constraint layout root with one CalendarView; the constructor stores that calendar in
 * two fields, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CalendarView;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CalendarView calendarView;

    /** The calendar under its layout id. */
    @NonNull
    public final CalendarView dateContainer;

    public CalendarBinding(@NonNull ConstraintLayout rootView, @NonNull CalendarView calendarView) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        // Both fields hold the same CalendarView instance, so a caller may use either.
        this.dateContainer = calendarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
