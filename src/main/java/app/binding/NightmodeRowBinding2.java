/*
 * Holds a NightmodeLinearLayout root and one ConstraintLayout, both stored once by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class NightmodeRowBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NightmodeLinearLayout rootView;

    public NightmodeRowBinding2(@NonNull NightmodeLinearLayout rootView,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the NightmodeLinearLayout typed as View, as the ViewBinding contract requires.
     * Callers that need the subtype read rootView directly.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
