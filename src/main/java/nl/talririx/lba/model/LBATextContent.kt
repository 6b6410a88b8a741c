/*
 * Text content of an LBA with an optional button; getUri adds the app id parameter from the LBA
 * config to the button URL, or returns an empty Uri when there is no URL.
 */
package nl.talririx.lba.model

import android.content.Context
import android.net.Uri
import app.services.ServiceLocator
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.models.data.lba.content.LBAContent

class LBATextContent : LBAContent, java.io.Serializable {

    companion object {
        private const val PARAM_APP_ID    = "app_id"
    }

    val text: String
    var btn_text: String? = null
        private set
    var btn_url: String? = null
        private set

    constructor() {
        text = ""
    }

    fun getUri(context: Context): Uri {
        return btn_url?.let { url ->
            val lbaConfig: LBAConfig = ServiceLocator.getEntryPoint(context, LBAEntryPoints::class.java).lbaConfig()
            // This return leaves getUri at once with the built Uri, and the parameter is added
            // even when no advertising id is set.
            return Uri.parse(url).buildUpon().appendQueryParameter(PARAM_APP_ID, lbaConfig.advertisingId ?: "").build()
        } ?: Uri.EMPTY
    }
}
