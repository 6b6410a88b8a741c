package config

/**
 * App-wide switches that no setting screen exposes. extendedRange: the reports-ahead bar shows
 * reports up to its full range (10 km) on every road, not only on known road types; off, as built.
 */
object AppConfig {
    @JvmField var extendedRange = false
}
