package app.compat

/** Gives the [PlatformService] below API 24 (ProviderLookup.get). */
fun interface LegacyPlatformServiceProvider {
    fun get(): PlatformService
}
