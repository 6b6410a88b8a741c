package settingsui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Positive button of the extra-functions unlock dialog. Input equal to the expected code runs the
 * unlock action, opens the row and reports true; any other input shows "incorrect" and reports
 * false. Either callback may be null.
 */
public final class CodeDialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final String expected;
    public final Function0 onUnlock;
    public final SettingsNormalLayout layout;
    public final Function1 onConfirm;
    public final AlertDialog.Builder builder;

    public CodeDialogConfirmListener(EditText input, String expected, Function0 onUnlock, SettingsNormalLayout layout, Function1 onConfirm, AlertDialog.Builder builder) {
        this.input = input;
        this.expected = expected;
        this.onUnlock = onUnlock;
        this.layout = layout;
        this.onConfirm = onConfirm;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!Intrinsics.areEqual(input.getText().toString(), expected)) {
            Toast.makeText(builder.getContext(), R.string.settings_extra_functions_incorrect, Toast.LENGTH_LONG).show();
            if (onConfirm != null) {
                onConfirm.invoke(Boolean.FALSE);
            }
            return;
        }
        if (onUnlock != null) {
            onUnlock.invoke();
        }
        layout.setCollapsed(false);
        if (onConfirm != null) {
            onConfirm.invoke(Boolean.TRUE);
        }
    }
}
