/*
 * Holds a NightmodeConstraintLayout root, a divider View and a NightmodeTextView label, each set
 * once in the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final NightmodeTextView labelText;

    @NonNull
    public final NightmodeConstraintLayout rootView;

    /**
     * divider is typed as plain View, so any view passed second compiles. Pass the root, then the
     * divider, then the label.
     */
    public TextCardBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull View divider,
            @NonNull NightmodeTextView labelText) {
        this.rootView = rootView;
        this.divider = divider;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
