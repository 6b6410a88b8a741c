/*
 * Click handler that dismisses its ImproveAppDialog with the EXTRA_INFORMATION action, whichever
 * view was clicked.
 */
package app.listeners;

import android.view.View;

import app.improve.ImprovePrompt.Action;

public final class ExtraInfoClickListener implements View.OnClickListener {

    public final ImproveAppDialog dialog;

    public ExtraInfoClickListener(ImproveAppDialog improveAppDialog) {
        this.dialog = improveAppDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismissWithDecision(Action.EXTRA_INFORMATION);
    }
}
