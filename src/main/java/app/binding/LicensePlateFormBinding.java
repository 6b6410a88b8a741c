/*
 * Keeps a licence-plate form's views as final fields: a country text, an inner form layout, a save
 * button, a plate label, a LicensePlateView and three hint texts. The root is a night-mode
 * constraint layout. The caller finds every view and passes it in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.parking.licenseplates.LicensePlateView;

public final class LicensePlateFormBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final NightmodeTextView countryText;

    /**
     * A plain ConstraintLayout inside the night-mode root; getRoot returns rootView, not this
     * layout.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final MultiButton saveButton;

    @NonNull
    public final NightmodeTextView plateLabelText;

    /**
     * The plate itself is shown by a dedicated LicensePlateView rather than a text field.
     */
    @NonNull
    public final LicensePlateView plateView;

    /**
     * The three hint texts are kept in separate fields in the order the constructor receives them.
     */
    @NonNull
    public final NightmodeTextView firstHintText;

    @NonNull
    public final NightmodeTextView secondHintText;

    @NonNull
    public final NightmodeTextView thirdHintText;

    public LicensePlateFormBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull NightmodeTextView countryText, @NonNull ConstraintLayout formLayout,
            @NonNull MultiButton saveButton, @NonNull NightmodeTextView plateLabelText,
            @NonNull LicensePlateView plateView, @NonNull NightmodeTextView firstHintText,
            @NonNull NightmodeTextView secondHintText,
            @NonNull NightmodeTextView thirdHintText) {
        this.rootView = rootView;
        this.countryText = countryText;
        this.formLayout = formLayout;
        this.saveButton = saveButton;
        this.plateLabelText = plateLabelText;
        this.plateView = plateView;
        this.firstHintText = firstHintText;
        this.secondHintText = secondHintText;
        this.thirdHintText = thirdHintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
