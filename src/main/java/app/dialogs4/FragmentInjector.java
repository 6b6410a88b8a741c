package app.dialogs4;

/**
 * The object from generatedComponent() is cast to this type to inject the dialog.
 */
public interface FragmentInjector {
    void inject(ReportOnTwoWhatsNewDialog fragment);
}
