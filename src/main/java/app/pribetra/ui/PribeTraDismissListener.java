/*
 * When a dialog opened from the list fragment is dismissed, clears the view model's calendar
 * constraints by setting them to null.
 */
package app.pribetra.ui;

import android.content.DialogInterface;

import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment;

public final class PribeTraDismissListener implements DialogInterface.OnDismissListener {
    public final PribeTraListFragment fragment;

    public PribeTraDismissListener(PribeTraListFragment pribeTraListFragment) {
        this.fragment = pribeTraListFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.getViewModel().calendarConstraintsLive.setValue(null);
    }
}
