/*
 * Save-button listener that reads the current name text when clicked and passes it, together with
 * the stored destination, to the rename handler.
 */
package app.views;

import android.view.View;

import nl.talririx.fmcore.models.data.destinations.Destination;

import app.binding.LicenseInputBinding;
import app.main.ui.DestinationRenameHandler;

public final class SaveNameClickListener implements View.OnClickListener {
    public final DestinationRenameHandler action;
    public final Destination destination;
    public final LicenseInputBinding binding;

    public SaveNameClickListener(DestinationRenameHandler action, Destination dest, LicenseInputBinding binding) {
        this.action = action;
        this.destination = dest;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, not at construction, so edits made after the listener is
        // set are included.
        String inputName = String.valueOf(this.binding.plateInput.editText.getText());
        this.action.invoke(this.destination, inputName);
    }
}
