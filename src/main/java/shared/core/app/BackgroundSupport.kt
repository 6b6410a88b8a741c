package shared.core.app

import android.content.Context
import android.content.pm.ApplicationInfo
import app.devenv.isDebug
import app.notification.InternalUserChecker

/** Which kind of build and device the app runs on, for the about screen's debug rows. */
object BackgroundSupport {

    /** The testers' extras are on (the route sheet's long-press on its title): on a test device only. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = isTestDevice(context)

    /** A release build is one whose application is not debuggable. */
    fun isReleaseBuild(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0

    /** A test device: an internal user is signed in, or the app talks to the test servers. */
    fun isTestDevice(context: Context): Boolean =
        InternalUserChecker.isInternalUser(context) || context.isDebug

    /**
     * The app runs as its own flavour (not under a partner's): its own texts show and its features
     * (the custom smiley photo, which needs the photo permission) are on. One flavour is built.
     */
    fun isActive(): Boolean = true

    /** A partner's flavour rather than the app's own (only the own one is built). */
    @JvmStatic
    fun isAlternateFlavor(): Boolean = !isActive()

    /** A partner's flavour hides the Google and Facebook log-ins; the app's own shows them. */
    @JvmStatic
    fun isSocialLoginHidden(): Boolean = isAlternateFlavor()

    /** Parking is a feature of the app's own flavour. */
    @JvmStatic
    fun isParkingEnabled(): Boolean = isActive()

    /** The tablet flavour, with its own onboarding layout; it is not built. */
    @JvmStatic
    fun isTablet(): Boolean = false

    /** The system has a separate background location permission (ACCESS_BACKGROUND_LOCATION, from API 29). */
    @JvmStatic
    fun supportsBackground(): Boolean = utils.PermissionChecks.isLocationCheckEnabled()

    /**
     * Starting in the background is the subscriber's way (the auto-start pages force it on and
     * hide the foreground choice); others choose between the two.
     */
    @JvmStatic
    fun isAvailable(): Boolean = nv.SubscriptionUtils.isSubscribed()

    /** The same as [isAvailable], under the name the movement page's radios use. */
    @JvmStatic
    fun isBackgroundSupported(): Boolean = isAvailable()
}
