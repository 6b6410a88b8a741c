/*
 * Holds a NightmodeLinearLayout root with two SettingsEditTextWithoutButtonLayout fields and two
 * SettingsNormalLayout rows, stored once by the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsFormBinding2 implements ViewBinding {
    @NonNull
    public final SettingsEditTextWithoutButtonLayout emailField;

    @NonNull
    public final SettingsNormalLayout firstRow;

    @NonNull
    public final SettingsEditTextWithoutButtonLayout nameField;

    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final SettingsNormalLayout secondRow;

    /**
     * Parameters run root, emailField, nameField, firstRow, secondRow. Each pair shares a type, so
     * swapping the email and name arguments compiles and leaves each field pointing at the other
     * view.
     */
    public SettingsFormBinding2(@NonNull NightmodeLinearLayout rootView,
            @NonNull SettingsEditTextWithoutButtonLayout emailField,
            @NonNull SettingsEditTextWithoutButtonLayout nameField,
            @NonNull SettingsNormalLayout firstRow, @NonNull SettingsNormalLayout secondRow) {
        this.rootView = rootView;
        this.emailField = emailField;
        this.nameField = nameField;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
