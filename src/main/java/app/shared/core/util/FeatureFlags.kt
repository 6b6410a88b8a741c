package app.shared.core.util

import config.BuildConfig

/** Build flags the what's-new dialogs read. */
object FeatureFlags {

    fun isDebug(): Boolean = BuildConfig.DEBUG
}
