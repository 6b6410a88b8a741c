/*
 * Binds a NightmodeLinearLayout root with three NightmodeTextViews, firstText, secondText and
 * thirdText, which are passed and stored in that order. The fields are final, so the references
 * set in the constructor never change, and getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LinearTextsBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final NightmodeTextView firstText;

    @NonNull
    public final NightmodeTextView secondText;

    @NonNull
    public final NightmodeTextView thirdText;

    public LinearTextsBinding(@NonNull NightmodeLinearLayout rootView, @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText, @NonNull NightmodeTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
