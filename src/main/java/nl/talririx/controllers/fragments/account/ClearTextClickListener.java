/*
 * Empties the bound edit field on click, but only when its trimmed content is non-empty, so input
 * made only of spaces is left as it is.
 */
package nl.talririx.controllers.fragments.account;

import android.text.Editable;
import android.view.View;

import nl.talririx.views.nightmode.NightmodeEditText;

import kotlin.text.StringsKt;

public final class ClearTextClickListener implements View.OnClickListener {
    public final NightmodeEditText editText;

    @Override
    public final void onClick(View view) {
        Editable text = this.editText.getText();
        // For "  " trimming gives length 0 and nothing changes; a null Editable becomes the string
        // "null" through String.valueOf, so it is cleared.
        if ((String.valueOf(text != null ? StringsKt.trim(text) : null).length() > 0 ? 1 : null) != null) {
            this.editText.setText("");
        }
    }

    public ClearTextClickListener(NightmodeEditText nightmodeEditText) {
        this.editText = nightmodeEditText;
    }
}
