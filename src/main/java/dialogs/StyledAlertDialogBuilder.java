/*
 * Builds alert dialogs with a fixed dialog theme. On show, every button that exists gets the same
 * text color and no background. show skips the dialog and returns null when its activity is
 * finishing.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import nl.talririx.R;

/**
 * Use this builder in order to style the accept/decline buttons automatically
 */

public final class StyledAlertDialogBuilder extends AlertDialog.Builder {

    public StyledAlertDialogBuilder(@NonNull Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
    }

    public final AlertDialog applyButtonColors() {
        // This calls the base show directly, so calling this method by itself skips the
        // finishing-activity check. The buttons can only be fetched once the dialog has been
        // shown.
        AlertDialog dialog = super.show();
        @Nullable final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        @Nullable final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        @Nullable final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        if (positiveButton != null) {
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.fav_roads));
            // Removing the background leaves only the colored text.
            positiveButton.setBackground(null);
        }
        if (neutralButton != null) {
            neutralButton.setTextColor(getContext().getResources().getColor(R.color.fav_roads));
            neutralButton.setBackground(null);
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.fav_roads));
            negativeButton.setBackground(null);
        }
        return dialog;
    }

    @Override
    public @Nullable
    AlertDialog show() {
        boolean shouldShowDialog;
        // Contexts that are not activities, such as an application context, have no finishing
        // state to check.
        if (getContext() instanceof Activity) {
            shouldShowDialog = !((Activity) getContext()).isFinishing();
        } else {
            shouldShowDialog = true;
        }
        // Callers must handle null, which is returned when the activity is finishing.
        return shouldShowDialog ? applyButtonColors() : null;

    }
}
