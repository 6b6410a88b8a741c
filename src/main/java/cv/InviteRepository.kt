package cv

import android.content.Context
import app.notification.PreferenceKeys
import com.google.gson.Gson
import nl.talririx.models.data.invite.InviteDetails

/**
 * The user's invite details as last stored (PreferenceKeys.cachedInviteDetails, JSON; emptied at
 * logout).
 */
object InviteRepository {

    /** Null when nothing is stored or the stored text does not parse. */
    @JvmStatic
    fun getInviteDetails(context: Context): InviteDetails? {
        val json = PreferenceKeys.cachedInviteDetails.getString(context)
        if (json.isNullOrEmpty()) return null
        return runCatching { Gson().fromJson(json, InviteDetails::class.java) }.getOrNull()
    }
}
