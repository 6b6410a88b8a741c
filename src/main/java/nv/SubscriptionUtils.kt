package nv

import android.content.Context
import nl.talririx.TalririxApplication
import app.devenv.DevEnvironment
import app.services.ServiceLocator
import prostatus.ProStatus

/** The account and build checks the main drawer's debug, test and forum items read. */
object SubscriptionUtils {

    /** The developer URL switch or the stored debug mode flag. */
    @JvmStatic
    fun isDebugEnabled(context: Context): Boolean = DevEnvironment.isEnabled(context)

    /** A build that does not run against the production configuration. */
    @JvmStatic
    fun isBetaUser(context: Context): Boolean = !ServiceLocator.getConfigurationManager().isProduction()

    @JvmStatic
    fun hasTestAccess(context: Context): Boolean = DevEnvironment.isTestEnvironment(context)

    @JvmStatic
    fun isFmProSubscribed(context: Context): Boolean = ProStatus().isPro(context)

    /**
     * Pro for the screen on show: the view-based auto-start pages ask it without a context (a
     * subscriber always starts in the background). False while no screen is on show.
     */
    @JvmStatic
    fun isSubscribed(): Boolean = TalririxApplication.currentActivity()?.let { ProStatus().isPro(it) } ?: false
}
