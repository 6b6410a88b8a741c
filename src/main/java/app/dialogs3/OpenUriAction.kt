/*
 * Turns an Open button action into a no-argument callback that resolves the action's url string
 * resource and opens it through the Compose UriHandler.
 */
package app.dialogs3

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import nl.talririx.parking.domain.model.Parking4411Error

class OpenUriAction(
    private val uriHandler: UriHandler,
    private val context: Context,
    private val action: Parking4411Error.ButtonAction.Open
) : () -> Unit {
    override fun invoke() {
        uriHandler.openUri(context.getString(action.url))
    }
}
