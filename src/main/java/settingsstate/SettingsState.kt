package settingsstate

import kotlinx.coroutines.flow.Flow

/** A stored setting as a settings page observes it: its value, then each change (Preference.asState). */
interface SettingsState<T> : Flow<T>
