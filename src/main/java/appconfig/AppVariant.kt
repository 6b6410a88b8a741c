package appconfig

/**
 * The app's variant, as AppConfig.getAnalyticsTracker gives it: AppDependencies picks the entry
 * whose [code] is the app's own and falls back to [DEFAULT] when none matches.
 */
enum class AppVariant(val code: String) {
    DEFAULT("default")
}
