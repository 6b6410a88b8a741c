/*
 * Updates a multi-button form when a compound button's checked state changes. Checking hides the
 * label and gives the button the active blue style. Unchecking only switches the button to the
 * disabled blue style and leaves the label as it was, so a label shown by the click listener stays
 * visible.
 */
package nl.talririx.features.talvera.activation;

import android.view.View;
import android.widget.CompoundButton;

import app.binding.MultiButtonFormBinding;

import nl.talririx.R;

public final class TalveRaCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiButtonFormBinding binding;

    public TalveRaCheckedChangeListener(MultiButtonFormBinding multiButtonFormBinding) {
        this.binding = multiButtonFormBinding;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean z) {
        MultiButtonFormBinding multiButtonFormBinding = this.binding;
        if (z) {
            multiButtonFormBinding.label.setVisibility(View.GONE);
            multiButtonFormBinding.button.setTextAppearance(R.style.MultiButtonBlue);
        } else {
            multiButtonFormBinding.button.setTextAppearance(R.style.MultiButtonDisabledBlue);
        }
    }
}
