package app.debug

import logging2.AppLogger

/**
 * Debug checkpoints: the config API is about to pick its base URL; the report overlay has sorted
 * one report into its features. Each leaves a debug line in the app log.
 */
object DebugChecks {
    fun beforeConfigUrl() {
        AppLogger.logDebug("[DebugChecks] choosing the config base URL")
    }

    fun afterReportMapped() {
        AppLogger.logDebug("[DebugChecks] report mapped to map features")
    }
}
