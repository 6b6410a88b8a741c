package app.main.ui.screens.settings.advanced.general;

import android.content.DialogInterface;

import app.language.Language;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsLanguageFragment;

/**
 * The language page's confirmation dialog, cancelled: the language stays, and the list shows the
 * current language checked again (the tapped one had taken the check mark).
 */
public final class LanguageCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsLanguageFragment fragment;
    public final Language language;

    public LanguageCancelListener(SettingsLanguageFragment fragment, Language language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.populateLanguages();
    }
}
