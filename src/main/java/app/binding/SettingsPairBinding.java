/*
 * Binds a ConstraintLayout root with one SettingsNegativeButtonLayout and one
 * SettingsNormalLayout. They are passed and stored in that order, are final and set only by the
 * constructor, and getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.settings.SettingsNegativeButtonLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SettingsNegativeButtonLayout negativeButtonLayout;

    @NonNull
    public final SettingsNormalLayout normalLayout;

    public SettingsPairBinding(@NonNull ConstraintLayout rootView, @NonNull SettingsNegativeButtonLayout negativeButtonLayout, @NonNull SettingsNormalLayout normalLayout) {
        this.rootView = rootView;
        this.negativeButtonLayout = negativeButtonLayout;
        this.normalLayout = normalLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
