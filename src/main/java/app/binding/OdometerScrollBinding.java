/*
 * Holds a night-mode scroll view as the root, a MultiButton and an odometer edit text. The
 * constructor keeps the scroll view, the button and the edit text, and getRoot returns the scroll
 * view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.OdometerEditText;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * A binding for an odometer scroll view
 */
public final class OdometerScrollBinding implements ViewBinding {

    @NonNull
    public final NightmodeScrollView scrollView;

    @NonNull
    public final MultiButton multiButton;

    /**
     * The odometer entry field, of the app's OdometerEditText type from the views package.
     */
    @NonNull
    public final OdometerEditText odometerEditText;

    public OdometerScrollBinding(@NonNull NightmodeScrollView scrollView,
                                 @NonNull MultiButton multiButton,
                                 @NonNull NightmodeTextView view,
                                 @NonNull OdometerEditText odometerEditText) {
        this.scrollView = scrollView;
        this.multiButton = multiButton;
        this.odometerEditText = odometerEditText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The scroll view is the top of this binding, so the button and the odometer field sit
        // inside a scrolling root.
        return scrollView;
    }

}
