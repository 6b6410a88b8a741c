/*
 * Makes the keyboard's editor action on the license-plate field behave like a tap on the add-plate
 * button.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.view.KeyEvent;
import android.widget.TextView;

import bindings.FragmentParkingAddLicensePlateBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final NightmodeEditText editText;

    public ImeActionListener(NightmodeEditText nightmodeEditText) {
        this.editText = nightmodeEditText;
    }

    /** The form ParkingAddLicensePlateFragment creates: the add-plate field's action (kind 0, the only one). */
    public ImeActionListener(FragmentParkingAddLicensePlateBinding binding, int kind) {
        // Only the binding's edit text is kept; the plate container's field is where the listener
        // reads its button from.
        this(binding.licensePlateContainer.editText);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every action id and key event is treated alike: the button is found through the edit
        // text's findCachedView, and performClick's result tells the framework whether the action
        // was consumed.
        return ((MultiButton) this.editText.findCachedView(R.id.addLicensePlateBtn)).performClick();
    }
}
