/*
 * Opens the keyboard on an edit text and places the caret at the end of its text.
 */
package app.views;

import app.notification.SoftInputHelper;

import nl.talririx.views.nightmode.NightmodeEditText;

public final class SelectTextRunnable implements Runnable {
    public final NightmodeEditText editText;

    public SelectTextRunnable(NightmodeEditText actualEditText) {
        this.editText = actualEditText;
    }

    @Override
    public final void run() {
        NightmodeEditText editText = this.editText;
        SoftInputHelper.showKeyboard(editText);
        // Defaults to 0 when getText returns null, so setSelection still gets a valid index.
        int caretX = 0;
        CharSequence text = editText.getText();
        if (text != null) {
            caretX = text.length();
        }
        editText.setSelection(caretX);
    }
}
