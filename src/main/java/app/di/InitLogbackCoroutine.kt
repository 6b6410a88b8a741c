/*
 * Rebuilds the Logback configuration from the bundled logback.xml asset, defining the package-name
 * property first so the configuration can use it; runCatching swallows any failure.
 */
package app.di

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import nl.talririx.TalririxApplication
import org.slf4j.LoggerFactory

suspend fun initLogbackCoroutine(application: TalririxApplication) {
    runCatching {
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // Reset drops existing appenders and settings before the new configuration is applied.
        loggerContext.reset()
        loggerContext.putProperty("package-name", "nl.talririx")

        val configurator = JoranConfigurator()
        configurator.context = loggerContext
        application.applicationContext.assets.open("logback.xml").use { configurator.doConfigure(it) }
    }
}
