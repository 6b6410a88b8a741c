/*
 * Pairs a root view of any View type with a MultiButton, both passed in by the caller, and returns
 * that root from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

/**
 * Use this class to access existing views directly.
 */

public final class ButtonViewBinding implements ViewBinding {

    /**
     * Typed as plain View, so code that needs layout-specific methods on the root must cast it
     * first.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MultiButton multiButton;

    public ButtonViewBinding(@NonNull View rootView,
                             @NonNull MultiButton multiButton) {
        this.rootView = rootView;
        this.multiButton = multiButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
