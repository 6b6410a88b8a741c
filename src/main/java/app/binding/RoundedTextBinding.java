/*
 * Binds a NightmodeRoundedView root and a NightmodeTextView title. The two fields are final and
 * set only by the constructor, and getRoot returns the root typed as View for generic ViewBinding
 * callers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeRoundedView;

public final class RoundedTextBinding implements ViewBinding {
    @NonNull
    public final NightmodeRoundedView rootView;

    @NonNull
    public final NightmodeTextView titleText;

    public RoundedTextBinding(@NonNull NightmodeRoundedView rootView, @NonNull NightmodeRoundedView roundedView, @NonNull NightmodeTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
