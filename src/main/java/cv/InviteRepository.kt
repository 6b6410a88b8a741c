package cv

import android.content.Context
import app.notification.PreferenceKeys
import com.google.gson.Gson
import fl.RedeemErrorState
import nl.talririx.models.data.invite.RedeemResult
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

    /**
     * Redeems a friend code. The tree holds no invite endpoint to send the code to, and a reward
     * would grant pro, so the code is never digested here: the result carries no reward, and the
     * caller shows its retry dialog.
     */
    @JvmStatic
    fun redeemCode(context: Context, code: String): RedeemResult = RedeemResult(null, RedeemErrorState.OTHER)
}
