/*
 * Holds an OdometerEditText and a submit button under a night-mode scroll view root, which getRoot
 * returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.OdometerEditText;
import nl.talririx.views.nightmode.NightmodeScrollView;

public final class OdometerScrollBinding2 implements ViewBinding {
    /**
     * The root is a scroll view, so getRoot hands back a NightmodeScrollView rather than a
     * constraint layout.
     */
    @NonNull
    public final NightmodeScrollView rootView;

    @NonNull
    public final OdometerEditText odometerInput;

    @NonNull
    public final MultiButton submitButton;

    public OdometerScrollBinding2(@NonNull NightmodeScrollView rootView,
            @NonNull OdometerEditText odometerInput, @NonNull MultiButton submitButton) {
        this.rootView = rootView;
        this.odometerInput = odometerInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
