package app.talvera.settings;

/**
 * Marker interface with no methods: the component HiltPrivacySettingsFragment casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface SettingsComponent {
}
