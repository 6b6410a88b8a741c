/*
 * Sends a view click to one of two targets, chosen by the type given at construction; onClick
 * casts the stored target to match that type.
 */
package app.report.nav;

import android.view.View;

import app.binding.ContentCardBinding;

import app.listeners.ImproveFmDialog;

import app.privacy.ModelFactory;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Its runtime type has to match type: a ContentCardBinding for 0, an ImproveFmDialog for
     * anything else, or onClick throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 forwards the click to the binding's checkbox, any other type hands EXTRA_INFORMATION to the dialog
        switch (this.type) {
            case 0:
                ((ContentCardBinding) this.target).checkBox.performClick();
                return;
            default:
                ((ImproveFmDialog) this.target).handleAction(improvefm.ImproveFmViewModel.Step.EXTRA_INFORMATION);
                return;
        }
    }
}
