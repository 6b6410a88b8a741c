/*
 * Lets the keyboard action on the plate field do what tapping the add button does: it finds the
 * button through the field's root view and clicks it.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.licenceplate;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

// Clicks the add button when the keyboard action is pressed.
public final class ParkingOnboardingEnterLicensePlateFragment$EditorActionListener implements TextView.OnEditorActionListener {
  public final EditText editText;

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The button is found from the field's root view, so the listener needs only the EditText.
        // The action id and key event are ignored, so any editor action triggers the click.
        View clickedView = editText.getRootView().findViewById(R.id.addLicensePlateBtn);
        boolean handled;
        // If the button is missing, false is returned and the system runs its default handling.
        // Otherwise the performClick result is returned, which is true when a click listener ran.
        if (clickedView != null) {
            handled = ((MultiButton) clickedView).performClick();
        } else {
            handled = false;
        }

        return handled;
    }

    public ParkingOnboardingEnterLicensePlateFragment$EditorActionListener(EditText editText) {
        this.editText = editText;
    }
}
