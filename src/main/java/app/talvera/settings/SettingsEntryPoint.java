package app.talvera.settings;

/**
 * Marker interface with no methods: the component HiltOdometerSettingFragment casts to on first attach (the activity
 * component, app.di.ActivityComponentBase, implements it).
 */
public interface SettingsEntryPoint {
}
