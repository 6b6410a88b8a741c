package app.talvera.settings;

/**
 * Injects a TalveRaSettingsFragment; HiltInjectedFragment calls it once on attach.
 */
public interface FragmentInjector {
    void injectFragment(TalveRaSettingsFragment talveRaSettingsFragment);
}
