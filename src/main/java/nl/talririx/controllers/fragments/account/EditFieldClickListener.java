/*
 * Switches a profile field from display to editing when it is clicked. The edit field and its
 * clear button become visible, and the placeholder text is removed from layout. The keyboard then
 * opens on the edit field, and the cursor moves to the end. FocusChangeListener reverses these
 * steps when the field loses focus.
 */
package nl.talririx.controllers.fragments.account;

import android.text.Editable;
import android.view.View;

import app.notification.SoftInputHelper;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class EditFieldClickListener implements View.OnClickListener {
    public final NightmodeEditText editText;
    public final NightmodeImageView clearView;
    public final NightmodeTextView placeholderView;

    @Override
    public final void onClick(View view) {
        this.editText.setVisibility(View.VISIBLE);
        this.clearView.setVisibility(View.VISIBLE);
        ((View) this.placeholderView).setVisibility(View.GONE);
        // The edit field must already be visible here, because the keyboard is requested for it
        // right after the visibility change.
        SoftInputHelper.showKeyboard((View) this.editText);
        Editable text = this.editText.getText();
        if (text != null) {
            // Setting the selection to the text length puts the cursor after the last character,
            // for example index 3 for "Ann", so typing appends rather than starting at index 0.
            this.editText.setSelection(text.length());
        }
    }

    public EditFieldClickListener(String str, NightmodeEditText nightmodeEditText, NightmodeImageView nightmodeImageView, NightmodeTextView nightmodeTextView) {
        this.editText = nightmodeEditText;
        this.clearView = nightmodeImageView;
        this.placeholderView = nightmodeTextView;
    }
}
