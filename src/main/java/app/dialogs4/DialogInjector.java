package app.dialogs4;

import app.datasource.SourceProvider;
import dagger.hilt.android.EntryPointAccessors;

/**
 * The object from generatedComponent() is cast to this type to inject the dialog: the fragment
 * component implements it, and the dialog's preferences come from the application component.
 */
public interface DialogInjector {
    default void inject(ReportOnTwoWhatsNewDialog fragment) {
        fragment.setPreferencesRepository(EntryPointAccessors.fromApplication(fragment.requireContext().getApplicationContext(), SourceProvider.class).getSource());
    }
}
