package whatsnew.api

import java.util.Date
import nl.talririx.whatsnew.models.UserWhatsNewStats
import nl.talririx.whatsnew.models.WhatsNewTargetInfo

/** What the app tells the what's-new checks about the user. */
interface WhatsNewInfo {
    fun getInstallDate(): Date
    fun buildTargetInfo(): WhatsNewTargetInfo
    fun loadUserStats(): UserWhatsNewStats
}
