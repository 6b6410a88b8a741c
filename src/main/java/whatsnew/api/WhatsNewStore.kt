package whatsnew.api

/** The version of the app the stored configuration was downloaded for; a new one forces a download. */
fun interface WhatsNewStore {
    fun getVersion(): Int
}
