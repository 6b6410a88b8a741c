/*
 * Holds a NightmodeConstraintLayout root, a second NightmodeConstraintLayout and a
 * NightmodeLinearLayout bottom bar, each stored once by the constructor, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class NightmodeContainerBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout bottomBar;

    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final NightmodeConstraintLayout secondaryLayout;

    /**
     * rootView and secondaryLayout have the same type, so swapping the first two arguments
     * compiles and makes getRoot return the inner layout.
     */
    public NightmodeContainerBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull NightmodeConstraintLayout secondaryLayout,
            @NonNull NightmodeLinearLayout bottomBar) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
