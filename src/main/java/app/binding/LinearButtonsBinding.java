/*
 * Binds a NightmodeLinearLayout root holding a title TextView, two NightmodeTextViews and a
 * MultiButton action button. All fields are final and set once, so getRoot returns the same root
 * every time.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LinearButtonsBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final MultiButton actionButton;

    @NonNull
    public final NightmodeTextView firstText;

    @NonNull
    public final NightmodeTextView secondText;

    @NonNull
    public final TextView titleText;

    /**
     * titleText is typed as a plain TextView, while firstText and secondText are
     * NightmodeTextView, so code that reaches the title through this field sees only the TextView
     * API.
     */
    public LinearButtonsBinding(@NonNull NightmodeLinearLayout rootView, @NonNull TextView titleText, @NonNull MultiButton actionButton, @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
