package whatsnew.api

import app.whatsnew.WhatsNewInfoProvider

/**
 * Exposes the WhatsNewInfoProvider that whats-new code depends on.
 */
internal interface WhatsNewDependencies {
    fun getStore(): WhatsNewInfoProvider
}
