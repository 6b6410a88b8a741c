package app.settings

import android.app.Application

/** Opens this app's page in the system settings: app.callbacks2.NoArgActionHandler kind 3 does it from [application]. */
class AppSettingsLauncher(val application: Application)
