package about

import kotlinx.serialization.Serializable

/**
 * Destinations of the about graph, used as type-safe navigation destinations. Kotlin form of the
 * decompiled AboutDestination.java: its callers use the destinations as objects.
 */
@Serializable
sealed class AboutDestination {
    @Serializable
    object AboutAndroidAutoDestination : AboutDestination() {
        override fun toString() = "AboutAndroidAuto"
    }

    @Serializable
    object AboutCitsEnvironmentDestination : AboutDestination() {
        override fun toString() = "AboutCitsEnvironment"
    }

    @Serializable
    object AboutHomeDestination : AboutDestination() {
        override fun toString() = "AboutHome"
    }
}
