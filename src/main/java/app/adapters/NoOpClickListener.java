/*
 * Implements View.OnClickListener with an empty onClick, so setting it on a view makes the view
 * clickable while clicks have no effect.
 */
package app.adapters;

import android.view.View;

import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
    }
}
