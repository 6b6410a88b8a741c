package whatsnew.api

import app.notification.InternalUserChecker
import app.whatsnew.WhatsNewInfoProvider
import whatsnewstore.WhatsNewCheckUtil

/**
 * Exposes the WhatsNewInfoProvider that whats-new code depends on.
 */
internal interface WhatsNewDependencies {
    fun getStore(): WhatsNewInfoProvider

    /** The user facts the what's-new checks compare items with. */
    fun whatsNewConfig(): WhatsNewCheckUtil = getStore().let { WhatsNewCheckUtil(it.context, it) }

    /** The app version the stored configuration belongs to. */
    fun whatsNewStore(): WhatsNewStore = getStore()

    /** Internal testers are served the items still under test. */
    fun getUserType(): String = if (InternalUserChecker.isInternalUser(getStore().context)) "internal" else "external"
}
