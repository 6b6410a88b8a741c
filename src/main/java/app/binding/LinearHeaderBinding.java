/*
 * Exposes a night-mode linear layout root and an inner LinearLayout for a header row; getRoot
 * returns the root. The constructor takes four views, so callers must pass all four.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LinearHeaderBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout rootView;

    /**
     * Plain LinearLayout held apart from the night-mode root.
     */
    @NonNull
    public final LinearLayout contentLayout;

    public LinearHeaderBinding(@NonNull NightmodeLinearLayout rootView,
            @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
            @NonNull NightmodeTextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
