package app.compat

/**
 * The platform service that ProviderLookup's factory side hands out (its type argument); no
 * member of it is called.
 */
interface PlatformService
