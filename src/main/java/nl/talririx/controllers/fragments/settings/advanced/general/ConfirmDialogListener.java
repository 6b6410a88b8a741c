/*
 * Acts on the button click of a confirmation dialog that asks the user to type a given string. If
 * the EditText text equals the expected string exactly, the feature is turned off through its
 * FeatureChecker and the settings row is expanded. Otherwise a long "Incorrect" toast is shown and
 * nothing is stored. In both cases the optional callback receives the outcome as TRUE or FALSE.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder $builder;
    /**
     * May be null, and both branches check it before invoking it.
     */
    public final Function1 $callback;
    public final String $expected;
    public final FeatureChecker $feature;
    public final EditText $input;
    public final SettingsNormalLayout $layout;

    public ConfirmDialogListener(AlertDialog.Builder alertDialogBuilder, EditText editText, String str, String expected, FeatureChecker featureChecker, SettingsNormalLayout settingsNormalLayout, Function1 function1) {
        this.$builder = alertDialogBuilder;
        this.$input = editText;
        this.$expected = expected;
        this.$feature = featureChecker;
        this.$layout = settingsNormalLayout;
        this.$callback = function1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        // The comparison is an exact String equality, so typing "ABC" or "abc " for an expected
        // "abc" counts as incorrect.
        if (!Intrinsics.areEqual(this.$input.getText().toString(), this.$expected)) {
            Toast.makeText(this.$builder.getContext(), "Incorrect", Toast.LENGTH_LONG).show();
            Function1 function12 = this.$callback;
            if (function12 != null) {
                function12.invoke(Boolean.FALSE);
            }
        } else {
            // Always writes false rather than flipping the value. The builder supplies the context
            // because DialogInterface offers none.
            this.$feature.setEnabled(this.$builder.getContext(), false);
            this.$layout.setCollapsed(false);
            Function1 function13 = this.$callback;
            if (function13 != null) {
                function13.invoke(Boolean.TRUE);
            }
        }
    }
}
