/*
 * Performs the suspend writes of a downloaded config: the transaction cost first, then repository
 * feature flags, then the DataStore speed interval. It runs on the IO dispatcher after a 200
 * response.
 */
package app.config

import nl.talririx.models.data.config.Config

class ReadConfigValuesJob(
    private val configLaunchTask: ConfigLaunchTask,
    private val config: Config,
) {
    suspend fun execute() {
        configLaunchTask.updateTransactionCost(config)

        with(configLaunchTask.repository) {
            kpnPayEnabled.save(config.kpnPayEnabled ?: false)
            timeToGreenEnabled.save(config.cits.timeToGreenEnabled)
            enzoKnolEnabled.save(config.enzoKnolEnabled ?: false)
            fuelPricesEnabled.save(config.fuelPricesEnabled ?: false)
            proV4Enabled.save(config.proV4Enabled ?: false)
        }

        // A missing interval saves 30 seconds; missing optional flags above save false.
        configLaunchTask.featureFlags.maxSpeedUpdateInterval
            .save(config.maxSpeedUpdateIntervalInSeconds ?: 30)
    }
}
