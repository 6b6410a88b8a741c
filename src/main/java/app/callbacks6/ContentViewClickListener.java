/*
 * Forwards a click to the secondary-action callback of the given ModularContentView's listener,
 * and ignores the click when no listener is set.
 */
package app.callbacks6;

import android.view.View;

import nl.talririx.views.ModularContentView;

public final class ContentViewClickListener implements View.OnClickListener {
    public final ModularContentView contentView;

    public ContentViewClickListener(ModularContentView modularContentView) {
        this.contentView = modularContentView;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on every click, so one set or cleared after construction is
        // honoured.
        ModularContentView.Listener listener = this.contentView.listener;
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }
}
