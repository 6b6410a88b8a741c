package app.modules.core.util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The device's network state and screen shape, as the screens ask for them: whether there is an
 * internet connection, and whether the screen is in portrait, compact, wide or large.
 */
object ConnectivityUtils {

    /** True when the active network offers an internet connection. */
    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isOnline(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isOnline(context)

    @JvmStatic
    fun isPortrait(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

    /** A small screen (Android's small screen-size class), which gets the fewest columns. */
    @JvmStatic
    fun isCompactLayout(context: Context?): Boolean = screenSize(context) == Configuration.SCREENLAYOUT_SIZE_SMALL

    /** A large or extra-large screen (tablets), which keeps its full layout in multi-window mode. */
    @JvmStatic
    fun hasLargeScreen(context: Context?): Boolean = screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** At least 600 dp wide, where content is laid out side by side. */
    @JvmStatic
    fun isWideLayout(context: Context?): Boolean = (context?.resources?.configuration?.screenWidthDp ?: 0) >= 600

    private fun screenSize(context: Context?): Int =
        (context?.resources?.configuration?.screenLayout ?: 0) and Configuration.SCREENLAYOUT_SIZE_MASK
}
