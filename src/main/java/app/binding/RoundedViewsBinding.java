/*
 * Binds a NightmodeRoundedView root with a NightmodeView overlay and a NightmodeTextView title.
 * The fields are final and set once in the constructor, so each reference stays fixed, and getRoot
 * returns the root typed as View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeRoundedView;

public final class RoundedViewsBinding implements ViewBinding {
    @NonNull
    public final NightmodeRoundedView rootView;

    @NonNull
    public final NightmodeView overlayView;

    @NonNull
    public final NightmodeTextView titleText;

    public RoundedViewsBinding(@NonNull NightmodeRoundedView rootView, @NonNull NightmodeView overlayView, @NonNull NightmodeRoundedView roundedView, @NonNull NightmodeTextView titleText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
