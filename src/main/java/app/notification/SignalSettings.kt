package app.notification

import android.content.Context
import app.featureflags.FeatureAccessChecker

/**
 * Whether the user may switch the signals on and off. Without it every signal is given, as
 * FeatureFlagsImpl's signal getters do after the same access check.
 */
object SignalSettings {
    fun isUserConfigurable(context: Context): Boolean = FeatureAccessChecker().isAccessGranted(context)
}
