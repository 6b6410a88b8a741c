package app.featureflags

import android.content.Context

/**
 * The pro check FeatureFlagsImpl's getters make before they read a setting (R8 had outlined it,
 * with the parameter check, into a merged helper called as g(context, context, "context")).
 */
object ProAccessCheck {
    @Suppress("UNUSED_PARAMETER")
    fun g(context: Context, parameter: Context, parameterName: String): Boolean =
        FeatureAccessChecker().isAccessGranted(context)
}
