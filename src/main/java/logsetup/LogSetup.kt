package logsetup

import org.slf4j.LoggerFactory

/**
 * Called before a logger is asked for. Logback is configured at start of the app from
 * assets/logback.xml (InitLogbackCoroutine); this only makes sure the logger factory is bound.
 */
object LogSetup {
    @JvmStatic
    fun ensureInitialized() {
        LoggerFactory.getILoggerFactory()
    }
}

fun ensureLoggingInitialized() = LogSetup.ensureInitialized()

fun initLogging() = LogSetup.ensureInitialized()

fun ensureLoggingReady() = LogSetup.ensureInitialized()
