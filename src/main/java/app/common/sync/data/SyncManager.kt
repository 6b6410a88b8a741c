package app.common.sync.data

import android.content.Context
import app.account.AccountManager

/**
 * Syncs the signed-in account's data with the server: its statistics and its vehicle profiles.
 * The PDA receiver syncs this way after the device's user info (personal number, language) changed.
 */
class SyncManager private constructor(private val context: Context) {

    /** Without a signed-in account there is nothing to sync. */
    fun sync() {
        val account = AccountManager.getInstance(context).userAccount ?: return
        account.syncStatistics(context, false, null)
        account.syncVehicleProfiles(context)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SyncManager = SyncManager(context.applicationContext)
    }
}
