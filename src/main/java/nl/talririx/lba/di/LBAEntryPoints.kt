package nl.talririx.lba.di

import nl.talririx.lba.config.LBAConfig

/**
 * Entry point of the location-based messages into the app's component: the app's [LBAConfig].
 */
interface LBAEntryPoints {
    fun lbaConfig(): LBAConfig
}
