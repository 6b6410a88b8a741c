package app.services

import alerts2.AlertManagerFM
import alerts2.LoggerProvider
import android.content.Context
import app.cits4.BaseCitsService
import app.contracts.AppConfig
import app.contracts.EventTracker
import app.contracts.Marker2
import app.contracts.Notifier
import app.contracts.ReportActions
import app.devenv.AppUrlProvider
import app.language.Language
import app.locale.AppLocaleHelper
import dagger.hilt.android.EntryPointAccessors
import okio.Buffer
import vehicles.VehicleDefaults
import java.net.IDN
import nl.talririx.fmcore.data.enums.UserCountries
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import okhttp3.internal.parseHexDigit

object ServiceLocator {

    /** A speed tracker for a screen that follows the speed; each screen registers its own listener. */
    val speedMonitor: speed.SpeedTracker get() = speed.SpeedTracker()

    @get:JvmName("appSettingsValue")
    val appSettings: ReportActions
        get() {
            // This call only makes use before setConfigurationManager fail. The returned object
            // does not depend on the configuration.
            getConfigurationManager()
            return AlertManagerFM
        }

    /** The report actions (appSettings) in the call forms the tasks and the C-ITS service use. */
    fun getAppSettings(): ReportActions = appSettings

    /** Logs that no vehicle profiles are stored (VehicleProfileManager then saves the default one). */
    fun logWarning() = android.util.Log.w("ServiceLocator", "No stored vehicle profiles, saving the default profile")
    fun userSettings(): ReportActions = appSettings

    fun getStorage(context: Context): BaseCitsService {
        val storage: BaseCitsService = getConfigurationManager()!!.getDatabase(context)
        return storage
    }

    /**
     * This must be set through setConfigurationManager before any getter here is used. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @get:JvmName("configurationManagerValue")
    lateinit var configurationManager: AppConfig
        private set
    @JvmStatic fun getConfigurationManager(): AppConfig = configurationManager

    fun getUserSession(): Language {
        val session: Language = getConfigurationManager()!!.getSessionManager()
        return session
    }

    @JvmStatic
    fun getVersionCode(): Int {
        return getConfigurationManager()!!.getVersionCode()
    }

    fun getDataRepository(): AppLocaleHelper {
        val repository: AppLocaleHelper = getConfigurationManager()!!.getNetworkClient()
        return repository
    }

    /** The check callers make before they log: the locator holds its configuration. */
    @JvmStatic
    fun ensureInitialized() {
        getConfigurationManager()
    }

    /** The application component's entry point of the given type. */
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T =
        EntryPointAccessors.fromApplication(context, entryPoint)

    /** The same entry point, in the form most of the app's Kotlin callers use. */
    fun <T> get(context: Context, entryPoint: Class<T>): T = getEntryPoint(context, entryPoint)

    fun getEventTracker(): EventTracker {
        getConfigurationManager()
        return LoggerProvider
    }

    @JvmStatic
    fun getNotifier(): Notifier {
        getConfigurationManager()
        return VehicleDefaults
    }

    fun getUserAgent(context: Context): String {
        val userAgent: String = getConfigurationManager()!!.getUserAgent(context)
        return userAgent
    }

    // The getters' values under the property names Kotlin callers read.
    @get:JvmName("userSessionValue") val userSession: Language get() = getUserSession()
    @get:JvmName("versionCodeValue") val versionCode: Int get() = getVersionCode()
    @get:JvmName("dataRepositoryValue") val dataRepository: AppLocaleHelper get() = getDataRepository()
    @get:JvmName("eventTrackerValue") val eventTracker: EventTracker get() = getEventTracker()
    @get:JvmName("notifierValue") val notifier: Notifier get() = getNotifier()
    @get:JvmName("featureFlagsValue") val featureFlags: AppUrlProvider get() = getFeatureFlags()

    fun getFeatureFlags(): AppUrlProvider {
        getConfigurationManager()
        return AppUrlProvider
    }

    fun setConfigurationManager(context: Context, manager: AppConfig) {
        // A later call replaces the stored manager. The context is not kept.
        configurationManager = manager
    }

    fun isTrackingEnabled(): Boolean {
        val debugEnabled: Boolean = getConfigurationManager()!!.isDebugBuild()
        return debugEnabled
    }

    @JvmStatic
    fun trackEvent(context: Context, event: String, parameters: Map<String, Any?>) {
        // The analytics back end takes text values; parameters without a value are left out.
        getConfigurationManager().trackEvent(context, event, parameters.filterValues { it != null }.mapValues { it.value.toString() })
    }

    @JvmStatic fun trackSimpleEvent(context: Context, event: String) {
        trackEvent(context, event, emptyMap())
    }

    /** The locator itself, for the callers that reach it as a Java singleton. */
    fun getInstance(): ServiceLocator = this

    /** The analytics tracking that CountryDetectorService hands each newly detected country. */
    fun getTrackingEnabled(): CountryTracking = CountryTracking

    /** Tracks the detected country as the analytics user property "country" (its country code). */
    object CountryTracking {
        fun setCountry(country: Int) {
            analytics.FirebaseAnalyticsHolder.getAnalytics().setUserProperty("country", UserCountries.getCountryCode(country))
        }
    }




    /**
     * Returns the host in canonical form, or null when it is not valid. Example:
     * "[0:0:0:0:0:0:0:1]" becomes "::1", and "Example.COM" becomes "example.com".
     */
    fun canonicalizeHost(host: String): String? {
        // If the input contains a :, it’s an IPv6 address.
        val decoded: ByteArray
        if (host.contains(":")) {
            // If the input is encased in square braces "[...]", drop 'em.
            val address =
                (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(1, host.length - 1, host)
                } else {
                    parseIpv6(0, host.length, host)
                }) ?: return null
            decoded = address.getAddress()
            if (decoded.size == 16) {
                return inet6AddressToAscii(decoded)
            }
            if (decoded.size == 4) {
                return address.hostAddress
            }
            throw AssertionError("Invalid IPv6 address: '$host'")
        }

        try {
            // IDN.toASCII throws IllegalArgumentException for input it cannot convert, and that is
            // caught below. Locale.US keeps the lowercasing independent of the device locale.
            val result = IDN.toASCII(host).lowercase(Locale.US)

            if (result.length == 0) return null

            // Check for invalid characters.
            for (i in 0 until result.length) {
                val c = result[i]
                if (c.code <= '\u001f'.code || c.code >= 127.toChar().code) {
                    // Forbidden ASCII characters: <= 0x1f, >= 0x7f.
                    return null
                }
                if (" #%/:?@[\\]".indexOf(c) != -1) {
                    // Forbidden ASCII characters: ' ', '#', '%', '/', ':', '?', '@', '[', '\\', ']'.
                    return null
                }
            }

            return result

        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Parses input from startParam up to, but not including, endParam into 16 bytes, where b is
     * the next byte to write. Any syntax error returns null.
     */
    fun parseIpv6(startParam: Int, endParam: Int, input: String): InetAddress? {
        val end = endParam
        val address = ByteArray(16)
        var b = 0
        var collapseAt = -1
        var groupOffset = -1
        var i = startParam
        while (i < end) {
            if (b == 16) return null

            // Check for a colon.
            if (i + 2 <= end && input.startsWith("::", startIndex = i)) {
                // Address does "::" shortening.
                if (collapseAt != -1) {
                    return null // Multiple "::" occurrences!
                }
                i += 2
                // "::" reserves one zero group, so it always stands for at least one group.
                // collapseAt marks where the suffix starts.
                b += 2
                collapseAt = b
                if (i == end) break
                groupOffset = i
            } else {
                if (b != 0) {
                    // Address requires ":" separator, unless shortening.
                    if (input.startsWith(":", startIndex = i)) {
                        i++
                    } else if (input.startsWith(".", startIndex = i)) {
                        // An embedded IPv4 address replaces the last group that was read.
                        val ipv4Start = b - 2
                        var ipv4Offset = ipv4Start
                        var pos = groupOffset
                        while (pos < end) {
                            if (ipv4Offset == 16) return null
                            if (ipv4Offset != ipv4Start) {
                                if (input[pos] != '.') return null
                                pos++
                            }
                            var value = 0
                            var digitEnd = pos
                            while (digitEnd < end) {
                                val c = input[digitEnd]
                                if (c < '0' || c > '9') break
                                // Leading zeros are not allowed.
                                if (value == 0 && pos != digitEnd) return null
                                value = value * 10 + c.code - '0'.code
                                if (value > 255) return null
                                digitEnd++
                            }
                            if (digitEnd - pos == 0) return null
                            address[ipv4Offset] = value.toByte()
                            ipv4Offset++
                            pos = digitEnd
                        }
                        // Exactly four bytes must have been read.
                        if (ipv4Offset != b + 2) return null
                        b += 2
                        break
                    } else {
                        return null
                    }
                }
                groupOffset = i
            }

            // Decode a group of up to 4 hexadecimal digits.
            i = groupOffset
            var group = 0
            while (i < end) {
                val groupDigit = input[i].parseHexDigit()
                if (groupDigit == -1) break
                group = (group shl 4) + groupDigit
                i++
            }
            val groupLength = i - groupOffset
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

            // The group is stored high byte first.
            address[b++] = ((group ushr 8) and 0xff).toByte()
            address[b++] = (group and 0xff).toByte()
        }

        // All done. If compressing groups, we're now in the right spot.
        if (b != 16) {
            // Example "1::2": before shifting, bytes 0-1 hold 1, bytes 4-5 hold 2 and b is 6. The
            // suffix then moves to bytes 14-15, and bytes 4 to 13 are zeroed.
            if (collapseAt == -1) return null // Address didn't have the right number of groups.

            // Shift the suffix forward.
            System.arraycopy(address, collapseAt, address, 16 - (b - collapseAt), b - collapseAt)
            // Clear the gap between the prefix and the suffix.
            Arrays.fill(address, collapseAt, collapseAt + (16 - b), 0.toByte())
        }

        return InetAddress.getByAddress(address)
    }

    /**
     * Expects 16 bytes. The longest run of at least two zero groups becomes "::", and on a tie the
     * first run wins. Example: 2001:db8:0:0:1:0:0:1 gives "2001:db8::1:0:0:1".
     */
    private fun inet6AddressToAscii(address: ByteArray): String {
        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
        var longestRunOffset = -1
        var longestRunLength = 0
        var i = 0
        while (i < address.size) {
            val currentRunOffset = i
            while (i < 16 && address[i] == 0.toByte() && address[i + 1] == 0.toByte()) {
                i += 2
            }

            val currentRunLength = i - currentRunOffset
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            i += 2
        }

        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
        val result = Buffer()
        i = 0
        while (i < address.size) {
            if (i == longestRunOffset) {
                result.writeByte(':'.code)
                i += longestRunLength
                // A run that reaches the end needs a second ':', as in "1::". A run at the start
                // gets its second ':' from the next group, as in "::1".
                if (i == 16) result.writeByte(':'.code)
            } else {
                if (i > 0) result.writeByte(':'.code)
                val group =
                    ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
        }
        return result.readUtf8()
    }

    /**
     * A null closeable is ignored. With no pending exception a close failure propagates. Otherwise
     * it is attached as suppressed, so exception stays the primary one.
     */
    fun closeWithSuppressed(closeable: AutoCloseable?, exception: Throwable?) {
        if (closeable == null) return

        if (exception == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                exception.addSuppressed(closeException)
            }
        }
    }
}
