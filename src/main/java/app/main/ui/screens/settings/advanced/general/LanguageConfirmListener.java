package app.main.ui.screens.settings.advanced.general;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.dialogs6.ConfirmationDialog;
import app.language.Language;
import app.language.LanguageManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsLanguageFragment;

/**
 * The language page's "change language" button in its confirmation dialog: closes the dialog, makes
 * the chosen language the app's (LanguageManager.setLocale, as the Compose language settings do)
 * and recreates the activity so that its texts come in that language.
 */
public final class LanguageConfirmListener implements Function1<ConfirmationDialog, Unit> {
    public final SettingsLanguageFragment fragment;
    public final Language language;

    public LanguageConfirmListener(SettingsLanguageFragment fragment, Language language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public Unit invoke(ConfirmationDialog dialog) {
        dialog.dismiss();
        Context context = fragment.getContext();
        if (context != null) {
            LanguageManager.INSTANCE.setLocale(context.getApplicationContext(), language);
            fragment.language = language;
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.recreate();
            }
        }
        return Unit.INSTANCE;
    }
}
