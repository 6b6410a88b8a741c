/*
 * Passes the client to onClientReady each time the Custom Tabs service connects. Disconnects are
 * ignored, so nothing is cleared when the service goes away.
 */
package app.notification

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsClientConnection(
    private val onClientReady: (CustomTabsClient) -> Any?
) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        onClientReady(client)
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
