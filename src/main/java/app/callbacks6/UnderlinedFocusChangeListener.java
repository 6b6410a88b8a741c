/*
 * Picks the underline background of an UnderlinedEditText on every focus change. When the field
 * loses focus with empty text it shows the error drawable; otherwise it gets the night or normal
 * drawable, chosen by the edit text's hasFocusState flag. Gaining focus always replaces an error
 * look the same way.
 */
package app.callbacks6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import nl.talririx.R;
import nl.talririx.views.UnderlinedEditText;

public final class UnderlinedFocusChangeListener implements View.OnFocusChangeListener {
    public final UnderlinedEditText editText;

    public UnderlinedFocusChangeListener(UnderlinedEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        if (!hasFocus) {

            CharSequence text = this.editText.getText();
            String str = String.valueOf(text);

            // Only an empty string counts as empty, so text made of spaces keeps the normal look,
            // and a null getText becomes "null", which is not empty.
            if (str.length() == 0) {
                Context context = this.editText.getContext();
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text_error);
                this.editText.setBackground(drawable);
            } else {

                // The same flag chooses night or normal in both focus branches, so a new drawable
                // must be added to both.
                if(this.editText.hasFocusState) {
                    Context context = this.editText.getContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text_night);
                    this.editText.setBackground(drawable);
                } else {
                    Context context = this.editText.getContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text);
                    this.editText.setBackground(drawable);
                }
            }
        } else {

            Drawable drawable;
            if(this.editText.hasFocusState) {
                Context context = this.editText.getContext();
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text_night);
                this.editText.setBackground(drawable);
            } else {
                Context context = this.editText.getContext();
                drawable = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text);
                this.editText.setBackground(drawable);
            }
        }
    }
}
