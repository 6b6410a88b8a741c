/*
 * Shows a confirmation dialog for switching the app to a chosen language when run. Its texts come
 * from a context set to that language, so the user reads the prompt in the new language.
 * Confirming hands the fragment and option to LanguageConfirmListener, and cancelling hands them
 * to LanguageCancelListener. Nothing is shown when the fragment has no context.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.content.res.Configuration;

import nl.talririx.R;

import app.main.ui.screens.settings.advanced.general.LanguageCancelListener;
import app.main.ui.screens.settings.advanced.general.LanguageConfirmListener;
import app.dialogs6.ConfirmationDialog;
import app.language.Language;

import java.util.HashMap;

public final class LanguageSelectRunnable implements Runnable {
    public final Language option;
    public final SettingsLanguageFragment fragment;

    @Override
    public final void run() {
        final Language selectedOption = this.option;
        final SettingsLanguageFragment fragment = this.fragment;
        final int defaultIndex = SettingsLanguageFragment.DEFAULT_VALUE;

        final Context context = fragment.getContext();
        // Fragment.getContext returns null while the fragment is detached, so a run at that moment
        // shows no dialog.
        if (context != null) {
            // Dialog texts are shown in the language that is about to be selected
            Configuration configuration = new Configuration();
            configuration.setLocale(selectedOption.toLocale());
            // context2 is only used to resolve strings, while the dialog itself is built on the
            // fragment's context below.
            Context context2 = context.createConfigurationContext(configuration);

            // The app name is resolved through the fragment, in its current language, and
            // formatted into a string taken from context2. The negative action cancels the dialog
            // it receives and returns kotlin.Unit.INSTANCE, as a Kotlin function type requires.
            ConfirmationDialog confirmationDialogLanguageUpdate = new ConfirmationDialog(context, 
                context2.getString(2131951701), 
                context2.getString(2131951775, fragment.getString(R.string.app_name)), 
                false, 
                context2.getString(2131951692), 
                context2.getString(2131951919), 
                null,
                new LanguageConfirmListener(fragment, selectedOption), 
                dialog -> { dialog.cancel(); return kotlin.Unit.INSTANCE; },
                null);
            // The cancel listener is attached before show so that it is in place for any cancel,
            // including the one from the negative action.
            confirmationDialogLanguageUpdate.setOnCancelListener(new LanguageCancelListener(fragment, selectedOption));
            confirmationDialogLanguageUpdate.show();
        }
    }

    /**
     * Only option and fragment are kept; the map and context arguments are not stored.
     */
    public LanguageSelectRunnable(Language option, HashMap languageHashMap, Context context, SettingsLanguageFragment fragment) {
        this.option = option;
        this.fragment = fragment;
    }
}
