/*
 * Subclasses the MapLibre navigation object so that an exception thrown while binding its service
 * is logged and reported, and the configuration manager is initialized again instead of the app
 * crashing.
 */
package app.navigation

import android.content.ComponentName
import android.content.Context
import android.os.IBinder
import crashlytics.CrashlyticsLogger
import app.services.ServiceLocator
import logging2.AppLogger
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigationOptions

/**
 * [MapLibreNavigation] that wraps the navigation service connection in a try/catch, so a failure
 * there is logged and reported instead of crashing the app.
 */
@Suppress("TooGenericExceptionCaught")
class ResilientMapLibreNavigation : MapLibreNavigation {

    private val appContext: Context

    constructor(context: Context, options: MapLibreNavigationOptions) : super(context, options) {
        // The application context is stored, not the passed context, because it is used later from
        // the service callback.
        appContext = context.applicationContext
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        try {
            // Catching Throwable covers errors as well as exceptions.
            super.onServiceConnected(name, service)
        } catch (e: Throwable) {
            val err = e
            val msg = "[FMMapLibreNavigation] Exception thrown while starting navigation service: " + err
            AppLogger.reportException(msg, err)
            CrashlyticsLogger.getInstance().logException(err)

            // After reporting, the configuration manager is initialized again, and the exception
            // is not rethrown, so the service callback returns normally.
            ServiceLocator.getConfigurationManager().initialize(appContext)
        }
    }
}
