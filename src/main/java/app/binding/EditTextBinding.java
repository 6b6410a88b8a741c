/*
 * Binds a ConstraintLayout root and a NightmodeTextView, messageText. Both are final and set once
 * in the constructor, and getRoot returns the root typed as View so generic ViewBinding callers
 * can attach it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NightmodeTextView messageText;

    public EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull NightmodeEditText inputText, @NonNull NightmodeTextView titleText, @NonNull NightmodeView horizontalDivider, @NonNull NightmodeTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
