/*
 * Handles cancellation of a dialog tied to a night-mode text input by clearing its hasFocusState
 * flag, then shows the keyboard on its edit text 300 ms later through DeferredAction kind 0.
 */
package app.adapters;

import android.content.DialogInterface;

import nl.talririx.views.nightmode.NightmodeFMTextInput;

public final class NightmodeCancelListener implements DialogInterface.OnCancelListener {

    public final NightmodeFMTextInput input;

    public NightmodeCancelListener(final NightmodeFMTextInput nightmodeFMTextInput) {
        this.input = nightmodeFMTextInput;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        final NightmodeFMTextInput nightmodeFMTextInput = this.input;
        // With the flag false, the next focus loss on empty text resets the caption layout in
        // FocusChangeHandler.
        nightmodeFMTextInput.hasFocusState = false;
        nightmodeFMTextInput.getViewHolder().editText.postDelayed(new DeferredAction(nightmodeFMTextInput, 0), 300L);
    }
}
