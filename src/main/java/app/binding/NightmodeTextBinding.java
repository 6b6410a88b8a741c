/*
 * Holds a constraint layout root with a night-mode view and a plain TextView inside it, as passed
 * to the constructor, and returns the layout from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeView;

/**
 * A binding for a nightmode view with a TextView
 */

public final class NightmodeTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NightmodeView nightmodeView;

    /**
     * A standard TextView, kept next to the night-mode view rather than in place of it.
     */
    @NonNull
    public final TextView textView;

    public NightmodeTextBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull NightmodeView nightmodeView,
                                @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.nightmodeView = nightmodeView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
