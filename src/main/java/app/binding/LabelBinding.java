/*
 * Pairs a ConstraintLayout root with one TextView for a message, both set once in the constructor,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    public LabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    /**
     * Returns the field itself, so rootView and getRoot always give the same object.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
