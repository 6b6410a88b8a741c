/*
 * Binds a NightmodeLinearLayout root and one nested NightmodeLinearLayout, firstLayout. Both are
 * final and set by the constructor, and getRoot returns the outer one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class LinearPairBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final NightmodeLinearLayout firstLayout;

    public LinearPairBinding(@NonNull NightmodeLinearLayout rootView, @NonNull NightmodeLinearLayout firstLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
