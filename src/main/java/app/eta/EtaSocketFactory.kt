/*
 * Creates a new EtaWebSocketClient from a Context on each invocation; EtaWebSocketClient's
 * InstanceHolder is built from this shared factory.
 */
package app.eta

import android.content.Context

class EtaSocketFactory : (Context) -> EtaWebSocketClient {

    companion object {
        @JvmStatic
        val factory = EtaSocketFactory()
    }

    override fun invoke(context: Context): EtaWebSocketClient {
        return EtaWebSocketClient(context)
    }

}
