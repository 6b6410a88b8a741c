package app.platform

import app.compat.PlatformService

/** Gives the [PlatformService] from API 24 on (ProviderLookup.get). */
fun interface PlatformServiceProvider {
    fun get(): PlatformService
}
