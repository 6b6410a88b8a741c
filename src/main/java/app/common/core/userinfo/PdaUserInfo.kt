package app.common.core.userinfo

/**
 * The logon info that the fleet PDA last broadcast ("PersNr" and "Taalcode"); null until one
 * arrives. ColruytPDABroadcastReceiver compares each broadcast with these to see what changed.
 * The values live as long as the process does.
 */
object PdaUserInfo {
    @JvmStatic
    var personalNumber: String? = null

    @JvmStatic
    var languageCode: String? = null
}
