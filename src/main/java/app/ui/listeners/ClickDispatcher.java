package app.ui.listeners;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment;

import app.binding.CircleGridBinding;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of two click actions picked by kind. Kind 0 needs an Function1 target and a CloseIconHolder
 * payload; any other kind needs a CircleGridBinding and a ReportMaxSpeedFragment.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed as View.OnCreateContextMenuListener so one field can hold either payload, since a
     * Fragment implements that interface.
     */
    public final View.OnCreateContextMenuListener payload;

    public ClickDispatcher(Object target, View.OnCreateContextMenuListener payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((Function1) this.target).invoke(this.payload);
                return;
            default:
                ((CircleGridBinding) this.target).actionButton.performClick();
                // The button action runs first, while the fragment is still on the back stack.
                FragmentKt.findNavController((ReportMaxSpeedFragment) this.payload).popBackStack();
                return;
        }
    }
}
