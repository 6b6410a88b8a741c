package shared.app.features.invite;

import android.widget.EditText;

import nl.talririx.R;
import nl.talririx.features.invite.InviteEnterCodeFragment;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * Runs a moment after the enter-a-code tab was filled with a friend code from the launching intent:
 * the code field takes the focus with the cursor after the code, so the user sees it and can
 * confirm it. Nothing happens once the view is gone.
 */
public final class PrefillRunnable implements Runnable {
    public final InviteEnterCodeFragment fragment;

    public PrefillRunnable(InviteEnterCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NightmodeFMTextInput input = (NightmodeFMTextInput) fragment.getCachedView(R.id.codeTextInput);
        if (input == null || !fragment.isAdded()) {
            return;
        }
        EditText editText = input.editText;
        editText.requestFocus();
        editText.setSelection(editText.length());
    }
}
