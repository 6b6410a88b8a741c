/*
 * Wraps only a night-mode constraint layout root, with no child fields; getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class RootOnlyBinding3 implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    public RootOnlyBinding3(@NonNull NightmodeConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
