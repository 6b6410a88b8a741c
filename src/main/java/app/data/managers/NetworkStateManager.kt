/*
 * Tracks the networks that the connectivity callbacks report and turns the changes into
 * internet-state events on a shared bus. onAvailable adds the network and posts INTERNET. onLost
 * removes it and posts NO_INTERNET only when no tracked network is left, so losing one of several
 * networks keeps the connected state. Changes are logged locally and to Crashlytics. The companion
 * exposes a singleton holder that supplies instances.
 */
package app.data.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import app.singleton.SingletonHolder
import logging2.AppLogger

class NetworkStateManager(val context: Context): ConnectivityManager.NetworkCallback() {

    /**
     * A set, so a network reported twice counts once. For example, with A and B active, losing A
     * leaves {B} and only logs, while then losing B empties the set and posts NO_INTERNET.
     */
    private val activeNetworks = HashSet<Network>()

    private val networkRequest by lazy {
        NetworkRequest.Builder().build()
    }

    companion object {
        val FACTORY = NetworkStateManagerHolder(
            NetworkStateManagerConstructor
        )

        open class NetworkStateManagerHolder(creator: (Context) -> NetworkStateManager) : SingletonHolder<NetworkStateManager>(creator)
    }

    /** The main handler */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        iq.busInternetConnection.post(iq.InternetConnectionState.INTERNET)
        val logMessage = "[NetworkStateManager] New network available: $network. Active networks: ${activeNetworks.joinToString { it.toString() }}"
        AppLogger.logger?.info(logMessage)
        /** Log the message to the Firebase crashlytics */
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage)
        } catch (e: IllegalStateException) {
            AppLogger.logError("Exception logging to firebase crashlytics", e)
        }
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        if(activeNetworks.isEmpty()) {
            iq.busInternetConnection.post(iq.InternetConnectionState.NO_INTERNET)
            // A total loss of connectivity is recorded as a reported event with no exception
            // attached.
            AppLogger.reportException("[NetworkStateManager] Network lost: $network. No network connection available!", null)
        } else {
            val logMessage = "[NetworkStateManager] Network lost: $network. Active networks: ${activeNetworks.joinToString { it.toString() }}"
            AppLogger.logger?.info(logMessage)
            /** Log the message to the Firebase crashlytics */
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage)
            } catch (e: IllegalStateException) {
                AppLogger.logError("Exception logging to firebase crashlytics", e)
            }
        }
    }
}
