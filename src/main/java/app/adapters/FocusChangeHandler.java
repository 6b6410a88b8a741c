/*
 * Restyles a text input when its edit text gains or loses focus, wrapping each change in a delayed
 * transition so it animates. Gaining focus updates the hint layout. Losing focus with empty text
 * and hasFocusState false moves the caption back to the parent-anchored position, enlarges it and
 * greys the colours. Losing focus with text present keeps that layout and only greys the colours.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import app.binding.SettingsFormBinding3;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final NightmodeFMTextInput input;

    public FocusChangeHandler(final NightmodeFMTextInput nightmodeFMTextInput) {
        this.input = nightmodeFMTextInput;
    }

    @Override
    public final void onFocusChange(final View view, final boolean focused) {
        final NightmodeFMTextInput nightmodeFMTextInput = this.input;

        final SettingsFormBinding3 settingsFormBinding3 = nightmodeFMTextInput.getViewHolder();

        // Starts the transition before any constraint, size, colour or visibility change, so the
        // changes below are captured and animated within layoutTwo.
        TransitionManager.beginDelayedTransition(settingsFormBinding3.layoutTwo, nightmodeFMTextInput.getTransition());
        if (focused) {
            // Passes editability so the hint layout can differ between editable and read-only
            // inputs.
            nightmodeFMTextInput.updateHintLayout(nightmodeFMTextInput.isEditable());
        } else {
            final NightmodeEditText nightmodeEditText = nightmodeFMTextInput.editText;
            // Both conditions are needed; NightmodeCancelListener clears hasFocusState, so after a
            // dialog is cancelled an empty field takes this reset branch.
            if (String.valueOf(nightmodeEditText.getText()).length() == 0 && !nightmodeFMTextInput.hasFocusState) {
                nightmodeFMTextInput.updateFocusColors();
                final ConstraintSet constraintSet = new ConstraintSet();
                // Copies the current constraints so only the two anchors cleared below change and
                // every other constraint stays as it is.
                constraintSet.clone(settingsFormBinding3.nightmodeLayout);
                final TextView textView = settingsFormBinding3.captionText;
                // This pins the caption's bottom and
                // the edit text's top to the parent.
                constraintSet.clear(textView.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(nightmodeEditText.getId(), ConstraintSet.TOP);
                constraintSet.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(nightmodeEditText.getId(), ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP);
                constraintSet.applyTo(settingsFormBinding3.nightmodeLayout);
                // TextView.setTextSize(float) treats the value as scaled pixels, so this is 20sp.
                textView.setTextSize(20.0f);
                textView.setTextColor(nightmodeFMTextInput.getContext().getColor((int) R.color.fm_gray_400));
                settingsFormBinding3.nightmodeView.setColors(R.color.dividerColor, R.color.nightmodeDivider);
                settingsFormBinding3.iconImage.setVisibility(TextView.INVISIBLE);
                settingsFormBinding3.subtitleText.setTextColor(ContextCompat.getColor(nightmodeFMTextInput.getContext(), (int) R.color.fm_gray_400));
                settingsFormBinding3.subtitleText.setText(nightmodeFMTextInput.getDescription());
            } else if (String.valueOf(nightmodeEditText.getText()).length() > 0) {
                nightmodeFMTextInput.updateFocusColors();
                settingsFormBinding3.iconImage.setVisibility(TextView.INVISIBLE);
                settingsFormBinding3.captionText.setTextColor(nightmodeFMTextInput.getContext().getColor((int) R.color.fm_gray_400));
                settingsFormBinding3.nightmodeView.setColors(R.color.dividerColor, R.color.nightmodeDivider);
                settingsFormBinding3.subtitleText.setTextColor(ContextCompat.getColor(nightmodeFMTextInput.getContext(), (int) R.color.fm_gray_400));
                settingsFormBinding3.subtitleText.setText(nightmodeFMTextInput.getDescription());
            } else {
                // Reached only for empty text while hasFocusState is true, and it leaves the
                // layout unchanged.
                String.valueOf(nightmodeEditText.getText());
            }
        }
    }
}
