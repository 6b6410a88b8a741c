/*
 * Creates a new EtaShareHelper from a Context on each invocation, through one shared factory
 * object.
 */
package app.eta

import android.content.Context

class EtaManagerFactory : (Context) -> EtaShareHelper {

    companion object {
        @JvmStatic
        val factory = EtaManagerFactory()
    }

    override fun invoke(context: Context): EtaShareHelper {
        return EtaShareHelper(context)
    }

}
